/*
 * Builds a train-ticket search form in which every field writes into one shared SearchModel and
 * the labels are restyled after each change. Tapping a row opens a list dialog or a Persian date
 * picker whose callback updates both the label text and the matching model fields.
 * textColorHandler then compares the model against its unset markers (-1 for ids and count, empty
 * string for dates) to choose bold or normal styling. The search button checks the model in a
 * fixed order, stores the chosen stations through MyApplication and passes the model to
 * SearchResultActivity. Voice input follows a separate path: the recognizer's text is sent to the
 * server, and the parsed reply is copied into the model and views, optionally followed by an
 * automatic search.
 */
package com.selvitro.ghasedak24_train.train.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.main.model.SpeechSearchModel;
import com.selvitro.ghasedak24_train.train.enumaration.GenderType;
import com.selvitro.ghasedak24_train.train.model.SearchModel;
import com.selvitro.ghasedak24_train.train.model.StationModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import cz.msebera.android.httpclient.Header;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import saman.zamani.persiandate.PersianDate;

/**
 * Screen that collects origin, destination, passenger count or coupe, gender type and one or two
 * dates, then starts the result screen with the collected SearchModel.
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_gender)
    LinearLayout layout_gender;
    @BindView(R.id.layout_origin)
    LinearLayout layout_origin;
    @BindView(R.id.layout_destination)
    LinearLayout layout_destination;
    @BindView(R.id.layout_number)
    LinearLayout layout_number;
    @BindView(R.id.layout_go_date)
    LinearLayout layout_go_date;
    @BindView(R.id.layout_back_date)
    LinearLayout layout_back_date;
    @BindView(R.id.txt_gender)
    TextView txt_gender;
    @BindView(R.id.txt_coupe)
    TextView txt_coupe;
    @BindView(R.id.txt_origin)
    TextView txt_origin;
    @BindView(R.id.txt_destination)
    TextView txt_destination;
    @BindView(R.id.txt_number)
    TextView txt_number;
    @BindView(R.id.txt_go_date)
    TextView txt_go_date;
    @BindView(R.id.txt_back_date)
    TextView txt_back_date;
    @BindView(R.id.img_switch)
    ImageView img_switch;
    @BindView(R.id.img_number)
    ImageView img_number;
    @BindView(R.id.img_back_date)
    ImageView img_back_date;
    @BindView(R.id.img_gender)
    ImageView img_gender;
    @BindView(R.id.btn_search)
    AppCompatButton btn_search;
    @BindView(R.id.segment_date)
    SegmentedGroup segment_date;
    @BindView(R.id.radio_go)
    RadioButton radio_go;
    @BindView(R.id.radio_go_back)
    RadioButton radio_go_back;
    @BindView(R.id.card_speech)
    CardView card_speech;
    @BindView(R.id.txt_speech_example)
    TextView txt_speech_example;
    @BindView(R.id.fab_microphone)
    FloatingActionButton fab_microphone;

    /**
     * Single source of truth for the form; every listener reads or writes it, and it is the object
     * put into the result intent.
     */
    private SearchModel searchModel = new SearchModel();
    /**
     * Replaced in onCreate by the application-wide station list; the origin and destination
     * dialogs rebuild their items from it on every click.
     */
    private List<StationModel> stationList = new ArrayList<>();

    /**
     * Holds whichever dialog was opened most recently; the station dialogs also pass it back into
     * Dialogs when building the next one.
     */
    private Dialog dialog;

    /**
     * Order matters here: views must be bound by ButterKnife before the model defaults are shown
     * and before initViews attaches listeners to those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        // Starts with one passenger so the count check in the search button passes even if the
        // count dialog is never opened.
        searchModel.setNumber(1);
        txt_number.setText(PersianUtils.toFarsiForText(String.valueOf(1)) + " نفر");
        // Called here to style the labels from the model's starting values before any user input
        // arrives.
        textColorHandler();

        // Taken from MyApplication, so the station dialogs list whatever stations the application
        // has loaded by the time they are opened.
        stationList = MyApplication.trainStations;

        setSupportActionBar(toolbar);
        // Switches the action bar to a custom view, so the back button and title below come from
        // the inflated layout instead of the default bar.
        getSupportActionBar().setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        //setting actionbar to be used in activity
        View toolbar_title = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(toolbar_title);

        ImageButton btn_back = toolbar_title.findViewById(R.id.btn_back);
        TextView txt_title = toolbar_title.findViewById(R.id.txt_title);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txt_title.setText("بلیط قطار");

        // Listeners are attached only after the toolbar is set up; initViews also reads
        // searchModel, so the defaults above must already be in place.
        initViews();

    }

    /**
     * Wires every form row to its dialog or picker. Each callback first updates the label and the
     * model, then calls textColorHandler so the styling follows the new state.
     */
    private void initViews() {

        // The voice search card is shown or hidden by a global flag in MyApplication, checked once
        // when the views are set up.
        if (MyApplication.TRAIN_SPEECH_SHOW){
            card_speech.setVisibility(View.VISIBLE);
        } else {
            card_speech.setVisibility(View.GONE);
        }

        // Builds the voice example hint from the current Persian date: the first line names
        // today's day and month name, and the second repeats it with a range ending three days
        // later.
        PersianDate persianDate1 = new PersianDate();
        String fromWords = "نمونه: تهران به مشهد تاریخ " + persianDate1.getShDay() + " " + Utils.findMonthNameByNumber(persianDate1.getShMonth());
        fromWords = PersianUtils.toFarsiForText(fromWords);
        txt_speech_example.setText(fromWords);
        txt_speech_example.append("\n");
        // addDay changes persianDate1 itself, so the second line's date is three days after the
        // first; for example, day 10 of a month becomes day 13.
        persianDate1.addDay(3);
        txt_speech_example.append(fromWords + PersianUtils.toFarsiForText(" تا " + persianDate1.getShDay() + " " + Utils.findMonthNameByNumber(persianDate1.getShMonth())));

        // Shows the model's default gender title without changing the icon; the icon changes only
        // after a choice is made in the dialog.
        txt_gender.setText(getResources().getString(searchModel.getGenderType().getTitleId()));
        textColorHandler();
        layout_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Dialogs.ListModel> list = new ArrayList<>();
                // One dialog row per GenderType constant, keyed by the constant's id so that
                // findById can map the picked row back to the enum.
                for (GenderType genderType : GenderType.values()) {
                    list.add(new Dialogs.ListModel(genderType.getId(), getResources().getString(genderType.getTitleId())));
                }

                // The dialog returns the chosen id and its shown title; the title goes straight to
                // the label and the id is turned back into a GenderType.
                dialog = dialogs.listDialog(getResources().getString(R.string.dialog_title_gender_type), list, true, new Dialogs.OnItemClicked() {
                    @Override
                    public void onClicked(Integer id, String title) {
                        txt_gender.setText(title);
                        GenderType genderType = GenderType.findById(id);
                        // The icon matches the chosen type; any other type keeps the current icon
                        // but is still saved to the model below.
                        switch (genderType){
                            case MALE:
                                img_gender.setImageDrawable(getResources().getDrawable(R.drawable.ic_male));
                                break;
                            case FEMALE:
                                img_gender.setImageDrawable(getResources().getDrawable(R.drawable.ic_female));
                                break;
                            case NORMAL:
                                img_gender.setImageDrawable(getResources().getDrawable(R.drawable.ic_men));
                                break;
                            default:
                                break;
                        }
                        searchModel.setGenderType(genderType);
                    }
                });
            }
        });

        // Opens a searchable list of every station; the choice sets the origin id and name in the
        // model and shows the name in Persian digits.
        layout_origin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<Dialogs.ListModel> list = new ArrayList<>();
                for (StationModel stationModel : stationList){
                    Dialogs.ListModel listModel = new Dialogs.ListModel();
                    listModel.setId(stationModel.getId());
                    listModel.setItemName(stationModel.getName());
                    list.add(listModel);
                }

                dialog = dialogs.listWithSearchDialog(dialog, list, true, new Dialogs.OnItemClicked() {
                    @Override
                    public void onClicked(Integer id, String title) {
                        // The picked id is looked up again in stationList so the stored name comes
                        // from the station record, not from the dialog's title string.
                        StationModel stationModel = StationModel.findById(stationList, id);
                        txt_origin.setText(PersianUtils.toFarsiForText(stationModel.getName()));
                        searchModel.setOriginName(stationModel.getName());
                        searchModel.setOrigin(stationModel.getId());

                        textColorHandler();
                    }
                });
            }
        });

        // Destination can be picked only after an origin, because the origin is removed from the
        // destination list.
        layout_destination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 is the unselected marker for station ids, the same value resetInputs writes
                // and btn_search checks.
                if (searchModel.getOrigin() == -1){
                    Toast.makeText(SearchActivity.this, R.string.toast_origin_empty, Toast.LENGTH_SHORT).show();
                } else {

                    List<Dialogs.ListModel> list = new ArrayList<>();
                    for (StationModel stationModel : stationList){

                        // Skips the current origin so origin and destination can never be the same
                        // station through this dialog.
                        if (!stationModel.getId().equals(searchModel.getOrigin())){
                            Dialogs.ListModel listModel = new Dialogs.ListModel();
                            listModel.setId(stationModel.getId());
                            listModel.setItemName(stationModel.getName());
                            list.add(listModel);
                        }

                    }

                    dialog = dialogs.listWithSearchDialog(dialog, list, true, new Dialogs.OnItemClicked() {
                        @Override
                        public void onClicked(Integer id, String title) {
                            StationModel stationModel = StationModel.findById(stationList, id);
                            txt_destination.setText(PersianUtils.toFarsiForText(stationModel.getName()));
                            searchModel.setDestinationName(stationModel.getName());
                            searchModel.setDestination(stationModel.getId());

                            textColorHandler();
                        }
                    });

                }
            }
        });

        // Offers counts 1 to 6; each row's id equals its count, so the picked id is stored
        // directly as the passenger number.
        layout_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Dialogs.ListModel> list = new ArrayList<>();
                for (int i = 1; i <= 6; i++) {
                    list.add(new Dialogs.ListModel(i, PersianUtils.toFarsiForText(String.valueOf(i))));
                }

                dialog = dialogs.listDialog(getResources().getString(R.string.dialog_number_title), list, true, new Dialogs.OnItemClicked() {
                    @Override
                    public void onClicked(Integer id, String title) {
                        txt_number.setText(title + " " + getResources().getString(R.string.number_person));
                        searchModel.setNumber(id);

                        textColorHandler();
                    }
                });
            }
        });

        // Toggles whole-coupe booking. While coupe is on, the count row is greyed and disabled,
        // and the search check accepts coupe in place of a count.
        txt_coupe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupe button's background and text colour are swapped in each branch, so the
                // button itself shows whether coupe is on.
                if (searchModel.isCoupe()) {
                    searchModel.setCoupe(false);
                    txt_coupe.setBackground(getResources().getDrawable(R.drawable.coupe_background));
                    txt_coupe.setTextColor(getResources().getColor(R.color.colorPrimary));

                    img_number.setColorFilter(ContextCompat.getColor(SearchActivity.this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    layout_number.setEnabled(true);
                } else {
                    searchModel.setCoupe(true);
                    txt_coupe.setBackground(getResources().getDrawable(R.drawable.coupe_background_clicked));
                    txt_coupe.setTextColor(getResources().getColor(R.color.md_white_1000));

                    img_number.setColorFilter(ContextCompat.getColor(SearchActivity.this, R.color.icon_grey), PorterDuff.Mode.SRC_IN);
                    // Disabling the row blocks the count dialog; the number already in the model
                    // stays as it is.
                    layout_number.setEnabled(false);
                }

                textColorHandler();
            }
        });

        // Swaps origin and destination in both the labels and the model. When one side is empty,
        // the hint text moves to the other side instead of a station name.
        img_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing happens when both sides are unset. Otherwise ids and names are swapped;
                // for example origin 5 and destination -1 become origin -1 and destination 5.
                if (!(searchModel.getOrigin() == -1 && searchModel.getDestination() == -1)){

                    // Origin is unset here, so the destination's name moves to the origin label
                    // and the destination label gets its hint text.
                    if (searchModel.getOrigin() == -1){
                        String newOriginTxt = getResources().getString(R.string.edt_choose_hint_destination);
                        String newDestinationTxt = (String) txt_destination.getText();

                        txt_origin.setText(newDestinationTxt);
                        txt_destination.setText(newOriginTxt);

                        int id = searchModel.getOrigin();
                        searchModel.setOrigin(searchModel.getDestination());
                        searchModel.setDestination(id);

                        String name = searchModel.getOriginName();
                        searchModel.setOriginName(searchModel.getDestinationName());
                        searchModel.setDestinationName(name);
                    } else if (searchModel.getDestination() == -1){
                        String newOriginTxt = (String) txt_origin.getText();
                        String newDestinationTxt = getResources().getString(R.string.edt_choose_hint_origin);

                        txt_origin.setText(newDestinationTxt);
                        txt_destination.setText(newOriginTxt);

                        int id = searchModel.getOrigin();
                        searchModel.setOrigin(searchModel.getDestination());
                        searchModel.setDestination(id);

                        String name = searchModel.getOriginName();
                        searchModel.setOriginName(searchModel.getDestinationName());
                        searchModel.setDestinationName(name);
                    } else {
                        String newOriginTxt = (String) txt_origin.getText();
                        String newDestinationTxt = (String) txt_destination.getText();

                        txt_origin.setText(newDestinationTxt);
                        txt_destination.setText(newOriginTxt);

                        int id = searchModel.getOrigin();
                        searchModel.setOrigin(searchModel.getDestination());
                        searchModel.setDestination(id);

                        String name = searchModel.getOriginName();
                        searchModel.setOriginName(searchModel.getDestinationName());
                        searchModel.setDestinationName(name);
                    }

                    textColorHandler();
                }

            }
        });

        // Departure date picker. It opens on the saved departure date if there is one, otherwise
        // on today, and the selection is stored both as text and as separate year, month and day.
        layout_go_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog datePickerDialog;
                PersianCalendar persianCalendar = new PersianCalendar();
                // The model keeps months 1-based while the picker uses 0-based months, so stored
                // month 1 becomes picker month 0 here and the callback adds 1 back.
                if (searchModel.getGoDate() != null && !searchModel.getGoDate().isEmpty()){
                    persianCalendar.setPersianDate(searchModel.getGoYear(), searchModel.getGoMonth() - 1, searchModel.getGoDay());
                }
                datePickerDialog = com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog.newInstance(
                        new com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                                txt_go_date.setText(
                                        PersianUtils.toFarsiForText(String.valueOf(year) + "-" + String.valueOf(
                                                monthOfYear + 1) + "-" + String.valueOf(dayOfMonth)));

                                searchModel.setGoDate(String.valueOf(year) + "-" + String.valueOf(
                                        monthOfYear + 1) + "-" + String.valueOf(dayOfMonth));
                                searchModel.setGoMonth(monthOfYear + 1);
                                searchModel.setGoYear(year);
                                searchModel.setGoDay(dayOfMonth);

                                textColorHandler();
                            }

                        }, persianCalendar.getPersianYear(), persianCalendar.getPersianMonth(), persianCalendar.getPersianDay()
                );

                // Departure can range from today to one year ahead; the later check narrows the
                // upper limit to the return date.
                datePickerDialog.setMinDate(new PersianCalendar());
                PersianCalendar today = new PersianCalendar();
                today.add(Calendar.YEAR, 1);
                datePickerDialog.setMaxDate(today);
                // On a round trip with a return date already chosen, departure cannot be later
                // than that return date.
                if (searchModel.isGoBack() && searchModel.getBackDate() != null && !searchModel.getBackDate().isEmpty()){
                    PersianCalendar backCalendar = new PersianCalendar();
                    backCalendar.setPersianDate(searchModel.getBackYear(), searchModel.getBackMonth() - 1, searchModel.getBackDay());
                    datePickerDialog.setMaxDate(backCalendar);
                }
                // Uses the platform fragment manager, which the picker library's dialog is shown
                // through.
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");

            }
        });

        // Checks the form in a fixed order and shows a message for the first missing part: origin,
        // destination, departure date, then the return date on round trips, then the passenger
        // count unless coupe is on.
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchModel.getOrigin() == -1){
                    Toast.makeText(SearchActivity.this, "مبدا را انتخاب کنید", Toast.LENGTH_SHORT).show();
                } else if (searchModel.getDestination() == -1){
                    Toast.makeText(SearchActivity.this, "مقصد را انتخاب کنید", Toast.LENGTH_SHORT).show();
                } else if (searchModel.getGoDate().equals("")){
                    Toast.makeText(SearchActivity.this, "تاریخ رفت را انتخاب کنید", Toast.LENGTH_SHORT).show();
                } else if (searchModel.isGoBack() && searchModel.getBackDate().equals("")){
                    Toast.makeText(SearchActivity.this, "تاریخ برگشت را انتخاب کنید", Toast.LENGTH_SHORT).show();
                } else if (searchModel.isCoupe() || searchModel.getNumber() != -1){

                    // Stores the chosen station ids and names as key and value pairs through
                    // MyApplication before opening the result screen.
                    MyApplication.saveLocalData("origin", String.valueOf(searchModel.getOrigin()),
                            "destination", String.valueOf(searchModel.getDestination()),
                            "origin_name", searchModel.getOriginName(),
                            "destination_name", searchModel.getDestinationName());

                    Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                    // The whole model travels in the intent under "search_model", so SearchModel
                    // must be a type that Intent extras can carry.
                    intent.putExtra("search_model", searchModel);
                    startActivity(intent);

                } else {
                    Toast.makeText(SearchActivity.this, "تعداد نفرات را انتخاب کنید", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Switches between one-way and round trip; only the round-trip choice shows the return
        // date row and sets the model's goBack flag.
        segment_date.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.radio_go:
                        layout_back_date.setVisibility(View.GONE);
                        searchModel.setGoBack(false);
                        break;
                    case R.id.radio_go_back:
                        layout_back_date.setVisibility(View.VISIBLE);
                        searchModel.setGoBack(true);
                        break;
                    default:
                        break;
                }
            }
        });

        // Return date picker. It opens on the return date if set, otherwise on the departure date,
        // otherwise on today, and it stores the result the same way as the departure picker.
        layout_back_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog datePickerDialog;
                PersianCalendar persianCalendar = new PersianCalendar();
                // Applied before the return date check below, so a saved return date overrides
                // this starting point.
                if (searchModel.getGoDate() != null && !searchModel.getGoDate().isEmpty()){
                    persianCalendar.setPersianDate(searchModel.getGoYear(), searchModel.getGoMonth() - 1, searchModel.getGoDay());
                }
                // Same conversion between 1-based and 0-based months as the departure picker.
                if (searchModel.getBackDate() != null && !searchModel.getBackDate().isEmpty()){
                    persianCalendar.setPersianDate(searchModel.getBackYear(), searchModel.getBackMonth() - 1, searchModel.getBackDay());
                }
                datePickerDialog = com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog.newInstance(
                        new com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                                txt_back_date.setText(
                                        PersianUtils.toFarsiForText(String.valueOf(year) + "-" + String.valueOf(
                                                monthOfYear + 1) + "-" + String.valueOf(dayOfMonth)));

                                searchModel.setBackDate(String.valueOf(year) + "-" + String.valueOf(
                                        monthOfYear + 1) + "-" + String.valueOf(dayOfMonth));
                                searchModel.setBackMonth(monthOfYear + 1);
                                searchModel.setBackYear(year);
                                searchModel.setBackDay(dayOfMonth);

                                textColorHandler();
                            }

                        }, persianCalendar.getPersianYear(), persianCalendar.getPersianMonth(), persianCalendar.getPersianDay()
                );

                // The earliest return date is the departure date on a round trip with a departure
                // chosen, otherwise today; the latest is one year ahead.
                PersianCalendar minCalendar = new PersianCalendar();
                if (searchModel.isGoBack() && searchModel.getGoDate() != null && !searchModel.getGoDate().isEmpty()){
                    minCalendar.setPersianDate(searchModel.getGoYear(), searchModel.getGoMonth() - 1, searchModel.getGoDay());
                }
                datePickerDialog.setMinDate(minCalendar);

                PersianCalendar today = new PersianCalendar();
                today.add(Calendar.YEAR, 1);
                datePickerDialog.setMaxDate(today);

                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");

            }
        });

        // Starts the system speech recognizer for free-form Persian speech, using a request code
        // that onActivityResult checks for.
        fab_microphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");

                // Only starts when some installed activity can handle recognition; otherwise a
                // message says the feature is not available on this device.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, 2367);
                } else {
                    Toast.makeText(SearchActivity.this, "امکان استفاده از این قابلیت در دستگاه شما وجود ندارد", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Handles the recognizer reply: the form is cleared first, then the top result is converted to
     * English digits and sent to the server.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code must match the one passed to startActivityForResult, and cancelled or
        // empty replies are ignored.
        if (requestCode == 2367 && resultCode == RESULT_OK && data != null){
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            resetInputs();
            // Takes only the first entry of the recognizer's result list.
            initSpeechResult(PersianUtils.toEnglishForText(result.get(0)));
        }
    }

    /**
     * Puts every field except count, coupe and gender back to its unset value, so the speech
     * result fills a clean form and leaves nothing from earlier input.
     */
    private void resetInputs(){
        txt_origin.setText(getResources().getString(R.string.edt_choose_hint_origin));
        searchModel.setOriginName("");
        searchModel.setOrigin(-1);
        txt_destination.setText(getResources().getString(R.string.edt_choose_hint_destination));
        searchModel.setDestinationName("");
        searchModel.setDestination(-1);
        // Checking the one-way radio also runs the segment listener, which hides the return date
        // row.
        radio_go.setChecked(true);
        searchModel.setGoBack(false);
        txt_go_date.setText(getResources().getString(R.string.edt_choose_hint_date));
        searchModel.setGoDate("");
        searchModel.setGoMonth(0);
        searchModel.setGoYear(0);
        searchModel.setGoDay(0);
        txt_back_date.setText("تاریخ برگشت");
        searchModel.setBackDate("");
        searchModel.setBackMonth(0);
        searchModel.setBackYear(0);
        searchModel.setBackDay(0);
        textColorHandler();
    }

    /**
     * Shows a progress dialog and sends the recognized text to the server's speech search with the
     * "train" kind. The dialog is dismissed on both success and failure.
     */
    private void initSpeechResult(final String result){
        dialog = dialogs.progressDialog(dialog);

        // The reply is read as a JSON object whose boolean "status" chooses between a "data"
        // object holding the parsed fields and a "message" string shown to the user.
        apiHelperMain.speechSearch("train", result, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                dialog.dismiss();

                String response = new String(responseBody);
                JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                // Parsing uses the Gson instance from the base activity and maps "data" onto
                // SpeechSearchModel.
                if (jsonObject.get("status").getAsBoolean()){
                    JsonObject dataObject = jsonObject.get("data").getAsJsonObject();
                    SpeechSearchModel speechSearchModel = gson.fromJson(dataObject, SpeechSearchModel.class);
                    initSearchResultToViews(speechSearchModel);
                } else {
                    Toast.makeText(SearchActivity.this, jsonObject.get("message").getAsString(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dialog.dismiss();
                // Both retry callbacks resend the same recognized text by calling this method
                // again, which shows a new progress dialog.
                ApiErrorHandler.apiErrorHandler(SearchActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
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
     * Copies the server's parsed speech result into the views and the model. A field is applied
     * only when the reply holds it, so after resetInputs any missing field stays unset.
     */
    private void initSearchResultToViews(SpeechSearchModel model){
        if (model.getOrigin_code() != null) {
            txt_origin.setText(model.getOrigin_name());
            // Station codes come back as strings and are parsed into the integer ids the model
            // uses.
            searchModel.setOrigin(Integer.parseInt(model.getOrigin_code()));
            searchModel.setOriginName(model.getOrigin_name());
        }
        if (model.getDestination_code() != null) {
            txt_destination.setText(model.getDestination_name());
            searchModel.setDestination(Integer.parseInt(model.getDestination_code()));
            searchModel.setDestinationName(model.getDestination_name());
        }

        // Dates are split on "-" into year, month and day; the month is kept 1-based, the same as
        // the picker callbacks store it.
        if (model.getDeparture_date() != null && !model.getDeparture_date().isEmpty()){
            txt_go_date.setText(PersianUtils.toFarsiForText(model.getDeparture_date()));
            String[] goSplit = model.getDeparture_date().split("-");
            searchModel.setGoDate(model.getDeparture_date());
            searchModel.setGoYear(Integer.parseInt(goSplit[0]));
            searchModel.setGoMonth(Integer.parseInt(goSplit[1]));
            searchModel.setGoDay(Integer.parseInt(goSplit[2]));
        }

        if (model.getReturn_date() != null && !model.getReturn_date().isEmpty()){
            // A return date switches the form to round trip; checking the radio also runs the
            // segment listener, which shows the return date row.
            radio_go_back.setChecked(true);
            searchModel.setGoBack(true);
            txt_back_date.setText(PersianUtils.toFarsiForText(model.getReturn_date()));
            String[] backSplit = model.getReturn_date().split("-");
            searchModel.setBackDate(model.getReturn_date());
            searchModel.setBackYear(Integer.parseInt(backSplit[0]));
            searchModel.setBackMonth(Integer.parseInt(backSplit[1]));
            searchModel.setBackDay(Integer.parseInt(backSplit[2]));
        }
        textColorHandler();

        // When the global flag is set, the search is started through the button's own click
        // handler, so the same checks and messages apply.
        if (MyApplication.TRAIN_SPEECH_SEARCH) {
            btn_search.performClick();
        }
    }

    /**
     * Styles each label from the model. Set values get the selected colour in bold, unset ones (-1
     * id or count, empty date) get the normal colour and typeface.
     */
    private void textColorHandler(){

        if (searchModel.getOrigin() != -1) {
            setColor(txt_origin);
        } else {
            setColorPrimary(txt_origin);
        }

        if (searchModel.getDestination() != -1) {
            setColor(txt_destination);
        } else {
            setColorPrimary(txt_destination);
        }

        if (searchModel.getNumber() != -1) {
            setColor(txt_number);
        } else {
            setColorPrimary(txt_number);
        }

        if (!searchModel.getGoDate().equals("")) {
            setColor(txt_go_date);
        } else {
            setColorPrimary(txt_go_date);
        }

        if (!searchModel.getBackDate().equals("")) {
            setColor(txt_back_date);
        } else {
            setColorPrimary(txt_back_date);
        }

        // Gender always holds a value, so its label always gets the selected style.
        setColor(txt_gender);

    }

    /**
     * Selected style, using the bold typeface held by MyApplication.
     */
    private void setColor(TextView textView){
        textView.setTextColor(getResources().getColor(R.color.selected_txt_color));
        textView.setTypeface(MyApplication.typefaceBold);
    }

    /**
     * Unset style, using the regular typeface held by MyApplication.
     */
    private void setColorPrimary(TextView textView){
        textView.setTextColor(getResources().getColor(R.color.normal_txt_color));
        textView.setTypeface(MyApplication.typeface);
    }

}
