/*
 * Shows the train search results for the SearchModel passed in the intent, fetches them with
 * apiHelperTrain.searchTicket and lists them through TicketAdapter. One response carries both a
 * departure and a return array. On a round trip the user first picks an outbound ticket, which is
 * stored in ticketModelGo, and the return list then comes from that same response; back press
 * returns to the outbound list. Whether ticketModelGo is null decides which leg every date,
 * toolbar and list method acts on, and persianCalendar holds that leg's date. Filtering rebuilds
 * ticketModels from ticketModels_Original and sorting reorders both, while the day buttons and the
 * date picker move the date, reset filter and sort, and fetch again.
 */
package com.selvitro.ghasedak24_train.train.activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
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
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.main.activity.IntroActivity;
import com.selvitro.ghasedak24_train.main.adapter.FilterAdapter;
import com.selvitro.ghasedak24_train.train.adapter.TicketAdapter;
import com.selvitro.ghasedak24_train.train.model.SearchModel;
import com.selvitro.ghasedak24_train.train.model.SourceChooseModel;
import com.selvitro.ghasedak24_train.train.model.TicketModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Works as a two-step selection on a round trip: while ticketModelGo is null the departure list is
 * shown, and after a pick the return list is shown. A one-way search stays in the first step and
 * opens AddPassengerActivity on the first pick.
 */
