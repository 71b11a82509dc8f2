/*
 * Collects a bus trip search (origin, destination, departure date and, when two-way trips are
 * enabled, a return date) into one BusSearchModel and hands it to BusSearchResultActivity. Picking
 * an origin goes through getDestination, which fetches that origin's destination list and only
 * then commits the origin, so the destination picker depends on that fetch having succeeded. A
 * speech path sends recognized text to the server, clears the form with resetInputs, then fills it
 * from the parsed reply and may start the search by itself. textColorHandler restyles every field
 * from the model after each change. The dialog field is shared by the list pickers and the
 * progress dialogs.
 */
package com.selvitro.ghasedak24_train.bus.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.bus.model.BusSearchModel;
import com.selvitro.ghasedak24_train.bus.model.BusStationModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.main.model.SpeechSearchModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import cz.msebera.android.httpclient.Header;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import saman.zamani.persiandate.PersianDate;

public class BusSerarchActivity extends BaseActivity {

    /**
     * Shown or hidden in initViews by MyApplication.BUS_SPEECH_SHOW; it holds the microphone
     * button and the spoken example.
     */
    @BindView(R.id.card_speech)
    CardView card_speech;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_origin)
    LinearLayout layoutOrigin;
    @BindView(R.id.txt_origin)
    TextView txtOrigin;
    @BindView(R.id.layout_destination)
    LinearLayout layoutDestination;
    @BindView(R.id.txt_destination)
    TextView txtDestination;
    @BindView(R.id.segment_date)
    SegmentedGroup segmentDate;
    @BindView(R.id.radio_go)
    RadioButton radioGo;
    @BindView(R.id.radio_go_back)
    RadioButton radioGoBack;
    @BindView(R.id.layout_go_date)
    LinearLayout layoutGoDate;
    @BindView(R.id.txt_go_date)
    TextView txtGoDate;
    @BindView(R.id.layout_return_date)
    LinearLayout layoutReturnDate;
    @BindView(R.id.img_return_date)
    ImageView imgReturnDate;
    @BindView(R.id.txt_return_date)
    TextView txtReturnDate;

    @BindView(R.id.txt_search)
    TextView txtSearch;
    @BindView(R.id.fab_microphone)
    FloatingActionButton fab_microphone;
    @BindView(R.id.txt_speech_example)
    TextView txt_speech_example;

    /**
     * Single source of truth for the form; the labels only mirror it. It is passed whole as the
     * "search_model" extra, so it must be Serializable or Parcelable for putExtra to accept it.
     */
    private BusSearchModel busSearchModel = new BusSearchModel();
    /**
     * Stays null until the first successful getDestination, and the destination click handler
     * refuses to open while it is null. It is replaced, not merged, on each fetch.
     */
    private List<BusStationModel> destinationStationModels;
    /**
     * One reference shared by the list and progress dialogs; it is passed back into the dialogs
     * helpers and dismissed by the network callbacks.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_serarch);

        ButterKnife.bind(this);

        // The date segment is the only way to switch to a return trip, so hiding it keeps the
        // model's goBack flag false unless speech sets it.
        if (MyApplication.BUS_TWO_WAY_ENABLE)
            segmentDate.setVisibility(View.VISIBLE);
        else
            segmentDate.setVisibility(View.GONE);

        setSupportActionBar(toolbar);
        // DISPLAY_SHOW_CUSTOM makes the bar show only the inflated custom view, which brings its
        // own back button and title.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View actionBarView = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(actionBarView);
        TextView txt_title = actionBarView.findViewById(R.id.txt_title);
        ImageButton btn_back = actionBarView.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txt_title.setText("بلیط اتوبوس");

        // Must run after ButterKnife.bind, because initViews uses the bound views.
        initViews();
    }

    private void initViews() {
        if (MyApplication.BUS_SPEECH_SHOW)
            card_speech.setVisibility(View.VISIBLE);
        else
            card_speech.setVisibility(View.GONE);

        // Builds a hint from today's Persian day and month name. If two-way trips are on,
        // addDay(3) moves the same object forward, so a second line repeats the hint followed by "
        // تا " and the date three days on. exampleSpeech has already been built by then and keeps
        // today's date.
        PersianDate persianDate = new PersianDate();
        String exampleSpeech = PersianUtils.toFarsiForText("نمونه: تهران به مشهد تاریخ "
                + persianDate.getShDay() + " " + Utils.findMonthNameByNumber(persianDate.getShMonth()));
        txt_speech_example.setText(exampleSpeech);
        if (MyApplication.BUS_TWO_WAY_ENABLE) {
            txt_speech_example.append("\n");
            persianDate.addDay(3);
            txt_speech_example.append(exampleSpeech + PersianUtils.toFarsiForText(" تا "
                    + persianDate.getShDay() + " " + Utils.findMonthNameByNumber(persianDate.getShMonth())));
        }

        // The model is empty at this point, so every field gets the normal style.
        textColorHandler();

        layoutOrigin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The station list is rebuilt from MyApplication.busStationModels on each click.
                List<Dialogs.ListModel> listModels = new ArrayList<>();
                for (BusStationModel busStationModel : MyApplication.busStationModels)
                    listModels.add(new Dialogs.ListModel(busStationModel.getId(), busStationModel.getName()));
                // The pick does not set the origin directly. getDestination stores it only after
                // the destination list arrives, so a failed fetch leaves the old origin in place.
                dialog = dialogs.listWithSearchDialog(dialog, listModels, true, new Dialogs.OnItemClicked() {
                    @Override
                    public void onClicked(final Integer id, final String name) {
                        getDestination(id, name);
                    }
                });
            }
        });

        layoutDestination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both checks are needed: an origin may be set while its destination list is
                // missing, and the picker needs that list.
                if (busSearchModel.getOriginId() == null || destinationStationModels == null) {
                    Toast.makeText(BusSerarchActivity.this, "ابتدا مبدا را انتخاب نمایید", Toast.LENGTH_SHORT).show();
                    return;
                }
                List<Dialogs.ListModel> listModels = new ArrayList<>();
                for (BusStationModel busStationModel : destinationStationModels)
                    listModels.add(new Dialogs.ListModel(busStationModel.getId(), busStationModel.getName()));
                dialog = dialogs.listWithSearchDialog(dialog, listModels, true, new Dialogs.OnItemClicked() {
                    @Override
                    public void onClicked(final Integer id, final String name) {
                        // The destination is taken straight from the fetched list, so no further
                        // server call or check is needed.
                        busSearchModel.setDestinationId(id);
                        busSearchModel.setDestinationName(name);
                        txtDestination.setText(name);
                        textColorHandler();
                    }
                });
            }
        });

        segmentDate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // This also fires when resetInputs or initSearchResultToViews check a button in
                // code and the checked button changes, so those paths update visibility and goBack
                // here as well.
                switch (i) {
                    case R.id.radio_go:
                        layoutReturnDate.setVisibility(View.GONE);
                        busSearchModel.setGoBack(false);
                        break;
                    case R.id.radio_go_back:
                        layoutReturnDate.setVisibility(View.VISIBLE);
                        busSearchModel.setGoBack(true);
                        break;
                }
            }
        });

        layoutGoDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today, or on the chosen departure date. The model stores
                // months 1-based and the picker uses 0-based months, hence the -1. For example, a
                // stored 1402-7-15 becomes setPersianDate(1402, 6, 15).
                final PersianCalendar persianCalendar = new PersianCalendar();
                if (busSearchModel.getGoDate() != null && !busSearchModel.getGoDate().isEmpty())
                    persianCalendar.setPersianDate(busSearchModel.getGoYear(), busSearchModel.getGoMonth() - 1, busSearchModel.getGoDay());

                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                                // monthOfYear is 0-based, so 1 is added. The string is not
                                // zero-padded: year 1402, monthOfYear 0, day 5 gives "1402-1-5".
                                // The same year-month-day form is what initSearchResultToViews
                                // splits.
                                txtGoDate.setText(PersianUtils.toFarsiForText(String.valueOf(year) + "-"
                                        + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth)));
                                busSearchModel.setGoDate(String.valueOf(year) + "-"
                                        + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth));
                                busSearchModel.setGoMonth(monthOfYear + 1);
                                busSearchModel.setGoYear(year);
                                busSearchModel.setGoDay(dayOfMonth);
                                textColorHandler();
                            }
                        },
                        persianCalendar.getPersianYear(),
                        persianCalendar.getPersianMonth(),
                        persianCalendar.getPersianDay()
                );
                // Departure is limited to the range from today to one year ahead.
                datePickerDialog.setMinDate(new PersianCalendar());
                PersianCalendar maxPersianCalendar = new PersianCalendar();
                maxPersianCalendar.add(Calendar.YEAR, 1);
                datePickerDialog.setMaxDate(maxPersianCalendar);

                // On a round trip that already has a return date, that date replaces the one-year
                // cap, so the departure cannot be picked after the return.
                if (busSearchModel.isGoBack() && busSearchModel.getReturnDate() != null && !busSearchModel.getReturnDate().isEmpty()) {
                    PersianCalendar maxCalendar = new PersianCalendar();
                    maxCalendar.setPersianDate(busSearchModel.getReturnYear(), busSearchModel.getReturnMonth() - 1, busSearchModel.getReturnDay());
                    datePickerDialog.setMaxDate(maxCalendar);
                }
                datePickerDialog.show(BusSerarchActivity.this.getFragmentManager(), "Datepickerdialog");
            }
        });

        layoutReturnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The start date falls back in order: today, then the departure date, then the
                // return date. Later assignments override earlier ones.
                final PersianCalendar persianCalendar = new PersianCalendar();
                if (busSearchModel.getGoDate() != null && !busSearchModel.getGoDate().isEmpty())
                    persianCalendar.setPersianDate(busSearchModel.getGoYear(), busSearchModel.getGoMonth() - 1, busSearchModel.getGoDay());
                if (busSearchModel.getReturnDate() != null && !busSearchModel.getReturnDate().isEmpty())
                    persianCalendar.setPersianDate(busSearchModel.getReturnYear(), busSearchModel.getReturnMonth() - 1, busSearchModel.getReturnDay());
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                                txtReturnDate.setText(PersianUtils.toFarsiForText(String.valueOf(year) + "-"
                                        + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth)));
                                busSearchModel.setReturnDate(String.valueOf(year) + "-"
                                        + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth));
                                busSearchModel.setReturnMonth(monthOfYear + 1);
                                busSearchModel.setReturnYear(year);
                                busSearchModel.setReturnDay(dayOfMonth);
                                textColorHandler();
                            }
                        },
                        persianCalendar.getPersianYear(),
                        persianCalendar.getPersianMonth(),
                        persianCalendar.getPersianDay()
                );
                // The earliest return date is today, or the departure date on a round trip that
                // has one, so the return cannot come before the departure.
                PersianCalendar minPersianCalendar = new PersianCalendar();
                if (busSearchModel.isGoBack() && busSearchModel.getGoDate() != null && !busSearchModel.getGoDate().isEmpty())
                    minPersianCalendar.setPersianDate(busSearchModel.getGoYear(), busSearchModel.getGoMonth() - 1, busSearchModel.getGoDay());
                datePickerDialog.setMinDate(minPersianCalendar);
                PersianCalendar maxPersianCalendar = new PersianCalendar();
                maxPersianCalendar.add(Calendar.YEAR, 1);
                datePickerDialog.setMaxDate(maxPersianCalendar);
                datePickerDialog.show(BusSerarchActivity.this.getFragmentManager(), "Datepickerdialog");
            }
        });

        txtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in form order, and the first one that fails shows its toast and
                // stops the search. A return date is required only when goBack is true.
                if (busSearchModel.getOriginId() == null) {
                    Toast.makeText(BusSerarchActivity.this, "مبدا را انتخاب کنید", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (busSearchModel.getDestinationId() == null) {
                    Toast.makeText(BusSerarchActivity.this, "مقصد را انتخاب کنید", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (busSearchModel.getGoDate() == null || busSearchModel.getGoDate().equals("")) {
                    Toast.makeText(BusSerarchActivity.this, "تاریخ رفت را انتخاب کنید", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (busSearchModel.isGoBack() && (busSearchModel.getReturnDate() == null || busSearchModel.getReturnDate().equals(""))) {
                    Toast.makeText(BusSerarchActivity.this, "تاریخ برگشت را انتخاب کنید", Toast.LENGTH_SHORT).show();
                    return;
                }
                // BusSearchResultActivity receives the model as it stands, including a leftover
                // return date when goBack is false.
                Intent intent = new Intent(BusSerarchActivity.this, BusSearchResultActivity.class);
                intent.putExtra("search_model", busSearchModel);
                startActivity(intent);
            }
        });

        fab_microphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for free-form recognition in "fa". resolveActivity guards
                // startActivityForResult, which would throw ActivityNotFoundException if no
                // recognizer exists. The code 2367 is matched in onActivityResult.
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");
                if (intent.resolveActivity(getPackageManager()) != null)
                    startActivityForResult(intent, 2367);
                else
                    Toast.makeText(BusSerarchActivity.this, "امکان استفاده از این قابلیت در دستگاه شما وجود ندارد", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first entry of EXTRA_RESULTS is used; recognizers put their best match first.
        if (requestCode == 2367 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // The form is cleared first, so fields from an earlier manual choice cannot mix with
            // the spoken ones that the server leaves null.
            resetInputs();
            initSpeechResult(PersianUtils.toEnglishForText(results.get(0)));
        }
    }

    /**
     * Puts every label back to its hint and nulls the matching model fields. Checking radioGo also
     * fires the segment listener, which hides the return-date row.
     */
    private void resetInputs() {
        txtOrigin.setText(getResources().getString(R.string.edt_choose_hint_origin));
        busSearchModel.setOriginName(null);
        busSearchModel.setOriginId(null);

        txtDestination.setText(getResources().getString(R.string.edt_choose_hint_destination));
        busSearchModel.setDestinationName(null);
        busSearchModel.setDestinationId(null);

        radioGo.setChecked(true);
        busSearchModel.setGoBack(false);

        txtGoDate.setText(getResources().getString(R.string.edt_choose_hint_date));
        busSearchModel.setGoDate(null);
        busSearchModel.setGoMonth(null);
        busSearchModel.setGoYear(null);
        busSearchModel.setGoDay(null);

        txtReturnDate.setText("تاریخ برگشت");
        busSearchModel.setReturnDate(null);
        busSearchModel.setReturnYear(null);
        busSearchModel.setReturnMonth(null);
        busSearchModel.setReturnDay(null);

        textColorHandler();
    }

    /**
     * Shows a progress dialog and sends the text with the "bus" type. A reply with status true has
     * its data object mapped to SpeechSearchModel. Status false shows the server's message. A
     * network failure goes to ApiErrorHandler, and both of its retry callbacks resend the same
     * text.
     */
    private void initSpeechResult(final String result) {
        dialog = dialogs.progressDialog(dialog);
        apiHelperMain.speechSearch("bus", result, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                dialog.dismiss();
                JsonObject jsonObject = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                if (jsonObject.get("status").getAsBoolean()) {
                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    SpeechSearchModel searchModel = gson.fromJson(data, SpeechSearchModel.class);
                    initSearchResultToViews(searchModel);
                } else {
                    Toast.makeText(BusSerarchActivity.this, jsonObject.get("message").getAsString(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dialog.dismiss();
                ApiErrorHandler.apiErrorHandler(BusSerarchActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                    @Override
                    public void onRetry() {
                        initSpeechResult(result);
                    }

                    @Override
                    public void onFourcRetry() {
                        initSpeechResult(result);
                    }
                });
            }
        });
    }

    /**
     * Only fields the server returned are applied; the rest stay as resetInputs left them.
     */
    private void initSearchResultToViews(SpeechSearchModel searchModel) {
        if (searchModel.getOrigin_code() != null) {
            txtOrigin.setText(searchModel.getOrigin_name());
            busSearchModel.setOriginId(Integer.parseInt(searchModel.getOrigin_code()));
            busSearchModel.setOriginName(searchModel.getOrigin_name());
            // The fetch is asynchronous. When it returns, it sets the origin again and keeps the
            // destination set below only if that destination appears in the new list.
            getDestination(busSearchModel.getOriginId(), searchModel.getOrigin_name());
        }

        // The destination is stored without the fetched list, since that list may not have arrived
        // yet.
        if (searchModel.getDestination_code() != null) {
            txtDestination.setText(searchModel.getDestination_name());
            busSearchModel.setDestinationId(Integer.parseInt(searchModel.getDestination_code()));
            busSearchModel.setDestinationName(searchModel.getDestination_name());
        }

        if (searchModel.getDeparture_date() != null && !searchModel.getDeparture_date().isEmpty()) {
            txtGoDate.setText(PersianUtils.toFarsiForText(searchModel.getDeparture_date()));
            // Expects year-month-day with a 1-based month, the same form the date pickers store.
            // For example, "1402-7-15" becomes year 1402, month 7, day 15.
            String[] date = searchModel.getDeparture_date().split("-");
            busSearchModel.setGoDate(searchModel.getDeparture_date());
            busSearchModel.setGoYear(Integer.parseInt(date[0]));
            busSearchModel.setGoMonth(Integer.parseInt(date[1]));
            busSearchModel.setGoDay(Integer.parseInt(date[2]));
        }

        if (searchModel.getReturn_date() != null && !searchModel.getReturn_date().isEmpty()) {
            // Checking this button fires the segment listener, which shows the return row and sets
            // goBack. The next line sets goBack again directly.
            radioGoBack.setChecked(true);
            busSearchModel.setGoBack(true);
            txtReturnDate.setText(PersianUtils.toFarsiForText(searchModel.getReturn_date()));
            String[] date = searchModel.getReturn_date().split("-");
            busSearchModel.setReturnDate(searchModel.getReturn_date());
            busSearchModel.setReturnYear(Integer.parseInt(date[0]));
            busSearchModel.setReturnMonth(Integer.parseInt(date[1]));
            busSearchModel.setReturnDay(Integer.parseInt(date[2]));
        }

        textColorHandler();

        // performClick runs the same checks as a manual search and starts the result screen if
        // they pass. It does not wait for the destination fetch started above.
        if (MyApplication.BUS_SPEECH_SEARCH)
            txtSearch.performClick();
    }

    /**
     * Fetches the destinations for originId and replaces destinationStationModels with them. A
     * destination that is already chosen stays only if its id appears in the new list. For
     * example, a chosen id 12 with a fetched list of ids 5 and 7 is cleared. After that check, the
     * origin is committed.
     */
    private void getDestination(final int originId, final String originName) {
        dialog = dialogs.progressDialog(dialog);
        apiHelperBus.getDestinationList(originId, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                dialog.dismiss();
                JsonObject jsonObject = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                JsonArray data = jsonObject.get("data").getAsJsonArray();
                Type listType = new TypeToken<List<BusStationModel>>() {
                }.getType();
                destinationStationModels = gson.fromJson(data, listType);
                boolean isDestinationExist = false;
                // With no destination chosen, isDestinationExist stays false and the clearing
                // below runs, which is harmless because the fields are already null.
                if (busSearchModel.getDestinationId() != null)
                    for (BusStationModel busStationModel : destinationStationModels) {
                        if (busStationModel.getId() == busSearchModel.getDestinationId()) {
                            isDestinationExist = true;
                            break;
                        }
                    }
                if (!isDestinationExist) {
                    busSearchModel.setDestinationId(null);
                    busSearchModel.setDestinationName(null);
                    txtDestination.setText("مقصد");
                }

                // The origin is written only here on success, so the origin label never points at
                // an origin whose destinations were not loaded.
                busSearchModel.setOriginId(originId);
                busSearchModel.setOriginName(originName);
                txtOrigin.setText(originName);
                textColorHandler();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dialog.dismiss();
                ApiErrorHandler.apiErrorHandler(BusSerarchActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                    @Override
                    public void onRetry() {
                        // Both retry callbacks repeat the same request with the original origin.
                        getDestination(originId, originName);
                    }

                    @Override
                    public void onFourcRetry() {
                        getDestination(originId, originName);
                    }
                });
            }
        });
    }

    /**
     * Each label is styled by whether its model value is null, not by its text. An empty date
     * string still counts as set, and the return label keeps the selected style while goBack is
     * false.
     */
    private void textColorHandler() {
        if (busSearchModel.getOriginId() != null)
            setColor(txtOrigin);
        else
            setColorPrimary(txtOrigin);
        if (busSearchModel.getDestinationId() != null)
            setColor(txtDestination);
        else
            setColorPrimary(txtDestination);
        if (busSearchModel.getGoDate() != null)
            setColor(txtGoDate);
        else
            setColorPrimary(txtGoDate);
        if (busSearchModel.getReturnDate() != null)
            setColor(txtReturnDate);
        else
            setColorPrimary(txtReturnDate);
    }

    /**
     * Style for a field that has a value: the selected_txt_color colour and the bold typeface.
     */
    private void setColor(TextView txt) {
        txt.setTextColor(getResources().getColor(R.color.selected_txt_color));
        txt.setTypeface(MyApplication.typefaceBold);
    }

    /**
     * Style for an empty field: the normal_txt_color colour and the regular typeface.
     */
    private void setColorPrimary(TextView txt) {
        txt.setTextColor(getResources().getColor(R.color.normal_txt_color));
        txt.setTypeface(MyApplication.typeface);
    }
}
