/*
 * Shows the splash layout and, after a fixed delay, opens TSRActivity or IntroActivity depending
 * on a stored started flag, then finishes the host activity. The delay is scheduled in onResume
 * and cleared in onPause. Leaving the screen before the timer fires therefore cancels navigation,
 * and coming back restarts the full wait. onCreateView runs initialize before onResume, so the
 * preferences object is set by the time the callback reads it.
 */
package com.misavex.rca.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.misavex.rca.R;
import com.misavex.rca.utils.CustomSharedPreferances;
import com.misavex.rca.views.activities.IntroActivity;
import com.misavex.rca.views.activities.TSRActivity;

/**
 * This fragment is used to display the splash screen for 2 seconds and navigate to next screen
 * based on whether the application is getting launched for the first time or not.
 */
public class SplashFragment extends BaseFragment {
    private static final String TAG = SplashFragment.class.getSimpleName();

    /**
     * createHandler multiplies this by 2 and by 1000, so the actual delay is 2000 ms.
     */
    private static final int SPLASH_DISPLAY_TIME_IN_SEC = 1;

    private CustomSharedPreferances customSharedPreferances;

    private Handler handler;

    @Override
    public void initializePresenter() {

    }

    /**
     * Attaches an empty Bundle; nothing is passed in.
     */
    public static Fragment newInstance() {

        Fragment fragment = new SplashFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new Handler is created on every resume, replacing the previous reference.
        createHandler();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            // A null token removes every pending callback and message on this handler, including
            // the navigation Runnable.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_splash, container, false);
        initialize();
        return rootView;
    }

    @Override
    public void initialize() {
        customSharedPreferances = new CustomSharedPreferances(getActivity());
    }

    private void createHandler() {

        // The no-argument Handler binds to the current thread's looper, the main thread during
        // lifecycle calls, so navigation runs on the UI thread.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateToNextScreen();
            }
        }, SPLASH_DISPLAY_TIME_IN_SEC * 2 * 1000);
    }

    /**
     * Screen navigation logic.
     */
    private void navigateToNextScreen() {
        // The delayed callback can fire after the fragment is detached; without an activity there
        // is nothing to start from or finish.
        if (getActivity() == null) return;
        Intent intent;
        if (customSharedPreferances.isAppStarted()) {
            intent = new Intent(getActivity(), TSRActivity.class); //NOSONAR
        } else {
            //navigating to Intro screen
            intent = new Intent(getActivity(), IntroActivity.class); //NOSONAR
        }
        // FLAG_ACTIVITY_CLEAR_TOP and the finish() call below keep the splash activity out of the
        // back stack after navigation.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }
}
