/*
 * Shows the bus tickets found for a route and day, loaded from the bus search API, and lets the
 * user change the day, sort, filter by company and departure time, and pick a ticket. A round trip
 * runs in two phases on one list. While busTicketModelGo is null the list shows departures;
 * tapping one stores it and switches the list to return tickets, and back press switches it back.
 * persianCalendar holds the day on screen, and initDateParameter copies it into the go or return
 * fields of busSearchModel before getTicketList reloads. busTicketModelsOriginal keeps the
 * unfiltered list of the current phase, and busTicketModels is the shown copy that sort and filter
 * work on.
 */
package com.selvitro.ghasedak24_train.bus.activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selvitro.ghasedak24_train.BorderedTextView;
import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.bus.adapter.BusTicketAdapter;
import com.selvitro.ghasedak24_train.bus.model.BusSearchModel;
import com.selvitro.ghasedak24_train.bus.model.BusTicketModel;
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
import java.util.List;

/**
 * Activity for the result list; it needs a BusSearchModel passed under the "search_model" extra,
 * and most of its state lives in the fields below and is changed by the click handlers.
 */
public class BusSearchResultActivity extends BaseActivity {

    // butterknife parameters
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmerViewContainer;

    @BindView(R.id.txt_previuos)
    TextView txtPreviuos;

    @BindView(R.id.img_previuos)
    ImageView imgPreviuos;

    @BindView(R.id.txt_next)
    TextView txtNext;

    @BindView(R.id.img_next)
    ImageView imgNext;

    @BindView(R.id.layout_previuos)
    LinearLayout layoutPreviuos;

    @BindView(R.id.layout_next)
    LinearLayout layoutNext;

    // filter date layout
    @BindView(R.id.txt_am)
    BorderedTextView txtAm;

    @BindView(R.id.txt_pm)
    BorderedTextView txtPm;

    @BindView(R.id.txt_night)
    BorderedTextView txtNight;

    // slide up panel
    @BindView(R.id.slide_up_panel)
    SlidingUpPanelLayout slideUpPanel;

    // recycler view
    @BindView(R.id.recycler_view_filter)
    RecyclerView recyclerViewFilter;

    // sort layout
    @BindView(R.id.layout_sort)
    LinearLayout layoutSort;

    @BindView(R.id.txt_sort)
    TextView txtSort;

    @BindView(R.id.img_sort)
    ImageView imgSort;

    // filter layout
    @BindView(R.id.layout_filter)
    LinearLayout layoutFilter;

    @BindView(R.id.txt_filter)
    TextView txtFilter;

    @BindView(R.id.img_filter)
    ImageView imgFilter;

    // filter elements
    @BindView(R.id.btn_init_filter)
    Button btnInitFilter;

    @BindView(R.id.txt_result_count)
    TextView txtResultCount;

    @BindView(R.id.txt_go_back)
    TextView txtGoBack;

    // filter adapter
    private FilterAdapter filterAdapter;

    // butterknife layouts
    @BindView(R.id.layout_try_again)
    LinearLayout layoutTryAgain;

    @BindView(R.id.txt_try_again)
    TextView txtTryAgain;

    @BindView(R.id.btn_try_again)
    Button btnTryAgain;

    @BindView(R.id.layout_items)
    LinearLayout layoutItems;

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    // adapter
    private BusTicketAdapter busTicketAdapter;

    // bus search model
    private BusSearchModel busSearchModel = new BusSearchModel();

    /**
     * Departure and return lists from the last successful response, copied so that changing phase
     * can refill the screen without another request.
     */
    private List<BusTicketModel> busTicketModelsGo = new ArrayList<>();
    private List<BusTicketModel> busTicketModelsBack = new ArrayList<>();

    /**
     * The original list is the unfiltered source of the current phase, and the filter rebuilds the
     * shown list from it; sort reorders both lists so that a later filter keeps the chosen order.
     */
    private List<BusTicketModel> busTicketModelsOriginal = new ArrayList<>();
    private List<BusTicketModel> busTicketModels = new ArrayList<>();

    // filter times
    private boolean filterFlag = true;

    /**
     * Time-window bounds in Persian digits, compared with getTime_fa by string sorting; because
     * these digits are consecutive code points and every value is zero-padded HH:MM, string order
     * matches clock order.
     */
    private String pm_min = "۰۴:۰۰";
    private String pm_max = "۱۲:۰۰";

    private String am_min = "۱۲:۰۰";
    private String am_max = "۱۸:۰۰";

    /**
     * The night window wraps past midnight (its min is later than its max), so initFilter tests it
     * the opposite way from the other two windows.
     */
    private String night_min = "۱۸:۰۰";
    private String night_max = "۰۴:۰۰";

    // date calendar
    private PersianCalendar persianCalendar;

    // alertdialog
    private Dialog dialog;

    // toolbar layout
    private ImageButton btn_back;
    /**
     * Views taken from the custom action bar layout inflated in onCreate, not bound by
     * ButterKnife, so they are only valid after onCreate sets that layout.
     */
    private TextView txt_from_to;
    private TextView txt_date;

    // bus ticket model
    private BusTicketModel busTicketModelGo;

    // sort id
    private int sort_id;

