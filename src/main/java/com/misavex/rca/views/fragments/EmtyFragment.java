/*
 * Inflates the fragment_emty layout without attaching it; it extends the support Fragment
 * directly, not BaseFragment, so it has no presenter or initialize hooks.
 */
package com.misavex.rca.views.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.misavex.rca.R;

/**
 * This class holds the temp View
 */
public class EmtyFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_emty, container, false);
    }
}
