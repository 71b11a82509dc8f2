/*
 * Gives activities a shared setup. onCreate builds one Gson instance, a set of API helper objects
 * and a Dialogs helper, and exposes them as public fields for subclasses. attachBaseContext routes
 * the context through ViewPump, and onResume reapplies the Farsi locale. The fields stay null
 * until onCreate has run, so subclasses must call super.onCreate before they use them.
 */
package com.selvitro.ghasedak24_train.main.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.Utils;
import com.selvitro.ghasedak24_train.api.ApiHelperBus;
import com.selvitro.ghasedak24_train.api.ApiHelperCarRental;
import com.selvitro.ghasedak24_train.api.ApiHelperFlight;
import com.selvitro.ghasedak24_train.api.ApiHelperHotel;
import com.selvitro.ghasedak24_train.api.ApiHelperInsurance;
import com.selvitro.ghasedak24_train.api.ApiHelperMain;
import com.selvitro.ghasedak24_train.api.ApiHelperTrain;
import com.selvitro.ghasedak24_train.train.enumaration.Languages;
import com.google.gson.Gson;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class BaseActivity extends AppCompatActivity {

    /**
     * Each helper is handed the application context rather than the activity.
     */
    public ApiHelperTrain apiHelperTrain;
    public ApiHelperBus apiHelperBus;
    public ApiHelperFlight apiHelperFlight;
    public ApiHelperMain apiHelperMain;
    public ApiHelperInsurance apiHelperInsurance;
    public ApiHelperHotel apiHelperHotel;
    public ApiHelperCarRental apiHelperCarRental;
    public Gson gson;

    public Dialogs dialogs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        apiHelperTrain = new ApiHelperTrain(getApplicationContext());
        apiHelperBus = new ApiHelperBus(getApplicationContext());
        apiHelperFlight = new ApiHelperFlight(getApplicationContext());
        apiHelperMain = new ApiHelperMain(getApplicationContext());
        apiHelperInsurance = new ApiHelperInsurance(getApplicationContext());
        apiHelperHotel = new ApiHelperHotel(getApplicationContext());
        apiHelperCarRental = new ApiHelperCarRental(getApplicationContext());
        // Dialogs gets the activity itself, plus the font name read from the string resource
        // font_normal.
        dialogs = new Dialogs(this, getResources().getString(R.string.font_normal));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for every screen that
        // extends this class.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so the Farsi locale is set again whenever
        // the screen returns to the foreground.
        Utils.setLocale(this, Languages.FARSI.getLocal());
    }



}
