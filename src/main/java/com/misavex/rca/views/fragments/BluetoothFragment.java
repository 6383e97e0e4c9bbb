/*
 * Inflates the Bluetooth layout and adds nothing else: initialize and initializePresenter are
 * empty, and the loading and error overrides only defer to BaseFragment, so errors are logged and
 * loading calls do nothing.
 */
package com.misavex.rca.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.misavex.rca.R;
import com.misavex.rca.views.interfaces.BluetoothFragmentView;

public class BluetoothFragment extends BaseFragment implements BluetoothFragmentView {

    private View rootView;

    public BluetoothFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bluetooth, container, false);
        // Called for symmetry with the other fragments; it has no body here.
        initialize();
        return rootView;
    }

    @Override
    void initialize() {

    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showError(String error) {

        super.showError(error);
    }

    @Override
    void initializePresenter() {

    }
}
