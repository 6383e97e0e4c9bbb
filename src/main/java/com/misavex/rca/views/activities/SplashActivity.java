/*
 * Hosts SplashFragment in a full-screen window with no title bar. The fragment is added only on
 * first creation; on recreation, the fragment manager restores the existing one, so no duplicate
 * is added.
 */
package com.misavex.rca.views.activities;

import android.os.Bundle;
import android.view.Window;

import com.misavex.rca.R;
import com.misavex.rca.views.fragments.SplashFragment;

public class SplashActivity extends BaseActivity {

    private static final String TAG = "SplashActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.splash_container,
                            SplashFragment.newInstance(), SplashFragment.class.getName())
                    .commitAllowingStateLoss();
        }
    }
}
