/*
 * An about screen that shows the action bar with its title and left icon and writes a fixed
 * version string into a text view. The same action bar setup runs on creation and again each time
 * the fragment becomes visible after being hidden.
 */
package com.misavex.rca.views.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.misavex.rca.R;
import com.misavex.rca.views.activities.BaseActivity;
import com.misavex.rca.views.custom.CustomTextView;

public class AboutUsFragment extends BaseFragment {
    private CustomTextView txtAboutUs;
    private View rootView;
    private static final String TAG = "AboutUsFragment";

    /**
     * The bundle is empty, but setting it gives the fragment non-null arguments.
     */
    public static Fragment newInstance() {
        AboutUsFragment aboutUsFragment = new AboutUsFragment();
        Bundle bundle = new Bundle();
        aboutUsFragment.setArguments(bundle);
        return aboutUsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_about_us, container, false);
        initialize();
        return rootView;
    }

    @Override
    public void initializePresenter() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The casts require the host to be a BaseActivity; the version text is a fixed literal, not
     * read from the installed package.
     */
    @Override
    public void initialize() {
        ((BaseActivity) getActivity()).showActionBar();
        ((BaseActivity) getActivity()).setCustomTitleView(getString(R.string.about_us_text));
        ((BaseActivity) getActivity()).setLeftIcon(true, false);
        txtAboutUs =(CustomTextView) rootView.findViewById(R.id.txt_about_us);
        txtAboutUs.setText("App Version : "+ "2.70");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The bar is set up again only on becoming visible; hiding leaves it to whichever screen
        // shows next.
        if (!hidden) {
            ((BaseActivity) getActivity()).showActionBar();
            ((BaseActivity) getActivity()).setCustomTitleView(getString(R.string.about_us_text));
            ((BaseActivity) getActivity()).setLeftIcon(true, false);
        }
    }

}
