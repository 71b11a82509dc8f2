/*
 * Shows a paged list of hotel reservations fetched from the hotel API and opens a detail screen
 * for the tapped one. onCreate binds the views, sets up a custom toolbar, then initRecyclerView
 * builds the adapter over hotelMyTicketModels, attaches an endless-scroll listener and asks for
 * the first page. getTicketList appends each page's "rows" array to that same list and reports the
 * added range to the adapter. Failed requests go to ApiErrorHandler, whose retry callbacks request
 * the same page again.
 */
package com.selvitro.ghasedak24_train.hotel.activity;

import android.annotation.SuppressLint;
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
import com.selvitro.ghasedak24_train.hotel.adapter.HotelMyTicketAdapter;
import com.selvitro.ghasedak24_train.hotel.model.HotelMyTicketModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HotelMyTicketActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_not_found)
    TextView txtNotFound;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Number of the first page; getTicketList treats a request for this page as a fresh load,
     * clearing the list and allowing the empty-result message.
     */
    private int PAGE = 1;
    private HotelMyTicketAdapter hotelMyTicketAdapter;
    /**
     * Backing data for the adapter. It is handed to HotelMyTicketAdapter once, then filled in
     * place by getTicketList, which follows each addition with a notify call.
     */
    private List<HotelMyTicketModel> hotelMyTicketModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_my_ticket);
        // Binding needs the layout set just above; before it every @BindView field is still null.
        ButterKnife.bind(this);

        initToolbar();
        // Runs after binding because it uses recyclerView and fires the first network request,
        // which touches progressBar and txtNotFound.
        initRecyclerView();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // Only DISPLAY_SHOW_CUSTOM is set, so the inflated actionbar_back view takes the place of
        // the default title.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        @SuppressLint("InflateParams") View inflate = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(inflate);

        ImageButton btnBack = inflate.findViewById(R.id.btn_back);
        TextView txtTitle = inflate.findViewById(R.id.txt_title);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        txtTitle.setText("لیست هتل های رزرو شده");
    }

    /**
     * Requests one page and, on success, appends its rows to hotelMyTicketModels. The page value
     * is also reused by both retry callbacks.
     */
    private void getTicketList(final int page) {
        // A first-page request starts from an empty list, so a reload does not keep rows from
        // earlier pages.
        if (page == PAGE)
            hotelMyTicketModels.clear();
        progressBar.setVisibility(View.VISIBLE);

        apiHelperHotel.getOrderedHotelList(page, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                progressBar.setVisibility(View.GONE);
                // The body must be a JSON object with a "rows" array; other shapes throw inside
                // this callback.
                JsonObject jsonObject = new JsonParser().parse(new String(responseBody)).getAsJsonObject();
                JsonArray jsonArray = jsonObject.get("rows").getAsJsonArray();

                // An anonymous TypeToken keeps the generic List<HotelMyTicketModel> type, which a
                // plain class literal cannot express, so Gson can build model objects.
                Type listType = new TypeToken<List<HotelMyTicketModel>>() {
                }.getType();

                List<HotelMyTicketModel> list = gson.fromJson(jsonArray, listType);
                // The old size is taken before addAll so the inserted range starts there. For
                // example, 10 existing rows plus 10 new ones gives notifyItemRangeInserted(10,
                // 10).
                int start = hotelMyTicketModels.size();
                hotelMyTicketModels.addAll(list);

                // The not-found text appears only when the first page brings no rows; an empty
                // later page just hides it.
                if (page == PAGE && hotelMyTicketModels.isEmpty())
                    txtNotFound.setVisibility(View.VISIBLE);
                else
                    txtNotFound.setVisibility(View.GONE);

                hotelMyTicketAdapter.notifyItemRangeInserted(start, list.size());

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                progressBar.setVisibility(View.GONE);
                // Both retry paths request the same page again, so a failed later page does not
                // restart the list.
                ApiErrorHandler.apiErrorHandler(HotelMyTicketActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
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
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        hotelMyTicketAdapter = new HotelMyTicketAdapter(this, hotelMyTicketModels, new HotelMyTicketAdapter.OnDetailClick() {
            @Override
            public void onClick(HotelMyTicketModel hotelMyTicketModel) {
                Intent intent = new Intent(HotelMyTicketActivity.this, HotelMyTicketDetailActivity.class);
                // The tapped item travels as the "model" extra, and the detail screen reads it
                // back with getSerializableExtra.
                intent.putExtra("model", hotelMyTicketModel);
                startActivity(intent);
            }
        });

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(hotelMyTicketAdapter);

        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Forwards whatever page number the scroll listener computes; getTicketList clears
                // the list only when that number equals PAGE.
                getTicketList(page);
            }
        };

        recyclerView.addOnScrollListener(scrollListener);
        // The scroll listener is attached before this first request, so later pages load only as
        // the user scrolls.
        getTicketList(PAGE);
    }
}
