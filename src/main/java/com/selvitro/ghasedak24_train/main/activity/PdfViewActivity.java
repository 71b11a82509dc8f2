/*
 * Shows a PDF whose URL, title, description and language flag arrive as intent extras. The file is
 * cached in the app's files directory under a name built from the URL's last path segment and the
 * language. A cached file opens at once; otherwise PRDownloader fetches it behind a progress
 * dialog. A download error shows a no-internet dialog whose retry runs the whole step again.
 */
package com.selvitro.ghasedak24_train.main.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.R;
import com.pdfview.PDFView;

import java.io.File;

public class PdfViewActivity extends BaseActivity {

    private Dialog dialog;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pdf_view)
    PDFView pdfView;

    private String title = "", description = "", url = "";
    private boolean isFa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        description = getIntent().getStringExtra("description");
        url = getIntent().getStringExtra("url");
        // isFa defaults to true, so a missing extra selects the "fa" copy.
        isFa = getIntent().getBooleanExtra("isFa", true);
        // PRDownloader must be initialized before downloadFile starts a download.
        PRDownloader.initialize(this);
        initToolbar();
        downloadFile(url);
    }

    private void downloadFile(String url) {
        dialog = dialogs.progressDialog(dialog);
        String[] sp = url.split("/");
        // For a URL ending in "docs/rules" with isFa true the name is "rules_fa.pdf"; split drops
        // trailing empty strings, so "docs/rules/" gives the same name.
        final String fileName = sp[sp.length - 1] + "_" + (isFa ? "fa" : "en") + ".pdf";
        final String dir = getApplicationContext().getFilesDir().getAbsolutePath();
        File file = new File(dir, fileName);
        // An existing file with the same name is reused, so the URL is not fetched again.
        if (file.exists()) {
            dialog.dismiss();
            initPdf(file);
        } else PRDownloader.download(url, dir, fileName).build().start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                dialog.dismiss();
                File file = new File(dir, fileName);
                initPdf(file);
            }

            @Override
            public void onError(com.downloader.Error error) {
                dialog.dismiss();
                dialogs.noInternetDialog(dialog, new Dialogs.OnRetryClicked() {
                    @Override
                    public void onClicked() {
                        // Retrying calls downloadFile again, which opens a fresh progress dialog
                        // and checks the cache again.
                        downloadFile(url);
                    }
                });
            }
        });
    }

    private void initPdf(File file) {
        pdfView.fromFile(file)
                .show();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // With only DISPLAY_SHOW_CUSTOM set, the default title is hidden and the inflated view
        // below fills the action bar.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View v = getLayoutInflater().inflate(R.layout.actionbar_pdf_view, null);
        getSupportActionBar().setCustomView(v);

        ImageButton btnBack = v.findViewById(R.id.btn_back);
        TextView txtTitle = v.findViewById(R.id.txt_title);
        TextView txtDescription = v.findViewById(R.id.txt_description);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txtTitle.setText(title);
        txtDescription.setText(description);

    }

}