public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.btn_try_again)
    Button btn_try_again;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_try_again)
    LinearLayout layout_try_again;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmer_view_container;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.layout_previuos)
    LinearLayout layout_previuos;
    @BindView(R.id.layout_sort)
    LinearLayout layout_sort;
    @BindView(R.id.layout_filter)
    LinearLayout layout_filter;
    @BindView(R.id.txt_previuos)
    TextView txt_previuos;
    @BindView(R.id.txt_sort)
    TextView txt_sort;
    @BindView(R.id.txt_filter)
    TextView txt_filter;
    @BindView(R.id.slide_up_panel)
    SlidingUpPanelLayout slide_up_panel;
    @BindView(R.id.btn_init_filter)
    Button btn_init_filter;
    @BindView(R.id.recycler_view_filter)
    RecyclerView recycler_view_filter;
    @BindView(R.id.layout_next)
    LinearLayout layout_next;
    @BindView(R.id.txt_next)
    TextView txt_next;
    @BindView(R.id.txt_am)
    BorderedTextView txt_am;
    @BindView(R.id.txt_pm)
    BorderedTextView txt_pm;
    @BindView(R.id.txt_night)
    BorderedTextView txt_night;
    @BindView(R.id.img_previuos)
    ImageView img_previuos;
    @BindView(R.id.img_filter)
    ImageView img_filter;
    @BindView(R.id.img_sort)
    ImageView img_sort;
    @BindView(R.id.img_next)
    ImageView img_next;
    @BindView(R.id.txt_try_again)
    TextView txt_try_again;
    @BindView(R.id.txt_go_back)
    TextView txt_go_back;
    @BindView(R.id.txt_result_count)
    TextView txtResultCount;

    /**
     * The list on screen after filtering and sorting. initRecyclerView stores the list it receives
     * here and passes this same object to the TicketAdapter constructor, so the in-place clear and
     * addAll calls below change that object before setItems is called.
     */
    private List<TicketModel> ticketModels = new ArrayList<>();
    /**
     * All departure tickets of the latest successful response. onBackPressed restores the outbound
     * list from it without a new request.
     */
    private List<TicketModel> ticketModels_Go = new ArrayList<>();
    /**
     * All return tickets of the same response. They are shown once an outbound ticket is picked,
     * so the return leg needs no request of its own.
     */
    private List<TicketModel> ticketModels_Back = new ArrayList<>();
    /**
     * The list for the current leg before user filters; every filter starts again from a copy of it.
     */
    private List<TicketModel> ticketModels_Original = new ArrayList<>();

    private ImageButton btn_back;
    private TextView txt_from_to, txt_date;
    private SearchModel searchModel = new SearchModel();
    private TicketAdapter ticketAdapter;
    private FilterAdapter filterAdapter;


    private Dialog dialog;

    /**
     * Bounds for one time chip, kept as strings. initFilter compares them with getTime() only by
     * string sort order, so a ticket time lines up with them only when it is written in the same
     * digit form and width.
     */
    private String pm_min = "۰۴:۰۰", pm_max = "۱۲:۰۰";
    private String am_min = "۱۲:۰۰", am_max = "۱۸:۰۰";
    /**
     * initFilter reads this pair the other way round from the other two: it keeps times that sort
     * after both bounds or before both, not times between them.
     */
    private String night_min = "۱۸:۰۰", night_max = "۰۴:۰۰";
    /**
     * Set true by each filter run and false when the owner or time filter narrows the list. It
     * only picks the color of the filter label and icon.
     */
    private boolean filterFlag = true;

    /**
     * The outbound ticket picked on a round trip, and null while the outbound or one-way list is
     * shown. The date, toolbar, fetch and back-press code all branch on it.
     */
    private TicketModel ticketModelGo;
    /**
     * Date of the leg now on screen. Its month is zero-based while SearchModel keeps months
     * one-based, which is why the file subtracts 1 when it sets this calendar and adds 1 when it
     * reads from it.
     */
    private PersianCalendar persianCalendar;
    private int sort_id;
    /**
     * Progress dialog shown during a fetch. The progress thread in initProgress stops once this
     * dialog is no longer showing.
     */
    private Dialog percentDialog;
    /**
     * Milliseconds the progress thread sleeps between two one-step increments of the bar.
     */
    private int percentTime=4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        // With height zero and touch disabled the filter panel cannot be dragged open. It opens
        // only from layout_filter and closes from btn_init_filter or back press.
        slide_up_panel.setPanelHeight(0);
        slide_up_panel.setTouchEnabled(false);
        slide_up_panel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        // Replaces the default model with the intent extra. Later code dereferences searchModel
        // with no null check, so the starting intent has to carry "search_model".
        searchModel = (SearchModel) getIntent().getSerializableExtra("search_model");


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View view = getLayoutInflater().inflate(R.layout.actionbar_search_result, null);
        getSupportActionBar().setCustomView(view);
        btn_back = view.findViewById(R.id.btn_back);
        txt_from_to = view.findViewById(R.id.txt_from_to);
        txt_date = view.findViewById(R.id.txt_go_date);
        ((ImageView) view.findViewById(R.id.img_date)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog =
                        DatePickerDialog.newInstance(
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                                        if (searchModel.isGoBack()) {
                                            if (ticketModelGo == null) {
                                                // monthOfYear from the picker is zero-based, so 1 is
                                                // added before storing and persianCalendar gets it
                                                // back with -1. Picking month index 2, day 9 of year
                                                // Y stores month 3 and the date string "Y-3-9".
                                                searchModel.setGoDate(String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth));
                                                searchModel.setGoMonth(monthOfYear + 1);
                                                searchModel.setGoYear(year);
                                                searchModel.setGoDay(dayOfMonth);
                                                persianCalendar.setPersianDate(searchModel.getGoYear(), searchModel.getGoMonth() - 1, searchModel.getGoDay());
                                                // initDateParameter rewrites the same fields from
                                                // persianCalendar and refreshes the toolbar and the
                                                // previous button. resetFilterSort clears the chips
                                                // and labels because the fetch below replaces every
                                                // list.
                                                initDateParameter();
                                                resetFilterSort();
                                                getTicketList(true);
                                            } else {
                                                searchModel.setBackDate(String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth));
                                                searchModel.setBackMonth(monthOfYear + 1);
                                                searchModel.setBackYear(year);
                                                searchModel.setBackDay(dayOfMonth);
                                                persianCalendar.setPersianDate(searchModel.getBackYear(), searchModel.getBackMonth() - 1, searchModel.getBackDay());
                                                initDateParameter();
                                                resetFilterSort();
                                                getTicketList(true);
                                            }
                                        } else {
                                            searchModel.setGoDate(String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth));
                                            searchModel.setGoMonth(monthOfYear + 1);
                                            searchModel.setGoYear(year);
                                            searchModel.setGoDay(dayOfMonth);
                                            persianCalendar.setPersianDate(searchModel.getGoYear(), searchModel.getGoMonth() - 1, searchModel.getGoDay());
                                            initDateParameter();
                                            resetFilterSort();
                                            getTicketList(true);
                                        }
                                    }
                                },
                                persianCalendar.getPersianYear(),
                                persianCalendar.getPersianMonth(),
                                persianCalendar.getPersianDay()
                        );
                // The picker offers dates from today up to one year ahead.
                PersianCalendar min_calendar = new PersianCalendar();
                datePickerDialog.setMinDate(min_calendar);
                PersianCalendar max_calendar = new PersianCalendar();
                max_calendar.add(PersianCalendar.YEAR, 1);
                datePickerDialog.setMaxDate(max_calendar);
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
            }
        });
        //APPLY GO DATE
        persianCalendar = new PersianCalendar();
        persianCalendar.setPersianDate(searchModel.getGoYear(), searchModel.getGoMonth() - 1, searchModel.getGoDay());
        initToolbar();
        // All three chips start unclicked. initFilter skips the time filter when none or all of
        // them are clicked, so nothing is narrowed at first.
        txt_am.setClicked(false);
        txt_pm.setClicked(false);
        txt_night.setClicked(false);

        // On a round trip a prompt line above the list tells the user which leg to pick.
        if (searchModel.isGoBack()) {
            if (ticketModelGo == null) {
                txt_go_back.setText("بلیط رفت را انتخاب کنید");
            }
            txt_go_back.setVisibility(View.VISIBLE);
        } else {
            txt_go_back.setVisibility(View.GONE);
        }

        // The fetch starts first. initDate then sets the previous button and appends the today
        // marker to the date text that initToolbar wrote just above.
        getTicketList(false);
        initDate();
        initTimes();
        initSort();


    }

    /**
     * Collects the distinct owners of ticketModels for the filter panel and binds the apply
     * button. It runs again for each new list so the owner choices match it, and each run replaces
     * the earlier listener together with its captured owners list.
     */
    private void initFilter() {
        layout_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slide_up_panel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        // Owner names in first-seen order with duplicates dropped. Owners A, B, A give [A, B].
        final List<String> owners = new ArrayList<>();
        for (int i = 0; i < ticketModels.size(); i++) {
            String owner_name = ticketModels.get(i).getOwner_name();
            boolean bs = false;
            for (int j = 0; j < owners.size(); j++) {
                if (owners.get(j).equals(owner_name)) {
                    bs = true;
                }
            }
            if (!bs) {
                owners.add(owner_name);
            }
        }
        // A new FilterAdapter each time, so its selection starts over for the new owner list.
        filterAdapter = new FilterAdapter(this, owners);
        recycler_view_filter.setLayoutManager(gridLayoutManager);
        recycler_view_filter.setAdapter(filterAdapter);
        btn_init_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slide_up_panel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                // Each apply starts from a fresh copy of ticketModels_Original, so filters never
                // stack on an earlier result. The sort order survives because sort() reorders
                // ticketModels_Original as well.
                ticketModels.clear();
                ticketModels.addAll(ticketModels_Original);
                filterFlag = true;
                //FILTER OWNERS
                List<String> filter = new ArrayList<>();
                // getFinal gives the selected SourceChooseModel items, and their names are the
                // owners allowed through. When fewer than all owners are selected, the filter
                // counts as active.
                for (int i = 0; i < filterAdapter.getFinal().size(); i++) {
                    filter.add(((SourceChooseModel) filterAdapter.getFinal().get(i)).getName());
                }
                if (filter.size() != owners.size()) {
                    filterFlag = false;
                }

                // Drops each ticket whose owner is not among the selected names. The i-- after
                // remove keeps the index on the element that slid into place. With no owner
                // selected, every ticket is removed.
                for (int i = 0; i < ticketModels.size(); i++) {
                    TicketModel ticketModel = ticketModels.get(i);
                    boolean remove = true;
                    for (int j = 0; j < filter.size(); j++) {
                        if (ticketModel.getOwner_name().equals(filter.get(j))) {
                            remove = false;
                        }
                    }
                    if (remove) {
                        ticketModels.remove(i);
                        i--;
                    }
                }

                //FILTER PM -  AM

                if ((!txt_pm.isClicked() || !txt_am.isClicked() || !txt_night.isClicked())
                        && (txt_pm.isClicked() || txt_am.isClicked() || txt_night.isClicked())) {
                    // The time filter runs only when one or two of the three chips are clicked.
                    // With none or all clicked, every time passes.
                    filterFlag = false;
                    List<String> all_times = new ArrayList<>();
                    // The PM check runs first and sets remove either way, and the later checks can
                    // only clear it. A ticket therefore stays when its time falls in any clicked
                    // window.
                    for (int i = 0; i < ticketModels.size(); i++) {
                        all_times.clear();
                        boolean remove = true;
                        //PM
                        if (txt_pm.isClicked()) {
                            all_times.clear();
                            all_times.add(pm_min);
                            all_times.add(pm_max);
                            all_times.add(ticketModels.get(i).getTime());
                            // Sorting the two bounds together with the ticket time puts that time
                            // at index 1 exactly when it sorts between them, ends included. With
                            // bounds "a" and "c", time "b" gives [a, b, c] and is kept, while time
                            // "d" gives [a, c, d] and is dropped.
                            Collections.sort(all_times);
                            if (!ticketModels.get(i).getTime().equals(all_times.get(1))) {
                                remove = true;
                            } else {
                                remove = false;
                            }

                        }
                        //AM
                        if (txt_am.isClicked()) {
                            all_times.clear();
                            all_times.add(am_min);
                            all_times.add(am_max);
                            all_times.add(ticketModels.get(i).getTime());
                            Collections.sort(all_times);
                            if (ticketModels.get(i).getTime().equals(all_times.get(1))) {
                                remove = false;
                            }
                        }

                        //NIGHT
                        if (txt_night.isClicked()) {
                            all_times.clear();
                            all_times.add(night_min);
                            all_times.add(night_max);
                            all_times.add(ticketModels.get(i).getTime());
                            Collections.sort(all_times);
                            // Here the time is kept at index 2 or at index 0, that is, when it
                            // sorts after both bounds or before both.
                            if (ticketModels.get(i).getTime().equals(all_times.get(2))) {
                                remove = false;
                            }
                            if (ticketModels.get(i).getTime().equals(all_times.get(0))) {
                                remove = false;
                            }
                        }

                        if (remove) {
                            ticketModels.remove(i);
                            i--;
                        }
                    }
                }


                // The label and icon color show whether the last apply narrowed anything.
                if (!filterFlag) {
                    txt_filter.setTextColor(getResources().getColor(R.color.filter_color));
                    img_filter.setColorFilter(ContextCompat.getColor(SearchResultActivity.this, R.color.filter_color), PorterDuff.Mode.SRC_IN);
                } else {
                    txt_filter.setTextColor(getResources().getColor(R.color.md_white_1000));
                    img_filter.setColorFilter(ContextCompat.getColor(SearchResultActivity.this, R.color.md_white_1000), PorterDuff.Mode.SRC_IN);
                }
                // The adapter is still null until the first non-empty result has been shown.
                if (ticketAdapter != null) {
                    ticketAdapter.setItems(ticketModels, false);
                }


            }
        });

    }

    /**
     * Offers four sort options in a dialog and applies the chosen one at once, storing its id in
     * sort_id. The label stays colored until resetFilterSort.
     */
    private void initSort() {
        layout_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position of each name fixes its id 0 to 3 through createSortList, and these
                // ids match the cases in sort().
                List<Dialogs.ListModel> all_list = createSortList("ارزانترین", "گرانترین", "زودترین", "دیرترین");
                dialog = dialogs.listDialog("مرتب سازی براساس", all_list, true, new Dialogs.OnItemClicked() {
                    @Override
                    public void onClicked(Integer id, String name) {
                        txt_sort.setText(name);
                        txt_sort.setTextColor(getResources().getColor(R.color.filter_color));
                        img_sort.setColorFilter(ContextCompat.getColor(SearchResultActivity.this, R.color.filter_color), PorterDuff.Mode.SRC_IN);
                        sort_id = id;
                        sort(id);
                    }
                });

            }
        });

    }

    /**
     * Sorts the shown list and the original list with the same comparator so a later filter keeps
     * the order, then moves sold-out tickets to the end of each. Ids: 0 by rising cost, 1 by
     * falling cost, 2 earliest time first, 3 latest time first. Any other id changes nothing.
     */
    private void sort(int id) {
        switch (id) {
            case 0:
                Comparator<TicketModel> comparator = new Comparator<TicketModel>() {
                    @Override
                    public int compare(TicketModel o1, TicketModel o2) {
                        // Only the intValue of each cost is compared, so costs with the same whole
                        // part compare equal and keep their previous relative order, because
                        // Collections.sort is stable.
                        return Double.compare(o1.getCost().intValue(), o2.getCost().intValue());
                    }
                };
                Collections.sort(ticketModels, comparator);
                Collections.sort(ticketModels_Original, comparator);
                // moveZeroCapacityToEndOfList reorders the list it is given and returns that same
                // object, so the field still points at the list the adapter was given.
                ticketModels = moveZeroCapacityToEndOfList(ticketModels);
                ticketModels_Original = moveZeroCapacityToEndOfList(ticketModels_Original);
                if (ticketAdapter != null) {
                    ticketAdapter.setItems(ticketModels, false);
                }
                return;
            case 1:
                Comparator<TicketModel> comparator1 = new Comparator<TicketModel>() {
                    @Override
                    public int compare(TicketModel o1, TicketModel o2) {
                        return Double.compare(o2.getCost().intValue(), o1.getCost().intValue());
                    }
                };
                Collections.sort(ticketModels, comparator1);
                Collections.sort(ticketModels_Original, comparator1);
                ticketModels = moveZeroCapacityToEndOfList(ticketModels);
                ticketModels_Original = moveZeroCapacityToEndOfList(ticketModels_Original);

                if (ticketAdapter != null) {
                    ticketAdapter.setItems(ticketModels, false);
                }
                return;
            case 2:
                Comparator<TicketModel> comparator2 = new Comparator<TicketModel>() {
                    @Override
                    public int compare(TicketModel o1, TicketModel o2) {
                        // Orders by time string: o1 sorting first gives -1, equal strings give 0
                        // and otherwise 1. This has the same sign as comparing the two strings
                        // directly.
                        List<String> list = new ArrayList<>();
                        list.add(o1.getTime());
                        list.add(o2.getTime());
                        Collections.sort(list);
                        if (o1.getTime().equals(o2.getTime())) {
                            return 0;
                        }

                        if (o1.getTime().equals(list.get(0))) {
                            return -1;
                        } else {
                            return 1;
                        }
                    }
                };
                Collections.sort(ticketModels, comparator2);
                Collections.sort(ticketModels_Original, comparator2);
                ticketModels = moveZeroCapacityToEndOfList(ticketModels);
                ticketModels_Original = moveZeroCapacityToEndOfList(ticketModels_Original);
                if (ticketAdapter != null) {
                    ticketAdapter.setItems(ticketModels, false);
                }
                return;
            case 3:
                Comparator<TicketModel> comparator3 = new Comparator<TicketModel>() {
                    @Override
                    public int compare(TicketModel o1, TicketModel o2) {
                        List<String> list = new ArrayList<>();
                        list.add(o1.getTime());
                        list.add(o2.getTime());
                        Collections.sort(list);
                        if (o1.getTime().equals(o2.getTime())) {
                            return 0;
                        }
                        // Same test with the results swapped, so later times come first.
                        if (o1.getTime().equals(list.get(0))) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                };
                Collections.sort(ticketModels, comparator3);
                Collections.sort(ticketModels_Original, comparator3);
                ticketModels = moveZeroCapacityToEndOfList(ticketModels);
                ticketModels_Original = moveZeroCapacityToEndOfList(ticketModels_Original);
                if (ticketAdapter != null) {
                    ticketAdapter.setItems(ticketModels, false);
                }
                return;
        }
    }

    /**
     * Moves each ticket whose getCounting() parses to 0 to the end of the list, keeping the order
     * inside both groups, and returns the list it was given. Counts 3, 0, 5, 0 become 3, 5, 0, 0.
     * After each removal, i-- and listSize-- keep the loop on the element that shifted into place
     * and within the shorter list.
     */
    private List<TicketModel> moveZeroCapacityToEndOfList(List<TicketModel> list) {
        List<TicketModel> newList = new ArrayList<>();
        for (int i = 0, listSize = list.size(); i < listSize; i++) {
            if (Integer.valueOf(list.get(i).getCounting())==0) {
                newList.add(list.get(i));
                // remove(Object) takes out the first element equal to this one.
                list.remove(list.get(i));
                listSize--;
                i--;
            }
        }
        list.addAll(newList);
        return list;

    }

    /**
     * Walks backwards so removing index i never shifts an index not yet visited. The text is
     * turned into Latin digits before Integer.valueOf, and text that is not an integer makes it
     * throw NumberFormatException.
     */
    private void keepMatchingCompartments(List<TicketModel> list) {
        if (searchModel.isCoupe() && ticketModelGo != null) {
            int compartment = Integer.valueOf(PersianUtils.toEnglishForText(ticketModelGo.getCompartment_capacity()));
            for (int i = list.size() - 1; i >= 0; i--) {
                if (Integer.valueOf(PersianUtils.toEnglishForText(list.get(i).getCompartment_capacity())) != compartment) {
                    list.remove(i);
                }
            }
        }
    }

    /**
     * Each option's id is its position in the argument list.
     */
    private List<Dialogs.ListModel> createSortList(String... name) {
        List<Dialogs.ListModel> all_list = new ArrayList<>();
        for (int i = 0; i < name.length; i++) {
            all_list.add(new Dialogs.ListModel(Integer.valueOf(i), name[i]));
        }
        return all_list;
    }

    /**
     * The buttons move persianCalendar by 86400000 ms (24 × 60 × 60 × 1000, one day), write the
     * new date into the leg on screen, reset filter and sort, and fetch again. initDate disables
     * previous when the shown date is not after today.
     */
    private void initTimes() {
        layout_previuos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long time = persianCalendar.getTimeInMillis() - (86400000);
                persianCalendar.setTimeInMillis(time);
                initDateParameter();
                resetFilterSort();
                getTicketList(true);
            }
        });
        layout_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long time = persianCalendar.getTimeInMillis() + (86400000);
                persianCalendar.setTimeInMillis(time);
                initDateParameter();
                resetFilterSort();
                getTicketList(true);
            }
        });
    }

    /**
     * Copies persianCalendar's date into the go or back fields, depending on the leg, then
     * refreshes the labels. Zero-based month 6, day 15 of year Y gives "Y-7-15" and month 7.
     * initToolbar has to run before initDate, because initDate appends to the text initToolbar
     * sets.
     */
    private void initDateParameter() {
        if (ticketModelGo == null) {
            String date = persianCalendar.getPersianYear() + "-" + (persianCalendar.getPersianMonth() + 1) + "-" + persianCalendar.getPersianDay();
            searchModel.setGoDate(date);
            searchModel.setGoYear(persianCalendar.getPersianYear());
            searchModel.setGoMonth(persianCalendar.getPersianMonth() + 1);
            searchModel.setGoDay(persianCalendar.getPersianDay());
            if (ticketAdapter != null) {
                ticketAdapter.notifyDataSetChanged();
            }
            initToolbar();
            initDate();
        } else {
            String date = persianCalendar.getPersianYear() + "-" + (persianCalendar.getPersianMonth() + 1) + "-" + persianCalendar.getPersianDay();
            searchModel.setBackDate(date);
            searchModel.setBackYear(persianCalendar.getPersianYear());
            searchModel.setBackMonth(persianCalendar.getPersianMonth() + 1);
            searchModel.setBackDay(persianCalendar.getPersianDay());
            if (ticketAdapter != null) {
                ticketAdapter.notifyDataSetChanged();
            }
            initToolbar();
            initDate();
        }

    }

    /**
     * Enables previous only when the leg's stored date is strictly after today, comparing year,
     * then month, then day, with today's zero-based month moved up by 1 to match. Otherwise it
     * appends the today marker to the date label and greys the button out.
     */
    private void initDate() {
        PersianCalendar current = new PersianCalendar();
        if (ticketModelGo == null) {
            if (current.getPersianYear() < searchModel.getGoYear() ||
                    ((current.getPersianYear() == searchModel.getGoYear() &&
                            current.getPersianMonth() + 1 < searchModel.getGoMonth()) ||
                            (current.getPersianYear() == searchModel.getGoYear() &&
                                    current.getPersianMonth() + 1 == searchModel.getGoMonth() &&
                                    current.getPersianDay() < searchModel.getGoDay()))) {
                layout_previuos.setEnabled(true);
                img_previuos.setColorFilter(ContextCompat.getColor(this, R.color.md_white_1000), PorterDuff.Mode.SRC_IN);
                txt_previuos.setTextColor(getResources().getColor(R.color.md_white_1000));
            } else {
                txt_date.append(" (امروز)");
                layout_previuos.setEnabled(false);
                img_previuos.setColorFilter(ContextCompat.getColor(this, R.color.icon_grey), PorterDuff.Mode.SRC_IN);
                txt_previuos.setTextColor(getResources().getColor(R.color.icon_grey));
            }
        } else {
            if (current.getPersianYear() < searchModel.getBackYear() ||
                    ((current.getPersianYear() == searchModel.getBackYear() &&
                            current.getPersianMonth() + 1 < searchModel.getBackMonth()) ||
                            (current.getPersianYear() == searchModel.getBackYear() &&
                                    current.getPersianMonth() + 1 == searchModel.getBackMonth() &&
                                    current.getPersianDay() < searchModel.getBackDay()))) {
                layout_previuos.setEnabled(true);
                img_previuos.setColorFilter(ContextCompat.getColor(this, R.color.md_white_1000), PorterDuff.Mode.SRC_IN);
                txt_previuos.setTextColor(getResources().getColor(R.color.md_white_1000));
            } else {
                txt_date.append(" (امروز)");
                layout_previuos.setEnabled(false);
                img_previuos.setColorFilter(ContextCompat.getColor(this, R.color.icon_grey), PorterDuff.Mode.SRC_IN);
                txt_previuos.setTextColor(getResources().getColor(R.color.icon_grey));
            }
        }
    }

    /**
     * Requests tickets for both dates of searchModel and shows either the departure or the return
     * array, depending on ticketModelGo. fromTimes is only handed on to the retries.
     */
    private void getTicketList(final boolean fromTimes) {
       // Empties the visible list at once so old results are not shown during the request.
       if (ticketAdapter != null) {
            ticketAdapter.setItems(new ArrayList<TicketModel>(), false);
        }
        shimmer_view_container.startShimmerAnimation();
        shimmer_view_container.setVisibility(View.VISIBLE);
        initProgress();
        apiHelperTrain.searchTicket(searchModel.getOrigin(), searchModel.getDestination(),
                searchModel.getGoDate(), searchModel.getBackDate(), searchModel.getNumber(),
                searchModel.isCoupe(), searchModel.getGenderType(),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        Log.e("trainnn", new String(responseBody));
                        // Dismissing the dialog also ends the progress thread, whose loop exits
                        // once the dialog is no longer showing.
                        percentDialog.dismiss();
                        JsonObject jsonObject = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                        // The "status" field in the body decides the path, not the HTTP status
                        // passed to onSuccess.
                        if (jsonObject.get("status").getAsInt() == 200) {
                            JsonObject data = jsonObject.get("data").getAsJsonObject();
                            JsonArray departure = data.get("departure").getAsJsonArray();
                            JsonArray return_jsonArray = data.get("return").getAsJsonArray();

                            List<TicketModel> departureTickets = new ArrayList<>();
                            for (int i = 0; i < departure.size(); i++) {
                                JsonObject jsonObject1 = departure.get(i).getAsJsonObject();
                                TicketModel ticketModel = new TicketModel(jsonObject1);
                                departureTickets.add(ticketModel);
                            }
                            List<TicketModel> returnTickets = new ArrayList<>();
                            for (int i = 0; i < return_jsonArray.size(); i++) {
                                JsonObject jsonObject1 = return_jsonArray.get(i).getAsJsonObject();
                                TicketModel ticketModel = new TicketModel(jsonObject1);
                                returnTickets.add(ticketModel);
                            }
                            // The departure array goes on screen for a one-way search or while no
                            // outbound ticket is held. The return array goes on screen once
                            // ticketModelGo is set, for example after the date is changed on the
                            // return leg.
                            if (searchModel.isGoBack()) {
                                if (ticketModelGo == null) {
                                    // An empty leg shows the not-found message with the retry
                                    // button hidden.
                                    if (departureTickets.size() == 0) {
                                        shimmer_view_container.stopShimmerAnimation();
                                        shimmer_view_container.setVisibility(View.GONE);
                                        txt_try_again.setText("بلیطی یافت نشد");
                                        recycler_view.setVisibility(View.GONE);
                                        layout_try_again.setVisibility(View.VISIBLE);
                                        btn_try_again.setVisibility(View.GONE);
                                    } else {
                                        // Go, Back and Original get their own copies, so the clear
                                        // and addAll calls on ticketModels or
                                        // ticketModels_Original never touch the full response
                                        // lists.
                                        ticketModels_Go = new ArrayList<>(departureTickets);
                                        ticketModels_Back = new ArrayList<>(returnTickets);
                                        ticketModels_Original = new ArrayList<>(ticketModels_Go);
                                        ticketModels.clear();
                                        ticketModels.addAll(ticketModels_Original);
                                        initRecyclerView(ticketModels);
                                    }
                                } else {
                                    if (returnTickets.size() == 0) {
                                        shimmer_view_container.stopShimmerAnimation();
                                        shimmer_view_container.setVisibility(View.GONE);
                                        txt_try_again.setText("بلیطی یافت نشد");
                                        recycler_view.setVisibility(View.GONE);
                                        layout_try_again.setVisibility(View.VISIBLE);
                                        btn_try_again.setVisibility(View.GONE);
                                    } else {
                                        ticketModels_Go = new ArrayList<>(departureTickets);
                                        ticketModels_Back = new ArrayList<>(returnTickets);
                                        ticketModels_Original = new ArrayList<>(ticketModels_Back);
                                        // A refetched return leg is matched against the held
                                        // outbound ticket in the same way as the first pick.
                                        keepMatchingCompartments(ticketModels_Original);
                                        ticketModels.clear();
                                        ticketModels.addAll(ticketModels_Original);
                                        initRecyclerView(ticketModels);
                                        // initRecyclerView has just built a new adapter; the
                                        // return list is then set again with the true flag, as in
                                        // the outbound-pick path.
                                        ticketAdapter.setItems(ticketModels, true);
                                    }
                                }
                            } else {
                                if (departureTickets.size() == 0) {
                                    shimmer_view_container.stopShimmerAnimation();
                                    shimmer_view_container.setVisibility(View.GONE);
                                    txt_try_again.setText("بلیطی یافت نشد");
                                    recycler_view.setVisibility(View.GONE);
                                    layout_try_again.setVisibility(View.VISIBLE);
                                    btn_try_again.setVisibility(View.GONE);
                                } else {
                                    ticketModels_Go = new ArrayList<>(departureTickets);
                                    ticketModels_Back = new ArrayList<>(returnTickets);
                                    ticketModels_Original = new ArrayList<>(ticketModels_Go);
                                    ticketModels.clear();
                                    ticketModels.addAll(ticketModels_Original);
                                    initRecyclerView(ticketModels);

                                }
                            }

                        } else {
                            // On 401 the token is cleared, IntroActivity is scheduled through
                            // AlarmManager 100 ms ahead, and System.exit(0) ends the process, so
                            // the app comes back at the intro screen.
                            if (jsonObject.get("status").getAsInt() == 401) {
                                MyApplication.saveLocalData("token", "");
                                Intent mStartActivity = new Intent(SearchResultActivity.this, IntroActivity.class);
                                int mPendingIntentId = 123456;
                                PendingIntent mPendingIntent = PendingIntent.getActivity(SearchResultActivity.this, mPendingIntentId, mStartActivity,
                                        PendingIntent.FLAG_CANCEL_CURRENT);
                                AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                                System.exit(0);
                            }
                            shimmer_view_container.stopShimmerAnimation();
                            shimmer_view_container.setVisibility(View.GONE);
                            recycler_view.setVisibility(View.VISIBLE);
                            // For any other status the raw body is saved under "err", and the
                            // retry button fetches again with the same fromTimes.
                            MyApplication.saveLocalData("err", new String(responseBody));
                            txt_try_again.setText("مشکل در یافتن بلیط مجددا تلاش کنید");
                            btn_try_again.setVisibility(View.VISIBLE);
                            recycler_view.setVisibility(View.GONE);
                            layout_try_again.setVisibility(View.VISIBLE);
                            btn_try_again.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    layout_try_again.setVisibility(View.GONE);
                                    recycler_view.setVisibility(View.VISIBLE);
                                    getTicketList(fromTimes);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        percentDialog.dismiss();
                        ApiErrorHandler.apiErrorHandler(SearchResultActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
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
     * Shows data in a new TicketAdapter and refreshes the count and the owner filter. The click
     * handler either moves a round trip to its return leg or opens AddPassengerActivity.
     */
    private void initRecyclerView(List<TicketModel> data) {
        txtResultCount.setText(PersianUtils.toFarsiForText(String.valueOf(data.size())) + " بلیط");
        // initFilter reads ticketModels before the assignment below. The callers pass ticketModels
        // itself, so both names point to the same list.
        initFilter();
        ticketModels = data;
        shimmer_view_container.stopShimmerAnimation();
        shimmer_view_container.setVisibility(View.GONE);
        recycler_view.setVisibility(View.VISIBLE);
        layout_try_again.setVisibility(View.GONE);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        ticketAdapter = new TicketAdapter(this, searchModel.getOriginName(), searchModel.getDestinationName(), ticketModels, new TicketAdapter.OnItemClicked() {
            @Override
            public void onClicked(final TicketModel data) {
                if (searchModel.isGoBack()) {
                    if (ticketModelGo == null) {
                        ticketModelGo = data;
                        // The calendar moves to the back date before initDateParameter. With
                        // ticketModelGo now set, that call writes the back fields, which get the
                        // same values, and flips the toolbar to the reversed route.
                        persianCalendar.setPersianDate(searchModel.getBackYear(), searchModel.getBackMonth() - 1, searchModel.getBackDay());
                        initDateParameter();
                        resetFilterSort();
                        // The return list comes from the same response as the outbound one, so no
                        // new request is made.
                        ticketModels_Original.clear();
                        ticketModels_Original.addAll(ticketModels_Back);
                        // For a coupe search, only return tickets whose compartment capacity
                        // equals the outbound one are kept.
                        keepMatchingCompartments(ticketModels_Original);
                        txt_go_back.setText("بلیط برگشت را انتخاب کنید");
                        ticketModels.clear();
                        ticketModels.addAll(ticketModels_Original);
                        txtResultCount.setText(PersianUtils.toFarsiForText(String.valueOf(ticketModels.size())) + " بلیط");
                        ticketAdapter.setItems(ticketModels, true);
                        // Rebuilds the owner filter from the return tickets now on screen.
                        initFilter();

                    } else {
                        // Second pick on a round trip: both tickets and the search go to
                        // AddPassengerActivity.
                        Intent intent = new Intent(SearchResultActivity.this, AddPassengerActivity.class);
                        intent.putExtra("ticket_go", ticketModelGo);
                        intent.putExtra("ticket_back", data);
                        intent.putExtra("search", searchModel);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(SearchResultActivity.this, AddPassengerActivity.class);
                    intent.putExtra("ticket_go", data);
                    intent.putExtra("search", searchModel);
                    startActivity(intent);
                }
            }
        });
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(ticketAdapter);
    }


    /**
     * Sets the route and the date label for the leg on screen, with origin and destination swapped
     * on the return leg. The label is day, month name and year converted by PersianUtils, and a
     * month outside 1 to 12 leaves the name empty.
     */
    private void initToolbar() {
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchResultActivity.this.onBackPressed();
            }
        });
        if (ticketModelGo == null) {
            txt_from_to.setText(searchModel.getOriginName() + " به " + searchModel.getDestinationName());
            String month = "";
            switch (searchModel.getGoMonth()) {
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
            }
            txt_date.setText(PersianUtils.toFarsiForText(searchModel.getGoDay() + " " + month + " " + searchModel.getGoYear()));
        } else {
            txt_from_to.setText(searchModel.getDestinationName() + " به " + searchModel.getOriginName());
            String month = "";
            switch (searchModel.getBackMonth()) {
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
            }
            txt_date.setText(PersianUtils.toFarsiForText(searchModel.getBackDay() + " " + month + " " + searchModel.getBackYear()));
        }
    }

    /**
     * Shows the progress dialog and starts a thread that adds 1 to the bar every percentTime ms
     * until the bar reaches 1000 or the dialog hides. At 4 ms a full bar takes at least 4 seconds.
     */
    private void initProgress() {
        percentDialog = dialogs.progressPercentDialog(percentDialog, "در حال بارگذاری ... ");
        final NumberProgressBar numberProgressBar = percentDialog.findViewById(R.id.progress);
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        // An interrupt is only printed and the loop carries on.
                        Thread.sleep(percentTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (percentDialog.isShowing()) {
                        if (numberProgressBar.getProgress() == 1000) {
                            break;
                        }
                        // Progress views are changed only on the UI thread, so each step is posted
                        // there.
                        SearchResultActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                numberProgressBar.setProgress(numberProgressBar.getProgress() + 1);
                            }
                        });
                    } else {
                        break;
                    }
                }
            }
        }).start();

    }

    /**
     * Clicks all three chips, which turns the time filter off, resets the owner selection and
     * whitens both labels. It leaves the lists alone because its callers replace them right after.
     */
    private void resetFilterSort() {
        if (filterAdapter != null) {
            filterAdapter.reset();
        }
        txt_am.setClicked(true);
        txt_pm.setClicked(true);
        txt_night.setClicked(true);
        txt_sort.setText("مرتب سازی");
        txt_sort.setTextColor(getResources().getColor(R.color.md_white_1000));
        img_sort.setColorFilter(ContextCompat.getColor(this, R.color.md_white_1000), PorterDuff.Mode.SRC_IN);
        txt_filter.setTextColor(getResources().getColor(R.color.md_white_1000));
        img_filter.setColorFilter(ContextCompat.getColor(this, R.color.md_white_1000), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Collapses an open filter panel first. On the return leg it goes back to the outbound list
     * instead of leaving the screen, and otherwise it finishes as usual.
     */
    @Override
    public void onBackPressed() {
        if (slide_up_panel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slide_up_panel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            if (ticketModelGo != null) {
                // The outbound list is restored from ticketModels_Go without a new request, and
                // its owner filter is rebuilt.
                ticketModels_Original.clear();
                ticketModels_Original.addAll(ticketModels_Go);
                resetFilterSort();
                ticketModels.clear();
                ticketModels.addAll(ticketModels_Go);
                txtResultCount.setText(PersianUtils.toFarsiForText(String.valueOf(ticketModels.size())) + " بلیط");
                ticketAdapter.setItems(ticketModels, true);
                initFilter();
                // ticketModelGo is cleared before initDateParameter so that call writes the go
                // fields and shows the outbound route and date again.
                ticketModelGo = null;
                persianCalendar.setPersianDate(searchModel.getGoYear(), searchModel.getGoMonth() - 1, searchModel.getGoDay());
                initDateParameter();
                txt_go_back.setText("بلیط رفت را انتخاب کنید");
            } else {
                super.onBackPressed();
            }
        }
    }
}
