/*
 * Shows the flight tickets found for one search, lets the user move the search date by a day or
 * pick a new one, and sorts and filters the results in place. The search model arrives in the
 * launching intent under "search". The activity mirrors the model's date in a PersianCalendar, and
 * after every date change it writes that date back into the model, redraws the toolbar and the
 * previous-day button, resets the sort and filter labels, and requests the list again. A
 * successful response fills ticketModelsOriginal with the full result set, and ticketModels holds
 * what the adapter shows. Filtering rebuilds ticketModels from ticketModelsOriginal, and sorting
 * reorders both lists, so a later filter keeps the chosen order. Tapping a ticket opens
 * FlightTicketDetailActivity with that ticket and the search model.
 */
package com.selvitro.ghasedak24_train.flight.activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.selvitro.ghasedak24_train.BorderedTextView;
import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.flight.adapter.FlightTicketAdapter;
import com.selvitro.ghasedak24_train.flight.enumration.TicketType;
import com.selvitro.ghasedak24_train.flight.model.FlightSearchModel;
import com.selvitro.ghasedak24_train.flight.model.FlightTicketModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.main.activity.IntroActivity;
import com.selvitro.ghasedak24_train.main.adapter.FilterAdapter;
import com.selvitro.ghasedak24_train.train.model.SourceChooseModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Views are bound by ButterKnife in onCreate, so none of these fields may be touched before
 * ButterKnife.bind runs. The sliding panel holds the filter controls, and the three bottom bar
 * entries open sort, filter and day stepping.
 */
