/*
 * Hosts an FM/AM tab bar and shows FMFragment or AMFragment in R.id.radio_container. A tap on a
 * tab does not select it directly: the touch listener consumes the touch and asks
 * RadioTunerViewModel for a band change. When onBandChanged reports the tuner type, it selects the
 * matching tab, and onTabSelected then shows the loader and swaps the child fragment. onStart
 * registers the view model with its event bus and either syncs the tab with the tuner or disables
 * the dashboard tabs when not connected. onStop unregisters the view model.
 */
package com.misavex.rca.views.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.misavex.rca.R;
import com.misavex.rca.TSRApplication;
import com.misavex.rca.viewModels.RadioTunerViewModel;
import com.misavex.rca.views.activities.TSRActivity;
import com.misavex.rca.views.interfaces.RadioFragmentView;
import com.calsalor.common.Utilities;

public class RadioFragment extends BaseFragment implements RadioFragmentView {

    /**
     * Static, so every RadioFragment instance shares it, and each initialize call replaces it.
     */
    public static FMFragment fmFragment;
    private View rootView;
    private TabLayout tabLayout;
    private AMFragment amFragment;
    private RadioTunerViewModel radioTunerViewModel;
    /**
     * One Bundle is given as arguments to both child fragments. It holds hasBandChanged as it was
     * when initialize ran; later changes to the field are not copied into it.
     */
    private Bundle bundle;
    private boolean hasBandChanged = false;
    /**
     * Becomes true in initialize, so setUserVisibleHint hides the loader only once the view and
     * tabs exist.
     */
    private boolean isFragmentRefreshed = false;

    public RadioFragment() {
        // Required empty public constructor
    }

    public static Fragment newInstance() {
        RadioFragment radioFragment = new RadioFragment();
        Bundle args = new Bundle();
        radioFragment.setArguments(args);
        return radioFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_radio, container, false);
        initialize();
        return rootView;

    }


    @Override
    void initialize() {
        isFragmentRefreshed = true;
        fmFragment = new FMFragment();
        amFragment = new AMFragment();
        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout_radio);
        //Adding the tabs using addTab() method
        tabLayout.addTab(tabLayout.newTab().setText("FM"), true);
        // Tab positions are FM 0 and AM 1. setCurrentTabFragment, onBandChanged and the strip tags
        // all rely on this order.
        tabLayout.addTab(tabLayout.newTab().setText("AM"));

        bundle = new Bundle();
        bundle.putBoolean("HAS_BAND_CHANGED_TAG", hasBandChanged);

        //Fragment transaction

        setCurrentTabFragment(0);
        // The listener is attached after FM has been selected and shown, so that first selection
        // does not fire onTabSelected or the loader.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                ((TSRActivity) getActivity()).showLoader();
                Utilities.systemOutPrint("onTabSelected > " + tab.getPosition());
                setCurrentTabFragment(tab.getPosition());
                hasBandChanged = false;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Relies on the TabLayout's first child being a LinearLayout with one view per tab. Tag i
        // stores that view's tab position for the touch listener.
        LinearLayout tabStrip = ((LinearLayout) tabLayout.getChildAt(0));
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setTag(i);
            tabStrip.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int eventAction = event.getAction();
                    switch (eventAction) {
                        // Only a finger-up on a tab other than the selected one asks for a band
                        // change. Returning true for every event consumes the touch, so the
                        // TabLayout never selects the tab on its own, and the selection waits for
                        // onBandChanged.
                        case MotionEvent.ACTION_UP:
                            // finger lifted
                            if (tabLayout.getSelectedTabPosition() != (Integer) v.getTag()) {
                                radioTunerViewModel.performBandChange((Integer) v.getTag());
                            }
                            break;
                    }
                    return true;
                }
            });
        }
    }

    @Override
    void initializePresenter() {
        radioTunerViewModel = new RadioTunerViewModel(this);
    }

    /**
     * Positions other than 0 and 1 change nothing.
     */
    private void setCurrentTabFragment(int tabPosition) {
        switch (tabPosition) {
            case 0:
                replaceFragment(fmFragment);
                break;
            case 1:
                replaceFragment(amFragment);
                break;
        }
    }

    /**
     * commitAllowingStateLoss lets the swap run even after the host state has been saved. The cost
     * is that the transaction can be lost if that state is later restored.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        fragment.setArguments(bundle);
        transaction.replace(R.id.radio_container, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        radioTunerViewModel.registerWithEventBus();
        // Without a connection, the tab is not synced with the tuner. The parent, which must be a
        // DashboardFragment, disables its tabs instead.
        if (TSRApplication.getInstance().getItsrConnection().isConnected()) {
            radioTunerViewModel.checkTunerSourceTypeAndUpdateUI(tabLayout.getSelectedTabPosition());
        } else {
            ((DashboardFragment) getParentFragment()).disableTabs();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // getActivity() is null while the fragment is detached, so the loader is hidden only when
        // an activity is present.
        if (getActivity() != null)
            ((TSRActivity) getActivity()).hideLoader();
    }

    @Override
    public void onStop() {
        super.onStop();
        radioTunerViewModel.unResgisterEventBus();
    }

    @Override
    public void onBandChanged(String tunerType) {
        // The match ignores case, and any other tuner type leaves the selection as it is.
        // Selecting a tab that is already selected fires only the empty onTabReselected, so no
        // fragment is swapped.
        Log.d("TUNERTYPE>>", tunerType);
        if (tunerType.equalsIgnoreCase("tuner_FM"))
            tabLayout.getTabAt(0).select();
        else if (tunerType.equalsIgnoreCase("tuner_AM"))
            tabLayout.getTabAt(1).select();
    }

    /**
     * Does not call super, so nothing is written to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible, the loader is hidden once initialize has run. When it
        // is hidden, both children's progress dialogs are dismissed; the null checks cover calls
        // made before initialize.
        if (isVisibleToUser) {
            if (getActivity() != null && isFragmentRefreshed) {
                ((TSRActivity) getActivity()).hideLoader();
            }
        } else {
            if (fmFragment != null)
                fmFragment.hideProgressDailog();
            if (amFragment != null)
                amFragment.hideProgressDailog();
        }
    }
}
