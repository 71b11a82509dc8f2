/*
 * Shows the rental rules as a list, or an empty-state text when there are none. After onCreateView
 * binds recyclerRules and txtNotFound, onViewCreated makes one of the two visible. If there are
 * rules, it also attaches a CarRentalRuleAdapter over the list.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.carRental.adapter.CarRentalRuleAdapter;

import java.util.List;

public class CarRentalRulesFragment extends Fragment {

    /**
     * Set only by the one-argument constructor; null when the empty constructor is used.
     */
    private List<String> rules;

    @BindView(R.id.recycler_rules)
    RecyclerView recyclerRules;

    @BindView(R.id.txt_not_found)
    TextView txtNotFound;

    public CarRentalRulesFragment() {
    }

    public CarRentalRulesFragment(List<String> rules) {
        this.rules = rules;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.car_rental_rules_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        // Null and an empty list are treated alike: the not-found text is shown and the list is
        // hidden. Both visibilities are set in each branch, so neither depends on the layout's
        // defaults.
        if (rules == null || rules.size() == 0) {
            txtNotFound.setVisibility(View.VISIBLE);
            recyclerRules.setVisibility(View.GONE);
        } else {
            txtNotFound.setVisibility(View.GONE);
            recyclerRules.setVisibility(View.VISIBLE);
            // The adapter reads this list directly, and here it has at least one entry.
            CarRentalRuleAdapter carRentalRuleAdapter = new CarRentalRuleAdapter(rules);
            recyclerRules.setAdapter(carRentalRuleAdapter);
        }
    }
}
