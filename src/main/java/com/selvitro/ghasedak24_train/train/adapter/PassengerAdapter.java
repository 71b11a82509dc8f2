/*
 * Shows one editable row per passenger in a RecyclerView and writes each edit straight into the
 * PassengerModel objects of the list it was given. onBindViewHolder fills a reused row from its
 * model while the text watchers are detached. It then attaches a shared filter that drops
 * characters outside the Arabic-script range, plus per-row MultiTextWatcher instances that copy
 * name, last name and document code into that model. Picker dialogs from Dialogs set gender,
 * passenger type and meals the same way. A passenger-type change or a chosen past passenger calls
 * back into AddPassengerActivity, and a delete tap is only reported through OnItemClicked.
 */
package com.selvitro.ghasedak24_train.train.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.main.activity.RegisterPhoneActivity;
import com.selvitro.ghasedak24_train.train.activity.AddPassengerActivity;
import com.selvitro.ghasedak24_train.train.enumaration.Gender;
import com.selvitro.ghasedak24_train.train.enumaration.PassengerType;
import com.selvitro.ghasedak24_train.train.model.FoodModel;
import com.selvitro.ghasedak24_train.train.model.PassengerModel;
import com.selvitro.ghasedak24_train.train.model.TrainLastPassengerModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PassengerAdapter extends RecyclerView.Adapter<PassengerAdapter.PassengerHolder> {
    private Context context;
    /**
     * Same list object the caller passed in, not a copy, so edits made here are visible to the
     * caller, and its size sets the row count.
     */
    private List<PassengerModel> passengerModelList = new ArrayList<>();
    /**
     * Meal choices for the outbound and return legs. An empty list hides that leg's picker, and
     * two empty lists hide the whole meal section.
     */
    private List<FoodModel> goFoods = new ArrayList<>();
    private List<FoodModel> backFoods;
    private Dialogs dialogs;
    /**
     * One instance shared by the name and last-name fields of every row, which is why
     * onBindViewHolder removes it before adding it again.
     */
    private TextWatcher nameTextWatcher;
    private OnItemClicked onItemClicked;
    /**
     * Throttle for the warning toast, shared by all rows. It stays false for 3000 ms after a
     * toast, so rapid invalid typing shows at most one toast per window.
     */
    private boolean flagError = true;

    public PassengerAdapter(Context context, Dialogs dialogs,
                            List<PassengerModel> passengerModelList,
                            List<FoodModel> goFoods, List<FoodModel> backFoods,
                            OnItemClicked onItemClicked) {
        this.context = context;
        this.dialogs = dialogs;
        this.passengerModelList = passengerModelList;
        this.goFoods = goFoods;
        this.backFoods = backFoods;
        this.onItemClicked = onItemClicked;
        nameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Collects, in order, every character in U+0600–U+06FF, the digit 0 or a space.
                // For "Ali علی" this gives " علی", a length of 4 against 7, so the field gets
                // rewritten.
                final Matcher m = Pattern.compile("[\u0600-\u06ff0 ]", Pattern.MULTILINE).
                        matcher(editable.toString());
                int lengthTemp = editable.toString().length();
                StringBuilder s = new StringBuilder();
                while (m.find()) {
                    s.append(m.group(0));
                }

                // Rewrites only when something was dropped. The clear and append fire this watcher
                // again, and on that pass the lengths match, which ends the recursion.
                if (lengthTemp != s.toString().length()) {
                    editable.clear();
                    editable.append(s.toString());
                    if (flagError) {
                        Toast.makeText(context, "فقط حروف فارسی مجاز است", Toast.LENGTH_SHORT).show();
                        flagError = false;
                        // Handler() posts to the current thread's Looper, the UI thread that text
                        // watchers run on, to re-enable the toast after three seconds.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                flagError = true;
                            }
                        }, 3000);
                    }

                }
            }
        };
    }

    @Override
    public PassengerHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself. The parent
        // is still passed so the row's layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.passenger_item, viewGroup, false);
        return new PassengerHolder(view);
    }

    @Override
    public void onBindViewHolder(final PassengerHolder holder, int position) {
        // The listeners below capture this model and this holder, so each one acts on the
        // passenger bound when it was set.
        final PassengerModel model = passengerModelList.get(position);

        // Restores the foreign toggle style and chooses which of the two ID inputs is visible,
        // since a recycled row may carry another passenger's state.
        foreignButtonControl(model.isForeign(), holder.txtForeign, holder.layoutNationalityCode, holder.layoutPassport);

        // The first passenger cannot be deleted. Every later row shows its delete control.
        if (position != 0) {
            holder.layoutDelete.setVisibility(View.VISIBLE);
        } else {
            holder.layoutDelete.setVisibility(View.GONE);
        }

        // With no meals on either leg the whole section is hidden. Otherwise each leg's picker
        // shows only when that leg has options.
        if (goFoods.size() == 0 && backFoods.size() == 0) {
            holder.layoutFoods.setVisibility(View.GONE);
        } else {
            holder.layoutFoods.setVisibility(View.VISIBLE);
            if (goFoods.size() == 0) {
                holder.layoutGoFood.setVisibility(View.GONE);
            } else {
                holder.layoutGoFood.setVisibility(View.VISIBLE);
                holder.layoutGoFood.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The option list is rebuilt from goFoods on every tap, pairing each
                        // meal's id with its name.
                        List<Dialogs.ListModel> list = new ArrayList<>();
                        for (FoodModel foodModel : goFoods) {
                            list.add(new Dialogs.ListModel(foodModel.getId(), foodModel.getName()));
                        }
                        dialogs.listDialog("انتخاب غذای رفت", list, true, new Dialogs.OnItemClicked() {
                            @Override
                            public void onClicked(Integer id, String title) {
                                holder.txtGoFood.setText(title);
                                holder.txtGoFood.setTextColor(context.getResources()
                                        .getColor(R.color.md_black_1000));
                                // Both the id and the name are stored, because a later bind
                                // displays the name from the model rather than looking it up.
                                model.setGoFood(id);
                                model.setGoFoodName(title);

                            }
                        });
                    }
                });
            }

            if (backFoods.size() == 0) {
                holder.layoutBackFood.setVisibility(View.GONE);
            } else {
                holder.layoutBackFood.setVisibility(View.VISIBLE);
                holder.layoutBackFood.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<Dialogs.ListModel> list = new ArrayList<>();
                        for (FoodModel foodModel : backFoods) {
                            list.add(new Dialogs.ListModel(foodModel.getId(), foodModel.getName()));
                        }
                        dialogs.listDialog("انتخاب غذای برگشت", list, true, new Dialogs.OnItemClicked() {
                            @Override
                            public void onClicked(Integer id, String title) {
                                holder.txtBackFood.setText(title);
                                holder.txtBackFood.setTextColor(context.getResources()
                                        .getColor(R.color.md_black_1000));
                                // Same pairing as the outbound meal, kept in the model's
                                // return-meal fields.
                                model.setBackFood(id);
                                model.setBackFoodName(title);

                            }
                        });
                    }
                });
            }
        }


        // Rows are numbered from 1. Position 0 displays "1" after PersianUtils.toFarsiForText.
        holder.txtNumber.setText(PersianUtils.toFarsiForText(String.valueOf(position + 1)));
        // Removing the shared filter first stops it from being added twice to a reused EditText.
        // The per-row watchers are removed through their saved references because they still point
        // at the previous model.
        holder.edtName.removeTextChangedListener(nameTextWatcher);
        holder.edtLastName.removeTextChangedListener(nameTextWatcher);
        holder.edtName.removeTextChangedListener(holder.nameWatcher);
        holder.edtLastName.removeTextChangedListener(holder.lastNameWatcher);
        holder.edtNationalityCode.removeTextChangedListener(holder.nationalityCodeWatcher);
        holder.edtPassport.removeTextChangedListener(holder.passportWatcher);
        // A reused row is filled from this model while no watcher is attached, so it shows this
        // passenger and writes into no model.
        holder.edtName.setText(model.getName());
        holder.edtLastName.setText(model.getLastName());
        // Both document fields show the same model code. The foreign flag applied above decides
        // which one is visible.
        holder.edtNationalityCode.setText(PersianUtils.toFarsiForText(model.getCode()));
        holder.edtPassport.setText(PersianUtils.toFarsiForText(model.getCode()));
        // A null gender or passenger type clears the label instead of leaving the previous
        // passenger's text.
        holder.txtGender.setText(model.getGender() == null ? null : model.getGender().getTitle());
        holder.txtPassengerType.setText(model.getPassengerType() == null ? null : model.getPassengerType().getTitle());
        holder.txtGoFood.setText(model.getGoFoodName());
        holder.txtBackFood.setText(model.getBackFoodName());
        // Watchers go back on only after every field holds this model's values. Each
        // MultiTextWatcher is saved on the holder so the next bind can remove it. Whichever
        // watcher runs first, the filter's rewrite fires all watchers again, so the model ends up
        // holding the filtered text.
        holder.edtName.addTextChangedListener(nameTextWatcher);
        holder.edtLastName.addTextChangedListener(nameTextWatcher);
        holder.edtName.addTextChangedListener(holder.nameWatcher = new MultiTextWatcher(holder.edtName, model));
        holder.edtLastName.addTextChangedListener(holder.lastNameWatcher = new MultiTextWatcher(holder.edtLastName, model));
        holder.edtNationalityCode.addTextChangedListener(holder.nationalityCodeWatcher = new MultiTextWatcher(holder.edtNationalityCode, model));
        holder.edtPassport.addTextChangedListener(holder.passportWatcher = new MultiTextWatcher(holder.edtPassport, model));

        // Offers every Gender constant, and maps the chosen id back to a constant with
        // Gender.findById.
        holder.layoutGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Dialogs.ListModel> list = new ArrayList<>();
                for (Gender gender : Gender.values()) {
                    list.add(new Dialogs.ListModel(gender.getId(), gender.getTitle()));
                }
                dialogs.listDialog("انتخاب جنسیت", list, true, new Dialogs.OnItemClicked() {
                    @Override
                    public void onClicked(Integer id, String title) {
                        holder.txtGender.setText(title);
                        holder.txtGender.setTextColor(context.getResources()
                                .getColor(R.color.md_black_1000));
                        model.setGender(Gender.findById(id));
                    }
                });
            }
        });

        holder.layoutPassengerType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Dialogs.ListModel> list = new ArrayList<>();
                // The loop stops at length − 1, so the last PassengerType constant is never
                // offered. With four constants, only the first three appear.
                for (int i = 0; i < PassengerType.values().length - 1; i++) {
                    list.add(new Dialogs.ListModel(
                            PassengerType.values()[i].getId(),
                            PassengerType.values()[i].getTitle()));
                }
                dialogs.listDialog("انتخاب نوع مسافر", list, true, new Dialogs.OnItemClicked() {
                    @Override
                    public void onClicked(Integer id, String title) {
                        holder.txtPassengerType.setText(title);
                        holder.txtPassengerType.setTextColor(context.getResources()
                                .getColor(R.color.md_black_1000));
                        // The cast requires context to be an AddPassengerActivity and throws
                        // ClassCastException otherwise. The activity recomputes its limits after
                        // each type change.
                        model.setPassengerType(PassengerType.findById(id));
                        ((AddPassengerActivity) context).updatePassengersLimits();
                    }
                });

            }
        });


        holder.txtLastPassenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The past-passenger picker opens only when the stored "authorized" flag is true.
                // Otherwise a toast shows and RegisterPhoneActivity is started.
                if (MyApplication.getSharedPreferences().getBoolean("authorized", false)) {
                    // When context is not an AddPassengerActivity, the tap does nothing.
                    if (context instanceof AddPassengerActivity) {
                        // The activity's flag and list are read at tap time. If the flag is false,
                        // a toast asks the user to try again.
                        if (((AddPassengerActivity) context).falgLastPassengers) {
                            List<TrainLastPassengerModel> lastPassengersList = ((AddPassengerActivity) context).lastPassengerModels;
                            dialogs.trainLastPassengersDialog("انتخاب مسافر", true
                                    , lastPassengersList, true, new Dialogs.OnTrainPassengerChoose() {
                                        @Override
                                        public void onChoose(TrainLastPassengerModel trainLastPassengerModel) {
                                            // Gender and type are copied only when the past record
                                            // has them, so a missing value keeps what the row
                                            // already shows.
                                            if (trainLastPassengerModel.getGender() != null) {
                                                holder.txtGender.setText(trainLastPassengerModel.getGender().getTitle());
                                                holder.txtGender.setTextColor(context.getResources()
                                                        .getColor(R.color.md_black_1000));
                                                model.setGender(trainLastPassengerModel.getGender());
                                            }

                                            if (trainLastPassengerModel.getType() != null) {
                                                holder.txtPassengerType.setText(trainLastPassengerModel.getType().getTitle());
                                                holder.txtPassengerType.setTextColor(context.getResources()
                                                        .getColor(R.color.md_black_1000));
                                                model.setPassengerType(trainLastPassengerModel.getType());
                                            }

                                            // Only the document matching the record's foreign
                                            // state is written. Setting that EditText fires its
                                            // MultiTextWatcher, which stores the converted code in
                                            // the model.
                                            model.setForeign(trainLastPassengerModel.isForeign());
                                            if (trainLastPassengerModel.isForeign()) {
                                                holder.edtPassport.setText(PersianUtils.toFarsiForText(trainLastPassengerModel.getPassport_no()));
                                            } else {
                                                holder.edtNationalityCode.setText(PersianUtils.toFarsiForText(trainLastPassengerModel.getNational_id()));
                                            }

                                            // Runs again after setForeign so the visible input
                                            // matches the copied record.
                                            foreignButtonControl(model.isForeign(), holder.txtForeign,
                                                    holder.layoutNationalityCode, holder.layoutPassport);

                                            // Names also go through setText, so the filter and the
                                            // row's watchers update the model exactly as typing
                                            // would.
                                            holder.edtName.setText(trainLastPassengerModel.getFirstname_fa());
                                            holder.edtLastName.setText(trainLastPassengerModel.getLastname_fa());

                                            ((AddPassengerActivity) context).updatePassengersLimits();

                                        }

                                    });
                        } else {
                            Toast.makeText(context, "لیست مسافران دریافت نشد مجددا تلاش نمایید", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(context, "ثبت نام نمایید", Toast.LENGTH_SHORT).show();
                    context.startActivity(new Intent(context, RegisterPhoneActivity.class));
                }
            }
        });

        // Toggling leaves the single shared code in the model untouched. Only the visible input
        // and the button style change.
        holder.txtForeign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                model.setForeign(!model.isForeign());

                foreignButtonControl(model.isForeign(), holder.txtForeign,
                        holder.layoutNationalityCode, holder.layoutPassport);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the caller's list directly, so changes to that list need a
        // matching RecyclerView notify call.
        return passengerModelList.size();
    }

    /**
     * Reports a delete tap with the adapter position. The adapter removes nothing itself, so the
     * receiver has to update the list and notify the adapter.
     */
    public interface OnItemClicked {
        void onDelete(int pos);
    }

    /**
     * Copies one EditText's text into a fixed model, choosing the model field by that EditText's
     * id.
     */
    private class MultiTextWatcher implements TextWatcher {

        private EditText editText;
        private PassengerModel model;

        MultiTextWatcher(EditText editText, PassengerModel model) {
            this.editText = editText;
            this.model = model;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Name fields are stored trimmed. Both document fields write the one code field after
            // PersianUtils.toEnglishForText, so the nationality code and the passport number share
            // storage. An EditText with any other id writes nothing.
            switch (editText.getId()) {
                case R.id.edt_name:
                    model.setName(editable.toString().trim());
                    break;

                case R.id.edt_last_name:
                    model.setLastName(editable.toString().trim());
                    break;

                case R.id.edt_nationality_code:
                case R.id.edt_passport:
                    model.setCode(PersianUtils.toEnglishForText(editable.toString().trim()));
                    break;
            }
        }
    }

    /**
     * Shows exactly one of the two ID inputs, and styles the toggle as selected when isForeign is
     * true.
     */
    private void foreignButtonControl(boolean isForeign, TextView txtForeign,
                                      ViewGroup layoutNationalityCode,
                                      ViewGroup layoutPassport) {

        if (isForeign) {
            layoutNationalityCode.setVisibility(View.GONE);
            layoutPassport.setVisibility(View.VISIBLE);
            txtForeign.setBackground(context.getResources().getDrawable(R.drawable.coupe_background_clicked));
            txtForeign.setTextColor(context.getResources().getColor(R.color.md_white_1000));
        } else {
            layoutPassport.setVisibility(View.GONE);
            layoutNationalityCode.setVisibility(View.VISIBLE);
            txtForeign.setBackground(context.getResources().getDrawable(R.drawable.coupe_background));
            txtForeign.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
    }


    /**
     * Holds one row's views plus the watchers attached for the passenger the row currently shows.
     */
    public class PassengerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_number)
        TextView txtNumber;
        @BindView(R.id.txt_last_passenger)
        TextView txtLastPassenger;
        @BindView(R.id.txt_foreign)
        TextView txtForeign;
        @BindView(R.id.edt_nationality_code)
        EditText edtNationalityCode;
        @BindView(R.id.layout_nationality_code)
        LinearLayout layoutNationalityCode;
        @BindView(R.id.edt_passport)
        EditText edtPassport;
        @BindView(R.id.layout_passport)
        LinearLayout layoutPassport;
        @BindView(R.id.txt_gender)
        TextView txtGender;
        @BindView(R.id.layout_gender)
        LinearLayout layoutGender;
        @BindView(R.id.txt_passenger_type)
        TextView txtPassengerType;
        @BindView(R.id.layout_passenger_type)
        LinearLayout layoutPassengerType;
        @BindView(R.id.edt_name)
        EditText edtName;
        @BindView(R.id.layout_name)
        LinearLayout layoutName;
        @BindView(R.id.edt_last_name)
        EditText edtLastName;
        @BindView(R.id.layout_last_name)
        LinearLayout layoutLastName;
        @BindView(R.id.txt_go_food)
        TextView txtGoFood;
        @BindView(R.id.layout_go_food)
        LinearLayout layoutGoFood;
        @BindView(R.id.txt_back_food)
        TextView txtBackFood;
        @BindView(R.id.layout_back_food)
        LinearLayout layoutBackFood;
        @BindView(R.id.layout_foods)
        LinearLayout layoutFoods;
        @BindView(R.id.txt_delete)
        TextView txtDelete;
        @BindView(R.id.layout_delete)
        LinearLayout layoutDelete;

        /**
         * Null until the first bind. onBindViewHolder uses them to detach the previous passenger's
         * watchers.
         */
        MultiTextWatcher nameWatcher;
        MultiTextWatcher lastNameWatcher;
        MultiTextWatcher nationalityCodeWatcher;
        MultiTextWatcher passportWatcher;

        public PassengerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Set once per holder rather than on every bind, and it reads the position at tap
            // time, so it stays correct after rows move.
            txtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // NO_POSITION means the row is no longer tied to an adapter item, so the tap
                    // is ignored.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    onItemClicked.onDelete(position);
                }
            });

        }


    }
}
