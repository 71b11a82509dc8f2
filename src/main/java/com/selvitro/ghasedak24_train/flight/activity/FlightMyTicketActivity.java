/*
 * Shows the user's purchased flight tickets as a paged list that keeps loading as it scrolls, and
 * opens a detail screen for a tapped ticket. onCreate binds the views, sets up the toolbar and
 * then runs initRecyclerView, which connects the adapter to the shared flightMyTicketModels list
 * and requests the first page. Each response's "rows" array is parsed, appended to that same list,
 * and the adapter is told which range was inserted. The scroll listener asks for later pages as
 * the user nears the end, and failed requests go to ApiErrorHandler, whose retry callbacks repeat
 * the same page.
 */
package com.selvitro.ghasedak24_train.flight.activity;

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
import com.selvitro.ghasedak24_train.flight.adapter.FlightMyTicketAdapter;
import com.selvitro.ghasedak24_train.flight.model.FlightMyTicketModel;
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

public class FlightMyTicketActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_not_found)
    TextView txtNotFound;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Built in initRecyclerView around flightMyTicketModels itself, so that list must be changed
     * in place and never replaced, or the adapter would keep showing the old one.
     */
    private FlightMyTicketAdapter flightMyTicketAdapter;
    /**
     * First page number (1). getTicketList compares its argument with this value to decide when to
     * clear the list and when an empty result means the user has no tickets at all.
     */
    private int PAGE = 1;
    /**
     * Shared between the network callback, which appends to it, and the adapter, which reads it.
     */
    private List<FlightMyTicketModel> flightMyTicketModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_my_ticket);
        // Must run before initToolbar and initRecyclerView, because both use the bound views.
        ButterKnife.bind(this);
        initToolbar();
        initRecyclerView();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // Passing only DISPLAY_SHOW_CUSTOM turns off the default title and home options, so the
        // bar shows just the inflated actionbar_back view with its own back button and title.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View view = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(view);
        ImageButton btn_back = view.findViewById(R.id.btn_back);
        TextView txt_title = view.findViewById(R.id.txt_title);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txt_title.setText("بلیط های خریداری شده هواپیما");
    }

    /**
     * Loads one page of tickets and appends it to the shared list. The parameter shadows the
     * field, so inside this method PAGE means the requested page.
     */
    private void getTicketList(int PAGE) {

        // A first-page request, including a retry of it, clears the list first so the same rows
        // are not added twice.
        if (PAGE == this.PAGE)
            flightMyTicketModels.clear();

        progressBar.setVisibility(View.VISIBLE);
        apiHelperFlight.getMyTicket(PAGE, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                progressBar.setVisibility(View.GONE);
                String str = new String(responseBody);
                JsonObject jsonObject = new JsonParser().parse(str).getAsJsonObject();
                JsonArray objects = jsonObject.get("rows").getAsJsonArray();
                Type type = new TypeToken<List<FlightMyTicketModel>>() {
                }.getType();
                List<FlightMyTicketModel> model = gson.fromJson(objects, type);
                // curSize is the list size before appending, which is where the new rows start.
                // For example, with 10 rows held and a page of 10 returned, the call becomes
                // notifyItemRangeInserted(10, 10).
                int curSize = 0;
                if (!flightMyTicketModels.isEmpty())
                    curSize = flightMyTicketModels.size();
                flightMyTicketModels.addAll(model);
                // The not-found text shows only when the first page leaves the list empty. Any
                // later page hides it, even if that page returns nothing.
                if (PAGE == FlightMyTicketActivity.this.PAGE && flightMyTicketModels.isEmpty())
                    txtNotFound.setVisibility(View.VISIBLE);
                else
                    txtNotFound.setVisibility(View.GONE);
                flightMyTicketAdapter.notifyItemRangeInserted(curSize, model.size());

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                progressBar.setVisibility(View.GONE);
                ApiErrorHandler.apiErrorHandler(FlightMyTicketActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
                    @Override
                    public void onRetry() {
                        // Both retry paths repeat the same page number, so retrying page 1 clears
                        // the list again before the rows are re-added.
                        getTicketList(PAGE);
                    }

                    @Override
                    public void onFourcRetry() {
                        getTicketList(PAGE);
                    }
                });
            }
        });
    }

    private void initRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // A tapped row's model is sent to the detail screen as the "model" extra, and
        // FlightMyTicketDetailActivity reads it back under that key with getSerializableExtra.
        flightMyTicketAdapter = new FlightMyTicketAdapter(this, flightMyTicketModels, new FlightMyTicketAdapter.OnDetailClick() {
            @Override
            public void onClick(FlightMyTicketModel model) {
                Intent intent = new Intent(FlightMyTicketActivity.this, FlightMyTicketDetailActivity.class);
                intent.putExtra("model", model);
                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(flightMyTicketAdapter);
        EndlessRecyclerViewScrollListener endlessRecyclerViewScrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The page number comes from the scroll listener, so only the first request uses
                // this activity's PAGE field.
                getTicketList(page);
            }
        };
        recyclerView.addOnScrollListener(endlessRecyclerViewScrollListener);
        // The first page is requested only after the adapter and scroll listener are attached, so
        // its results have a view to fill.
        getTicketList(PAGE);
    }
}
