/*
 * Opens the register-new-car screen: after the layout is set and ButterKnife binds the toolbar,
 * initToolbar replaces the action bar contents with a back button and a fixed title.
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

public class RegisterNewCar extends BaseActivity {

    @BindView(R.id.registerNewCarToolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new_car);
        // Binding must run after setContentView, or the toolbar lookup finds no view.
        ButterKnife.bind(this);

        initToolbar();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        View view = getLayoutInflater().inflate(R.layout.actionbar_back, null);
        getSupportActionBar().setCustomView(view);

        ImageButton btnBack = view.findViewById(R.id.btn_back);
        TextView txtTitle = view.findViewById(R.id.txt_title);

        btnBack.setOnClickListener(view1 -> onBackPressed());

        txtTitle.setText("ثبت خودرو جدید");

        // Sets the same back action again, replacing the listener from above; either one calls
        // onBackPressed.
        btnBack.setOnClickListener(view1 -> onBackPressed());
    }
}