    /**
     * Order matters here. Views are bound first, then the search model is read, then
     * persianCalendar is set from the go date before initToolbar, getTicketList and initDate use
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_search_result);
        ButterKnife.bind(this);

        // get passed parameter
        busSearchModel = (BusSearchModel) getIntent().getSerializableExtra("search_model");

        // start shimmer
        shimmerViewContainer.startShimmerAnimation();

        // slide panel setup
        slideUpPanel.setPanelHeight(0);
        slideUpPanel.setTouchEnabled(false);
        slideUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

        // Set Actionbar
        setSupportActionBar(toolbar);
        // The custom view replaces the default title, so the route, date and back button are drawn
        // from actionbar_search_result.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View view = getLayoutInflater().inflate(R.layout.actionbar_search_result, null);
        getSupportActionBar().setCustomView(view);

        btn_back = view.findViewById(R.id.btn_back);
        txt_from_to = view.findViewById(R.id.txt_from_to);
        txt_date = view.findViewById(R.id.txt_go_date);

        // The date icon opens a Persian date picker that starts on the day shown, allows picking
        // from today up to one year ahead, and reloads the list for the chosen day.
        view.findViewById(R.id.img_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open date picker dialog
                DatePickerDialog datePickerDialog = DatePickerDialog
                        .newInstance(new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                                        // For a round trip the picked day updates the go fields
                                        // before a departure is chosen and the return fields
                                        // after. monthOfYear is zero-based, so it is stored plus
                                        // one and turned back into an index with minus one for
                                        // persianCalendar; picking day 5 of month index 6 gives
                                        // the date string "Y-7-5".
                                        if (busSearchModel.isGoBack()) {
                                            if (busTicketModelGo == null) {
                                                busSearchModel.setGoDate(String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth));
                                                busSearchModel.setGoMonth(monthOfYear + 1);
                                                busSearchModel.setGoYear(year);
                                                busSearchModel.setGoDay(dayOfMonth);
                                                // initDateParameter then reads persianCalendar
                                                // again, writes the same fields, redraws the toolbar
                                                // date and sets the previous-day button state.
                                                persianCalendar.setPersianDate(busSearchModel.getGoYear(), busSearchModel.getGoMonth() - 1, busSearchModel.getGoDay());

                                                initDateParameter();

                                                // refresh() Filter && Sort
                                                resetFilterSort();
                                                // Filter and sort visuals are reset first so that
                                                // the new result starts with no selections, and the
                                                // flag passed here only travels on to the retry
                                                // handlers.
                                                getTicketList(true);
                                            } else {
                                                busSearchModel.setReturnDate(String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth));
                                                busSearchModel.setReturnMonth(monthOfYear + 1);
                                                busSearchModel.setReturnYear(year);
                                                busSearchModel.setReturnDay(dayOfMonth);
                                                persianCalendar.setPersianDate(busSearchModel.getReturnYear(), busSearchModel.getReturnMonth() - 1, busSearchModel.getReturnDay());

                                                initDateParameter();

                                                // refresh() Filter && Sort
                                                resetFilterSort();
                                                getTicketList(true);
                                            }
                                        } else {
                                            busSearchModel.setGoDate(String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth));
                                            busSearchModel.setGoMonth(monthOfYear + 1);
                                            busSearchModel.setGoYear(year);
                                            busSearchModel.setGoDay(dayOfMonth);
                                            persianCalendar.setPersianDate(busSearchModel.getGoYear(), busSearchModel.getGoMonth() - 1, busSearchModel.getGoDay());

                                            initDateParameter();

                                            // refresh() Filter && Sort
                                            resetFilterSort();

                                            getTicketList(true);
                                        }

                                    }
                                },
                                persianCalendar.getPersianYear(),
                                persianCalendar.getPersianMonth(),
                                persianCalendar.getPersianDay());
                // The picker's lower bound is a fresh calendar, which is the current moment.
                datePickerDialog.setMinDate(new PersianCalendar());

                // This local calendar shadows the field; it only serves as the upper bound, one
                // year from now, and the field keeps the day on screen.
                PersianCalendar persianCalendar = new PersianCalendar();
                persianCalendar.add(Calendar.YEAR, 1);
                datePickerDialog.setMaxDate(persianCalendar);

                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
            }
        });

        // set persian calendar date
        persianCalendar = new PersianCalendar();
        // Stored months run from 1 to 12 while PersianCalendar takes a zero-based index, hence the
        // minus one here and the plus one wherever a month is read back.
        persianCalendar.setPersianDate(busSearchModel.getGoYear(), busSearchModel.getGoMonth() - 1, busSearchModel.getGoDay());

        // init toolbar and go/back label
        initToolbar();
        // busTicketModelGo is still null at this point, so a round trip always opens on the prompt
        // to choose the outbound ticket.
        if (busSearchModel.isGoBack()) {
            if (busTicketModelGo == null)
                txtGoBack.setText("بلیط رفت را انتخاب کنید");
            txtGoBack.setVisibility(View.VISIBLE);
        } else {
            txtGoBack.setVisibility(View.GONE);
        }

        // get ticket list
        getTicketList(false);

        // init date
        initDate();

        // init times
        initTimes();

        // init sort
        initSort();
    }

    // init sort
    private void initSort() {
        // The sort dialog offers four options whose ids come from their positions in
        // createSortList, so the argument order must match the cases in sort. The chosen label is
        // shown in the highlight colour and the id is kept in sort_id.
        layoutSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open sort dialog
                List<Dialogs.ListModel> list = createSortList("ارزانترین", "گرانترین", "زودترین", "دیرترین");

                // dialog also holds the progress dialog in getTicketList, so opening the sort
                // dialog replaces that reference.
                dialog = dialogs.listDialog("مرتب سازی براساس",
                        list,
                        true, new Dialogs.OnItemClicked() {
                            @Override
                            public void onClicked(Integer id, String value) {
                                txtSort.setText(value);
                                txtSort.setTextColor(getResources().getColor(R.color.filter_color));
                                imgSort.setColorFilter(ContextCompat.getColor(BusSearchResultActivity.this, R.color.filter_color), android.graphics.PorterDuff.Mode.SRC_IN);

                                sort_id = id;
                                sort(id);
                            }
                        });
            }
        });
    }

    // create sort dialog list
    private List<Dialogs.ListModel> createSortList(String... listData) {
        // Ids are the array positions, 0 to n-1, which sort uses as its case values.
        List<Dialogs.ListModel> list = new ArrayList<>();

        for (int a = 0; a < listData.length; a++) {
            list.add(new Dialogs.ListModel(a, listData[a]));
        }

        return list;
    }

    // sort data
    private void sort(int id) {
        // Every case sorts both the shown and the original list with the same comparator, then
        // moves sold-out tickets to the end. Collections.sort is stable and the move keeps
        // relative order, so sold-out tickets stay sorted among themselves. An id outside 0 to 3
        // changes nothing.
        switch (id) {
            case 0://less
                java.util.Comparator<BusTicketModel> comparatorLess = new java.util.Comparator<BusTicketModel>() {
                    @Override
                    public int compare(BusTicketModel o1, BusTicketModel o2) {
                        // Ascending by price, so the cheapest ticket comes first.
                        return Double.compare(o1.getPrice(), o2.getPrice());
                    }
                };

                // The adapter is only updated after both lists are sorted, and only if
                // initRecyclerView has already created it.
                Collections.sort(busTicketModels, comparatorLess);
                Collections.sort(busTicketModelsOriginal, comparatorLess);

                // move zero capacity to end of recycler
                busTicketModels = moveZeroCapacityToEndOfList(busTicketModels);
                busTicketModelsOriginal = moveZeroCapacityToEndOfList(busTicketModelsOriginal);

                if (busTicketAdapter != null)
                    busTicketAdapter.setItems(busTicketModels);
                break;
            case 1://more
                java.util.Comparator<BusTicketModel> comparatorMore = new java.util.Comparator<BusTicketModel>() {
                    @Override
                    public int compare(BusTicketModel o1, BusTicketModel o2) {
                        // The arguments are swapped, so this is descending by price.
                        return Double.compare(o2.getPrice(), o1.getPrice());
                    }
                };

                Collections.sort(busTicketModels, comparatorMore);
                Collections.sort(busTicketModelsOriginal, comparatorMore);

                // move zero capacity to end of recycler
                busTicketModels = moveZeroCapacityToEndOfList(busTicketModels);
                busTicketModelsOriginal = moveZeroCapacityToEndOfList(busTicketModelsOriginal);

                if (busTicketAdapter != null)
                    busTicketAdapter.setItems(busTicketModels);
                break;
            case 2://start
                java.util.Comparator<BusTicketModel> comparatorStart = new java.util.Comparator<BusTicketModel>() {
                    @Override
                    public int compare(BusTicketModel o1, BusTicketModel o2) {
                        // The two times are ordered by putting them in a two-element list and
                        // sorting it by natural order. For times A and B where A sorts first,
                        // compare(A, B) returns -1 and compare(B, A) returns 1, so this is
                        // ascending by time.
                        List times = new ArrayList<>();
                        times.add(o1.getTime());
                        times.add(o2.getTime());

                        Collections.sort(times);

                        // Equal times return 0, which keeps their earlier order because the sort
                        // is stable.
                        if (o1.getTime().equals(o2.getTime())) {
                            return 0;
                        } else if (o1.getTime().equals(times.get(0))) {
                            return -1;
                        } else {
                            return 1;
                        }
                    }
                };

                Collections.sort(busTicketModels, comparatorStart);
                Collections.sort(busTicketModelsOriginal, comparatorStart);

                // move zero capacity to end of recycler
                busTicketModels = moveZeroCapacityToEndOfList(busTicketModels);
                busTicketModelsOriginal = moveZeroCapacityToEndOfList(busTicketModelsOriginal);

                if (busTicketAdapter != null)
                    busTicketAdapter.setItems(busTicketModels);
                break;
            case 3://end
                java.util.Comparator<BusTicketModel> comparatorEnd = new java.util.Comparator<BusTicketModel>() {
                    @Override
                    public int compare(BusTicketModel o1, BusTicketModel o2) {
                        // This mirrors the earliest-first comparator with the signs flipped, so
                        // later departure times come first.
                        List times = new ArrayList<>();
                        times.add(o1.getTime());
                        times.add(o2.getTime());

                        Collections.sort(times);

                        if (o1.getTime().equals(o2.getTime())) {
                            return 0;
                        } else if (o1.getTime().equals(times.get(0))) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                };

                Collections.sort(busTicketModels, comparatorEnd);
                Collections.sort(busTicketModelsOriginal, comparatorEnd);

                // move zero capacity to end of recycler
                busTicketModels = moveZeroCapacityToEndOfList(busTicketModels);
                busTicketModelsOriginal = moveZeroCapacityToEndOfList(busTicketModelsOriginal);

                if (busTicketAdapter != null)
                    busTicketAdapter.setItems(busTicketModels);
                break;
        }
    }

    // move zero capacity to the end on list
    private List<BusTicketModel> moveZeroCapacityToEndOfList(List<BusTicketModel> busTicketModels) {
        // The passed list is changed in place and also returned, so the assignments in sort point
        // to the same object. Tickets with zero seats remaining are removed and then appended in
        // the order they were met; seats [3, 0, 5, 0] become [3, 5, 0, 0].
        List<BusTicketModel> list = new ArrayList<>();

        // After a removal, a-- and i-- keep the index on the element that shifted into slot a and
        // shorten the bound, so no element is skipped.
        for (int a = 0, i = busTicketModels.size(); a < i; a++) {
            if (busTicketModels.get(a).getSeats_remaining() == 0) {
                list.add(busTicketModels.get(a));
                busTicketModels.remove(busTicketModels.get(a));
                i--;
                a--;
            }
        }

        busTicketModels.addAll(list);

        return busTicketModels;
    }

    // init times layout
    private void initTimes() {
        // Previous and next move persianCalendar by 86,400,000 ms, one day, then update the go or
        // return fields, reset the filter visuals and reload. The product fits in an int, so no
        // overflow occurs. initDate disables the previous button when the day shown is today or
        // earlier.
        layoutPreviuos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                persianCalendar.setTimeInMillis(persianCalendar.getTimeInMillis() - 1000 * 60 * 60 * 24);
                initDateParameter();

                // refresh() Filter && Sort
                resetFilterSort();

                getTicketList(true);
            }
        });

        layoutNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                persianCalendar.setTimeInMillis(persianCalendar.getTimeInMillis() + (1000 * 60 * 60 * 24));
                initDateParameter();

                // refresh() Filter && Sort
                resetFilterSort();

                getTicketList(true);
            }
        });
    }

    // reset filter and sort
    private void resetFilterSort() {
        // filter companies
        if (filterAdapter != null)
            filterAdapter.reset();

        // filter date layout
        txtAm.setClicked(true);
        // Selecting all three time chips means no time filtering, because initFilter only filters
        // when some but not all of them are selected.
        txtPm.setClicked(true);
        txtNight.setClicked(true);

        // sort layout
        txtSort.setText("مرتب سازی");
        // Only the labels return to their default state; the shown lists keep their current order
        // until the reload replaces them.
        txtSort.setTextColor(getResources().getColor(R.color.md_white_1000));
        imgSort.setColorFilter(ContextCompat.getColor(this, R.color.md_white_1000), android.graphics.PorterDuff.Mode.SRC_IN);

        // filter layout
        txtFilter.setTextColor(getResources().getColor(R.color.md_white_1000));
        imgFilter.setColorFilter(ContextCompat.getColor(this, R.color.md_white_1000), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    // init toolbar
    private void initToolbar() {
        // Finishing here closes the activity directly and skips the phase step that onBackPressed
        // performs.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Before a departure is chosen the title reads origin to destination with the go date;
        // afterwards the direction is swapped and the return date is shown.
        if (busTicketModelGo == null) {
            txt_from_to.setText(busSearchModel.getOriginName() + " به " + busSearchModel.getDestinationName());
            String month;
            // Months 1 to 12 map to the Persian calendar month names; any other value leaves an
            // empty month name.
            switch (busSearchModel.getGoMonth()) {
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
                    break;
            }
            // setText replaces the whole text and so drops any suffix initDate appended earlier;
            // that is why initDate is always called after this method.
            txt_date.setText(PersianUtils.toFarsiForText(busSearchModel.getGoDay() + " " + month + " " + busSearchModel.getGoYear()));
        } else {
            txt_from_to.setText(busSearchModel.getDestinationName() + " به " + busSearchModel.getOriginName());
            String month;
            switch (busSearchModel.getReturnMonth()) {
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
                    break;
            }
            txt_date.setText(PersianUtils.toFarsiForText(busSearchModel.getReturnDay() + " " + month + " " + busSearchModel.getReturnYear()));
        }
    }

    // get ticket list
    private void getTicketList(final boolean fromTimes) {
        // Clears the shown list and the adapter only when a list is already on screen, then shows
        // the shimmer and a progress dialog while apiHelperBus.search runs with the current
        // busSearchModel.
        layoutTryAgain.setVisibility(View.GONE);
        if (busTicketAdapter != null) {
            busTicketModels.clear();
            busTicketAdapter.setItems(new ArrayList<>());
        }

        // start shimmer
        shimmerViewContainer.startShimmerAnimation();
        shimmerViewContainer.setVisibility(View.VISIBLE);

        // show dialog
        dialog = dialogs.progressDialog(dialog);

        apiHelperBus.search(busSearchModel, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // hide dialog
                dialog.dismiss();

                // The body is decoded with the platform default charset and parsed as a JSON
                // object; the result is decided by its "status" field, not by the HTTP status
                // code.
                JsonObject result = new JsonParser().parse(new String(responseBody)).getAsJsonObject();

                if (result.get("status").getAsInt() == 200) {
                    JsonObject data = result.get("data").getAsJsonObject();

                    // Both "departure" and "return" arrays are read on every response, so the
                    // response must contain both, even for a one-way search.
                    JsonArray jsonArray = data.get("departure").getAsJsonArray();
                    JsonArray jsonArrayReturn = data.get("return").getAsJsonArray();

                    Type listType = new TypeToken<List<BusTicketModel>>() {
                    }.getType();

                    List<BusTicketModel> list = gson.fromJson(jsonArray, listType);
                    List<BusTicketModel> listReturn = gson.fromJson(jsonArrayReturn, listType);

                    // Which array fills the screen depends on the phase. Before a departure is
                    // chosen, or for a one-way trip, the departures are shown; after a departure
                    // is chosen, the return tickets are shown.
                    if (busSearchModel.isGoBack()) {
                        // go ticket not chosen yet
                        if (busTicketModelGo == null) {
                            // An empty result shows the no-ticket message with the retry button
                            // hidden, since retrying the same query would not change it.
                            if (list.size() == 0) {
                                // stop shimmer
                                shimmerViewContainer.stopShimmerAnimation();
                                shimmerViewContainer.setVisibility(View.GONE);
                                txtTryAgain.setText("بلیطی یافت نشد");
                                recyclerView.setVisibility(View.GONE);
                                layoutTryAgain.setVisibility(View.VISIBLE);
                                btnTryAgain.setVisibility(View.GONE);
                            } else {
                                // Copying the parsed lists keeps later in-place edits of the shown
                                // list away from the per-phase lists; the ticket objects
                                // themselves are shared.
                                busTicketModelsGo = new ArrayList<>(list);
                                busTicketModelsBack = new ArrayList<>(listReturn);
                                busTicketModelsOriginal = new ArrayList<>(busTicketModelsGo);

                                busTicketModels.clear();
                                busTicketModels.addAll(busTicketModelsOriginal);
                                // initRecyclerView builds a new adapter and company filter each
                                // time, so a reload never keeps the previous filter options.
                                initRecyclerView(busTicketModels);
                            }
                        } else {
                            // go ticket chosen, showing return tickets
                            if (listReturn.size() == 0) {
                                // stop shimmer
                                shimmerViewContainer.stopShimmerAnimation();
                                shimmerViewContainer.setVisibility(View.GONE);
                                txtTryAgain.setText("بلیطی یافت نشد");
                                recyclerView.setVisibility(View.GONE);
                                layoutTryAgain.setVisibility(View.VISIBLE);
                                btnTryAgain.setVisibility(View.GONE);
                            } else {
                                // This branch is reached when the day is changed while return
                                // tickets are on screen; the stored departures are refreshed too.
                                busTicketModelsGo = new ArrayList<>(list);
                                busTicketModelsBack = new ArrayList<>(listReturn);
                                busTicketModelsOriginal = new ArrayList<>(busTicketModelsBack);


                                busTicketModels.clear();
                                busTicketModels.addAll(busTicketModelsOriginal);
                                initRecyclerView(busTicketModels);
                                // initRecyclerView has just created busTicketAdapter, so it is not
                                // null here.
                                busTicketAdapter.setItems(busTicketModels);
                            }
                        }
                    } else {
                        if (list.size() == 0) {
                            // stop shimmer
                            shimmerViewContainer.stopShimmerAnimation();
                            shimmerViewContainer.setVisibility(View.GONE);
                            txtTryAgain.setText("بلیطی یافت نشد");
                            recyclerView.setVisibility(View.GONE);
                            layoutTryAgain.setVisibility(View.VISIBLE);
                            btnTryAgain.setVisibility(View.GONE);
                        } else {
                            busTicketModelsGo = new ArrayList<>(list);
                            busTicketModelsBack = new ArrayList<>(listReturn);
                            busTicketModelsOriginal = new ArrayList<>(busTicketModelsGo);

                            busTicketModels.clear();
                            busTicketModels.addAll(busTicketModelsOriginal);
                            initRecyclerView(busTicketModels);
                        }
                    }
                } else {
                    // On status 401 the saved token is cleared, IntroActivity is scheduled through
                    // AlarmManager to start 100 ms later, and the process is ended with
                    // System.exit(0). FLAG_CANCEL_CURRENT replaces any earlier pending intent with
                    // the same request code.
                    if (result.get("status").getAsInt() == 401) {
                        MyApplication.saveLocalData("token", "");

                        Intent mStartActivity = new Intent(BusSearchResultActivity.this, IntroActivity.class);
                        int mPendingIntentId = 123456;
                        PendingIntent mPendingIntent = PendingIntent.getActivity(BusSearchResultActivity.this, mPendingIntentId, mStartActivity,
                                PendingIntent.FLAG_CANCEL_CURRENT);
                        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                        System.exit(0);
                    }

                    // stop shimmer
                    shimmerViewContainer.stopShimmerAnimation();
                    shimmerViewContainer.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    MyApplication.saveLocalData("err", new String(responseBody));
                    txtTryAgain.setText("مشکل در یافتن بلیط مجددا تلاش کنید");
                    btnTryAgain.setVisibility(View.VISIBLE);

                    recyclerView.setVisibility(View.GONE);
                    layoutTryAgain.setVisibility(View.VISIBLE);
                    // Retry hides the message and runs the same request again with the original
                    // flag.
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

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // hide dialog
                dialog.dismiss();

                // Transport or HTTP failures go to ApiErrorHandler, and both of its retry
                // callbacks reload with the same flag.
                ApiErrorHandler.apiErrorHandler(BusSearchResultActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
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

    // init date which will change by user interaction
    private void initDateParameter() {
        // Formats persianCalendar as "year-month-day" with the month plus one and no zero padding;
        // month index 0 and day 9 give "Y-1-9". The result goes into the go fields before a
        // departure is chosen and into the return fields after, so the phase decides which leg a
        // day change affects.
        if (busTicketModelGo == null) {
            String month = String.valueOf(persianCalendar.getPersianYear()) + "-" + String.valueOf(persianCalendar.getPersianMonth() + 1) + "-" + String.valueOf(persianCalendar.getPersianDay());
            busSearchModel.setGoDate(month);
            busSearchModel.setGoYear(persianCalendar.getPersianYear());
            busSearchModel.setGoMonth(persianCalendar.getPersianMonth() + 1);
            busSearchModel.setGoDay(persianCalendar.getPersianDay());

            // The adapter is refreshed so that item views bound to busSearchModel dates are
            // redrawn.
            if (busTicketAdapter != null)
                busTicketAdapter.notifyDataSetChanged();

            // init toolbar
            initToolbar();
            // init date
            initDate();
        } else {
            String month = String.valueOf(persianCalendar.getPersianYear()) + "-" + String.valueOf(persianCalendar.getPersianMonth() + 1) + "-" + String.valueOf(persianCalendar.getPersianDay());
            busSearchModel.setReturnDate(month);
            busSearchModel.setReturnYear(persianCalendar.getPersianYear());
            busSearchModel.setReturnMonth(persianCalendar.getPersianMonth() + 1);
            busSearchModel.setReturnDay(persianCalendar.getPersianDay());

            if (busTicketAdapter != null)
                busTicketAdapter.notifyDataSetChanged();

            // init toolbar
            initToolbar();
            // init date
            initDate();
        }
    }

    // init date
    private void initDate() {
        // Decides whether the day shown for the current leg is today or earlier. The year must be
        // no later than today's, the month is only compared when the years are equal, and the day
        // only when the months are equal too. With today as Y/5/10, a shown Y/5/10 or Y/4/28
        // matches, while Y/5/11 or Y/6/1 does not.
        PersianCalendar today = new PersianCalendar();

        if (busTicketModelGo == null) {
            // go
            if (today.getPersianYear() >= busSearchModel.getGoYear() &&
                    (today.getPersianYear() == busSearchModel.getGoYear() ? today.getPersianMonth() + 1 >= busSearchModel.getGoMonth() : true) &&
                    (today.getPersianYear() == busSearchModel.getGoYear() ? (today.getPersianMonth() + 1 == busSearchModel.getGoMonth() ? today.getPersianDay() >= busSearchModel.getGoDay() : true) : true)
                    ) {
                // A match appends the today suffix and greys out the previous button, so the user
                // cannot step back to an earlier day.
                txt_date.append(" (امروز)");

                layoutPreviuos.setEnabled(false);
                imgPreviuos.setColorFilter(ContextCompat.getColor(this, R.color.icon_grey), android.graphics.PorterDuff.Mode.SRC_IN);
                txtPreviuos.setTextColor(getResources().getColor(R.color.icon_grey));
            } else {
                layoutPreviuos.setEnabled(true);
                imgPreviuos.setColorFilter(ContextCompat.getColor(this, R.color.md_white_1000), android.graphics.PorterDuff.Mode.SRC_IN);
                txtPreviuos.setTextColor(getResources().getColor(R.color.md_white_1000));
            }
        } else {
            // back
            if (today.getPersianYear() >= busSearchModel.getReturnYear() &&
                    (today.getPersianYear() == busSearchModel.getReturnYear() ? today.getPersianMonth() + 1 >= busSearchModel.getReturnMonth() : true) &&
                    (today.getPersianYear() == busSearchModel.getReturnYear() ? (today.getPersianMonth() + 1 == busSearchModel.getReturnMonth() ? today.getPersianDay() >= busSearchModel.getReturnDay() : true) : true)
                    ) {
                txt_date.append(" (امروز)");

                layoutPreviuos.setEnabled(false);
                imgPreviuos.setColorFilter(ContextCompat.getColor(this, R.color.icon_grey), android.graphics.PorterDuff.Mode.SRC_IN);
                txtPreviuos.setTextColor(getResources().getColor(R.color.icon_grey));
            } else {
                layoutPreviuos.setEnabled(true);
                imgPreviuos.setColorFilter(ContextCompat.getColor(this, R.color.md_white_1000), android.graphics.PorterDuff.Mode.SRC_IN);
                txtPreviuos.setTextColor(getResources().getColor(R.color.md_white_1000));
            }
        }
    }

    // init filter
    private void initFilter() {
        // filter button click listener
        layoutFilter.setOnClickListener(new View.OnClickListener() {
            // Expanding the panel is the only way to open it, since onCreate turned touch off and
            // set the collapsed height to zero.
            @Override
            public void onClick(View v) {
                // open filter layout
                slideUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }
        });

        /** Filter Layout **/
        GridLayoutManager gridLayoutManager = new GridLayoutManager(BusSearchResultActivity.this, 1, GridLayoutManager.VERTICAL, false);

