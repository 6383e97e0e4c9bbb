/*
 * Shows the disclaimer screen: it sets the action bar through BaseActivity, joins the terms
 * string-array entries and renders them as HTML in a text view. initializePresenter is empty, so
 * there is no presenter, and onHiddenChanged re-applies the action bar when the screen is shown
 * again.
 */
package com.misavex.rca.views.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misavex.rca.R;
import com.misavex.rca.views.activities.BaseActivity;

/**
 * This class holds the View part of the DisClaimers Screen
 */
public class DisclaimerFragment extends BaseFragment {

    private View rootView;
    private TextView txtDisClaimer;

    /**
     * newInstance
     * @return new instance of DisclaimerFragment fragment
     */
    public static Fragment newInstance() {
        Fragment fragment = new DisclaimerFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_disclaimer, container, false);
        // Runs after rootView is assigned, because initialize looks up txt_disclaimer in it.
        initialize();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * initializePresenter
     */
    @Override
    public void initializePresenter() {
    }

    /**
     * initialize view
     */
    @Override
    public void initialize() {
        ((BaseActivity) getActivity()).showActionBar();
        ((BaseActivity) getActivity()).setCustomTitleView(getString(R.string.disclaimer_text));
        ((BaseActivity) getActivity()).setLeftIcon(true, false);
        txtDisClaimer = (TextView) rootView.findViewById(R.id.txt_disclaimer);

        try {
            String[] list = getResources().getStringArray(R.array.terms);
            StringBuilder str = new StringBuilder();
            // Entries are joined with no separator, so any spacing or line breaks must come from
            // markup inside the entries.
            for (int i = 0; i < list.length; i++) {
                str.append(list[i]);
            }
            txtDisClaimer.setText(Html.fromHtml(str.toString()));
        } catch (Exception e) {
            // On any failure the stack trace is printed and the text view keeps its layout
            // content.
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Restores this screen's title and icons when it is shown again.
        if (!hidden) {
            ((BaseActivity) getActivity()).showActionBar();
            ((BaseActivity) getActivity()).setCustomTitleView(getString(R.string.disclaimer_text));
            ((BaseActivity) getActivity()).setLeftIcon(true, false);
        }
    }
}
