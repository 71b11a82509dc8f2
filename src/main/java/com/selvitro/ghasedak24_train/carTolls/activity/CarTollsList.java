/*
 * Shows the car tolls list screen: onCreate sets the layout, lets ButterKnife bind the toolbar,
 * then builds a custom action bar with a back button and a fixed title.
 */
package com.selvitro.ghasedak24_train.carTolls.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.main.activity.BaseActivity;

public class CarTollsList extends BaseActivity {

    @BindView(R.id.carTollsListToolbar)
    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_tolls_list);
        // Must follow setContentView, since binding looks the toolbar up in the inflated layout,
        // and initToolbar relies on the bound field.
        ButterKnife.bind(this);

        initToolbar();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // Only the custom view is shown, replacing the default title and home items.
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

        txtTitle.setText("عوارض بزرگراهی");

        // A view keeps only one click listener, so this lambda replaces the one set above; both go
        // back the same way.
        btnBack.setOnClickListener(view1 -> onBackPressed());
    }
}
