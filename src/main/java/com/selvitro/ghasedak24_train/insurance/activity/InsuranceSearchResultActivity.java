/*
 * Shows the insurance plans returned by a search and lets the user sort them, filter them by name
 * and pick one. onCreate binds the views, reads the search model from the intent, builds the
 * toolbar and calls getData. The success handler of getData parses the response into
 * userInsurances and copies its first list into insurances, which is the list the adapter
 * displays. initViews must run only after that copy, because the result count, the filter names
 * and the adapter all read insurances. Sorting and filtering change insurances in place and then
 * notify the adapter.
 */
package com.selvitro.ghasedak24_train.insurance.activity;

import android.annotation.SuppressLint;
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
import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.insurance.adapter.InsuranceAdapter;
import com.selvitro.ghasedak24_train.insurance.model.InsuranceDetailPassengerModel;
import com.selvitro.ghasedak24_train.insurance.model.InsuranceModel;
import com.selvitro.ghasedak24_train.insurance.model.InsuranceSearchModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.main.adapter.FilterAdapter;
import com.selvitro.ghasedak24_train.train.model.SourceChooseModel;
import com.google.gson.JsonArray;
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
import java.util.Comparator;
import java.util.List;

public class InsuranceSearchResultActivity extends BaseActivity {

    /**
     * Search parameters read from the "search" extra. They fill the toolbar, are sent with the
     * request and are forwarded to the passenger screen.
     */
    private InsuranceSearchModel insuranceSearchModel;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_filter)
    ImageView imgFilter;
    @BindView(R.id.txt_filter)
    TextView txtFilter;
    @BindView(R.id.layout_filter)
    LinearLayout layoutFilter;
    @BindView(R.id.img_sort)
    ImageView imgSort;
    @BindView(R.id.txt_sort)
    TextView txtSort;
    @BindView(R.id.layout_sort)
    LinearLayout layoutSort;
    @BindView(R.id.layout_items)
    LinearLayout layoutItems;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_result_count)
    TextView txtResultCount;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmerViewContainer;
    @BindView(R.id.txt_try_again)
    TextView txtTryAgain;
    @BindView(R.id.btn_try_again)
    Button btnTryAgain;
    @BindView(R.id.layout_try_again)
    LinearLayout layoutTryAgain;
    @BindView(R.id.recycler_view_filter)
    RecyclerView recyclerViewFilter;
    @BindView(R.id.btn_init_filter)
    Button btnInitFilter;
    @BindView(R.id.slide_up_panel)
    SlidingUpPanelLayout slideUpPanel;

    /**
     * Shared by the progress dialog in getData and the sort list dialog, so it holds whichever of
     * the two was shown last.
     */
    private Dialog dialog;

    /**
     * Holds one inner list per element of the response's "data" array. Only index 0 drives the
     * visible list; the other lists are searched by plan code to collect prices on a detail or
     * select click.
     */
    private List<List<InsuranceModel>> userInsurances = new ArrayList<>();
    /**
     * The list the adapter displays. Sorting reorders it, and applying the filter rebuilds it from
     * userInsurances.get(0), so it can hold fewer items than that list.
     */
    private List<InsuranceModel> insurances = new ArrayList<>();

    private InsuranceAdapter insuranceAdapter;
    private FilterAdapter filterAdapter;
    /**
     * Set to false when the filter selection covers fewer names than exist, which tints the filter
     * label. It is reset to true on each apply.
     */
    private boolean filterFlag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_search_result);
        init();
    }

    private void init() {
        ButterKnife.bind(this);

        insuranceSearchModel = (InsuranceSearchModel) getIntent().getSerializableExtra("search");

        // A zero height and disabled touch keep the panel out of sight and stop drag gestures. It
        // opens only from the filter layout's click and closes from the apply button or back.
        slideUpPanel.setPanelHeight(0);
        slideUpPanel.setTouchEnabled(false);
        slideUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

        initToolbar();
        getData();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // The view is inflated with no parent, and setCustomView then attaches it to the toolbar.
        // That is why the findViewById calls on toolbar below can find its children.
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.actionbar_result_insurance, null);
        getSupportActionBar().setCustomView(view);
        ImageButton btnBack = toolbar.findViewById(R.id.btn_back);
        TextView txtCountry = toolbar.findViewById(R.id.txt_country);
        TextView txtData = toolbar.findViewById(R.id.txt_data);
        TextView txtPassengers = toolbar.findViewById(R.id.txt_passengers_count);

        txtCountry.setText(insuranceSearchModel.getDestinationName());
        txtData.setText(PersianUtils.toFarsiForText(insuranceSearchModel.getTravelDaysName()));
        // The passenger count comes from the app-wide main data model, not from the search extra.
        txtPassengers.setText(PersianUtils.toFarsiForText(String.valueOf(MyApplication.insuranceMainDataModel.getPassengerAgesCount())) + " نفر");

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Starts the shimmer placeholder and a progress dialog, then posts the search. Every retry
     * path calls back into this method, so each call sends a fresh request.
     */
    private void getData() {
        shimmerViewContainer.startShimmerAnimation();
        shimmerViewContainer.setVisibility(View.VISIBLE);

        dialog = dialogs.progressDialog(dialog);
        apiHelperInsurance.search(insuranceSearchModel, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.d("search", new String(responseBody));

                JsonParser parser = new JsonParser();
                // Expected shape: a top-level object whose "data" array holds objects that each
                // have their own "data" array of plans. Each inner array becomes one list in
                // userInsurances through the TypeToken list type.
                JsonObject data = parser.parse(new String(responseBody)).getAsJsonObject();
                JsonArray dataArray = data.get("data").getAsJsonArray();
                Type listType = new TypeToken<List<InsuranceModel>>() {
                }.getType();
                // Clearing before the loop stops a retried request from appending to the lists of
                // an earlier response.
                userInsurances.clear();
                for (int i = 0; i < dataArray.size(); i++) {
                    List<InsuranceModel> insurance = gson.fromJson(dataArray.get(i).getAsJsonObject().get("data").getAsJsonArray(), listType);
                    userInsurances.add(insurance);
                }

                // Copies the first list into the displayed list before initViews reads it for the
                // count, the filter names and the adapter.
                insurances.addAll(userInsurances.get(0));

                // An empty first list shows the try-again layout instead of results. Its button
                // restores the loading views and calls getData again.
                if (userInsurances.get(0).size() == 0) {

                    recyclerView.setVisibility(View.GONE);
                    shimmerViewContainer.setVisibility(View.GONE);
                    layoutTryAgain.setVisibility(View.VISIBLE);

                    btnTryAgain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            layoutTryAgain.setVisibility(View.GONE);
                            shimmerViewContainer.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            getData();
                        }
                    });
                } else {
                    layoutTryAgain.setVisibility(View.GONE);
                    // The shimmer is shown here only briefly, because initRecyclerView hides it
                    // and stops its animation.
                    shimmerViewContainer.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    initViews();
                }

                dialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The progress dialog is closed before the error handler runs. Both of the
                // handler's retry callbacks re-run getData, which opens a new dialog.
                dialog.dismiss();
                ApiErrorHandler.apiErrorHandler(InsuranceSearchResultActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                    @Override
                    public void onRetry() {
                        getData();
                    }

                    @Override
                    public void onFourcRetry() {
                        getData();
                    }
                });
            }
        });
    }

    /**
     * Builds the recycler first. Sort and filter only attach click handlers and build the filter
     * name list from insurances.
     */
    private void initViews() {
        initRecyclerView();
        initSort();
        initFilter();
    }

    private void initRecyclerView() {

        shimmerViewContainer.setVisibility(View.GONE);
        shimmerViewContainer.stopShimmerAnimation();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The count reflects insurances at setup time; later filtering does not update this text.
        txtResultCount.setText(PersianUtils.toFarsiForText(String.valueOf(insurances.size())) + " نتیجه");

        insuranceAdapter = new InsuranceAdapter(this, insurances, new InsuranceAdapter.OnItemClicked() {
            @Override
            public void onDetailClicked(InsuranceModel insuranceModel) {
                // Walks every inner list of userInsurances and takes the price of the first plan
                // whose code matches the clicked one. The dialog therefore gets at most one price
                // per inner list, and a list with no match adds nothing.
                List<InsuranceDetailPassengerModel> insuranceDetailPassengerModelList = new ArrayList<>();
                for (int i = 0; i < userInsurances.size(); i++) {
                    for (InsuranceModel userInsuranceModel : userInsurances.get(i)) {
                        if (userInsuranceModel.getCode() == insuranceModel.getCode()) {
                            InsuranceDetailPassengerModel detailPassengerModel = new InsuranceDetailPassengerModel();
                            detailPassengerModel.setPrice(userInsuranceModel.getPriceTotal());
                            insuranceDetailPassengerModelList.add(detailPassengerModel);
                            break;
                        }
                    }
                }
                dialogs.insuranceDetailDialog(insuranceDetailPassengerModelList, insuranceModel.getCovers().getTISPlanCoversInfo(), true);
            }

            @Override
            public void onClicked(InsuranceModel insuranceModel) {
                // Uses the same lookup as the detail click to collect each matching priceTotal.
                // The list is passed as a Serializable extra, along with the plan and the search
                // model, to the add-passenger screen.
                List<Object> priceTotal = new ArrayList<>();
                for (int i = 0; i < userInsurances.size(); i++) {
                    for (InsuranceModel userInsuranceModel : userInsurances.get(i)) {
                        if (userInsuranceModel.getCode() == insuranceModel.getCode()) {
                            priceTotal.add(userInsuranceModel.getPriceTotal());
                            break;
                        }
                    }
                }
                Intent intent = new Intent(InsuranceSearchResultActivity.this, InsuranceAddPassengerActivity.class);
                intent.putExtra("insurance", insuranceModel);
                intent.putExtra("search", insuranceSearchModel);
                intent.putExtra("price", (Serializable) priceTotal);
                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(insuranceAdapter);
    }

    private void initSort() {
        layoutSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // createSortList turns the item index into the sort code. The first label
                // therefore maps to case 0 (ascending price) and the second to case 1
                // (descending).
                List<Dialogs.ListModel> listModels = createSortList("ارزانترین", "گرانترین");
                dialog = dialogs.listDialog("مرتب سازی براساس", listModels, true, new Dialogs.OnItemClicked() {
                    @Override
                    public void onClicked(Integer code, String name) {
                        txtSort.setText(name);
                        txtSort.setTextColor(getResources().getColor(R.color.filter_color));
                        imgSort.setColorFilter(ContextCompat.getColor(InsuranceSearchResultActivity.this, R.color.filter_color), PorterDuff.Mode.SRC_IN);
                        sort(code);
                    }
                });
            }
        });
    }

    /**
     * Example: ("a", "b") yields models with codes 0 and 1, in that order.
     */
    private List<Dialogs.ListModel> createSortList(String... sortNames) {
        List<Dialogs.ListModel> listModels = new ArrayList<>();
        for (int i = 0; i < sortNames.length; i++) {
            listModels.add(new Dialogs.ListModel(i, sortNames[i]));
        }
        return listModels;
    }

    /**
     * Codes other than 0 and 1 change nothing. Each case sorts both insurances and
     * userInsurances.get(0) with the same comparator. A later filter apply rebuilds insurances
     * from that first list, so the chosen order is kept.
     */
    private void sort(int code) {
        switch (code) {
            case 0:
                Comparator<InsuranceModel> comparatorCheap = new Comparator<InsuranceModel>() {
                    @Override
                    public int compare(InsuranceModel proposal1, InsuranceModel proposal2) {
                        // Prices are compared as doubles in ascending order. Example: prices 120,
                        // 80 and 95 become 80, 95, 120.
                        return Double.compare(Double.valueOf(proposal1.getPriceTotal()), Double.valueOf(proposal2.getPriceTotal()));
                    }
                };
                Collections.sort(insurances, comparatorCheap);
                Collections.sort(userInsurances.get(0), comparatorCheap);
                if (insuranceAdapter != null) {
                    insuranceAdapter.notifyDataSetChanged();
                }
                break;
            case 1:
                Comparator<InsuranceModel> comparatorExpensive = new Comparator<InsuranceModel>() {
                    @Override
                    public int compare(InsuranceModel proposal1, InsuranceModel proposal2) {
                        // The arguments are swapped compared with the cheap comparator, which
                        // gives descending order: 120, 95, 80.
                        return Double.compare(Double.valueOf(proposal2.getPriceTotal()), Double.valueOf(proposal1.getPriceTotal()));
                    }
                };
                Collections.sort(insurances, comparatorExpensive);
                Collections.sort(userInsurances.get(0), comparatorExpensive);
                if (insuranceAdapter != null) {
                    insuranceAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void initFilter() {

        layoutFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }
        });

        // A grid with one column, so the filter names appear as a single vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        final List<String> items = new ArrayList<>();
        // Collects distinct plan names in first-seen order; for example, names A, B, A, C give A,
        // B, C. The list is built once, from insurances as it was loaded.
        for (int i = 0; i < insurances.size(); i++) {
            String string = insurances.get(i).getName();
            boolean flag = false;
            for (int j = 0; j < items.size(); j++) {
                if (items.get(j).equals(string)) {
                    flag = true;
                }
            }
            if (!flag) {
                items.add(string);
            }
        }
        filterAdapter = new FilterAdapter(this, items);
        recyclerViewFilter.setLayoutManager(layoutManager);
        recyclerViewFilter.setAdapter(filterAdapter);

        // Applying the filter always starts again from the full first list, so filters do not
        // compound. It then keeps only the plans whose name is among the adapter's selected
        // entries.
        btnInitFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slideUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

                insurances.clear();
                insurances.addAll(userInsurances.get(0));
                filterFlag = true;

                List<String> title = new ArrayList<>();
                for (int j = 0; j < filterAdapter.getFinal().size(); j++) {
                    // Entries from getFinal() are cast to SourceChooseModel, and only their names
                    // are used.
                    title.add(((SourceChooseModel) filterAdapter.getFinal().get(j)).getName());
                }

                // If the selected count differs from the distinct-name count, the filter is marked
                // active. Example: selecting 2 of 3 names sets filterFlag to false.
                if (title.size() != items.size()) {
                    filterFlag = false;
                }

                for (int i = 0; i < insurances.size(); i++) {
                    InsuranceModel userInsuranceModel = insurances.get(i);
                    boolean flag = true;
                    for (int k = 0; k < title.size(); k++) {
                        if (userInsuranceModel.getName().equals(title.get(k))) {
                            flag = false;
                        }
                    }
                    // Stepping i back after a remove keeps the next element from being skipped.
                    // For A, B, C with A and C selected, B is removed at index 1, i returns to 1
                    // on the next pass, and C is checked. An empty selection removes every plan.
                    if (flag) {
                        insurances.remove(i);
                        i--;
                    }
                }

                // An active filter tints the label and icon with the filter colour; otherwise both
                // go back to white.
                if (!filterFlag) {
                    txtFilter.setTextColor(getResources().getColor(R.color.filter_color));
                    imgFilter.setColorFilter(ContextCompat.getColor(InsuranceSearchResultActivity.this, R.color.filter_color), PorterDuff.Mode.SRC_IN);
                } else {
                    txtFilter.setTextColor(getResources().getColor(R.color.md_white_1000));
                    imgFilter.setColorFilter(ContextCompat.getColor(InsuranceSearchResultActivity.this, R.color.md_white_1000), PorterDuff.Mode.SRC_IN);
                }

                if (insuranceAdapter != null) {
                    insuranceAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter panel and leaves the screen only when the panel is
        // already collapsed.
        if (slideUpPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slideUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }
}