        // add company names
        final List<String> strings = new ArrayList<>();
        // Collects each company name once, in first-seen order, from the list shown at the time of
        // the call; tickets from companies A, B, A, C give [A, B, C].
        for (int a = 0; a < busTicketModels.size(); a++) {
            String companyName = busTicketModels.get(a).getCompany_name();
            boolean flag = false;
            for (int b = 0; b < strings.size(); b++) {
                if (strings.get(b).equals(companyName))
                    flag = true;
            }

            if (!flag) {
                strings.add(companyName);
            }
        }

        // A new adapter is made on every call, so selections made earlier are dropped when the
        // list or phase changes.
        filterAdapter = new FilterAdapter(BusSearchResultActivity.this, strings);
        recyclerViewFilter.setLayoutManager(gridLayoutManager);
        recyclerViewFilter.setAdapter(filterAdapter);

        // init filter button
        btnInitFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // close filter layout
                slideUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

                // Applying the filter always starts over from the unfiltered original list, so
                // filters do not stack across presses, and the current sort order carries over.
                busTicketModels.clear();
                busTicketModels.addAll(busTicketModelsOriginal);
                // initially set true for filterAdapter.getFinal().size()
                filterFlag = true;

                /** Start Filter Companies**/
                List<String> companyNames = new ArrayList<>();
                // getFinal is read as the selected entries, each cast to SourceChooseModel to get
                // the company name.
                for (int a = 0; a < filterAdapter.getFinal().size(); a++) {
                    companyNames.add(((SourceChooseModel) filterAdapter.getFinal().get(a)).getName());
                }

