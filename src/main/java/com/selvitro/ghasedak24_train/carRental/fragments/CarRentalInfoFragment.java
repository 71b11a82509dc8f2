/*
 * Fills a car-details screen from a CarRentalModel: name, fuel, luggage capacity, seats, gearbox
 * and two minimum ages. onCreateView inflates the layout and binds the text views, then
 * onViewCreated writes the model's car info into them. Each number goes through
 * PersianUtils.toFarsiForText and gets a Persian unit word appended.
 */
package com.selvitro.ghasedak24_train.carRental.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.PersianUtils;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.carRental.model.CarRentalModel;

public class CarRentalInfoFragment extends Fragment {

    /**
     * Supplied only through the one-argument constructor; the empty constructor leaves it null.
     */
    private CarRentalModel carRentalModel;

    @BindView(R.id.txt_car_name)
    TextView txtCarName;
    @BindView(R.id.txt_fuel)
    TextView txtFuel;
    @BindView(R.id.txt_capacity)
    TextView txtCapacity;
    @BindView(R.id.txt_seats)
    TextView txtSeats;
    @BindView(R.id.txt_transmission)
    TextView txtTransmission;
    @BindView(R.id.txt_driver_min_age)
    TextView txtDriverMinAge;
    @BindView(R.id.txt_min_lic_age)
    TextView txtMinLicAge;

    /**
     * Leaves carRentalModel null, so onViewCreated writes nothing and the layout's own texts
     * remain.
     */
    public CarRentalInfoFragment() {
    }

    public CarRentalInfoFragment(CarRentalModel carRentalModel) {
        this.carRentalModel = carRentalModel;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.car_rental_info_fragment, container, false);
        // Must run before onViewCreated touches the text fields, which stay null until bound.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (carRentalModel == null) {
            return;
        }
        // getCarInfo, the fuel string and the transmission string must all be non-null here,
        // because they are dereferenced without checks.
        txtCarName.setText(carRentalModel.getCarInfo().getTitle());
        // Only the value petrol, in any letter case, gives the petrol label. Every other value,
        // for example "Diesel" or "hybrid", gives the diesel label.
        if (carRentalModel.getCarInfo().getFuel().equalsIgnoreCase("petrol")) {
            txtFuel.setText("بنزین");
        } else {
            txtFuel.setText("دیزل");
        }
        // Capacity is shown as a count of suitcases and seats as a count of persons. For example,
        // a capacity of 3 becomes the converted 3 followed by the suitcase word.
        txtCapacity.setText(PersianUtils.toFarsiForText(String.valueOf(carRentalModel.getCarInfo().getCapacity())) + " چمدان");
        txtSeats.setText(PersianUtils.toFarsiForText(String.valueOf(carRentalModel.getCarInfo().getSeats())) + " نفر");
        // A case-insensitive match on manual gives the manual label; any other value is shown as
        // automatic.
        if (carRentalModel.getCarInfo().getTransmission().equalsIgnoreCase("manual")) {
            txtTransmission.setText("دستی");
        } else {
            txtTransmission.setText("اتوماتیک");
        }
        // Both ages are followed by the word for years.
        txtDriverMinAge.setText(PersianUtils.toFarsiForText(String.valueOf(carRentalModel.getCarInfo().getMin_driver_age())) + " سال");
        txtMinLicAge.setText(PersianUtils.toFarsiForText(String.valueOf(carRentalModel.getCarInfo().getMin_lic_age())) + " سال");
    }
}
