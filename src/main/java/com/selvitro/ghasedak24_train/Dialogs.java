/*
 * Builds and shows the custom dialogs of one Activity, from plain messages and progress spinners
 * to button prompts, searchable pick lists and booking details. Each public builder does nothing,
 * or returns null, while the activity is finishing. Otherwise it makes a title-less Dialog with a
 * transparent background, inflates a layout, shows it, widens it to full width, fills its views
 * and wires callbacks that dismiss the dialog and notify the caller. The list dialogs share the
 * fields items, stringItems, searchedItems, arrayAdapter, searchThread and flagebuttonClear, so
 * opening one list dialog changes what another still-open one reads. The search dialogs filter on
 * a background thread and apply the results on the UI thread.
 */
package com.selvitro.ghasedak24_train;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.bus.adapter.SeatsListAdapter;
import com.selvitro.ghasedak24_train.bus.model.BusTicketModel;
import com.selvitro.ghasedak24_train.bus.model.SeatModel;
import com.selvitro.ghasedak24_train.flight.adapter.FlightPassengerAdapter;
import com.selvitro.ghasedak24_train.flight.model.FlightPassengerModel;
import com.selvitro.ghasedak24_train.flight.model.RulesModel;
import com.selvitro.ghasedak24_train.insurance.adapter.InsuranceCountPassengerAdapter;
import com.selvitro.ghasedak24_train.insurance.adapter.InsuranceDetailCoverAdapter;
import com.selvitro.ghasedak24_train.insurance.adapter.InsuranceDetailPassengerAdapter;
import com.selvitro.ghasedak24_train.insurance.model.InsuranceDetailPassengerModel;
import com.selvitro.ghasedak24_train.insurance.model.InsuranceModel;
import com.selvitro.ghasedak24_train.insurance.model.InsurancePassengerCounterModel;
import com.selvitro.ghasedak24_train.main.adapter.LastPassengerAdapter;
import com.selvitro.ghasedak24_train.main.adapter.RulesAdapter;
import com.selvitro.ghasedak24_train.main.model.PassengerModel;
import com.selvitro.ghasedak24_train.train.adapter.PassengerAdapter;
import com.selvitro.ghasedak24_train.train.adapter.TrainLastPassengerAdapter;
import com.selvitro.ghasedak24_train.train.enumaration.Gender;
import com.selvitro.ghasedak24_train.train.enumaration.PassengerType;
import com.selvitro.ghasedak24_train.train.model.FoodModel;
import com.selvitro.ghasedak24_train.train.model.TrainLastPassengerModel;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Holds an Activity and a font asset path and creates dialogs for them. One instance can open many
 * dialogs, but every list dialog it opens reuses the list fields below.
 */
public class Dialogs {

    private Activity activity;
    /**
     * Asset path passed to Typeface.createFromAsset. It is read again on every setTypeFace call.
     */
    private String fontAddress;

    /**
     * True while a search box holds non-blank text. The back/close image then clears the text
     * instead of dismissing. Both search dialogs use this one flag.
     */
    private boolean flagebuttonClear = false;
    /**
     * Source list of the latest listWithSearchDialog or listDialog call. Click handlers read it
     * when a tap happens, not when their dialog opened, so a newer list dialog changes what an
     * older open one resolves taps against.
     */
    private List<ListModel> items = new ArrayList<>();
    private List<CarRentalListModel> carRentalItems = new ArrayList<>();
    /**
     * Names shown by the ArrayAdapter-backed lists. Each list dialog clears and refills it, and
     * tapped positions are looked up in it.
     */
    private List<String> stringItems = new ArrayList<>();
    /**
     * Filtered car-rental rows shown after the search text changes. It is cleared and refilled
     * only on the UI thread.
     */
    private List<CarRentalListModel> searchedItems = new ArrayList<>();
    /**
     * Latest filtering thread. Each new non-blank keystroke interrupts it before starting a
     * replacement.
     */
    private Thread searchThread;
    /**
     * Adapter over stringItems. A new one replaces it whenever the shown names are rebuilt.
     */
    private ArrayAdapter<String> arrayAdapter;
    FlightPassengerAdapter flightPassengerAdapter;
    PassengerAdapter passengerAdapter;
    private boolean flagError = true;
    private boolean foreign = false;

    public Dialogs(Activity activity, String fontAddress) {
        this.activity = activity;
        this.fontAddress = fontAddress;
    }