                // Selecting fewer companies than are available marks the filter as active; with
                // three companies and two selected, filterFlag becomes false. If none are
                // selected, every ticket is removed below.
                if (companyNames.size() != strings.size())
                    filterFlag = false;

                // Tickets whose company is not selected are removed by index; a-- and i-- keep the
                // loop on the element that shifts into the removed slot.
                for (int a = 0, i = busTicketModels.size(); a < i; a++) {
                    BusTicketModel busTicketModel = busTicketModels.get(a);
                    boolean b = true;
                    for (int c = 0; c < companyNames.size(); c++) {
                        if (busTicketModel.getCompany_name().equals(companyNames.get(c)))
                            b = false;
                    }

                    if (b) {
                        busTicketModels.remove(a);
                        i--;
                        a--;
                    }
                }
                /** End Filter Companies **/


                /** Start Filter Time **/
                if (!(txtPm.isClicked() && txtAm.isClicked() && txtNight.isClicked())
                        && (txtPm.isClicked() || txtAm.isClicked() || txtNight.isClicked())) {
                    filterFlag = false;

                    List<String> list = new ArrayList<>();

                    for (int a = 0, i = busTicketModels.size(); a < i; a++) {
                        boolean b = true;

                        // A ticket matches a window when its time lands in the middle after
                        // sorting [min, max, time], which makes both ends inclusive. With 04:00 to
                        // 12:00, a time of 09:15 sorts to [04:00, 09:15, 12:00] and matches, and
                        // 12:00 itself also matches.
                        if (txtPm.isClicked()) {
                            list.clear();
                            list.add(pm_min);
                            list.add(pm_max);
                            list.add(busTicketModels.get(a).getTime_fa());
                            Collections.sort(list);

                            if (busTicketModels.get(a).getTime_fa().equals(list.get(1))) {
                                b = false;
                            }
                        }

                        if (txtAm.isClicked()) {
                            list.clear();
                            list.add(am_min);
                            list.add(am_max);
                            list.add(busTicketModels.get(a).getTime_fa());
                            Collections.sort(list);

                            if (busTicketModels.get(a).getTime_fa().equals(list.get(1))) {
                                b = false;
                            }
                        }

                        // For the wrapping window the bounds sort as [04:00, 18:00], so a time
                        // matches when it sorts last or first. 22:30 gives [04:00, 18:00, 22:30]
                        // and 02:10 gives [02:10, 04:00, 18:00], both matching, while 10:00 lands
                        // in the middle and does not.
                        if (txtNight.isClicked()) {
                            list.clear();
                            list.add(night_min);
                            list.add(night_max);
                            list.add(busTicketModels.get(a).getTime_fa());
                            Collections.sort(list);

                            if (busTicketModels.get(a).getTime_fa().equals(list.get(2))) {
                                b = false;
                            }

                            if (busTicketModels.get(a).getTime_fa().equals(list.get(0))) {
                                b = false;
                            }
                        }

                        // A ticket is dropped only if it fits none of the selected windows, so
                        // selecting several chips widens the result.
                        if (b) {
                            busTicketModels.remove(a);
                            i--;
                            a--;
                        }
                    }
                }
                /** End Filter Time **/

