/*
 * Shows the results of a car rental search passed in the "search" intent extra, and lets the user
 * sort, filter and switch currency before opening one car's details. getCarList posts the search
 * and keeps the full result in carRentalModelsOriginal and a working copy in carRentalModels.
 * initRecyclerView then builds the list adapter, and initDynamicFilters derives the capacity, seat
 * and driver-age filter choices from the full result. Sorting reorders both lists, and applying
 * filters rebuilds carRentalModels from the original each time, so the two lists keep the same
 * order and one filter pass never narrows the result of an earlier one. The toolbar must be set up
 * before the search, because the response handler writes to its result-count view.
 */
package com.selvitro.ghasedak24_train.carRental.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selvitro.ghasedak24_train.BorderedTextView;
import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.carRental.adapter.CarRentalAdapter;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalModel;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalPackageModel;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalSearchModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.main.adapter.FilterAdapter;
import com.selvitro.ghasedak24_train.train.model.SourceChooseModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Uses dialogs, apiHelperCarRental and gson, which are not declared here and come from
 * BaseActivity.
 */
public class CarRentalSearchResultActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_init_filter)
    Button btnInitFilter;
    @BindView(R.id.recycler_filter_capacity)
    RecyclerView recyclerFilterCapacity;
    @BindView(R.id.recycler_filter_seats)
    RecyclerView recyclerFilterSeats;
    @BindView(R.id.recycler_filter_driver_min_age)
    RecyclerView recyclerFilterDriverMinAge;
    @BindView(R.id.info)
    RelativeLayout info;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_money_type)
    LinearLayout layoutMoneyType;
    @BindView(R.id.layout_sort)
    LinearLayout layoutSort;
    @BindView(R.id.layout_filter)
    LinearLayout layoutFilter;
    @BindView(R.id.slide_up_panel)
    SlidingUpPanelLayout slideUpPanel;
    @BindView(R.id.img_sort)
    ImageView imgSort;
    @BindView(R.id.txt_sort)
    TextView txtSort;
    @BindView(R.id.img_filter)
    ImageView imgFilter;
    @BindView(R.id.txt_filter)
    TextView txtFilter;
    @BindView(R.id.txt_disel)
    BorderedTextView txtDisel;
    @BindView(R.id.txt_benzin)
    BorderedTextView txtBenzin;
    @BindView(R.id.txt_manual)
    BorderedTextView txtManual;
    @BindView(R.id.txt_automatic)
    BorderedTextView txtAutomatic;
    @BindView(R.id.txt_days_count)
    TextView txtDaysCount;
    @BindView(R.id.txt_origin)
    TextView txt_origin;
    @BindView(R.id.txt_destination)
    TextView txt_destination;
    @BindView(R.id.txt_try_again)
    TextView txtTryAgain;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmerViewContainer;

    /**
     * Search criteria received from the caller. They are sent to the API and forwarded to the
     * detail screen.
     */
    private CarRentalSearchModel carRentalSearchModel;
    /**
     * Full list from the last successful response. Applying filters copies from it, so it must
     * never be narrowed itself.
     */
    private List<CarRentalModel> carRentalModelsOriginal = new ArrayList<>();
    /**
     * List currently shown. The adapter is created on this same list object and receives it again
     * through setItems after each filter or sort.
     */
    private List<CarRentalModel> carRentalModels = new ArrayList<>();
    private List<CarRentalPackageModel> carRentalPackageModels = new ArrayList<>();
    private List<String> carRentalRuleModels = new ArrayList<>();
    private CarRentalAdapter carRentalAdapter;
    private FilterAdapter filterCapacityAdapter;
    private FilterAdapter filterSeatsAdapter;
    private FilterAdapter filterDriverMinAgeAdapter;
    /**
     * Suffixes appended to each numeric value to form filter labels. The filter step strips them
     * off again to parse the number back, so labels and suffixes must stay consistent.
     */
    private String filterCapacityLabel = " چمدان";
    private String filterSeatsLabel = " نفر";
    private String filterDriverMinAgeLabel = " سال";
    private String searchId;
    /**
     * Passed to the adapter as its starting currency mode. Nothing in this class changes it.
     */
    private boolean isIRR = true;
    /**
     * Stays empty until a successful response sets it, which keeps the currency dialog inactive
     * before results arrive.
     */
    private String currency_label = "";
    private String total_day = "";
    private Dialog dialog;
    /**
     * Looked up in the custom action bar view rather than bound by ButterKnife, so it is null
     * until initToolbar runs.
     */
    private TextView txt_result_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_rental_search_result);
        ButterKnife.bind(this);

        // A zero height and disabled touch hide the panel and stop dragging. It then opens only
        // through the filter button and closes through the apply button or back.
        slideUpPanel.setPanelHeight(0);
        slideUpPanel.setTouchEnabled(false);
        slideUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        carRentalSearchModel = (CarRentalSearchModel) getIntent().getSerializableExtra("search");

        initToolbar();

        getCarList();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View actionBarView = getLayoutInflater().inflate(R.layout.actionbar_car_rental_search_result, null);
        getSupportActionBar().setCustomView(actionBarView);

        ImageButton imgBtnNavigate = actionBarView.findViewById(R.id.btn_back);
        txt_result_count=actionBarView.findViewById(R.id.txt_result_count);
        imgBtnNavigate.setOnClickListener(v -> this.onBackPressed());

        // Offers the money-type choice only once a response has set currency_label and results
        // have built the adapter. Before that, the tap does nothing.
        layoutMoneyType.setOnClickListener(v->{
            if(!currency_label.isEmpty() && carRentalAdapter != null) {
                List<Dialogs.ListModel> list = new ArrayList<>();
                list.add(new Dialogs.ListModel(1, "تومان"));
                list.add(new Dialogs.ListModel(2, currency_label));

                // Id 1 switches the adapter to Toman prices and id 2 to the currency named by the
                // response.
                dialogs.listDialog("واحد پول", list, true, (id, value) -> {
                    switch (id) {
                        case 1:
                            carRentalAdapter.changeMoneyType(true);
                            break;
                        case 2:
                            carRentalAdapter.changeMoneyType(false);
                            break;
                    }
                });
            }
        });

        layoutSort.setOnClickListener(v->{
            List<Dialogs.ListModel> list=new ArrayList<>();
            list.add(new Dialogs.ListModel(1,"ارزانترین"));
            list.add(new Dialogs.ListModel(2,"گرانترین"));

            // The chosen label replaces the sort text, and the sort icon and text take the filter
            // colour to show that a sort is active.
            dialog= dialogs.listDialog("مرتب سازی براساس",list,true,(id, value) -> {
                txtSort.setText(value);
                txtSort.setTextColor(getResources().getColor(R.color.filter_color));
                imgSort.setColorFilter(ContextCompat.getColor(this,
                        R.color.filter_color), PorterDuff.Mode.SRC_IN);
                sort(id);
            });
        });

        // Only opens the panel. Choices made in it have no effect until the apply button is
        // pressed.
        layoutFilter.setOnClickListener(v->slideUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED));

        // Filtering happens only here, when the user confirms the panel's choices, not while
        // choices are toggled.
        btnInitFilter.setOnClickListener(v->{
            slideUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

            // Rebuild the shown list from the original one, dropping cars that fail an active filter
            carRentalModels.clear();
            carRentalModels.addAll(carRentalModelsOriginal);

            // Removing at index i shifts later cars down, so each removal is followed by i-- to
            // revisit the same index. continue skips the remaining checks for a car that is
            // already removed.
            for (int i = 0; i < carRentalModels.size(); i++) {
                CarRentalModel carRentalModel = carRentalModels.get(i);

                // A fuel filter applies only when exactly one of diesel and petrol is selected.
                // With both or neither selected, every fuel passes. For example, diesel alone
                // keeps only cars whose fuel equals "diesel", ignoring case.
                if(txtDisel.isClicked() && !txtBenzin.isClicked()) {
                    if (!carRentalModel.getCarInfo().getFuel().equalsIgnoreCase("diesel")) {
                        carRentalModels.remove(i);
                        i--;
                        continue;
                    }
                }else if(!txtDisel.isClicked() && txtBenzin.isClicked()){
                    if (!carRentalModel.getCarInfo().getFuel().equalsIgnoreCase("petrol")) {
                        carRentalModels.remove(i);
                        i--;
                        continue;
                    }
                }

                // Transmission works the same way: the list narrows only when exactly one of
                // manual and automatic is selected.
                if(txtManual.isClicked() && !txtAutomatic.isClicked()) {
                    if (!carRentalModel.getCarInfo().getTransmission().equalsIgnoreCase("manual")) {
                        carRentalModels.remove(i);
                        i--;
                        continue;
                    }
                }else if(!txtManual.isClicked() && txtAutomatic.isClicked()){
                    if (!carRentalModel.getCarInfo().getTransmission().equalsIgnoreCase("automatic")) {
                        carRentalModels.remove(i);
                        i--;
                        continue;
                    }
                }

                // The three filter lists and their checked counts are read again for every car.
                // They do not change during the loop.
                List<SourceChooseModel> tempFilterCapacityAdapter=filterCapacityAdapter.getFinal();
                List<SourceChooseModel> tempFilterSeatsAdapter=filterSeatsAdapter.getFinal();
                List<SourceChooseModel> tempFilterDriverMinAgeAdapter=filterDriverMinAgeAdapter.getFinal();
                int tempFilterCapacityAdapterCount=0;
                int tempFilterSeatsAdapterCount=0;
                int tempFilterDriverMinAgeAdapterCount=0;

                for(SourceChooseModel temp:tempFilterCapacityAdapter){
                    if(temp.isChecked()){
                        tempFilterCapacityAdapterCount+=1;
                    }
                }
                for(SourceChooseModel temp:tempFilterSeatsAdapter){
                    if(temp.isChecked()){
                        tempFilterSeatsAdapterCount+=1;
                    }
                }
                for(SourceChooseModel temp:tempFilterDriverMinAgeAdapter){
                    if(temp.isChecked()){
                        tempFilterDriverMinAgeAdapterCount+=1;
                    }
                }

                // No checked value, or every value checked, means the capacity filter is off and
                // the car passes.
                if (tempFilterCapacityAdapterCount==0 || tempFilterCapacityAdapterCount==filterCapacityAdapter.getItemCount()) {
                   ;
                }else {
                    boolean isThisItemInFilter=false;
                    for(SourceChooseModel temp:tempFilterCapacityAdapter){
                        // Recovers the number by stripping the suffix: a label made from 4 plus
                        // filterCapacityLabel becomes "4" and parses to 4, which unboxes for
                        // comparison with the car's capacity. The car is kept if any entry in the
                        // returned list matches.
                        if(carRentalModel.getCarInfo().getCapacity()==Integer.valueOf(temp.getName().replaceAll(filterCapacityLabel,""))){
                            isThisItemInFilter=true;
                            break;
                        }
                    }
                    if(!isThisItemInFilter){
                        carRentalModels.remove(i);
                        i--;
                        continue;
                    }
                }

                // Seat count uses the same off rule and suffix stripping as capacity.
                if (tempFilterSeatsAdapterCount==0 || tempFilterSeatsAdapterCount==filterSeatsAdapter.getItemCount()) {
                   ;
                }else {
                    boolean isThisItemInFilter=false;
                    for(SourceChooseModel temp:tempFilterSeatsAdapter){
                        if(carRentalModel.getCarInfo().getSeats()==Integer.valueOf(temp.getName().replaceAll(filterSeatsLabel,""))){
                            isThisItemInFilter=true;
                            break;
                        }
                    }
                    if(!isThisItemInFilter){
                        carRentalModels.remove(i);
                        i--;
                        continue;
                    }
                }

                // Minimum driver age follows the same pattern. As the last check, it needs no
                // continue after a removal.
                if (tempFilterDriverMinAgeAdapterCount==0 || tempFilterDriverMinAgeAdapterCount==filterDriverMinAgeAdapter.getItemCount()) {
                  ;
                }else {
                    boolean isThisItemInFilter=false;
                    for(SourceChooseModel temp:tempFilterDriverMinAgeAdapter){
                        if(carRentalModel.getCarInfo().getMin_driver_age()==Integer.valueOf(temp.getName().replaceAll(filterDriverMinAgeLabel,""))){
                            isThisItemInFilter=true;
                            break;
                        }
                    }
                    if(!isThisItemInFilter){
                        carRentalModels.remove(i);
                        i--;
                    }
                }

            }

            // A list shorter than the original means some filter removed cars, so the filter
            // button is highlighted. Otherwise it goes back to white.
            if(carRentalModels.size()!=carRentalModelsOriginal.size()){
                txtFilter.setTextColor(getResources().getColor(R.color.filter_color));
                imgFilter.setColorFilter(ContextCompat.getColor(this,
                        R.color.filter_color), PorterDuff.Mode.SRC_IN);
            }else{
                txtFilter.setTextColor(getResources().getColor(R.color.md_white_1000));
                imgFilter.setColorFilter(ContextCompat.getColor(this,
                        R.color.md_white_1000), PorterDuff.Mode.SRC_IN);
            }

            // The adapter exists only after a search has returned cars. Applying filters before
            // that updates only the button colours.
            if (carRentalAdapter != null){
                carRentalAdapter.setItems(carRentalModels);
                setItemCount(carRentalModels);
            }
        });
    }

    /**
     * Collects each distinct capacity, seat count and minimum driver age from the full result, in
     * order of first appearance, as labels carrying their suffix. For example, capacities 2, 3, 2
     * give two labels, for 2 and 3. New adapters replace any earlier ones, so previous filter
     * selections are dropped after each successful search.
     */
    private void initDynamicFilters() {
        List<String> capacityLabel = new ArrayList<>();
        List<String> seatsLabel = new ArrayList<>();
        List<String> driverMinAgeLabel = new ArrayList<>();
        for (CarRentalModel carRentalModel : carRentalModelsOriginal) {
            if (capacityLabel.indexOf(carRentalModel.getCarInfo().getCapacity() + filterCapacityLabel) < 0)
                capacityLabel.add(carRentalModel.getCarInfo().getCapacity() + filterCapacityLabel);

            if (seatsLabel.indexOf(carRentalModel.getCarInfo().getSeats() + filterSeatsLabel) < 0)
                seatsLabel.add(carRentalModel.getCarInfo().getSeats() + filterSeatsLabel);

            if (driverMinAgeLabel.indexOf(carRentalModel.getCarInfo().getMin_driver_age() + filterDriverMinAgeLabel) < 0)
                driverMinAgeLabel.add(carRentalModel.getCarInfo().getMin_driver_age() + filterDriverMinAgeLabel);
        }
        filterCapacityAdapter = new FilterAdapter(this, capacityLabel);
        filterSeatsAdapter = new FilterAdapter(this, seatsLabel);
        filterDriverMinAgeAdapter = new FilterAdapter(this, driverMinAgeLabel);
        recyclerFilterCapacity.setAdapter(filterCapacityAdapter);
        recyclerFilterSeats.setAdapter(filterSeatsAdapter);
        recyclerFilterDriverMinAge.setAdapter(filterDriverMinAgeAdapter);
    }

    /**
     * Id 1 sorts by daily Toman price ascending and id 2 descending; any other id does nothing.
     * The original list is sorted too, so a later filter, which copies from it, keeps the chosen
     * order.
     */
    private void sort(int id) {
        switch (id){
            case 1:
                Collections.sort(carRentalModels,(first,second)->{
                    return Double.compare(first.getDailyToman(),second.getDailyToman());
                });
                Collections.sort(carRentalModelsOriginal,(first,second)->{
                    return Double.compare(first.getDailyToman(),second.getDailyToman());
                });
                if(carRentalAdapter!=null)
                carRentalAdapter.setItems(carRentalModels);
                break;
            case 2:
                Collections.sort(carRentalModels,(first,second)->{
                    return Double.compare(second.getDailyToman(),first.getDailyToman());
                });
                Collections.sort(carRentalModelsOriginal,(first,second)->{
                    return Double.compare(second.getDailyToman(),first.getDailyToman());
                });
                if(carRentalAdapter!=null)
                    carRentalAdapter.setItems(carRentalModels);
                break;
        }
    }

    /**
     * Writes the count in Persian digits followed by a fixed suffix. An empty list shows zero.
     */
    private void setItemCount(List<CarRentalModel> carRentalModels) {
        txt_result_count.setText(PersianUtils.toFarsiForText(String.valueOf(carRentalModels.size())) + " خودرو یافت شد");
    }

    /**
     * Empties the shown cars and starts the shimmer placeholder while the request runs. Both
     * callbacks stop and hide it.
     */
    private void getCarList() {
        if(carRentalAdapter!=null)
            carRentalAdapter.setItems(new ArrayList<>());

        shimmerViewContainer.startShimmerAnimation();
        shimmerViewContainer.setVisibility(View.VISIBLE);

        apiHelperCarRental.search(carRentalSearchModel, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                Log.e("c",new String(bytes) + " |");
                JsonParser jsonParser = new JsonParser();
                JsonObject jo = jsonParser.parse(new String(bytes)).getAsJsonObject();

                shimmerViewContainer.stopShimmerAnimation();
                shimmerViewContainer.setVisibility(View.GONE);
                // Any status other than 200 in the body is treated as no results, even though the
                // HTTP call itself succeeded.
                if (jo.get("status").getAsInt() == 200) {
                    JsonObject data = jo.get("data").getAsJsonObject();
                    searchId = data.get("search_id").getAsString();
                    currency_label = data.get("Currency_label").getAsString();
                    // The day count is read as an int but kept as a string, which is shown here
                    // and passed to the detail screen as an extra.
                    total_day=String.valueOf(data.get("days").getAsInt());
                    txtDaysCount.setText(" مدت استفاده : "+PersianUtils.toFarsiForText(String.valueOf(total_day))+" روز");

                    Type listModel = new TypeToken<List<CarRentalModel>>() {
                    }.getType();
                    Type packageModels = new TypeToken<List<CarRentalPackageModel>>() {
                    }.getType();
                    Type ruleModels = new TypeToken<List<String>>() {
                    }.getType();

                    // carRentalModelsOriginal and carRentalPackageModels are then replaced by new
                    // lists from Gson. Clearing carRentalModels matters because that same object
                    // stays bound to the adapter and is refilled below.
                    carRentalModelsOriginal.clear();
                    carRentalModels.clear();
                    carRentalPackageModels.clear();

                    carRentalModelsOriginal = gson.fromJson(data.get("list").getAsJsonArray(), listModel);
                    txt_result_count.setText(PersianUtils.toFarsiForText(String.valueOf(carRentalModelsOriginal.size()))+" خودرو یافت شد");

                    txt_origin.setText(carRentalSearchModel.getOriginName());
                    // A null destination id shows the origin name in both places.
                    if (carRentalSearchModel.getDestinationId() == null) {
                        txt_destination.setText(carRentalSearchModel.getOriginName());
                    } else {
                        txt_destination.setText(carRentalSearchModel.getDestinationName());
                    }

                    carRentalPackageModels = gson.fromJson(data.get("packages").getAsJsonArray(), packageModels);
                    carRentalRuleModels = gson.fromJson(data.get("rules").getAsJsonArray(), ruleModels);

                    carRentalModels.addAll(carRentalModelsOriginal);
                    info.setVisibility(View.VISIBLE);
                    // An empty result shows the retry text and skips building an adapter and
                    // filters.
                    if (carRentalModelsOriginal.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        txtTryAgain.setVisibility(View.VISIBLE);
                    } else {
                        txtTryAgain.setVisibility(View.GONE);
                        initRecyclerView();
                    }

                }
                else {
                    recyclerView.setVisibility(View.GONE);
                    txtTryAgain.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Log.e("errrrrrrrrrrror", i + " | " + headers + " | " + (bytes != null ? new String(bytes) : "") + " | " + throwable.toString());
                shimmerViewContainer.stopShimmerAnimation();
                shimmerViewContainer.setVisibility(View.GONE);
                // Passes the status code and body to the shared error handler. Both retry
                // callbacks repeat the same search from the start.
                ApiErrorHandler.apiErrorHandler(CarRentalSearchResultActivity.this, i, bytes,
                        new ApiErrorHandler.OnErrorRetry() {
                            @Override
                            public void onRetry() {
                                getCarList();
                            }

                            @Override
                            public void onFourcRetry() {
                                getCarList();
                            }
                        });
            }
            });
    }

    private void initRecyclerView() {
        // A new adapter is built after each successful non-empty search, bound to carRentalModels
        // and the current currency settings. Tapping a car opens the detail screen with the
        // search, the car, the search id, the currency label, the day count, and the packages and
        // rules from this response. The two lists are cast to Serializable so they can travel as
        // extras.
        carRentalAdapter = new CarRentalAdapter(this, carRentalModels, isIRR, currency_label, model -> {
            Intent intent = new Intent(this, CarRentalInfoActivity.class);
            intent.putExtra("search", carRentalSearchModel);
            intent.putExtra("car_rental", model);
            intent.putExtra("car_rental_search_id", searchId);

            intent.putExtra("currency_label", currency_label);
            intent.putExtra("total_day", total_day);
            intent.putExtra("car_rental_packages", (Serializable) carRentalPackageModels);
            intent.putExtra("car_rental_rules", (Serializable) carRentalRuleModels);

            startActivity(intent);
        });
        recyclerView.setAdapter(carRentalAdapter);
        setItemCount(carRentalModels);
        // Filters are derived only after the adapter exists, and from the full unfiltered list.
        initDynamicFilters();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter panel without applying it. The screen closes only when
        // the panel is not expanded.
        if (slideUpPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slideUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }
}
