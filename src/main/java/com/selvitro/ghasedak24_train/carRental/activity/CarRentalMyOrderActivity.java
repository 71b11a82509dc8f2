/*
 * Lists the user's car rental orders page by page in a RecyclerView and opens a detail screen when
 * an order is tapped. The first page is requested in initRecyclerView, and the endless scroll
 * listener requests further pages through the same getTicketList. Each response's "rows" array is
 * parsed with Gson and appended to the list the adapter displays. Failures are passed to
 * ApiErrorHandler, whose retry callbacks request the same page again.
 */
package com.selvitro.ghasedak24_train.carRental.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.selvitro.ghasedak24_train.carRental.adapter.CarRentalMyOrderAdapter;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalMyOrderModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CarRentalMyOrderActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_not_found)
    TextView txtNotFound;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Number of the first page. A request for this page clears the list first, and only this page
     * can show the not-found message.
     */
    private int PAGE = 1;
    /**
     * The list the adapter renders; every page is appended to it.
     */
    private List<CarRentalMyOrderModel> carRentalMyOrderModels = new ArrayList<>();
    private CarRentalMyOrderAdapter carRentalMyOrderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_rental_my_order);
        ButterKnife.bind(this);

        initToolbar();
        initRecyclerView();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View actionView = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(actionView);

        ImageButton backBtn = actionView.findViewById(R.id.btn_back);
        TextView toolbar_title = actionView.findViewById(R.id.txt_title);
        backBtn.setOnClickListener(view -> onBackPressed());
        toolbar_title.setText("خودرو های اجاره شده");

    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Tapping an order opens CarRentalMyOrderDetailActivity, passing the tapped model under
        // the "model" extra.
        carRentalMyOrderAdapter = new CarRentalMyOrderAdapter(this, carRentalMyOrderModels, myOrderModel -> {
            Intent intent = new Intent(this, CarRentalMyOrderDetailActivity.class);
            intent.putExtra("model", myOrderModel);
            startActivity(intent);
        });

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(carRentalMyOrderAdapter);
        // The listener supplies its own page number, and that number is passed unchanged to
        // getTicketList.
        EndlessRecyclerViewScrollListener recyclerViewScrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                getTicketList(page);
            }
        };
        recyclerView.addOnScrollListener(recyclerViewScrollListener);
        getTicketList(PAGE);
    }

    private void getTicketList(int page) {
        // Reloading the first page discards earlier rows, so the new results do not repeat them.
        if (page == PAGE) carRentalMyOrderModels.clear();
        progressBar.setVisibility(View.VISIBLE);
        apiHelperCarRental.getMyOrder(page, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.e("getMyOrder", new String(responseBody) + " |");
                progressBar.setVisibility(View.GONE);

                // The response must be a JSON object with a "rows" array; any other shape throws
                // inside onSuccess.
                JsonArray jsonArray = new JsonParser().
                        parse(new String(responseBody)).
                        getAsJsonObject().get("rows").
                        getAsJsonArray();

                // The anonymous TypeToken subclass keeps the generic element type, which Gson
                // needs to build a list of CarRentalMyOrderModel.
                Type typeList = new TypeToken<List<CarRentalMyOrderModel>>() {
                }.getType();
                List<CarRentalMyOrderModel> items = gson.
                        fromJson(jsonArray, typeList);


                // position where the new items start
                int viewLocation = carRentalMyOrderModels.size();
                carRentalMyOrderModels.addAll(items);

                // The not-found text shows only when the first page comes back with no rows. An
                // empty later page just hides it.
                if (page == PAGE && carRentalMyOrderModels.isEmpty()) txtNotFound.setVisibility(View.VISIBLE);
                else txtNotFound.setVisibility(View.GONE);

                // Only the new range is announced. For example, with 10 rows held and 10 received,
                // this calls notifyItemRangeInserted(10, 10).
                carRentalMyOrderAdapter.notifyItemRangeInserted(viewLocation, items.size());

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                progressBar.setVisibility(View.GONE);
                // Both retry paths request the same page again.
                ApiErrorHandler.apiErrorHandler(CarRentalMyOrderActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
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
}