                if (!filterFlag) {
                    txtFilter.setTextColor(getResources().getColor(R.color.filter_color));
                    imgFilter.setColorFilter(ContextCompat.getColor(BusSearchResultActivity.this, R.color.filter_color), android.graphics.PorterDuff.Mode.SRC_IN);
                } else {
                    txtFilter.setTextColor(getResources().getColor(R.color.md_white_1000));
                    imgFilter.setColorFilter(ContextCompat.getColor(BusSearchResultActivity.this, R.color.md_white_1000), android.graphics.PorterDuff.Mode.SRC_IN);
                }

                if (busTicketAdapter != null)
                    busTicketAdapter.setItems(busTicketModels);
            }
        });
    }

    // init recycler_view
    private void initRecyclerView(List<BusTicketModel> list) {
        // The count is shown before initFilter runs, and initFilter reads busTicketModels before
        // the assignment below. In the calls shown the passed list is busTicketModels itself, so
        // both steps see the same data.
        txtResultCount.setText(PersianUtils.toFarsiForText(String.valueOf(list.size())) + " بلیط");

        initFilter();


        busTicketModels = list;

        shimmerViewContainer.stopShimmerAnimation();
        shimmerViewContainer.setVisibility(View.GONE);

        recyclerView.setVisibility(View.VISIBLE);
        layoutTryAgain.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        busTicketAdapter = new BusTicketAdapter(this, list, new BusTicketAdapter.OnItemClicked() {
            @Override
            public void onClicked(BusTicketModel busTicketModel) {
                // In a round trip, the first tap stores the departure and switches to return
                // tickets with no request. The calendar moves to the return date, the original and
                // shown lists are refilled from busTicketModelsBack, and the company filter is
                // rebuilt. The second tap, or any tap on a one-way trip, opens SeatsActivity.
                if (busSearchModel.isGoBack()) {
                    if (busTicketModelGo == null) {
                        busTicketModelGo = busTicketModel;
                        // The return month is stored as 1 to 12, so minus one gives the zero-based
                        // index that setPersianDate takes.
                        persianCalendar.setPersianDate(busSearchModel.getReturnYear(), busSearchModel.getReturnMonth() - 1, busSearchModel.getReturnDay());
                        // busTicketModelGo is set before this call, so initDateParameter writes
                        // the return fields and initToolbar shows the reversed route.
                        initDateParameter();
                        resetFilterSort();

                        busTicketModelsOriginal.clear();
                        busTicketModelsOriginal.addAll(busTicketModelsBack);
                        txtGoBack.setText("بلیط برگشت را انتخاب کنید");

                        // list is refilled in place, so busTicketModels, which refers to the same
                        // object, shows the return tickets too.
                        list.clear();
                        list.addAll(busTicketModelsBack);
                        txtResultCount.setText(PersianUtils.toFarsiForText(String.valueOf(list.size())) + " بلیط");
                        busTicketAdapter.setItems(list);

                        // init filter
                        initFilter();
                    } else {
                        // Reached only in the return phase, so both the stored departure and the
                        // tapped return ticket go to the seat screen.
                        Intent intent = new Intent(BusSearchResultActivity.this, SeatsActivity.class);
                        intent.putExtra("ticket_go", busTicketModelGo);
                        intent.putExtra("ticket_back", busTicketModel);
                        intent.putExtra("search", busSearchModel);
                        startActivity(intent);
                    }
                } else {
                    // A one-way trip sends only the tapped ticket and the search model.
                    Intent intent = new Intent(BusSearchResultActivity.this, SeatsActivity.class);
                    intent.putExtra("ticket_go", busTicketModel);
                    intent.putExtra("search", busSearchModel);
                    startActivity(intent);
                }
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(busTicketAdapter);
        // The shimmer is stopped and hidden a second time here.
        shimmerViewContainer.setVisibility(View.GONE);
        shimmerViewContainer.stopShimmerAnimation();
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Back first closes an open filter panel. In the return phase it goes back to the departure
     * list with no request, restoring both lists from busTicketModelsGo and rebuilding the company
     * filter. Only in the departure phase does it leave the activity.
     */
    @Override
    public void onBackPressed() {
        if (slideUpPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slideUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else if (busTicketModelGo != null) {
            busTicketModelsOriginal.clear();
            busTicketModelsOriginal.addAll(busTicketModelsGo);

            resetFilterSort();

            busTicketModels.clear();
            busTicketModels.addAll(busTicketModelsGo);
            txtResultCount.setText(PersianUtils.toFarsiForText(String.valueOf(busTicketModels.size())) + " بلیط");
            busTicketAdapter.setItems(busTicketModels);
            recyclerView.setVisibility(View.VISIBLE);
            layoutTryAgain.setVisibility(View.GONE);

            // init filter
            initFilter();

            // The departure choice must be cleared before initDateParameter runs, so that the go
            // fields are written and the toolbar shows the outbound route and go date.
            busTicketModelGo = null;

            // The calendar is moved back to the stored go date, with the month turned into a
            // zero-based index.
            persianCalendar.setPersianDate(busSearchModel.getGoYear(), busSearchModel.getGoMonth() - 1, busSearchModel.getGoDay());
            initDateParameter();

            txtGoBack.setText("بلیط رفت را انتخاب کنید");
        } else {
            super.onBackPressed();
        }
    }
}
