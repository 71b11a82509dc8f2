/*
 * Shows the user's purchased insurance orders as a paged, growing list. onCreate binds the views,
 * sets up the toolbar, then initRecyclerView builds the adapter over the shared list
 * insuranceMyOrderModels and requests the first page. The scroll listener asks for further pages
 * as the user nears the end. Each response's "rows" array is appended to that same list, and only
 * the newly added range is reported to the adapter. Tapping an order opens
 * InsuranceMyOrderDetailActivity with that order attached.
 */
package com.selvitro.ghasedak24_train.insurance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.EndlessRecyclerViewScrollListener;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.insurance.adapter.InsuranceMyOrderAdapter;
import com.selvitro.ghasedak24_train.insurance.model.InsuranceMyOrderModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class InsuranceMyOrderActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_not_found)
    TextView txtNotFound;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private InsuranceMyOrderAdapter insuranceMyOrderAdapter;

    /**
     * First page number. getTicketList compares against it to decide whether to reset the list and
     * whether the "not found" text may appear.
     */
    private int PAGE = 1;

    /**
     * initRecyclerView hands this instance to the adapter, and getTicketList only clears and
     * appends to it, so both keep working on one list.
     */
    private List<InsuranceMyOrderModel> insuranceMyOrderModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_my_order);
        ButterKnife.bind(this);

        initToolbar();
        initRecyclerView();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View view = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(view);

        ImageButton btnBack = view.findViewById(R.id.btn_back);
        TextView txtTitle = view.findViewById(R.id.txt_title);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txtTitle.setText("بیمه های خریداری شده");
    }

    /**
     * Fetches one page and appends its rows. Requesting the first page, including a retry of it,
     * starts the list over.
     */
    private void getTicketList(final int page) {
        // The clear happens before the request is sent, so on page one the list stays empty while
        // the request is in flight.
        if (page == PAGE) insuranceMyOrderModels.clear();

        progressBar.setVisibility(View.VISIBLE);

        apiHelperInsurance.getMyOrder(page, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                progressBar.setVisibility(View.GONE);

                // Expects a JSON object with a "rows" array. Each element is mapped to
                // InsuranceMyOrderModel by the inherited gson through the TypeToken list type.
                JsonArray data = new JsonParser().parse(new String(responseBody)).getAsJsonObject().get("rows").getAsJsonArray();

                Type type = new TypeToken<List<InsuranceMyOrderModel>>() {
                }.getType();
                List<InsuranceMyOrderModel> myOrderModels = gson.fromJson(data, type);

                // Records the size before appending so the insertion range starts after the rows
                // already shown. For example, with 10 rows held and 10 new ones arriving, the call
                // becomes notifyItemRangeInserted(10, 10).
                int itemCount = 0;
                if (!insuranceMyOrderModels.isEmpty()) {
                    itemCount = insuranceMyOrderModels.size();
                }

                insuranceMyOrderModels.addAll(myOrderModels);

                // The empty message shows only when the first page comes back with nothing. An
                // empty later page just keeps it hidden.
                if (page == PAGE && insuranceMyOrderModels.isEmpty()) txtNotFound.setVisibility(View.VISIBLE);
                else txtNotFound.setVisibility(View.GONE);

                insuranceMyOrderAdapter.notifyItemRangeInserted(itemCount, myOrderModels.size());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                progressBar.setVisibility(View.GONE);

                // ApiErrorHandler decides how to report the failure. Both retry callbacks request
                // the same page again, and a retry of page one clears the list first.
                ApiErrorHandler.apiErrorHandler(InsuranceMyOrderActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                    @Override
                    public void onRetry() {
                        getTicketList(page);
                    }

                    @Override
                    public void onFourcRetry() {
                        getTicketList(page);
                    }
                });
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The order is sent under the "model" key, and the detail screen reads it back with
        // getSerializableExtra.
        insuranceMyOrderAdapter = new InsuranceMyOrderAdapter(this, insuranceMyOrderModels, new InsuranceMyOrderAdapter.OnDetailClick() {
            @Override
            public void onClick(InsuranceMyOrderModel model) {
                Intent intent = new Intent(InsuranceMyOrderActivity.this, InsuranceMyOrderDetailActivity.class);
                intent.putExtra("model", model);
                startActivity(intent);
            }
        });

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(insuranceMyOrderAdapter);

        // onLoadMore receives the page number the listener tracks, and each call fetches exactly
        // that page.
        final EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                getTicketList(page);
            }
        };

        recyclerView.addOnScrollListener(scrollListener);

        // The first page is requested only after the adapter is attached, so the insert
        // notification reaches a live adapter.
        getTicketList(PAGE);
    }
}
