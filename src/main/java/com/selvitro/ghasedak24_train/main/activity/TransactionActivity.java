/*
 * Shows the user's wallet transactions in a vertical list. onCreate binds the layout views, sets
 * up a custom toolbar with a back button and title, then requests the transactions once. Gson
 * turns the response's "data" array into TransactionModel objects, which back a TransactionAdapter
 * on the RecyclerView. A failed request goes to ApiErrorHandler, whose retry callbacks start the
 * same request again.
 */
package com.selvitro.ghasedak24_train.main.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.api.ApiErrorHandler;
import com.selvitro.ghasedak24_train.main.adapter.TransactionAdapter;
import com.selvitro.ghasedak24_train.main.model.TransactionModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.List;

public class TransactionActivity extends BaseActivity{

    /**
     * Package-visible, not private, so the binding class in this package can assign it; it stays
     * null until ButterKnife.bind runs.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);

        // Must follow setContentView, since the bound views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);

        initToolbar();

        getData();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // setDisplayOptions replaces every display flag, so the default title is hidden and the
        // inflated actionbar_back view supplies both the back button and the title.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View view = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(view);
        final ImageButton btn_back = view.findViewById(R.id.btn_back);
        final TextView txt_title = view.findViewById(R.id.txt_title);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txt_title.setText("لیست تراکنش\u200cها");
    }

    private void getData(){
        dialog = dialogs.progressDialog(dialog);
        apiHelperTrain.walletTransactions(new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                dialog.dismiss();
                // Expects a JSON object whose "data" member is an array; any other shape makes
                // these Gson calls throw.
                JsonArray jsonArray = new JsonParser().parse(new String(responseBody)).getAsJsonObject().get("data").getAsJsonArray();
                // The anonymous TypeToken subclass keeps the generic List<TransactionModel> type
                // that erasure would lose, so Gson builds TransactionModel elements.
                Type listType = new TypeToken<List<TransactionModel>>() {}.getType();
                List<TransactionModel> models = gson.fromJson(jsonArray, listType);
                initRecyclerView(models);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dialog.dismiss();
                // Both retry paths rerun getData, which shows the progress dialog again and
                // repeats the same request.
                ApiErrorHandler.apiErrorHandler(TransactionActivity.this, statusCode, responseBody, new ApiErrorHandler.OnErrorRetry() {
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
     * Each call sets a new layout manager and adapter, replacing any adapter set before.
     */
    private void initRecyclerView(List<TransactionModel> models){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        TransactionAdapter adapter = new TransactionAdapter(this, models);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