public class FlightSearchResultActivity extends BaseActivity {
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmerViewContainer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_result_count)
    TextView txtResultCount;
    @BindView(R.id.img_sort)
    ImageView imgSort;
    @BindView(R.id.txt_sort)
    TextView txtSort;
    @BindView(R.id.layout_sort)
    LinearLayout layoutSort;
    @BindView(R.id.img_filter)
    ImageView imgFilter;
    @BindView(R.id.txt_filter)
    TextView txtFilter;
    @BindView(R.id.layout_filter)
    LinearLayout layoutFilter;
    @BindView(R.id.img_previuos)
    ImageView imgPreviuos;
    @BindView(R.id.txt_previuos)
    TextView txtPreviuos;
    @BindView(R.id.layout_previuos)
    LinearLayout layoutPreviuos;
    @BindView(R.id.img_next)
    ImageView imgNext;
    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.layout_next)
    LinearLayout layoutNext;
    @BindView(R.id.slide_up_panel)
    SlidingUpPanelLayout slideUpPanel;

    @BindView(R.id.txt_go_back)
    TextView txtGoBack;
    @BindView(R.id.btn_try_again)
    Button btnTryAgain;
    @BindView(R.id.txt_try_again)
    TextView txtTryAgain;
    @BindView(R.id.layout_try_again)
    LinearLayout layoutTryAgain;
    @BindView(R.id.layout_items)
    LinearLayout layoutItems;
    @BindView(R.id.recycler_view_filter)
    RecyclerView recyclerViewFilter;
    @BindView(R.id.btn_init_filter)
    Button btnInitFilter;
    @BindView(R.id.txt_pm)
    BorderedTextView txtPm;
    @BindView(R.id.txt_am)
    BorderedTextView txtAm;
    @BindView(R.id.txt_night)
    BorderedTextView txtNight;
    @BindView(R.id.txt_charter)
    BorderedTextView txtCharter;
    @BindView(R.id.txt_system)
    BorderedTextView txtSystem;
    @BindView(R.id.txt_business)
    BorderedTextView txtBusiness;
    @BindView(R.id.txt_economy)
    BorderedTextView txtEconomy;


    private ImageButton btn_back;
    private FlightSearchModel flightSearchModel;
    private TextView txt_from_to;
    private TextView txt_date;
    private Dialog dialog;
    /**
     * Holds the date being searched. It is the source of truth for day stepping, and
     * initDateParameter copies its 0-based Persian month back into the model as 1-based.
     */
    private PersianCalendar persianCalendar;
    /**
     * Time window bounds written in Persian digits, in zero-padded HH:mm form. Persian digits are
     * consecutive Unicode code points, so these strings compare lexicographically in clock order,
     * and the filter relies on that. The night window runs from 18:00 past midnight to 04:00, so
     * its minimum is later than its maximum.
     */
    private String pm_min = "۰۴:۰۰";
    private String pm_max = "۱۲:۰۰";
    private String am_min = "۱۲:۰۰";
    private String am_max = "۱۸:۰۰";
    private String night_min = "۱۸:۰۰";
    private String night_max = "۰۴:۰۰";
    /**
     * Milliseconds the progress thread sleeps between one-step increments. Reaching 1000 steps
     * therefore takes at least about 4 seconds.
     */
    private int percentTime = 4;
    /**
     * Index of the last sort chosen in the sort dialog, from 0 to 3 in the order built by
     * createSortList.
     */
    private int sort_id;
    /**
     * Stays true after applying the filter panel only when no criterion narrowed the list. It
     * picks the normal or highlighted colour of the filter button.
     */
    private boolean filterFlag = true;
    private FlightTicketAdapter ticketAdapter;
    private FilterAdapter filterAdapter;
    /**
     * The list shown by the adapter. The same instance is handed to FlightTicketAdapter, and the
     * filter mutates it in place before calling setItems.
     */
    private List<FlightTicketModel> ticketModels = new ArrayList<>();
    /**
     * Plain copy of the last non-empty response, used here only as the source for
     * ticketModelsOriginal.
     */
    private List<FlightTicketModel> ticketModelsGo = new ArrayList<>();
    /**
     * Unfiltered result set. The filter panel restores ticketModels from it before applying
     * criteria, so criteria never stack across presses.
     */
    private List<FlightTicketModel> ticketModelsOriginal = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_search_result);
        ButterKnife.bind(this);
        // Panel height 0 with touch disabled hides the filter panel completely. It opens only when
        // the filter button sets it to EXPANDED, and closes on apply or back.
        slideUpPanel.setPanelHeight(0);
        slideUpPanel.setTouchEnabled(false);
        slideUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        // The search model must be present. Every later step reads its names and date fields
        // without a null check.
        flightSearchModel = (FlightSearchModel) getIntent().getSerializableExtra("search");
        setSupportActionBar(toolbar);
        // Replaces the default title with a custom view holding the back button, the route label,
        // the date label and the calendar icon.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        LayoutInflater inflater = getLayoutInflater();
        View mActionBarView = inflater.inflate(R.layout.actionbar_search_result, null);
        getSupportActionBar().setCustomView(mActionBarView);
        btn_back = mActionBarView.findViewById(R.id.btn_back);
        txt_from_to = mActionBarView.findViewById(R.id.txt_from_to);
        txt_date = mActionBarView.findViewById(R.id.txt_go_date);
        ImageView img_date = mActionBarView.findViewById(R.id.img_date);
        img_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on persianCalendar's current date, and its callback stores the
                // chosen date in the model before reloading.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // The picker's month is 0-based, so 1 is added. For example, monthOfYear 6
                        // with day 9 of year 1402 stores "1402-7-9" and month 7.
                        flightSearchModel.setDate(String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth));
                        flightSearchModel.setMonth(monthOfYear + 1);
                        flightSearchModel.setYear(year);
                        flightSearchModel.setDay(dayOfMonth);
                        // Syncs persianCalendar back to 0-based so later day stepping starts from
                        // the picked date. initDateParameter then rewrites the model from the
                        // calendar, so both stay consistent.
                        persianCalendar.setPersianDate(flightSearchModel.getYear(), flightSearchModel.getMonth() - 1, flightSearchModel.getDay());
                        initDateParameter();
                        resetFilterSort();
                        getTicketList(true);
                    }
                }, persianCalendar.getPersianYear(), persianCalendar.getPersianMonth(), persianCalendar.getPersianDay());
                // Limits picking to the range from today up to one year ahead.
                datePickerDialog.setMinDate(new PersianCalendar());
                PersianCalendar maxDate = new PersianCalendar();
                maxDate.add(Calendar.YEAR, 1);
                datePickerDialog.setMaxDate(maxDate);
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
            }
        });
        // Created after the click listener is registered. This works because the listener reads it
        // only when the icon is tapped, after onCreate has finished.
        persianCalendar = new PersianCalendar();
        persianCalendar.setPersianDate(flightSearchModel.getYear(), flightSearchModel.getMonth() - 1, flightSearchModel.getDay());
        initToolbar();
        // Starts the first request before the bottom bar is wired. The response arrives
        // asynchronously, so the later init calls still run first.
        getTicketList(false);
        // Must follow initToolbar, because initToolbar sets the date text and initDate may append
        // the today suffix to it.
        initDate();
        initTimes();
        initSort();
    }

    /**
     * Copies persianCalendar's date into every date field of the search model, then refreshes the
     * adapter, the toolbar and the previous-day button. Both day stepping and the date picker call
     * it before a new request.
     */
    private void initDateParameter() {
        String date = persianCalendar.getPersianYear() + "-" + (persianCalendar.getPersianMonth() + 1) + "-" + persianCalendar.getPersianDay();
        flightSearchModel.setDate(date);
        flightSearchModel.setYear(persianCalendar.getPersianYear());
        flightSearchModel.setMonth((persianCalendar.getPersianMonth() + 1));
        flightSearchModel.setDay(persianCalendar.getPersianDay());

        if (ticketAdapter != null)
            ticketAdapter.notifyDataSetChanged();

        // The order matters: initToolbar replaces the date label and initDate then appends to it.
        // Calling them the other way round would drop the today suffix.
        initToolbar();
        initDate();
    }

    /**
     * Wires the back button and writes the route and date labels from the model. The numeric month
     * is turned into its Persian month name, and the label's digits are converted to Persian.
     */
    private void initToolbar() {
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txt_from_to.setText(flightSearchModel.getFromName() + " به " + flightSearchModel.getToName());
        String month;
        // Maps the 1-based Persian month to its name. Any value outside 1 to 12 leaves the name
        // empty instead of failing.
        switch (flightSearchModel.getMonth()) {
            case 1:
                month = "فروردین";
                break;
            case 2:
                month = "اردیبهشت";
                break;
            case 3:
                month = "خرداد";
                break;
            case 4:
                month = "تیر";
                break;
            case 5:
                month = "مرداد";
                break;
            case 6:
                month = "شهریور";
                break;
            case 7:
                month = "مهر";
                break;
            case 8:
                month = "آبان";
                break;
            case 9:
                month = "آذر";
                break;
            case 10:
                month = "دی";
                break;
            case 11:
                month = "بهمن";
                break;
            case 12:
                month = "اسفند";
                break;
            default:
                month = "";
        }
        // For example, day 9, month 7 and year 1402 give "9 مهر 1402" before digit conversion.
        txt_date.setText(PersianUtils.toFarsiForText(String.valueOf(flightSearchModel.getDay()) + " " + month + " " + String.valueOf(flightSearchModel.getYear())));
    }

    /**
     * Enables the previous-day button only when the searched date is strictly after today. The
     * date is compared as year, then month, then day.
     */
    private void initDate() {
        PersianCalendar calendar = new PersianCalendar();
        // persianCalendar months are 0-based, so 1 is added before comparing with the model's
        // 1-based month.
        if (calendar.getPersianYear() < flightSearchModel.getYear() || (calendar.getPersianYear() == flightSearchModel.getYear() && calendar.getPersianMonth() + 1 < flightSearchModel.getMonth()) || (calendar.getPersianYear() == flightSearchModel.getYear() && calendar.getPersianMonth() + 1 == flightSearchModel.getMonth() && calendar.getPersianDay() < flightSearchModel.getDay())) {
            layoutPreviuos.setEnabled(true);
            imgPreviuos.setColorFilter(ContextCompat.getColor(this, R.color.md_white_1000), android.graphics.PorterDuff.Mode.SRC_IN);
            txtPreviuos.setTextColor(getResources().getColor(R.color.md_white_1000));
        } else {
            // Reached when the searched date is today or earlier. The label gets a today marker
            // and the button is greyed out and disabled, so the user cannot step before today.
            txt_date.append(" (امروز)");
            layoutPreviuos.setEnabled(false);
            imgPreviuos.setColorFilter(ContextCompat.getColor(this, R.color.icon_grey), android.graphics.PorterDuff.Mode.SRC_IN);
            txtPreviuos.setTextColor(getResources().getColor(R.color.icon_grey));
        }
    }

    /**
     * Wires the previous and next day buttons. Each shifts persianCalendar by one day, then runs
     * the same refresh and reload sequence as the date picker.
     */
    private void initTimes() {
        layoutPreviuos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 24 * 60 * 60 * 1000 = 86,400,000 ms, which is exactly one day. The int product
                // fits without overflow before being widened to long.
                long time = persianCalendar.getTimeInMillis() - (24 * 60 * 60 * 1000);
                persianCalendar.setTimeInMillis(time);
                initDateParameter();
                resetFilterSort();
                getTicketList(true);
            }
        });

        layoutNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long time = persianCalendar.getTimeInMillis() + (24 * 60 * 60 * 1000);
                persianCalendar.setTimeInMillis(time);
                initDateParameter();
                resetFilterSort();
                getTicketList(true);
            }
        });
    }

    /**
     * Resets the visible sort and filter state before a new date is loaded. All three time toggles
     * are set back to clicked, which the filter treats as no time restriction. The sort and filter
     * labels return to their normal colour.
     */
    private void resetFilterSort() {
        if (filterAdapter != null)
            filterAdapter.reset();
        txtAm.setClicked(true);
        txtPm.setClicked(true);
        txtNight.setClicked(true);
        txtSort.setText("مرتب سازی");
        txtSort.setTextColor(getResources().getColor(R.color.md_white_1000));
        imgSort.setColorFilter(ContextCompat.getColor(this, R.color.md_white_1000), android.graphics.PorterDuff.Mode.SRC_IN);
        txtFilter.setTextColor(getResources().getColor(R.color.md_white_1000));
        imgFilter.setColorFilter(ContextCompat.getColor(this, R.color.md_white_1000), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    /**
     * Opens a list dialog of sort options. The chosen item's id is passed to sort, and its title
     * replaces the sort label, which is then highlighted.
     */
    private void initSort() {
        layoutSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Item ids come from their position: 0 cheapest, 1 most expensive, 2 earliest, 3
                // latest. These must match the cases in sort.
                List<Dialogs.ListModel> list = createSortList("ارزانترین", "گرانترین", "زودترین", "دیرترین");
                dialog = dialogs.listDialog("مرتب سازی براساس", list, true, new Dialogs.OnItemClicked() {
                    @Override
                    public void onClicked(Integer id, String title) {
                        txtSort.setText(title);
                        txtSort.setTextColor(getResources().getColor(R.color.filter_color));
                        imgSort.setColorFilter(ContextCompat.getColor(FlightSearchResultActivity.this, R.color.filter_color), android.graphics.PorterDuff.Mode.SRC_IN);
                        sort_id = id;
                        sort(id);
                    }
                });
            }
        });
    }

    /**
     * Wraps each label in a ListModel whose id is its argument position, so the call order defines
     * the ids used by sort.
     */
    private List<Dialogs.ListModel> createSortList(String... item) {
        List<Dialogs.ListModel> models = new ArrayList<>();
        for (int i = 0; i < item.length; i++) {
            models.add(new Dialogs.ListModel(i, item[i]));
        }
        return models;
    }

    /**
     * Sorts both the shown list and the unfiltered list with the same comparator, then pushes the
     * shown list to the adapter. Any id outside 0 to 3 does nothing.
     */
    private void sort(int id) {
        switch (id) {
            case 0:
                Comparator<FlightTicketModel> comparator = new Comparator<FlightTicketModel>() {
                    @Override
                    public int compare(FlightTicketModel booking1, FlightTicketModel booking2) {
                        // Costs are cut to int before comparing, so fractions are ignored. For
                        // example, 1200.7 and 1200.2 compare equal, and because Collections.sort
                        // is stable they keep their previous order.
                        return Double.compare(booking1.getCost().intValue(), booking2.getCost().intValue());
                    }
                };
                Collections.sort(ticketModels, comparator);
                // The unfiltered list is sorted too, so the next filter, which rebuilds from it,
                // keeps this order.
                Collections.sort(ticketModelsOriginal, comparator);
                if (ticketAdapter != null)
                    ticketAdapter.setItems(ticketModels, false);
                break;
            case 1:
                Comparator<FlightTicketModel> comparator1 = new Comparator<FlightTicketModel>() {
                    @Override
                    public int compare(FlightTicketModel booking1, FlightTicketModel booking2) {
                        return Double.compare(booking2.getCost().intValue(), booking1.getCost().intValue());
                    }
                };
                Collections.sort(ticketModels, comparator1);
                Collections.sort(ticketModelsOriginal, comparator1);
                if (ticketAdapter != null)
                    ticketAdapter.setItems(ticketModels, false);
                break;
            case 2:
                Comparator<FlightTicketModel> comparator2 = new Comparator<FlightTicketModel>() {
                    @Override
                    public int compare(final FlightTicketModel fBooking, final FlightTicketModel sBooking) {
                        final List<String> strings = new ArrayList<>();
                        strings.add(fBooking.getTime());
                        strings.add(sBooking.getTime());
                        Collections.sort(strings);
                        if (fBooking.getTime().equals(sBooking.getTime())) {
                            return 0;
                        } else if (fBooking.getTime().equals(strings.get(0))) {
                            return -1;
                        } else {
                            return 1;
                        }
                    }
                };
                Collections.sort(ticketModels, comparator2);
                Collections.sort(ticketModelsOriginal, comparator2);
                if (ticketAdapter != null)
                    ticketAdapter.setItems(ticketModels, false);
                break;
            case 3:
                Comparator<FlightTicketModel> comparator3 = new Comparator<FlightTicketModel>() {
                    @Override
                    public int compare(final FlightTicketModel fBooking, final FlightTicketModel sBooking) {
                        final List<String> strings = new ArrayList<>();
                        strings.add(fBooking.getTime());
                        strings.add(sBooking.getTime());
                        Collections.sort(strings);
                        if (fBooking.getTime().equals(sBooking.getTime())) {
                            return 0;
                        } else if (fBooking.getTime().equals(strings.get(0))) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                };
                Collections.sort(ticketModels, comparator3);
                Collections.sort(ticketModelsOriginal, comparator3);
                if (ticketAdapter != null)
                    ticketAdapter.setItems(ticketModels, false);
                break;
        }
    }

    /**
     * Clears the shown tickets, shows the shimmer and a progress dialog, then runs the search. The
     * response decides between showing results, showing a "no tickets" message, restarting the app
     * on 401, or offering a retry. fromTimes is only passed on to the retry calls.
     */
    private void getTicketList(final boolean fromTimes) {
        // Empties the adapter so tickets from the previous date are not shown while the new
        // request is running.
        if (ticketAdapter != null)
            ticketAdapter.setItems(new ArrayList<>(), false);
        shimmerViewContainer.startShimmerAnimation();
        shimmerViewContainer.setVisibility(View.VISIBLE);
        initProgress();
        apiHelperFlight.search(flightSearchModel, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // Dismissing the dialog also ends the progress thread, which stops as soon as the
                // dialog is no longer showing.
                dialog.dismiss();
                JsonObject jsonObject = new JsonParser().parse(new String(response)).getAsJsonObject();
                // The outcome is read from the "status" field of the JSON body, not from the HTTP
                // status code.
                if (jsonObject.get("status").getAsInt() == 200) {
                    JsonArray jsonArray = jsonObject.get("data").getAsJsonArray();
                    Type type = new TypeToken<List<FlightTicketModel>>() {
                    }.getType();
                    List<FlightTicketModel> listTemp = gson.fromJson(jsonArray, type);
                    // Copies the parsed list into a new ArrayList so it can be changed freely
                    // later.
                    List<FlightTicketModel> list = new ArrayList<>(listTemp);
                    // An empty data array is handled like a 404: the lists are cleared and the "no
                    // tickets" panel is shown without a retry button.
                    if (list.size() == 0) {
                        clearTickets();
                        shimmerViewContainer.stopShimmerAnimation();
                        shimmerViewContainer.setVisibility(View.GONE);
                        txtTryAgain.setText("بلیطی یافت نشد");
                        recyclerView.setVisibility(View.GONE);
                        layoutTryAgain.setVisibility(View.VISIBLE);
                        btnTryAgain.setVisibility(View.GONE);
                    } else {
                        // ticketModels keeps its identity and is refilled rather than replaced,
                        // because the adapter and the filter hold references to it.
                        ticketModelsGo = new ArrayList<>(list);
                        ticketModelsOriginal = new ArrayList<>(ticketModelsGo);
                        ticketModels.clear();
                        ticketModels.addAll(ticketModelsOriginal);
                        initRecyclerView(ticketModels);
                    }
                } else {
                    // A 401 clears the stored token and schedules IntroActivity to start 100 ms
                    // from now through AlarmManager. It then ends the process, so the app restarts
                    // at the intro screen.
                    if (jsonObject.get("status").getAsInt() == 401) {
                        MyApplication.saveLocalData("token", "");
                        Intent mStartActivity = new Intent(FlightSearchResultActivity.this, IntroActivity.class);
                        int mPendingIntentId = 123456;
                        // FLAG_CANCEL_CURRENT replaces any pending intent already registered with
                        // the same request code.
                        PendingIntent mPendingIntent = PendingIntent.getActivity(FlightSearchResultActivity.this, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
                        AlarmManager mgr = (AlarmManager) getSystemService(FlightSearchResultActivity.this.ALARM_SERVICE);
                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                        System.exit(0);
                    } else if (jsonObject.get("status").getAsInt() == 404) {
                        clearTickets();
                        shimmerViewContainer.stopShimmerAnimation();
                        shimmerViewContainer.setVisibility(View.GONE);
                        txtTryAgain.setText("بلیطی یافت نشد");
                        recyclerView.setVisibility(View.GONE);
                        layoutTryAgain.setVisibility(View.VISIBLE);
                        btnTryAgain.setVisibility(View.GONE);
                    } else {
                        shimmerViewContainer.stopShimmerAnimation();
                        shimmerViewContainer.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        MyApplication.saveLocalData("err", new String(response));
                        txtTryAgain.setText("مشکل در یافتن بلیط مجددا تلاش کنید");
                        btnTryAgain.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        layoutTryAgain.setVisibility(View.VISIBLE);
                        // The listener is set again on each failure, so a single press triggers
                        // one new request.
                        btnTryAgain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layoutTryAgain.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                getTicketList(fromTimes);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {
                dialog.dismiss();
                ApiErrorHandler.apiErrorHandler(FlightSearchResultActivity.this, statusCode, errorResponse, new ApiErrorHandler.OnErrorRetry() {
                    @Override
                    public void onRetry() {
                        getTicketList(fromTimes);
                    }

                    @Override
                    public void onFourcRetry() {
                        getTicketList(fromTimes);
                    }
                });
            }
        });
    }

    /**
     * Shows the percent progress dialog and starts a background thread that advances the bar by
     * one step every percentTime ms. The thread stops when the bar reaches 1000 or when the dialog
     * is dismissed by the response handlers.
     */
    private void initProgress() {
        dialog = dialogs.progressPercentDialog(dialog, "در حال بارگذاری ... ");
        final NumberProgressBar progressBar = dialog.findViewById(R.id.progress);
        new Thread(new Runnable() {
            public void run() {
                // Runs until one of the two exit conditions in the check below is met. An
                // interrupt during sleep is only printed and the loop continues.
                while (true) {
                    try {
                        Thread.sleep(percentTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The progress is read from the background thread, but it is only changed on
                    // the UI thread.
                    if (!dialog.isShowing() || progressBar.getProgress() == 1000) {
                        return;
                    }
                    // View updates must run on the UI thread, so each increment is posted there.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressBar.setProgress(progressBar.getProgress() + 1);
                        }
                    });

                }
            }
        }).start();
    }

    /**
     * Shows a freshly loaded list. It writes the Persian-digit count, rebuilds the owner filter,
     * hides the shimmer and error panel, and creates a new adapter over the list.
     */
    private void initRecyclerView(final List<FlightTicketModel> models) {
        txtResultCount.setText(PersianUtils.toFarsiForText(String.valueOf(models.size())) + " بلیط");
        // initFilter builds the owner options from ticketModels. The onSuccess caller passes
        // ticketModels itself, so the options match the loaded list.
        initFilter();
        // The adapter gets this same list instance. Later in-place edits by the filter and sort
        // are then pushed with setItems.
        ticketModels = models;
        shimmerViewContainer.stopShimmerAnimation();
        shimmerViewContainer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        layoutTryAgain.setVisibility(View.GONE);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(FlightSearchResultActivity.this, LinearLayoutManager.VERTICAL, false);
        // Each ticket click opens the detail screen and passes both the ticket and the current
        // search model as extras.
        ticketAdapter = new FlightTicketAdapter(FlightSearchResultActivity.this, flightSearchModel.getFromName(), flightSearchModel.getToName(), ticketModels, new FlightTicketAdapter.OnItemClicked() {
            @Override
            public void onClicked(FlightTicketModel flightTicketModel) {
                Intent intent = new Intent(FlightSearchResultActivity.this, FlightTicketDetailActivity.class);
                intent.putExtra("ticket", flightTicketModel);
                intent.putExtra("search", flightSearchModel);
                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(ticketAdapter);
    }

    /**
     * Empties all three lists, shows a count of zero and rebuilds the filter, so the owner options
     * become empty too.
     */
    private void clearTickets() {
        ticketModelsGo = new ArrayList<>();
        ticketModelsOriginal = new ArrayList<>();
        // ticketModels is cleared in place rather than replaced, because the adapter holds this
        // instance.
        ticketModels.clear();
        txtResultCount.setText(PersianUtils.toFarsiForText(String.valueOf(ticketModels.size())) + " بلیط");
        initFilter();
    }

    /**
     * Builds the filter panel from the current ticketModels. It wires the filter button to open
     * the panel and the apply button to rebuild the shown list from ticketModelsOriginal by owner,
     * time window, system or charter, and cabin class.
     */
    private void initFilter() {
        layoutFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        final List<String> lists = new ArrayList<>();
        // Collects each owner name once, in order of first appearance. For example, owners A, B,
        // A, C give the options A, B, C.
        for (int i = 0; i < ticketModels.size(); i++) {
            String source_name = ticketModels.get(i).getOwner_name();
            boolean check = false;
            for (int j = 0; j < lists.size(); j++) {
                if (lists.get(j).equals(source_name)) {
                    check = true;
                }
            }
            if (!check) {
                lists.add(source_name);
            }
        }
        // A new FilterAdapter replaces the old one each time, so resetFilterSort resets whichever
        // adapter was built last.
        filterAdapter = new FilterAdapter(FlightSearchResultActivity.this, lists);
        recyclerViewFilter.setLayoutManager(gridLayoutManager);
        recyclerViewFilter.setAdapter(filterAdapter);
        btnInitFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                // Starts from the full result set so criteria from an earlier apply do not carry
                // over.
                ticketModels.clear();
                ticketModels.addAll(ticketModelsOriginal);
                filterFlag = true;
                //ListName
                List<String> listName = new ArrayList<>();
                for (int i = 0; i < filterAdapter.getFinal().size(); i++) {
                    listName.add(((SourceChooseModel) filterAdapter.getFinal().get(i)).getName());
                }
                // A selection smaller than the full owner list means at least one owner is
                // excluded, which marks the filter as active.
                if (listName.size() != lists.size()) {
                    filterFlag = false;
                }
                //Del Source
                for (int i = 0; i < ticketModels.size(); i++) {
                    FlightTicketModel model = ticketModels.get(i);
                    // A ticket is kept only if its owner name equals one of the selected names.
                    // With nothing selected, every ticket is removed.
                    boolean check = true;
                    for (int j = 0; j < listName.size(); j++) {
                        if (model.getOwner_name().equals(listName.get(j))) {
                            check = false;
                        }
                    }
                    if (check) {
                        // After a removal, the next item moves into index i, so i is decreased to
                        // avoid skipping it.
                        ticketModels.remove(i);
                        i--;
                    }
                }
                //Del Times
                if ((!txtPm.isClicked() || !txtAm.isClicked() || !txtNight.isClicked()) && (txtPm.isClicked() || txtAm.isClicked() || txtNight.isClicked())) {
                    // The time filter applies only when some toggles are clicked but not all.
                    // Having all three clicked, or none, leaves the list unchanged by time.
                    filterFlag = false;
                    List<String> strings = new ArrayList<>();
                    for (int i = 0; i < ticketModels.size(); i++) {
                        boolean del = true;
                        // A ticket is kept if any clicked window contains its time. del starts
                        // true and each window can only clear it.
                        if (txtPm.isClicked()) {
                            del = true;
                            strings.clear();
                            strings.add(pm_min);
                            strings.add(pm_max);
                            strings.add(PersianUtils.toFarsiForText(ticketModels.get(i).getTime()));
                            Collections.sort(strings);
                            // Sorting min, max and the ticket's time in Persian digits puts an
                            // in-window time in the middle. For example, 09:15 sorts between 04:00
                            // and 12:00 and is kept. The middle entry is converted back with
                            // toEnglishForText and compared to the raw time.
                            if (ticketModels.get(i).getTime().equals(PersianUtils.toEnglishForText(strings.get(1)))) {
                                del = false;
                            }
                        }
                        if (txtAm.isClicked()) {
                            strings.clear();
                            strings.add(am_min);
                            strings.add(am_max);
                            strings.add(PersianUtils.toFarsiForText(ticketModels.get(i).getTime()));
                            Collections.sort(strings);
                            if (ticketModels.get(i).getTime().equals(PersianUtils.toEnglishForText(strings.get(1)))) {
                                del = false;
                            }
                        }
                        // The night window wraps past midnight, so after sorting the bounds come
                        // out as 04:00 then 18:00. A ticket is inside the window when its time
                        // lands first or last.
                        if (txtNight.isClicked()) {
                            strings.clear();
                            strings.add(night_min);
                            strings.add(night_max);
                            strings.add(PersianUtils.toFarsiForText(ticketModels.get(i).getTime()));
                            Collections.sort(strings);
                            // For example, 20:10 sorts after 04:00 and 18:00 into the last slot
                            // and is kept, and 02:30 sorts into the first slot and is kept as
                            // well.
                            if (ticketModels.get(i).getTime().equals(PersianUtils.toEnglishForText(strings.get(2)))) {
                                del = false;
                            }
                            if (ticketModels.get(i).getTime().equals(PersianUtils.toEnglishForText(strings.get(0)))) {
                                del = false;
                            }
                        }
                        // Tickets that no clicked window claimed are removed, and the index is
                        // stepped back as in the owner pass.
                        if (del) {
                            ticketModels.remove(i);
                            i--;
                        }
                    }
                }
                //Del System & Charter
                if ((!txtSystem.isClicked() || !txtCharter.isClicked()) && (txtSystem.isClicked() || txtCharter.isClicked())) {
                    // Applies only when exactly one of system and charter is clicked. The clicked
                    // type is kept, judged by isIssys, and the other type is removed.
                    if (txtSystem.isClicked()) {
                        // size is kept in step with the removals so the loop bound stays valid,
                        // and i is decreased so the item that moves into its place is also
                        // checked.
                        for (int i = 0, size = ticketModels.size(); i < size; ++i) {
                            if (!ticketModels.get(i).isIssys()) {
                                ticketModels.remove(ticketModels.get(i));
                                --size;
                                --i;
                            }
                        }
                    } else {
                        for (int i = 0, size = ticketModels.size(); i < size; ++i) {
                            if (ticketModels.get(i).isIssys()) {
                                ticketModels.remove(ticketModels.get(i));
                                --size;
                                --i;
                            }
                        }
                    }
                    filterFlag = false;
                }
                //Del Cabin
                if ((!txtBusiness.isClicked() || !txtEconomy.isClicked()) && (txtBusiness.isClicked() || txtEconomy.isClicked())) {
                    // Applies only when exactly one cabin toggle is clicked. Business removes
                    // tickets whose seat class maps to ECONOMY, and economy removes those mapping
                    // to BUSINESS. Classes that map to neither are kept in both cases.
                    if (txtBusiness.isClicked()) {
                        for (int i = 0, size = ticketModels.size(); i < size; ++i) {
                            if (TicketType.findTicketType(ticketModels.get(i).getSeat_class()) == TicketType.ECONOMY) {
                                ticketModels.remove(ticketModels.get(i));
                                --size;
                                --i;
                            }
                        }
                    } else {
                        for (int i = 0, size = ticketModels.size(); i < size; ++i) {
                            if (TicketType.findTicketType(ticketModels.get(i).getSeat_class()) == TicketType.BUSINESS) {
                                ticketModels.remove(ticketModels.get(i));
                                --size;
                                --i;
                            }
                        }
                    }
                    filterFlag = false;
                }
                // The filter button is highlighted whenever any criterion narrowed the list, and
                // returns to white otherwise.
                if (!filterFlag) {
                    txtFilter.setTextColor(getResources().getColor(R.color.filter_color));
                    imgFilter.setColorFilter(ContextCompat.getColor(FlightSearchResultActivity.this, R.color.filter_color), android.graphics.PorterDuff.Mode.SRC_IN);
                } else {
                    txtFilter.setTextColor(getResources().getColor(R.color.md_white_1000));
                    imgFilter.setColorFilter(ContextCompat.getColor(FlightSearchResultActivity.this, R.color.md_white_1000), android.graphics.PorterDuff.Mode.SRC_IN);
                }
                // Pushes the filtered list to the adapter. Its order is the one set by the last
                // sort, because the list was rebuilt from the sorted original.
                if (ticketAdapter != null)
                    ticketAdapter.setItems(ticketModels, false);
            }
        });
    }

    /**
     * If the filter panel is open, back closes it first. Otherwise back leaves the activity as
     * usual.
     */
    @Override
    public void onBackPressed() {
        if (slideUpPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slideUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }
}
