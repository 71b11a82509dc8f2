/*
 * Shows the selectable rental packages in a RecyclerView, handing the list and change listener it
 * was built with to a CarRentalPackageAdapter. The adapter is created in onViewCreated, after
 * ButterKnife has bound recyclerPackages. notifyCarRentalPackageAdapter lets the host redraw every
 * row after it changes the shared models itself.
 */
package com.selvitro.ghasedak24_train.carRental.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.carRental.adapter.CarRentalPackageAdapter;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalPackageModel;

import java.util.List;

public class CarRentalPackagesFragment extends Fragment {

    /**
     * This same list object goes to the adapter, so any changes the host makes to these models are
     * what the adapter shows.
     */
    private List<CarRentalPackageModel> carRentalPackageModels;

    private CarRentalPackageAdapter.OnPackageChangeListener onPackageChangeListener;

    /**
     * Stays null until onViewCreated runs with a non-null model list.
     */
    private CarRentalPackageAdapter carRentalPackageAdapter;

    @BindView(R.id.recycler_packages)
    RecyclerView recyclerPackages;

    public CarRentalPackagesFragment() {
    }

    public CarRentalPackagesFragment(List<CarRentalPackageModel> carRentalPackageModels, CarRentalPackageAdapter.OnPackageChangeListener onPackageChangeListener) {
        this.carRentalPackageModels = carRentalPackageModels;
        this.onPackageChangeListener = onPackageChangeListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.car_rental_packages_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no models, no adapter is set and the RecyclerView stays empty.
        if (carRentalPackageModels == null) {
            return;
        }
        initPackageList();
    }

    private void initPackageList() {
        // A fresh adapter is built each time the view is created and attached to the newly bound
        // RecyclerView.
        carRentalPackageAdapter = new CarRentalPackageAdapter(carRentalPackageModels, onPackageChangeListener);
        recyclerPackages.setAdapter(carRentalPackageAdapter);
    }

    /**
     * Does nothing while carRentalPackageAdapter is still null, for example before onViewCreated
     * or when no models were given.
     */
    public void notifyCarRentalPackageAdapter() {
        if (carRentalPackageAdapter != null) {
            // Rebinds every row, which re-reads each model's checked state.
            carRentalPackageAdapter.notifyDataSetChanged();
        }
    }
}
