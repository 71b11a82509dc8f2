/*
 * Gives subclasses shared helpers that are created once per fragment in onCreate: a Gson instance,
 * one API helper for each of train, bus, flight and main, and a Dialogs object set up with the
 * normal font string resource. These fields stay null until onCreate has run. getContext must be
 * non-null at that point, because its resources are read directly.
 */
package com.selvitro.ghasedak24_train.main.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selvitro.ghasedak24_train.Dialogs;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.api.ApiHelperBus;
import com.selvitro.ghasedak24_train.api.ApiHelperFlight;
import com.selvitro.ghasedak24_train.api.ApiHelperMain;
import com.selvitro.ghasedak24_train.api.ApiHelperTrain;
import com.google.gson.Gson;

public class BaseFragment extends Fragment {
    public Gson gson;
    public Dialogs dialogs;
    public ApiHelperTrain apiHelperTrain;
    public ApiHelperBus apiHelperBus;
    public ApiHelperFlight apiHelperFlight;
    public ApiHelperMain apiHelperMain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        apiHelperTrain = new ApiHelperTrain(getContext());
        apiHelperBus = new ApiHelperBus(getContext());
        apiHelperFlight = new ApiHelperFlight(getContext());
        apiHelperMain = new ApiHelperMain(getContext());
        dialogs = new Dialogs(getActivity(), getContext().getResources().getString(R.string.font_normal));
    }
}
