/*
 * Lists the ticket records returned by apiHelperBus.getMyTicket, page by page, and opens a detail
 * screen for a tapped record. onCreate binds the views, then sets up a custom action bar and the
 * RecyclerView, and that setup loads the first page. getTicketList requests one page, parses its
 * "rows" array into models, appends them to the list handed to the adapter and notifies the
 * adapter of the inserted range. An endless-scroll listener requests further pages, and the PAGE
 * value decides when the list is reset and when the not-found text may show.
 */
package com.selvitro.ghasedak24_train.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.EndlessRecyclerViewScrollListener;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.bus.adapter.BusMyTicketAdapter;
import com.selvitro.ghasedak24_train.bus.model.BusMyTicketModel;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BusMyTicketActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_not_found)
    TextView txtNotFound;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private BusMyTicketAdapter busMyTicketAdapter;

    /**
     * Number of the first page. getTicketList compares its argument to it to decide whether to
     * empty the list and whether an empty result means nothing was found. It is only read, never
     * reassigned.
     */
    private int PAGE = 1;

    /**
     * The list given to the adapter when it is built; this activity only clears it or appends to
     * it, then tells the adapter which range changed.
     */
    private List<BusMyTicketModel> busMyTicketModels = new ArrayList<>();

    /**
     * The content view must be set before ButterKnife.bind, and binding must come before the two
     * init calls, because both of them use the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_my_ticket);
        ButterKnife.bind(this);
        initToolbar();
        initRecyclerView();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // Replaces every action bar display option with this single flag value, then installs the
        // inflated view holding the back button and title as the custom view.
        getSupportActionBar().setDisplayOptions(16);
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

        txtTitle.setText("\u0628\u0644\u06cc\u0637 \u0647\u0627\u06cc \u062e\u0631\u06cc\u062f\u0627\u0631\u06cc \u0634\u062f\u0647 \u0627\u062a\u0648\u0628\u0648\u0633");
    }

    private void initRecyclerView(){
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        // A tap puts the tapped model into the intent under the "model" key, which putExtra
        // accepts only for a Serializable or Parcelable type.
        busMyTicketAdapter = new BusMyTicketAdapter(this, busMyTicketModels, new BusMyTicketAdapter.OnDetailClick() {
            @Override
            public void onClick(BusMyTicketModel busMyTicketModel) {
                Intent intent = new Intent(BusMyTicketActivity.this, BusMyTicketDetailActivity.class);
                intent.putExtra("model", busMyTicketModel);
                startActivity(intent);
            }
        });

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(busMyTicketAdapter);

        // The listener computes the next page number itself and passes it to getTicketList, which
        // appends the results.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                getTicketList(page);
            }
        };

        recyclerView.addOnScrollListener(scrollListener);

        // Requests the first page directly; later pages arrive through onLoadMore.
        getTicketList(PAGE);
    }

    private void getTicketList(final int page){

        // Only a first-page request empties the list, so a reload or retry of page 1 replaces the
        // entries while later pages append. The clear happens before the request is sent.
        if (page == PAGE) {
            busMyTicketModels.clear();
        }

        progressBar.setVisibility(View.VISIBLE);

        apiHelperBus.getMyTicket(page, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                progressBar.setVisibility(View.GONE);
                // Expects a JSON object with a "rows" array; a body without it, or one that is not
                // JSON, throws inside this callback.
                JsonArray mJsonArray = new JsonParser().parse(new String(responseBody)).getAsJsonObject().get("rows").getAsJsonArray();
                Type listType = new TypeToken<List<BusMyTicketModel>>() {}.getType();
                List<BusMyTicketModel> busMyTicketModelList = gson.fromJson(mJsonArray, listType);
                // new items start right after the existing ones
                int positionStart = busMyTicketModels.size();

                busMyTicketModels.addAll(busMyTicketModelList);
                // For example, page 1 returning no rows shows the not-found text, while page 3
                // returning no rows after 20 loaded items keeps it hidden.
                if (page == PAGE && busMyTicketModels.isEmpty())
                    txtNotFound.setVisibility(View.VISIBLE);
                else
                    txtNotFound.setVisibility(View.GONE);

                // For example, with 10 items already present and 5 new rows, positions 10 to 14
                // are reported as inserted.
                busMyTicketAdapter.notifyItemRangeInserted(positionStart, busMyTicketModelList.size());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                progressBar.setVisibility(View.GONE);

                // Both retry paths request the same page again; for page 1 this clears the list
                // once more before reloading.
                ApiErrorHandler.apiErrorHandler(BusMyTicketActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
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
