/*
 * Collects the inputs for a flight search (origin, destination, departure date and passenger
 * count) into one FlightSearchModel and hands it to FlightSearchResultActivity. Each input has a
 * click handler in initViews that opens a picker or list dialog, writes the choice into the model
 * and the matching TextView, then calls textColorHandler so the label styling follows which model
 * fields are set. A speech card can instead launch the platform recognizer; its top result goes to
 * the server's speech search, and the parsed origin, destination and date are written into the
 * same model and views. The search button reads the model, not the TextViews.
 */
package com.selvitro.ghasedak24_train.flight.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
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
import com.selvitro.ghasedak24_train.flight.model.FlightSearchModel;
import com.selvitro.ghasedak24_train.flight.model.FlightStationModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.main.model.SpeechSearchModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import saman.zamani.persiandate.PersianDate;

public class FlightSearchActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these view fields from the layout; none of them may be
     * used before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_origin)
    TextView txtOrigin;
    @BindView(R.id.layout_origin)
    LinearLayout layoutOrigin;
    @BindView(R.id.img_switch)
    ImageView imgSwitch;
    @BindView(R.id.txt_destination)
    TextView txtDestination;
    @BindView(R.id.layout_destination)
    LinearLayout layoutDestination;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.layout_date)
    LinearLayout layoutDate;
    @BindView(R.id.txt_number)
    TextView txtNumber;

    @BindView(R.id.layout_number)
    LinearLayout layoutNumber;
    @BindView(R.id.btn_search)
    AppCompatButton btnSearch;
    @BindView(R.id.card_speech)
    CardView card_speech;
    @BindView(R.id.txt_speech_example)
    TextView txt_speech_example;

    /**
     * Holds the most recent dialog; each dialogs helper call receives the previous instance and
     * its return value replaces it, so list, progress and search dialogs share this one slot.
     */
    private Dialog dialog;
    /**
     * Every handler writes here, and the search button validates and sends this object.
     */
    private FlightSearchModel flightSearchModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_search);

        // Must run after setContentView and before any view field is touched, including by
        // textColorHandler below.
        ButterKnife.bind(this);

        flightSearchModel = new FlightSearchModel();
        // Passenger count starts at one so a search can go ahead without opening the count dialog;
        // the label is set to match.
        flightSearchModel.setNumber(1);
        txtNumber.setText(PersianUtils.toFarsiForText(String.valueOf(1)) + " نفر");

        // Runs after the model exists because it reads all four model fields to style the labels.
        textColorHandler();

        initToolbar();

        initViews();

    }

    /**
     * Replaces the default action bar content with a custom layout whose back button calls
     * onBackPressed and whose title text is set here.
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        // Passing only DISPLAY_SHOW_CUSTOM turns off the default title and home views, so only the
        // inflated custom view shows.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        View mCustomView = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(mCustomView);

        ImageButton btn_back = mCustomView.findViewById(R.id.btn_back);
        TextView txt_title = mCustomView.findViewById(R.id.txt_title);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txt_title.setText("بلیط هواپیما");
    }

    private void initViews() {

        // The speech card is shown only when MyApplication.FLIGHT_SPEECH_SHOW is set.
        if (MyApplication.FLIGHT_SPEECH_SHOW) {
            card_speech.setVisibility(View.VISIBLE);
        } else {
            card_speech.setVisibility(View.GONE);
        }

        PersianDate today = new PersianDate();
        // Builds the example phrase from today's Persian day number and month name.
        txt_speech_example.setText(PersianUtils.toFarsiForText("نمونه: تهران به مشهد تاریخ " + today.getShDay() + " " + Utils.findMonthNameByNumber(today.getShMonth())));

        layoutOrigin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the shared station list so removing the current destination below leaves
                // MyApplication.flightStationModels unchanged; the removal keeps one station from
                // being both origin and destination, and only the first station with a matching
                // code is removed.
                List<FlightStationModel> list = new ArrayList<>(MyApplication.flightStationModels);

                if (flightSearchModel.getTo() != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getCode().equals(flightSearchModel.getTo())) {
                            list.remove(i);
                            break;
                        }
                    }
                }

                List<Dialogs.ListModel> dialogList = new ArrayList<>();
                for (FlightStationModel model : list) {
                    // Each station id is parsed to an Integer for the dialog item, so ids must be
                    // numeric strings; the callback maps the clicked id back by comparing strings
                    // against the same filtered list.
                    dialogList.add(new Dialogs.ListModel(Integer.valueOf(model.getId()), model.getName()));
                }
                dialog = dialogs.listWithSearchDialog(dialog, dialogList, true, new Dialogs.OnItemClicked() {
                    @Override
                    public void onClicked(Integer id, String title) {
                        for (FlightStationModel model : list) {
                            if (!model.getId().equals(id.toString())) {
                                continue;
                            }

                            // The code is what the search sends and the name is what the label
                            // shows; both are updated together with txtOrigin.
                            flightSearchModel.setFrom(model.getCode());
                            flightSearchModel.setFromName(model.getName());
                            txtOrigin.setText(model.getName());
                            textColorHandler();
                            break;
                        }
                    }
                });
            }
        });

        layoutDestination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the origin handler: the current origin is removed from a copy of the
                // list before the dialog is built.
                List<FlightStationModel> list = new ArrayList<>(MyApplication.flightStationModels);

                if (flightSearchModel.getFrom() != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getCode().equals(flightSearchModel.getFrom())) {
                            list.remove(i);
                            break;
                        }
                    }
                }

                List<Dialogs.ListModel> dialogList = new ArrayList<>();
                for (FlightStationModel model : list) {
                    dialogList.add(new Dialogs.ListModel(Integer.valueOf(model.getId()), model.getName()));
                }
                dialog = dialogs.listWithSearchDialog(dialog, dialogList, true, new Dialogs.OnItemClicked() {
                    @Override
                    public void onClicked(Integer id, String title) {
                        for (FlightStationModel model : list) {
                            if (!model.getId().equals(id.toString())) {
                                continue;
                            }

                            flightSearchModel.setTo(model.getCode());
                            flightSearchModel.setToName(model.getName());
                            txtDestination.setText(model.getName());
                            textColorHandler();
                            break;
                        }
                    }
                });
            }
        });

        imgSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three cases: both set swaps codes and labels; only one set moves it to the other
                // side and puts the placeholder text back on the emptied side; neither set changes
                // nothing.
                if (flightSearchModel.getFrom() != null && flightSearchModel.getTo() != null) {
                    String from = flightSearchModel.getFrom();
                    flightSearchModel.setFrom(flightSearchModel.getTo());
                    flightSearchModel.setTo(from);

                    String origin = txtOrigin.getText().toString();
                    txtOrigin.setText(txtDestination.getText().toString());
                    txtDestination.setText(origin);

                    // Names are read back from the already swapped labels so they follow their new
                    // sides.
                    flightSearchModel.setFromName(txtOrigin.getText().toString());
                    flightSearchModel.setToName(txtDestination.getText().toString());
                } else if (flightSearchModel.getFrom() != null) {
                    flightSearchModel.setTo(flightSearchModel.getFrom());
                    flightSearchModel.setFrom(null);

                    txtDestination.setText(txtOrigin.getText().toString());
                    flightSearchModel.setToName(txtDestination.getText().toString());
                    txtOrigin.setText("مبدا");
                } else if (flightSearchModel.getTo() != null) {
                    flightSearchModel.setFrom(flightSearchModel.getTo());
                    flightSearchModel.setTo(null);

                    txtOrigin.setText(txtDestination.getText().toString());
                    flightSearchModel.setFromName(txtOrigin.getText().toString());
                    txtDestination.setText("مقصد");
                }

                textColorHandler();
            }
        });

        layoutDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersianCalendar calendar = new PersianCalendar();

                // Reopens the picker on the previously chosen day; the stored month is one-based,
                // so 1 is subtracted to match the picker's zero-based month index.
                if (flightSearchModel.getDate() != null && !flightSearchModel.getDate().isEmpty()) {
                    calendar.setPersianDate(flightSearchModel.getYear(), flightSearchModel.getMonth() - 1, flightSearchModel.getDay());
                }

                // The picker reports a zero-based month, so month + 1 is stored; for example month
                // index 2 is saved as 3 in both the date string and the month field. The string is
                // not zero-padded.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((dialog, year, month, day) -> {
                    txtDate.setText(PersianUtils.toFarsiForText(year + "-" + (month + 1) + "-" + day));
                    flightSearchModel.setDate(year + "-" + (month + 1) + "-" + day);
                    flightSearchModel.setMonth(month + 1);
                    flightSearchModel.setYear(year);
                    flightSearchModel.setDay(day);

                    textColorHandler();
                }, calendar.getPersianYear(), calendar.getPersianMonth(), calendar.getPersianDay());

                // Selectable days run from today to one year ahead.
                datePickerDialog.setMinDate(new PersianCalendar());
                PersianCalendar maxDate = new PersianCalendar();
                maxDate.add(PersianCalendar.YEAR, 1);
                datePickerDialog.setMaxDate(maxDate);
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
            }
        });

        layoutNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Dialogs.ListModel> list = new ArrayList<>();
                // Offers 1 through 9 passengers; each item's id is the count and its title is that
                // count passed through PersianUtils.toFarsiForText.
                for (int i = 1; i < 10; i++) {
                    list.add(new Dialogs.ListModel(i, PersianUtils.toFarsiForText(String.valueOf(i))));
                }
                dialog = dialogs.listDialog("تعداد مسافران", list, true, new Dialogs.OnItemClicked() {
                    @Override
                    public void onClicked(Integer id, String title) {
                        txtNumber.setText(title + " نفر");
                        flightSearchModel.setNumber(id);

                        textColorHandler();
                    }
                });
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in the order origin, destination, date, passenger count; the first
                // missing value shows its prompt toast and stops the search.
                if (flightSearchModel.getFrom() == null) {
                    Toast.makeText(FlightSearchActivity.this, "مبدا را انتخاب کنید", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (flightSearchModel.getTo() == null) {
                    Toast.makeText(FlightSearchActivity.this, "مقصد را انتخاب کنید", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (flightSearchModel.getDate() == null) {
                    Toast.makeText(FlightSearchActivity.this, "تاریخ رفت را انتخاب کنید", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (flightSearchModel.getNumber() == null) {
                    Toast.makeText(FlightSearchActivity.this, "تعداد مسافران را انتخاب کنید", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent(FlightSearchActivity.this, FlightSearchResultActivity.class);
                // The whole model is passed under the key "search".
                intent.putExtra("search", flightSearchModel);
                startActivity(intent);
            }
        });

        card_speech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests free-form recognition with the language tag "fa".
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");
                // Starts the recognizer only if some activity can handle the intent; otherwise a
                // not-supported toast is shown.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    // This request code must equal the one tested in onActivityResult.
                    startActivityForResult(intent, 2367);
                } else {
                    Toast.makeText(FlightSearchActivity.this, "امکان استفاده از این قابلیت در دستگاه شما وجود ندارد", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result of the speech request that carries data.
        if (requestCode == 2367 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Clears origin, destination and date first so earlier choices do not mix with what
            // the spoken query supplies; the first recognition result is passed through
            // PersianUtils.toEnglishForText before being sent.
            resetInputs();
            initSpeechResult(PersianUtils.toEnglishForText(result.get(0)));
        }
    }

    /**
     * Sends the query to apiHelperMain.speechSearch with the type "flight" behind a progress
     * dialog, which is dismissed on both success and failure.
     */
    private void initSpeechResult(final String query) {
        dialog = dialogs.progressDialog(dialog);

        apiHelperMain.speechSearch("flight", query, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                dialog.dismiss();

                // Expects a JSON object with a boolean status; when true, data is mapped to
                // SpeechSearchModel, otherwise the server's message is shown.
                JsonObject jsonObject = new JsonParser().parse(new String(responseBody)).getAsJsonObject();

                if (jsonObject.get("status").getAsBoolean()) {
                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    SpeechSearchModel model = gson.fromJson(data, SpeechSearchModel.class);

                    initSearchResultToViews(model);
                } else {
                    Toast.makeText(FlightSearchActivity.this, jsonObject.get("message").getAsString(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dialog.dismiss();

                // Both retry callbacks resend the same query.
                ApiErrorHandler.apiErrorHandler(FlightSearchActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                    @Override
                    public void onRetry() {
                        initSpeechResult(query);
                    }

                    @Override
                    public void onFourcRetry() {
                        initSpeechResult(query);
                    }
                });
            }
        });
    }

    /**
     * Copies only the fields the server returned, so anything absent keeps the value resetInputs
     * left.
     */
    private void initSearchResultToViews(SpeechSearchModel model) {
        if (model.getOrigin_code() != null) {
            txtOrigin.setText(model.getOrigin_name());
            flightSearchModel.setFrom(model.getOrigin_code());
            flightSearchModel.setFromName(model.getOrigin_name());
        }

        if (model.getDestination_code() != null) {
            txtDestination.setText(model.getDestination_name());
            flightSearchModel.setTo(model.getDestination_code());
            flightSearchModel.setToName(model.getDestination_name());
        }

        if (model.getDeparture_date() != null && !model.getDeparture_date().isEmpty()) {
            txtDate.setText(PersianUtils.toFarsiForText(model.getDeparture_date()));

            // The date is expected as year-month-day with a one-based month, the same form the
            // picker stores, and is split into the three numeric model fields.
            String[] date = model.getDeparture_date().split("-");
            flightSearchModel.setDate(model.getDeparture_date());
            flightSearchModel.setYear(Integer.parseInt(date[0]));
            flightSearchModel.setMonth(Integer.parseInt(date[1]));
            flightSearchModel.setDay(Integer.parseInt(date[2]));
        }

        textColorHandler();

        // When MyApplication.FLIGHT_SPEECH_SEARCH is set, the search starts at once through the
        // button's own validation, so an incomplete result just shows the first missing-field
        // toast.
        if (MyApplication.FLIGHT_SPEECH_SEARCH) {
            btnSearch.performClick();
        }
    }

    /**
     * Passenger count is kept; year, month and day are not cleared, but with the date null the
     * date picker does not read them.
     */
    private void resetInputs() {
        flightSearchModel.setFrom(null);
        flightSearchModel.setFromName(null);
        txtOrigin.setText(getResources().getString(R.string.edt_choose_hint_origin));

        flightSearchModel.setTo(null);
        flightSearchModel.setToName(null);
        txtDestination.setText(getResources().getString(R.string.edt_choose_hint_destination));

        txtDate.setText(getResources().getString(R.string.edt_choose_hint_date));
        flightSearchModel.setDate(null);

        textColorHandler();
    }

    /**
     * For each of the four labels, a set model field gets the selected color and bold typeface and
     * an unset one the normal color and regular typeface. The date is checked for null only, not
     * for an empty string.
     */
    private void textColorHandler(){
        if (flightSearchModel.getFrom() != null) {
            setColor(txtOrigin);
        } else {
            setColorPrimary(txtOrigin);
        }

        if (flightSearchModel.getTo() != null) {
            setColor(txtDestination);
        } else {
            setColorPrimary(txtDestination);
        }

        if (flightSearchModel.getDate() != null) {
            setColor(txtDate);
        } else {
            setColorPrimary(txtDate);
        }

        if (flightSearchModel.getNumber() != null) {
            setColor(txtNumber);
        } else {
            setColorPrimary(txtNumber);
        }
    }

    private void setColor(TextView view) {
        view.setTextColor(getResources().getColor(R.color.selected_txt_color));
        view.setTypeface(MyApplication.typefaceBold);
    }

    private void setColorPrimary(TextView view) {
        view.setTextColor(getResources().getColor(R.color.normal_txt_color));
        view.setTypeface(MyApplication.typeface);
    }
}
