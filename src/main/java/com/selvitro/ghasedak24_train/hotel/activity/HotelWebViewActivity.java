/*
 * Shows the hotel web page in a WebView under a custom toolbar. onCreate binds views, builds the
 * toolbar, enables JavaScript and DOM storage, and installs a client that routes links and drives
 * the progress bar. Back steps through page history and leaves the screen only when there is none.
 */
package com.selvitro.ghasedak24_train.hotel.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;

import java.util.Collections;

/**
 * Hotel search and booking happen on the hotel web page. Links with a scheme other than http(s),
 * such as the payment return deep link to HotelFactorActivity or tel:, leave the WebView.
 */
public class HotelWebViewActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_web_view);
        // Must run before initToolbar and the WebView setup, since it fills toolbar, webView and
        // progressBar, which are null until then.
        ButterKnife.bind(this);

        initToolbar();

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // Comparing with the literal first avoids a NullPointerException when the URL has
                // no scheme; such a URL falls through to the system intent. Returning false lets
                // the WebView load it itself.
                if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))
                    return false;
                // If no app handles the link, the exception is swallowed; true is returned either
                // way, so the WebView never loads it.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException ignored) {
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shown at each page start and hidden at each finish, so it also tracks
                // navigations inside the page.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        // The page books for the signed-in account, so it gets the app's token.
        webView.loadUrl("https://travel-booking.example/hotel", Collections.singletonMap("Oauth-Token", MyApplication.getString("token")));
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // Only the custom-view flag is set, so the default title and up arrow are off and the
        // inflated bar is all that shows.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        @SuppressLint("InflateParams") View inflate = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(inflate);

        ImageButton btnBack = inflate.findViewById(R.id.btn_back);
        TextView txtTitle = inflate.findViewById(R.id.txt_title);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes through onBackPressed so the toolbar button also walks the web history
                // first.
                onBackPressed();
            }
        });

        txtTitle.setText("رزرو هتل");
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }
}