    /**
     * Shows a bus seat map with the ticket's destination names; its one button only dismisses.
     * When the activity is finishing nothing is shown and nothing is returned.
     */
    public void busSeatsDialog(String msg, List<List<SeatModel>> seatModels, BusTicketModel busTicketModel, boolean cancelable) {
        if (!activity.isFinishing()) {
            // These are the setup steps every builder here repeats: a transparent window
            // background so only the layout's own shapes show, no title bar, the layout, the
            // cancelable flag, show(), then full-width sizing.
            final Dialog dialog = new Dialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_bus_seats);
            dialog.setCancelable(cancelable);
            dialog.show();
            setLayoutParams(dialog);

            // Only the message and the button get the custom font; the other texts keep the
            // layout's font.
            setTypeFace(dialog, R.id.txt_msg, R.id.btn_1);

            TextView txtMsg = dialog.findViewById(R.id.txt_msg);
            RecyclerView recyclerSeats = dialog.findViewById(R.id.recycler_seats);
            AppCompatButton btn1 = dialog.findViewById(R.id.btn_1);
            TextView txtCities = dialog.findViewById(R.id.txt_cities);
            LinearLayout layoutDestinations = dialog.findViewById(R.id.layout_destinations);

            // Joins the destination names with " - " and leaves out the separator after the last
            // name: [A, B, C] gives "A - B - C". An empty list, or a single destination with an
            // empty name, gives "" and hides the destinations row.
            String citiesName = "";
            for (int i = 0; i < busTicketModel.getDestinations().size(); i++) {
                citiesName += busTicketModel.getDestinations().get(i).getName();
                if (busTicketModel.getDestinations().size() - 1 != i) {
                    citiesName += " - ";
                }
            }
            if (citiesName.equals("")) {
                layoutDestinations.setVisibility(View.GONE);
            } else {
                layoutDestinations.setVisibility(View.VISIBLE);
                txtCities.setText(PersianUtils.toFarsiForText(citiesName));
            }

            txtMsg.setText(PersianUtils.toFarsiForText(msg));

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
            SeatsListAdapter listAdapter = new SeatsListAdapter(activity, seatModels, true, 0);
            recyclerSeats.setLayoutManager(layoutManager);
            recyclerSeats.setAdapter(listAdapter);

            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        }
    }

    /**
     * Lists saved passengers. Tapping one passes it to onPassengerChoose and then dismisses the
     * dialog. isForeign and MyApplication.countryModels go to LastPassengerAdapter unchanged.
     */
    public void lastPassengersDialog(String msg, boolean isForeign, List<PassengerModel> passengerModels, boolean cancelable, OnPassengerChoose onPassengerChoose) {
        if (!activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_last_passenger_list);
            dialog.setCancelable(cancelable);
            dialog.show();
            setLayoutParams(dialog);

            setTypeFace(dialog, R.id.txt_msg);

            TextView txtMsg = dialog.findViewById(R.id.txt_msg);
            RecyclerView recyclerViewPassengers = dialog.findViewById(R.id.recycler_view_passengers);
            TextView txtNotFound = dialog.findViewById(R.id.txt_not_found);

            txtMsg.setText(PersianUtils.toFarsiForText(msg));

            // Null and empty lists are handled alike: the RecyclerView is hidden and txtNotFound
            // is shown.
            if (passengerModels != null && passengerModels.size() > 0) {
                txtNotFound.setVisibility(View.GONE);
                recyclerViewPassengers.setVisibility(View.VISIBLE);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
                LastPassengerAdapter listAdapter = new LastPassengerAdapter(activity, isForeign, passengerModels,
                        MyApplication.countryModels, new LastPassengerAdapter.OnItemClicked() {
                    @Override
                    public void onClicked(PassengerModel passengerModel, int index) {
                        // The callback runs before dismiss, so if it throws, the dialog stays
                        // open.
                        onPassengerChoose.onChoose(passengerModel);
                        dialog.dismiss();
                    }
                });
                recyclerViewPassengers.setLayoutManager(layoutManager);
                recyclerViewPassengers.setAdapter(listAdapter);
            } else {
                recyclerViewPassengers.setVisibility(View.GONE);
                txtNotFound.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Works like lastPassengersDialog and reuses its layout, but takes TrainLastPassengerModel
     * rows through TrainLastPassengerAdapter and reports through OnTrainPassengerChoose.
     */
    public void trainLastPassengersDialog(String msg, boolean isForeign, List<TrainLastPassengerModel> passengerModels, boolean cancelable, OnTrainPassengerChoose onPassengerChoose) {
        if (!activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_last_passenger_list);
            dialog.setCancelable(cancelable);
            dialog.show();
            setLayoutParams(dialog);

            setTypeFace(dialog, R.id.txt_msg);

            TextView txtMsg = dialog.findViewById(R.id.txt_msg);
            RecyclerView recyclerViewPassengers = dialog.findViewById(R.id.recycler_view_passengers);
            TextView txtNotFound = dialog.findViewById(R.id.txt_not_found);

            txtMsg.setText(PersianUtils.toFarsiForText(msg));

            if (passengerModels != null && passengerModels.size() > 0) {
                txtNotFound.setVisibility(View.GONE);
                recyclerViewPassengers.setVisibility(View.VISIBLE);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
                TrainLastPassengerAdapter listAdapter = new TrainLastPassengerAdapter(activity, isForeign, passengerModels,
                        MyApplication.countryModels, new TrainLastPassengerAdapter.OnItemClicked() {
                    @Override
                    public void onClicked(TrainLastPassengerModel passengerModel, int index) {
                        onPassengerChoose.onChoose(passengerModel);
                        dialog.dismiss();
                    }
                });
                recyclerViewPassengers.setLayoutManager(layoutManager);
                recyclerViewPassengers.setAdapter(listAdapter);
            } else {
                recyclerViewPassengers.setVisibility(View.GONE);
                txtNotFound.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows items by name under a search box and returns the dialog, or null while the activity is
     * finishing. Tapping a row dismisses the dialog and reports that item's id and name to
     * listener.
     */
    public Dialog listWithSearchDialog(Dialog d, List<ListModel> items, boolean cancelable, OnItemClicked listener) {
        // This is stored before the finishing check, so even a null return replaces the items that
        // other open list dialogs resolve taps against.
        this.items = items;

        if (!activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_list_string_with_search);
            dialog.setCancelable(cancelable);
            dialog.show();
            setLayoutParams(dialog);

            setTypeFace(dialog, R.id.dialog_edt_serach, R.id.dialog_list_view);

            final AppCompatEditText dialog_edt_search = dialog.findViewById(R.id.dialog_edt_serach);
            final ListView dialog_list_view = dialog.findViewById(R.id.dialog_list_view);
            final Dialog finalDialog = dialog;
            final ImageView img_back = dialog.findViewById(R.id.img_back);

            // Rebuilds the shared name list in item order, so before any search, row i shows item
            // i.
            stringItems.clear();
            for (int i = 0; i < this.items.size(); i++) {
                stringItems.add(this.items.get(i).getItemName());
            }
            arrayAdapter = new ArrayAdapter<>(activity, R.layout.dialog_list_item, stringItems);
            dialog_list_view.setAdapter(arrayAdapter);

            dialog_edt_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Blank or whitespace-only text restores the full list. The icon turns back to
                    // the arrow, flagebuttonClear becomes false, and the names are rebuilt from
                    // Dialogs.this.items, which by now may belong to a newer dialog.
                    if (dialog_edt_search.getText().toString().trim().equals("")) {
                        flagebuttonClear = false;
                        img_back.setImageResource(R.drawable.ic_arrow_forward_black_24dp);
                        stringItems.clear();
                        for (int i = 0; i < Dialogs.this.items.size(); i++) {
                            stringItems.add(Dialogs.this.items.get(i).getItemName());
                        }
                        arrayAdapter = new ArrayAdapter<>(activity, R.layout.dialog_list_item, stringItems);
                        dialog_list_view.setAdapter(arrayAdapter);
                    } else {
                        flagebuttonClear = true;
                        img_back.setImageResource(R.drawable.ic_close_black_24dp);
                        // The interrupt only signals the old thread. Its result is still dropped
                        // on the UI thread if the text has changed since, so results cannot land
                        // out of order.
                        if (searchThread != null)
                            searchThread.interrupt();
                        // Captured once, so the background filter and the later staleness check
                        // compare the same trimmed text.
                        final String searchText = dialog_edt_search.getText().toString().trim();
                        searchThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                List<ListModel> searchedItems = new ArrayList<>();
                                // Keeps every item whose name contains the text anywhere: with
                                // "Tehran", "Tabriz" and "Shiraz", the text "ra" keeps "Tehran"
                                // and "Shiraz".
                                for (int i = 0; i < Dialogs.this.items.size(); i++) {
                                    if (Dialogs.this.items.get(i).getItemName().contains(searchText)) {
                                        searchedItems.add(Dialogs.this.items.get(i));
                                    }
                                }
                                final List<String> names = new ArrayList<>();
                                for (int i = 0; i < searchedItems.size(); i++) {
                                    names.add(searchedItems.get(i).getItemName());
                                }

                                // The shared list and the adapter are updated on the UI thread,
                                // and only while the box still holds this search's text.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!dialog_edt_search.getText().toString().trim().equals(searchText)) {
                                            return;
                                        }
                                        stringItems.clear();
                                        stringItems.addAll(names);
                                        arrayAdapter = new ArrayAdapter<>(activity, R.layout.dialog_list_item, stringItems);
                                        dialog_list_view.setAdapter(arrayAdapter);
                                    }
                                });
                            }
                        });
                        searchThread.start();

                    }
                }
            });

            // While text is present, the image acts as a clear button: setting "" re-enters
            // afterTextChanged, which restores the full list. With no text, it closes the dialog.
            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flagebuttonClear) {
                        dialog_edt_search.setText("");
                    } else {
                        finalDialog.dismiss();
                    }
                }
            });

            // The tapped name is matched back to the first item with an equal name, so when names
            // repeat, the earlier item's id is reported. The dialog is dismissed before listener
            // runs.
            dialog_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    for (int i = 0; i < Dialogs.this.items.size(); i++) {
                        // position indexes stringItems, which holds the filtered names and not the
                        // full item list, so the item is found by name.
                        if (Dialogs.this.items.get(i).getItemName().equals(stringItems.get(position))) {
                            finalDialog.dismiss();
                            listener.onClicked(Dialogs.this.items.get(i).getId(), Dialogs.this.items.get(i).getItemName());
                            break;
                        }
                    }
                }
            });

            return dialog;
        }
        return null;
    }

    /**
     * Shows one counter row per passenger type from InsuranceCountPassengerAdapter and returns the
     * dialog, or null while finishing. Count changes reach listener through that adapter; the
     * dismiss button only closes the dialog.
     */
    public Dialog listChoosePassenger(String title, List<InsurancePassengerCounterModel> model, boolean cancelable,
                                      InsuranceCountPassengerAdapter.OnItemClicked listener) {
        if (!activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_list_choose_passenger);
            dialog.setCancelable(cancelable);
            dialog.show();
            setLayoutParams(dialog);

            setTypeFace(dialog, R.id.txt_msg, R.id.btn_dismiss);

            RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view_passengers);
            Button buttonDismiss = dialog.findViewById(R.id.btn_dismiss);
            TextView textViewMsg = dialog.findViewById(R.id.txt_msg);
            textViewMsg.setText(PersianUtils.toFarsiForText(title));
            stringItems.clear();

            InsuranceCountPassengerAdapter adapter = new InsuranceCountPassengerAdapter(activity, model, listener);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            buttonDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return dialog;
        }
        return null;
    }

    /**
     * Searchable list of car-rental items that shows each row's name and code. It returns the
     * dialog, or null while the activity is finishing, and carRentalItems is replaced before that
     * check.
     */
    public Dialog carRentalListWithSearchDialog(List<CarRentalListModel> items, boolean cancelable, OnCarRentalItemClicked listener) {
        this.carRentalItems = items;

        if (!activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_car_rental_list_string_with_search);
            dialog.setCancelable(cancelable);
            dialog.show();

            // Wraps listener so that every row tap dismisses the dialog first. Each adapter built
            // below receives this wrapper, never listener itself.
            OnCarRentalItemClicked onCarRentalItemClicked = carRentalListModel -> {
                dialog.dismiss();
                listener.onClicked(carRentalListModel);
            };

            setLayoutParams(dialog);

            setTypeFace(dialog, R.id.dialog_edt_serach, R.id.dialog_recycler_view);

            AppCompatEditText dialogEdtSearch = dialog.findViewById(R.id.dialog_edt_serach);
            RecyclerView dialogRecyclerView = dialog.findViewById(R.id.dialog_recycler_view);
            final Dialog finalDialog = dialog;
            final ImageView imgBack = dialog.findViewById(R.id.img_back);

            // The first adapter shows the caller's list directly. After any text change, the rows
            // come from the shared searchedItems instead.
            CarRentalDialogListAdapter adapter = new CarRentalDialogListAdapter(carRentalItems, onCarRentalItemClicked);
            dialogRecyclerView.setAdapter(adapter);

            dialogEdtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (dialogEdtSearch.getText().toString().trim().equals("")) {
                        flagebuttonClear = false;
                        imgBack.setImageResource(R.drawable.ic_arrow_forward_black_24dp);
                        // Blank text copies all of carRentalItems into searchedItems and swaps in
                        // a new adapter, which matches the unfiltered view shown when the dialog
                        // opened.
                        searchedItems.clear();
                        searchedItems.addAll(carRentalItems);
                        CarRentalDialogListAdapter adapter = new CarRentalDialogListAdapter(searchedItems, onCarRentalItemClicked);
                        dialogRecyclerView.setAdapter(adapter);
                    } else {
                        flagebuttonClear = true;
                        imgBack.setImageResource(R.drawable.ic_close_black_24dp);
                        if (searchThread != null)
                            searchThread.interrupt();
                        // Same background filtering as listWithSearchDialog: a case-sensitive
                        // substring test on the name, with the list update posted to the UI
                        // thread.
                        final String searchText = dialogEdtSearch.getText().toString().trim();
                        searchThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The background thread builds its own result list, so it changes
                                // no shared state. searchedItems changes only inside the
                                // runOnUiThread block.
                                List<CarRentalListModel> currentSearchedItems = new ArrayList<>();
                                for (int i = 0; i < carRentalItems.size(); i++) {
                                    if (carRentalItems.get(i).getItemName().contains(searchText)) {
                                        currentSearchedItems.add(carRentalItems.get(i));
                                    }
                                }

                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The result is dropped if the box text has moved on.
                                        // Typing "ab" quickly can let the thread for "a" finish
                                        // last, and without this check its rows would replace the
                                        // result for "ab".
                                        if (!dialogEdtSearch.getText().toString().trim().equals(searchText)) {
                                            return;
                                        }
                                        searchedItems.clear();
                                        searchedItems.addAll(currentSearchedItems);
                                        CarRentalDialogListAdapter adapter = new CarRentalDialogListAdapter(searchedItems, onCarRentalItemClicked);
                                        dialogRecyclerView.setAdapter(adapter);
                                    }
                                });
                            }
                        });
                        searchThread.start();

                    }
                }
            });

            // Uses the same clear-or-close rule as listWithSearchDialog, driven by the same
            // flagebuttonClear field.
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flagebuttonClear) {
                        dialogEdtSearch.setText("");
                    } else {
                        finalDialog.dismiss();
                    }
                }
            });

            return dialog;
        }
        return null;
    }

    /**
     * Shows insured passengers and plan covers in two stacked lists and returns the dialog, or
     * null while finishing. The custom font is not applied here.
     */
    public Dialog insuranceDetailDialog(List<InsuranceDetailPassengerModel> insuranceDetailPassengerModel,
                                        List<InsuranceModel.CoversBean.TISPlanCoversInfoBean> covers, boolean cancelable) {
        if (!activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_insurance_detail);
            dialog.setCancelable(cancelable);
            dialog.show();
            setLayoutParams(dialog);

            ImageView imgClose = dialog.findViewById(R.id.img_close);
            RecyclerView passengerRecycler = dialog.findViewById(R.id.recycler_passengers);
            RecyclerView coverRecycler = dialog.findViewById(R.id.recycler_covers);
            // Only a cancelable dialog gets a visible close icon. Otherwise this method wires no
            // way to close the dialog, and the caller must dismiss the returned dialog.
            if (cancelable) {
                imgClose.setVisibility(View.VISIBLE);
                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            } else {
                imgClose.setVisibility(View.GONE);
            }
            passengerRecycler.setNestedScrollingEnabled(true);
            coverRecycler.setNestedScrollingEnabled(true);

            InsuranceDetailPassengerAdapter insuranceDetailPassengerAdapter = new InsuranceDetailPassengerAdapter(activity, insuranceDetailPassengerModel);
            passengerRecycler.setLayoutManager(new LinearLayoutManager(activity));
            passengerRecycler.setAdapter(insuranceDetailPassengerAdapter);

            InsuranceDetailCoverAdapter insuranceDetailCoverAdapter = new InsuranceDetailCoverAdapter(activity, covers);
            coverRecycler.setLayoutManager(new LinearLayoutManager(activity));
            coverRecycler.setAdapter(insuranceDetailCoverAdapter);
            return dialog;
        }
        return null;
    }

    /**
     * Plain tappable list under a title; tapping a row dismisses the dialog and reports the item's
     * id and name. foodDialog uses it for meal choice. It returns null while finishing, but items
     * is replaced either way.
     */
    public Dialog listDialog(String msg, List<ListModel> items, boolean cancelable, OnItemClicked listener) {
        this.items = items;

        if (!activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_list);
            dialog.setCancelable(cancelable);
            dialog.show();
            setLayoutParams(dialog);

            setTypeFace(dialog, R.id.dialog_list_view, R.id.txt_msg);

            ListView listView = dialog.findViewById(R.id.dialog_list_view);
            TextView txtMsg = dialog.findViewById(R.id.txt_msg);
            final Dialog finalDialog = dialog;

            txtMsg.setText(PersianUtils.toFarsiForText(msg));
            // The names are rebuilt in item order, so row i starts out showing item i.
            stringItems.clear();
            for (int i = 0; i < this.items.size(); i++) {
                stringItems.add(this.items.get(i).getItemName());
            }
            arrayAdapter = new ArrayAdapter<>(activity, R.layout.dialog_list_item, stringItems);
            listView.setAdapter(arrayAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tap is resolved by name, as in the search dialog: with two items named
                    // alike, a tap on either reports the first one's id.
                    for (int i = 0; i < Dialogs.this.items.size(); i++) {
                        if (Dialogs.this.items.get(i).getItemName().equals(stringItems.get(position))) {
                            finalDialog.dismiss();
                            listener.onClicked(Dialogs.this.items.get(i).getId(), Dialogs.this.items.get(i).getItemName());
                            break;
                        }
                    }
                }
            });

            return dialog;
        }
        return null;
    }

    /**
     * Shows flight cancellation rules under a route heading. An empty rule list hides the column
     * titles and shows a fixed not-found message, and a null list throws at the size check. The
     * close button only dismisses.
     */
    public Dialog rulesDialog(String src, String dest, String flightNumber, String flightDate, List<RulesModel> rulesModels, boolean cancelable) {
        if (!activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_rules_list);
            dialog.setCancelable(cancelable);
            dialog.show();
            setLayoutParams(dialog);

            setTypeFace(dialog, R.id.txt_msg, R.id.txt_1, R.id.txt_2, R.id.btn_close);

            RecyclerView recyclerViewRules = dialog.findViewById(R.id.recycler_view);
            TextView txtMsg = dialog.findViewById(R.id.txt_msg);
            TextView txtData = dialog.findViewById(R.id.txt_data);
            AppCompatButton btnClose = dialog.findViewById(R.id.btn_close);
            LinearLayout layoutTitle = dialog.findViewById(R.id.layout_titles);
            TextView txtNotFound = dialog.findViewById(R.id.txt_not_found);

            txtNotFound.setText("شرایط کنسلی برای این پرواز وجود ندارد");

            // The heading and data line are built from the arguments as given. Only flightDate
            // goes through PersianUtils; src, dest and flightNumber appear as passed.
            txtMsg.setText("قوانین کنسلی  " + src + " - " + dest);
            txtData.setText(flightNumber + "   " + PersianUtils.toFarsiForText(flightDate));

            if (rulesModels.size() == 0) {
                layoutTitle.setVisibility(View.GONE);
                txtNotFound.setVisibility(View.VISIBLE);
            } else {
                txtNotFound.setVisibility(View.GONE);
                layoutTitle.setVisibility(View.VISIBLE);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
                RulesAdapter rulesAdapter = new RulesAdapter(activity, rulesModels);
                recyclerViewRules.setLayoutManager(layoutManager);
                recyclerViewRules.setAdapter(rulesAdapter);
            }

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            return dialog;
        }
        return null;
    }

    /**
     * Offers two fixed refund choices, ids 1 and 2, in a RecyclerView. Tapping one dismisses the
     * dialog and reports its id and title through listener; the caller supplies no data.
     */
    public Dialog listDialogCancel(boolean cancelable, OnItemClicked listener) {
        if (!activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_list_cancel);
            dialog.setCancelable(cancelable);
            dialog.show();
            setLayoutParams(dialog);

            setTypeFace(dialog, R.id.dialog_recycler_view, R.id.txt_msg);

            RecyclerView recyclerView = dialog.findViewById(R.id.dialog_recycler_view);
            TextView txtMsg = dialog.findViewById(R.id.txt_msg);
            final Dialog finalDialog = dialog;

            txtMsg.setText(PersianUtils.toFarsiForText("نحوه استرداد وجه"));

            // The click callback captures this local list, so the adapter's index maps straight to
            // an id: index 0 reports 1 and index 1 reports 2.
            final List<CancelPayModel> cancelPayModels = new ArrayList<>();
            cancelPayModels.add(new CancelPayModel(1, "اعتبار کیف پول (کمتر از ۳ ساعت)",
                    "مبلغ قابل پرداخت  به اعتبار کیف پول اضافه شده و در خرید های بعدی قابل استفاده است"));
            cancelPayModels.add(new CancelPayModel(2, "واریز به کارت بانکی (بین ۴۸ تا ۷۲ ساعت)",
                    "مبلغ قابل پرداخت به کارت بانکی که هنگام خرید استفاده شده برگشت داده خواهد شد"));


            DialogCancelPayAdapter adapter = new DialogCancelPayAdapter(activity, cancelPayModels, new OnListItemClicked() {
                @Override
                public void onClicked(int index) {
                    finalDialog.dismiss();
                    listener.onClicked(cancelPayModels.get(index).getId(), cancelPayModels.get(index).getTitle());
                }
            });
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            return dialog;
        }
        return null;
    }

    /**
     * Failure notice with two buttons. Back dismisses the dialog. Contact support starts an
     * ACTION_VIEW intent for a tel: URI and leaves the dialog open.
     */
    public Dialog paymentFailedDialog(boolean cancelable) {
        if (!activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_payment_failed);
            dialog.setCancelable(cancelable);
            dialog.show();
            setLayoutParams(dialog);

            setTypeFace(dialog, R.id.txt_title, R.id.btn_back, R.id.btn_contact_support);

            final AppCompatButton btnBack = dialog.findViewById(R.id.btn_back);
            AppCompatButton btnContactSupport = dialog.findViewById(R.id.btn_contact_support);

            stringItems.clear();
            for (int i = 0; i < items.size(); i++) {
                stringItems.add(items.get(i).getItemName());
            }

            btnBack.setOnClickListener(view -> dialog.dismiss());

            btnContactSupport.setOnClickListener(view -> {
                // startActivity throws ActivityNotFoundException on a device with nothing that
                // handles tel: URIs.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("tel:00000000"));
                activity.startActivity(intent);
            });

            return dialog;
        }
        return null;
    }

    /**
     * Lets the user pick an outbound meal and a return meal, each through a nested listDialog,
     * then reports both ids and the shown texts through onFoodRegister. A section whose food list
     * is empty is hidden and needs no choice. Returns null while the activity is finishing.
     */
    public Dialog foodDialog(String msg, List<FoodModel> goFoods, List<FoodModel> backFoods, boolean cancelable, OnFoodRegister onFoodRegister) {
        if (!activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_choose_food);
            dialog.setCancelable(cancelable);
            dialog.show();
            setLayoutParams(dialog);

            setTypeFace(dialog, R.id.txt_msg, R.id.txt_go_food, R.id.txt_back_food, R.id.btn_register_food,
                    R.id.txt_go_food_header, R.id.txt_back_food_header);

            // One-element arrays let the anonymous listeners below record the picks. Null means
            // nothing has been picked yet; -1 means the no-food row was picked.
            final Integer[] goId = new Integer[1];
            final Integer[] backId = new Integer[1];

            RelativeLayout layoutData = dialog.findViewById(R.id.layout_data);
            LinearLayout layoutGoFood = dialog.findViewById(R.id.layout_go_food);
            LinearLayout layoutBackFood = dialog.findViewById(R.id.layout_back_food);
            TextView txtGoFood = dialog.findViewById(R.id.txt_go_food);
            TextView txtBackFood = dialog.findViewById(R.id.txt_back_food);
            Button button = dialog.findViewById(R.id.btn_register_food);
            TextView txtMsg = dialog.findViewById(R.id.txt_msg);

            txtMsg.setText(PersianUtils.toFarsiForText(msg));

            if (goFoods.size() > 0) {
                layoutGoFood.setVisibility(View.VISIBLE);
            } else {
                layoutGoFood.setVisibility(View.GONE);
            }

            if (backFoods.size() > 0) {
                layoutBackFood.setVisibility(View.VISIBLE);
            } else {
                layoutBackFood.setVisibility(View.GONE);
            }

            // Tapping layout_data dismisses without calling onFoodRegister, so any picks are lost.
            layoutData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            layoutGoFood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row 0 is the no-food entry with id -1. The other rows show the name, then
                    // the price divided by 10 and formatted, then a fixed unit text. A price of
                    // 125000 gives 12500, which Utils.format then formats. Integer division drops
                    // the last digit, so 125009 also gives 12500.
                    List<ListModel> listFoods = new ArrayList<>();
                    listFoods.add(new ListModel(-1, "بدون غذا"));
                    for (FoodModel model : goFoods) {
                        String str = model.getName() + ", " + PersianUtils.toFarsiForText(Utils.format(
                                Double.valueOf(String.valueOf(Integer.valueOf(model.getPrice()) / 10)))) + " تومان";
                        listFoods.add(new ListModel(model.getId(), str));
                    }
                    // listDialog overwrites the shared items and stringItems with these foods, so
                    // other open list dialogs resolve taps against this list afterwards.
                    listDialog("غذای رفت", listFoods, true, new OnItemClicked() {
                        @Override
                        public void onClicked(Integer id, String itemName) {
                            // The chosen row's text, price included, replaces the label. That text
                            // is what onFoodRegister later receives as the title.
                            goId[0] = id;
                            txtGoFood.setText(itemName);
                        }
                    });
                }
            });

            // Works like the outbound picker, but reads backFoods and fills backId and
            // txtBackFood.
            layoutBackFood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<ListModel> listFoods = new ArrayList<>();
                    listFoods.add(new ListModel(-1, "بدون غذا"));
                    for (FoodModel model : backFoods) {
                        String str = model.getName() + ", " + PersianUtils.toFarsiForText(Utils.format(
                                Double.valueOf(String.valueOf(Integer.valueOf(model.getPrice()) / 10)))) + " تومان";
                        listFoods.add(new ListModel(model.getId(), str));
                    }
                    listDialog("غذای برگشت", listFoods, true, new OnItemClicked() {
                        @Override
                        public void onClicked(Integer id, String itemName) {
                            backId[0] = id;
                            txtBackFood.setText(itemName);
                        }
                    });
                }
            });

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order: a missing outbound pick first, then a missing return
                    // pick, each shown with a toast and without dismissing. A hidden section
                    // passes with a null id and whatever text its label got from the layout.
                    if (goFoods.size() > 0 && goId[0] == null) {
                        Toast.makeText(activity, "غذای رفت را انتخاب کنید", Toast.LENGTH_SHORT).show();
                    } else if (backFoods.size() > 0 && backId[0] == null) {
                        Toast.makeText(activity, "غذای برگشت را انتخاب کنید", Toast.LENGTH_SHORT).show();
                    } else {
                        // The callback runs before dismiss.
                        onFoodRegister.onFoodRegister(goId[0], String.valueOf(txtGoFood.getText()),
                                backId[0], String.valueOf(txtBackFood.getText()));
                        dialog.dismiss();
                    }
                }
            });

            return dialog;
        }
        return null;
    }

    /**
     * Non-cancelable retry prompt. The button dismisses the dialog first and then calls
     * listener.onClicked(), so the listener can open a new prompt without the old one still
     * showing.
     */
    public Dialog noInternetDialog(Dialog d, OnRetryClicked listener) {

        if (!activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_no_internet);
            dialog.setCancelable(false);
            dialog.show();
            setLayoutParams(dialog);

            setTypeFace(dialog, R.id.txt_msg, R.id.btn_retry);

            AppCompatButton btnRetry = dialog.findViewById(R.id.btn_retry);
            final Dialog finalDialog = dialog;

            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalDialog.dismiss();
                    listener.onClicked();
                }
            });

            return dialog;

        }
        return null;
    }

    /**
     * Non-cancelable spinner with no controls. Back presses do not close it, so the caller must
     * keep the returned dialog and dismiss it.
     */
    public Dialog progressDialog(Dialog d) {

        if (!activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_progress);
            dialog.setCancelable(false);
            dialog.show();
            setLayoutParams(dialog);
            return dialog;

        }
        return null;
    }

    /**
     * Works like progressDialog but adds a message, which goes through
     * PersianUtils.toFarsiForText. The caller must dismiss it.
     */
    public Dialog progressPercentDialog(Dialog d, String msg) {

        if (!activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_percent_progress);
            dialog.setCancelable(false);
            dialog.show();
            setLayoutParams(dialog);

            setTypeFace(dialog, R.id.txt_msg);

            TextView txtMsg = dialog.findViewById(R.id.txt_msg);

            txtMsg.setText(PersianUtils.toFarsiForText(msg));

            return dialog;

        }
        return null;
    }

    /**
     * Non-cancelable message with no button. Unlike most builders here, it sets msg as given
     * without PersianUtils conversion, and applies the font after setting the text.
     */
    public Dialog messageDialog(Dialog d, String msg) {

        if (!activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_message);
            dialog.setCancelable(false);
            dialog.show();
            setLayoutParams(dialog);

            AppCompatTextView txtMsg = dialog.findViewById(R.id.txt_msg);

            txtMsg.setText(msg);

            setTypeFace(dialog, R.id.txt_msg);

            return dialog;

        }
        return null;
    }

    /**
     * Works like messageDialog but inflates the message-with-progress layout; the caller must
     * dismiss it.
     */
    public Dialog messageProgressDialog(Dialog d, String msg) {

        if (!activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_message_progress);
            dialog.setCancelable(false);
            dialog.show();
            setLayoutParams(dialog);

            AppCompatTextView txtMsg = dialog.findViewById(R.id.txt_msg);

            txtMsg.setText(msg);

            setTypeFace(dialog, R.id.txt_msg);

            return dialog;

        }
        return null;
    }

    /**
     * Non-cancelable message with one labelled button that dismisses the dialog and then calls
     * listener. type picks the icon: null hides it, "err" shows the error icon tinted with
     * error_color, "war" shows the warning icon tinted with warning_color. Any other value leaves
     * the icon visible with no image set here.
     */
    public Dialog oneButtonDialog(Dialog d, String msg, String btnTxt, String type, OnOneButtonClicked listener) {

        if (!activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_one_button);
            dialog.setCancelable(false);
            dialog.show();
            setLayoutParams(dialog);

            AppCompatTextView txtMsg = dialog.findViewById(R.id.txt_msg);

            txtMsg.setText(msg);

            ImageView iv = dialog.findViewById(R.id.image_view);
            if (type == null) {
                iv.setVisibility(View.GONE);
            } else {
                iv.setVisibility(View.VISIBLE);
                if (type.equals("err")) {
                    iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_error_black_24dp));
                    iv.setColorFilter(ContextCompat.getColor(activity, R.color.error_color));
                } else if (type.equals("war")) {
                    iv.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_warning_black_24dp));
                    iv.setColorFilter(ContextCompat.getColor(activity, R.color.warning_color));
                }
            }

            AppCompatButton btn = dialog.findViewById(R.id.btn_1);
            btn.setText(btnTxt);

            final Dialog finalDialog = dialog;
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalDialog != null) {
                        finalDialog.dismiss();
                    }
                    listener.onClicked();
                }
            });

            setTypeFace(dialog, R.id.txt_msg, R.id.btn_1);

            return dialog;

        }
        return null;
    }

    /**
     * Non-cancelable prompt with labelled positive and negative buttons. Each button dismisses the
     * dialog first and then calls its matching OnTwoButtonClicked method.
     */
    public Dialog twoButtonDialog(Dialog d, String msg, String textBtnPos, String textBtnNeg, OnTwoButtonClicked listener) {

        if (!activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_tow_button);
            dialog.setCancelable(false);
            dialog.show();
            setLayoutParams(dialog);

            AppCompatTextView txtMsg = dialog.findViewById(R.id.txt_msg);

            txtMsg.setText(msg);

            AppCompatButton btnPos = dialog.findViewById(R.id.btn_positive);
            btnPos.setText(textBtnPos);

            final Dialog finalDialog = dialog;
            btnPos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalDialog != null) {
                        finalDialog.dismiss();
                    }
                    listener.onBtnPositive();
                }
            });

            AppCompatButton btnNeg = dialog.findViewById(R.id.btn_negative);
            btnNeg.setText(textBtnNeg);
            btnNeg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalDialog != null) {
                        finalDialog.dismiss();
                    }
                    listener.onBtnNegative();
                }
            });

            setTypeFace(dialog, R.id.txt_msg, R.id.btn_positive, R.id.btn_negative);

            return dialog;

        }
        return null;
    }

    /**
     * Cancelable choice between two invoice buttons. isDwonload switches all three texts between
     * the download wording and the view wording. The _fa button maps to onBtnPositive and the _en
     * button to onBtnNegative. Closing the dialog with back or an outside touch calls neither.
     */
    public Dialog showFactorBtn(Dialog d, boolean isDwonload, OnTwoButtonClicked listener) {

        if (!activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.show_or_download_factor);
            dialog.setCancelable(true);
            dialog.show();
            setLayoutParams(dialog);

            AppCompatTextView txtMsg = dialog.findViewById(R.id.txt_msg);

            AppCompatButton btnPos = dialog.findViewById(R.id.btn_download_or_see_factor_fa);

            AppCompatButton btnNeg = dialog.findViewById(R.id.btn_download_or_see_factor_en);

            if (isDwonload) {
                txtMsg.setText("دانلود فاکتور");
                btnPos.setText("دانلود فاکتور فارسی");
                btnNeg.setText("دانلود فاکتور انگلیسی");
            } else {
                txtMsg.setText("مشاهده فاکتور");
                btnPos.setText("مشاهده فاکتور فارسی");
                btnNeg.setText("مشاهده فاکتور انگلیسی");
            }
            final Dialog finalDialog = dialog;
            btnPos.setOnClickListener(view -> {
                if (finalDialog != null) {
                    finalDialog.dismiss();
                }
                listener.onBtnPositive();
            });
            btnNeg.setOnClickListener(view -> {
                if (finalDialog != null) {
                    finalDialog.dismiss();
                }
                listener.onBtnNegative();
            });

            setTypeFace(dialog, R.id.txt_msg, R.id.btn_download_or_see_factor_fa, R.id.btn_download_or_see_factor_en);

            return dialog;

        }
        return null;
    }

    /**
     * Loads the typeface from fontAddress on each call and applies it to every listed id whose
     * view is a TextView, which includes EditText and Button. Ids that resolve to other views,
     * such as a ListView or RecyclerView, or to nothing, are skipped without error.
     */
    private void setTypeFace(Dialog dialog, int... ids) {
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), fontAddress);
        for (int id : ids) {
            View v = dialog.findViewById(id);
            if (v instanceof TextView) {
                ((TextView) dialog.findViewById(id)).setTypeface(typeface);
            } else if (v instanceof EditText) {
                ((EditText) dialog.findViewById(id)).setTypeface(typeface);
            } else if (v instanceof Button) {
                ((Button) dialog.findViewById(id)).setTypeface(typeface);
            }
        }
    }

    /**
     * Copies the window's current attributes and changes only the size: full width, with height
     * fitted to the content. Every caller runs it after show().
     */
    private void setLayoutParams(Dialog d) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = d.getWindow();
        layoutParams.copyFrom(window.getAttributes());

        layoutParams.width = MATCH_PARENT;
        layoutParams.height = WRAP_CONTENT;

        window.setAttributes(layoutParams);
    }

    /**
     * Receives the id and name of the tapped list item. In foodDialog the id is -1 for the no-food
     * row.
     */
    public interface OnItemClicked {
        void onClicked(Integer id, String title);
    }

    /**
     * Callbacks for the two-button and invoice dialogs; the dialog has already been dismissed when
     * either one runs.
     */
    public interface OnTwoButtonClicked {
        void onBtnPositive();

        void onBtnNegative();
    }

    public interface OnRetryClicked {
        void onClicked();
    }

    public interface OnOneButtonClicked {
        void onClicked();
    }

    /**
     * Id and name pair for listDialog and listWithSearchDialog. The name is both the shown text
     * and the key that maps a tapped row back to its id, so items with equal names cannot be told
     * apart.
     */
    public static class ListModel {
        private Integer id;
        private String itemName;

        public ListModel() {
        }

        public ListModel(Integer id, String itemName) {
            this.id = id;
            this.itemName = itemName;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }
    }

    /**
     * Row data for the car-rental list. The name is shown and searched and the code is shown
     * beside it; the dialogs here never read the id.
     */
    public static class CarRentalListModel {
        private Integer id;
        private String itemName;
        private String code;

        public CarRentalListModel() {

        }

        public CarRentalListModel(Integer id, String itemName, String code) {
            this.id = id;
            this.itemName = itemName;
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }
    }

    /**
     * RecyclerView adapter that keeps the list it receives by reference. As an inner class, its
     * holder can reach the adapter's fields. It binds the name and code of each row and hides the
     * divider on the last row: with three items, rows 0 and 1 show it and row 2 does not.
     */
    public class CarRentalDialogListAdapter extends RecyclerView.Adapter<CarRentalDialogListAdapter.CarRentalDialogListHolder> {

        private List<CarRentalListModel> carRentalListModels = new ArrayList<>();
        private OnCarRentalItemClicked onCarRentalItemClicked;

        public CarRentalDialogListAdapter(List<CarRentalListModel> carRentalListModels,
                                          OnCarRentalItemClicked onCarRentalItemClicked) {
            this.carRentalListModels = carRentalListModels;
            this.onCarRentalItemClicked = onCarRentalItemClicked;
        }

        @NonNull
        @Override
        public CarRentalDialogListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_rental_dialog_list_item, parent, false);
            return new CarRentalDialogListHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CarRentalDialogListHolder holder, int position) {
            CarRentalListModel carRentalListModel = carRentalListModels.get(position);
            holder.txtTitle.setText(carRentalListModel.getItemName());
            holder.txtCode.setText(carRentalListModel.getCode());

            if (position < carRentalListModels.size() - 1) {
                holder.line.setVisibility(View.VISIBLE);
            } else {
                holder.line.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return carRentalListModels.size();
        }

        /**
         * ButterKnife.bind fills the annotated fields before the click listener is set, which
         * requires layoutMain to be non-null.
         */
        class CarRentalDialogListHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.txt_title)
            TextView txtTitle;

            @BindView(R.id.txt_code)
            TextView txtCode;

            @BindView(R.id.line)
            View line;
            @BindView(R.id.layout_main)
            ConstraintLayout layoutMain;

            public CarRentalDialogListHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                layoutMain.setOnClickListener(v -> {
                    // Taps made while the row has no current adapter position, such as during an
                    // adapter swap, are ignored instead of indexing the list.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onCarRentalItemClicked.onClicked(carRentalListModels.get(position));
                    }
                });
            }

        }

    }

    /**
     * Receives the tapped car-rental row. In carRentalListWithSearchDialog the dialog is already
     * dismissed when the caller's listener sees it.
     */
    public interface OnCarRentalItemClicked {
        void onClicked(CarRentalListModel carRentalListModel);
    }


    public interface OnPassengerChoose {
        public void onChoose(PassengerModel passengerModel);
    }

    public interface OnTrainPassengerChoose {
        public void onChoose(TrainLastPassengerModel passengerModel);
    }

    public interface OnPassengerAdd {
        public void onAdd(String name, String family, String nationalCode, Gender gender, PassengerType type,
                          boolean insurance);
    }

    public interface OnFlightPassengerAdd {
        public void onAdd(FlightPassengerModel model);
    }

    /**
     * getFoodId and backFoodId are null for a section with no foods and -1 when the no-food row
     * was picked.
     */
    public interface OnFoodRegister {
        public void onFoodRegister(Integer getFoodId, String goFoodTitle, Integer backFoodId, String backFoodTitle);
    }

    /**
     * One refund option for listDialogCancel. The id and title are passed to the caller; the
     * description is only displayed.
     */
    class CancelPayModel {

        private int id;
        private String title;
        private String description;

        CancelPayModel(int id, String title, String description) {
            this.id = id;
            this.title = title;
            this.description = description;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /**
     * Uses the same row pattern as CarRentalDialogListAdapter but reports only the tapped index,
     * which listDialogCancel maps back to a CancelPayModel. The divider is hidden on the last row,
     * so of the two options only the first shows it.
     */
    class DialogCancelPayAdapter extends RecyclerView.Adapter<DialogCancelPayAdapter.PayHolder> {

        private List<CancelPayModel> cancelPayModels = new ArrayList<>();
        private Activity activity;
        private OnListItemClicked onListItemClicked;

        DialogCancelPayAdapter(Activity activity, List<CancelPayModel> cancelPayModels, OnListItemClicked onListItemClicked) {
            this.activity = activity;
            this.cancelPayModels = cancelPayModels;
            this.onListItemClicked = onListItemClicked;
        }

        @Override
        public PayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.cancel_pay_list_item, parent, false);
            return new PayHolder(view);
        }

        @Override
        public void onBindViewHolder(PayHolder holder, int position) {
            CancelPayModel cancelPayModel = cancelPayModels.get(position);
            holder.txtTitle.setText(cancelPayModel.getTitle());
            holder.txtDescription.setText(cancelPayModel.getDescription());

            if (position < cancelPayModels.size() - 1) {
                holder.line.setVisibility(View.VISIBLE);
            } else {
                holder.line.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return cancelPayModels.size();
        }

        class PayHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.txt_title)
            TextView txtTitle;
            @BindView(R.id.txt_description)
            TextView txtDescription;
            @BindView(R.id.line)
            View line;
            @BindView(R.id.layout_data)
            LinearLayout layoutMain;

            /**
             * Binding must come before the listener setup. layoutMain is bound from the row
             * layout's layout_data id.
             */
            PayHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                layoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            onListItemClicked.onClicked(position);
                        }
                    }
                });

            }
        }
    }

    /**
     * Receives the adapter position of the tapped refund row.
     */
    interface OnListItemClicked {
        void onClicked(int position);
    }

}
