/*
 * Shows a paged list of the user's train tickets fetched from the server. onCreate binds views,
 * installs a custom action bar with a back button and title, then builds the list. The list
 * requests the first page immediately and further pages whenever the endless scroll listener asks.
 * Each response appends to myTicketModels, the list handed to the adapter, and notifies only the
 * inserted range; a request for page PAGE clears the list first. Tapping an item opens
 * MyTicketDetailActivity with that item.
 */
package com.selvitro.ghasedak24_train.train.activity;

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
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.selvitro.ghasedak24_train.train.adapter.MyTicketAdapter;
import com.selvitro.ghasedak24_train.train.model.MyTicketModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyTicketActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_not_found)
    TextView txtNotFound;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private MyTicketAdapter myTicketAdapter;
    /**
     * PAGE is the first page number; getTicketList treats any request for it as a fresh load.
     */
    private int PAGE = 1;
    private List<MyTicketModel> myTicketModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ticket);
        // Binding must follow setContentView so the ids exist, and must precede initRecyclerView,
        // which uses recyclerView and progressBar.
        ButterKnife.bind(this);
        initToolbar();
        initRecyclerView();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // With only DISPLAY_SHOW_CUSTOM set, the action bar shows the custom view inflated below
        // instead of its own title.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        final View view = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(view);

        ImageButton btnBack = view.findViewById(R.id.btn_back);
        TextView txtTitle = view.findViewById(R.id.txt_title);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txtTitle.setText("بلیط های خریداری شده قطار");
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The clicked model goes into the intent under the key "model", which whatever reads this
        // intent has to use.
        myTicketAdapter = new MyTicketAdapter(this, myTicketModels, new MyTicketAdapter.OnDetailClick() {
            @Override
            public void onClick(MyTicketModel model) {
                Intent intent = new Intent(MyTicketActivity.this, MyTicketDetailActivity.class);
                intent.putExtra("model", model);
                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(myTicketAdapter);
        // Page numbers come from the listener, and each onLoadMore issues one request for that
        // page.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                getTicketList(page);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        // Loads the first page as soon as the list is ready.
        getTicketList(PAGE);
    }

    private void getTicketList(final int page) {
        // Clearing on the first page keeps a reload or a retry of it from duplicating rows.
        if (page == PAGE)
            myTicketModels.clear();
        progressBar.setVisibility(View.VISIBLE);
        apiHelperTrain.getMyTicket(page, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                progressBar.setVisibility(View.GONE);
                // The body must be a JSON object with a "rows" array; any other shape throws
                // inside this callback.
                JsonArray resArr = new JsonParser().parse(new String(responseBody)).getAsJsonObject().get("rows").getAsJsonArray();
                Type listType = new TypeToken<List<MyTicketModel>>() {
                }.getType();
                List<MyTicketModel> temp = gson.fromJson(resArr, listType);

                // pos is the size before appending. For example, 10 rows held and 10 arriving
                // gives notifyItemRangeInserted(10, 10).
                int pos = myTicketModels.size();
                myTicketModels.addAll(temp);
                // The empty message shows only when the first page comes back with nothing; any
                // later response hides it.
                if (page == PAGE && myTicketModels.isEmpty())
                    txtNotFound.setVisibility(View.VISIBLE);
                else
                    txtNotFound.setVisibility(View.GONE);
                myTicketAdapter.notifyItemRangeInserted(pos, temp.size());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                progressBar.setVisibility(View.GONE);
                // Both retry paths re-request the same page, so retrying page PAGE clears the list
                // again first.
                ApiErrorHandler.apiErrorHandler(MyTicketActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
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
