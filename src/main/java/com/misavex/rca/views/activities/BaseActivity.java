/*
 * Shared base for the app's activities. It installs the toolbar with a custom action bar view,
 * stacks fragments in two containers, sets the toolbar's left icon and the drawer lock mode, and
 * routes Back presses by which fragment is showing. Each new fragment is added on top and the
 * previous one is hidden, not replaced, with the change pushed to the back stack; popping reverses
 * both steps. setToolBar must run before setLeftIcon, which reads the toolbar field. Drawer
 * changes apply only when the activity is a TSRActivity, through its mDrawerLayout.
 */
package com.misavex.rca.views.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.misavex.rca.R;
import com.misavex.rca.TSRApplication;
import com.misavex.rca.views.custom.CustomTextView;
import com.misavex.rca.views.fragments.AboutUsFragment;
import com.misavex.rca.views.fragments.AudioFragment;
import com.misavex.rca.views.fragments.BrowseFragment;
import com.misavex.rca.views.fragments.CCMFragment;
import com.misavex.rca.views.fragments.DashboardFragment;
import com.misavex.rca.views.fragments.DisclaimerFragment;
import com.misavex.rca.views.fragments.MoodLightFragment;
import com.calsalor.common.Utilities;

public class BaseActivity extends AppCompatActivity {
    /**
     * Null until setToolBar runs.
     */
    private Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Hides the default title and home button and shows the custom view instead. The custom view
     * is inflated with no parent, so the layout_ attributes on its XML root are not applied. If
     * there is no support action bar, the toolbar is still returned but nothing is customized.
     */
    public Toolbar setToolBar() {
        toolbar = (Toolbar) findViewById(R.id.app_bar_layout);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(false);
            //Action bar customization
            View view = LayoutInflater.from(this).inflate(R.layout.custom_action_bar, null);
            getSupportActionBar().setCustomView(view);
        }
        return toolbar;
    }

    /**
     * Works the same as manageFragment but targets fragment_usb_container. backStackTag serves
     * both as the back stack entry name and as the tag of the fragment to hide. Callers therefore
     * pass the tag of the fragment currently on screen, and if no fragment has that tag, nothing
     * is hidden.
     */
    public void manageBrowseFragment(Fragment fragment, String tag, String backStackTag) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding instead of removing keeps the earlier fragment's view and state, so popping this
        // entry shows it again as it was.
        if (getSupportFragmentManager().findFragmentByTag(backStackTag) != null) {
            transaction.hide(getSupportFragmentManager().findFragmentByTag(backStackTag));
        }
        transaction.add(R.id.fragment_usb_container, fragment, tag);
        transaction.addToBackStack(backStackTag);
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but the change can be
        // lost if the state is restored later. executePendingTransactions applies it at once, so a
        // findFragmentById right after this call already sees the new fragment.
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    public void manageFragment(Fragment fragment, String tag, String backStackTag) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (getSupportFragmentManager().findFragmentByTag(backStackTag) != null) {
            transaction.hide(getSupportFragmentManager().findFragmentByTag(backStackTag));
        }
        // Same steps as manageBrowseFragment but on the main fragment_container, the container
        // that onBackPressed and the toolbar back icon inspect.
        transaction.add(R.id.fragment_container, fragment, tag);
        transaction.addToBackStack(backStackTag);
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    /**
     * Expects setToolBar to have run, since getSupportActionBar() is used without a null check. If
     * no screen_title view is found, the title is skipped without error.
     */
    public void setCustomTitleView(String title) {
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CustomTextView customTextView = (CustomTextView) findViewById(R.id.screen_title);
        if (customTextView != null) {
            customTextView.setVisibility(View.VISIBLE);
            customTextView.setText(title);
        }
    }

    /**
     * sideMenu takes precedence over backEnable. When an icon is shown, the title gets a 40dp left
     * margin to clear it; with both flags false, both icons are hidden and the margin returns to
     * 0. The drawer is unlocked only in side-menu mode. Whenever the toolbar holds an icon view,
     * it must also hold screen_title, because that view's params are set without a null check.
     */
    public void setLeftIcon(final boolean backEnable, final boolean sideMenu) {
        if (sideMenu) {
            if (toolbar.findViewById(R.id.icn_side_menu) != null) {
                toolbar.findViewById(R.id.icn_side_menu).setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins((int) Utilities.convertDpToPixel(40.0f, this), 0, 0, 0);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                toolbar.findViewById(R.id.screen_title)
                        .setLayoutParams(params);
            }
            if (toolbar.findViewById(R.id.icn_back) != null) {
                toolbar.findViewById(R.id.icn_back).setVisibility(View.GONE);
            }
            if (this instanceof TSRActivity) {
                ((TSRActivity) this).mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        } else if (backEnable) {
            if (toolbar.findViewById(R.id.icn_back) != null) {
                toolbar.findViewById(R.id.icn_back).setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins((int) Utilities.convertDpToPixel(40.0f, this), 0, 0, 0);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                toolbar.findViewById(R.id.screen_title)
                        .setLayoutParams(params);
                // First pops the top entry if the main container has a fragment. If the fragment
                // now showing is About or Disclaimer, it pops once more, so those info screens are
                // skipped on the way back. Dashboard tabs are re-enabled only while the
                // application's connection reports connected.
                toolbar.findViewById(R.id.icn_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
                            getSupportFragmentManager().popBackStackImmediate();
                        }
                        Fragment dashboardFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                        if (dashboardFragment != null && (dashboardFragment instanceof AboutUsFragment || dashboardFragment instanceof DisclaimerFragment)) {
                            getSupportFragmentManager().popBackStackImmediate();
                            dashboardFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                        }
                        if (dashboardFragment instanceof DashboardFragment && (TSRApplication.getInstance() != null && TSRApplication.getInstance().getItsrConnection() != null && TSRApplication.getInstance().getItsrConnection().isConnected()))
                            ((DashboardFragment) dashboardFragment).enableTabs();
                    }
                });
            }
            if (toolbar.findViewById(R.id.icn_side_menu) != null) {
                toolbar.findViewById(R.id.icn_side_menu).setVisibility(View.GONE);
            }
            // Locked closed, so the drawer cannot be swiped open while the back icon is in use.
            if (this instanceof TSRActivity) {
                ((TSRActivity) this).mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        } else {
            if (toolbar.findViewById(R.id.icn_back) != null) {
                toolbar.findViewById(R.id.icn_back).setVisibility(View.GONE);
            }
            if (toolbar.findViewById(R.id.icn_side_menu) != null) {
                toolbar.findViewById(R.id.icn_side_menu).setVisibility(View.GONE);
            }
            if (this instanceof TSRActivity) {
                ((TSRActivity) this).mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
            // With no icon shown, the title sits flush left.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            toolbar.findViewById(R.id.screen_title)
                    .setLayoutParams(params);
        }
    }

    /**
     * Hides only the bottom tab layout; the support action bar is left as it is. showActionBar, by
     * contrast, shows both.
     */
    public void hideActionBar() {
        findViewById(R.id.tab_layout_bottom).setVisibility(View.GONE);
    }

    public void showActionBar() {
        getSupportActionBar().show();
        findViewById(R.id.tab_layout_bottom).setVisibility(View.VISIBLE);
    }

    /**
     * An open drawer is closed first and nothing else happens. With an empty back stack, the
     * default Back behaviour runs. Otherwise the result depends on the main container's fragment.
     * For the dashboard, Back goes to the fragment in the USB container if there is one; if not,
     * it pops and finishes the activity. For CCM, Audio or mood light, this method only logs.
     * About and Disclaimer are popped. Anything else is popped, and the dashboard's tabs are
     * re-enabled if it is revealed, without the connection check used by the toolbar back icon.
     */
    @Override
    public void onBackPressed() {
        int stack = getSupportFragmentManager().getBackStackEntryCount();
        Fragment currentDashboardFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Fragment currentFragmentS = getSupportFragmentManager().findFragmentById(R.id.fragment_usb_container);
        if (this instanceof TSRActivity && ((TSRActivity) this).mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            ((TSRActivity) this).mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if (stack > 0) {
                if (currentDashboardFragment instanceof DashboardFragment) {
                    if (currentFragmentS != null) {
                        ((BrowseFragment) currentFragmentS).onBackPressed();
                    } else {
                        getSupportFragmentManager().popBackStackImmediate();
                        finish();
                    }
                } else if (currentDashboardFragment instanceof CCMFragment ||
                        currentDashboardFragment instanceof AudioFragment ||
                        currentDashboardFragment instanceof MoodLightFragment) {
                    Log.d("BaseActivity", "Handled in TSR Activity");
                } else if (currentDashboardFragment instanceof DisclaimerFragment || currentDashboardFragment instanceof AboutUsFragment) {
                    getSupportFragmentManager().popBackStackImmediate();
                } else {
                    getSupportFragmentManager().popBackStackImmediate();
                    Fragment dashboardFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (dashboardFragment instanceof DashboardFragment)
                        ((DashboardFragment) dashboardFragment).enableTabs();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }
    }

    /**
     * The dialog cannot be dismissed by Back or by touching outside. Both buttons have empty
     * listeners, so either one just closes the dialog through AlertDialog's default dismissal.
     * showAudioDenyDialog behaves the same way apart from its text.
     */
    public void showCameraDenyDialog(String message, String positiveText, String negativeText) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Message
        alertDialog.setCancelable(false);
        alertDialog.setMessage(message);

        // Setting Positive Button
        alertDialog.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // Setting Negative Button
        alertDialog.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();

    }

    public void showAudioDenyDialog(String message, String positiveText, String negativeText) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Message
        alertDialog.setCancelable(false);
        alertDialog.setMessage(message);
        // Setting Positive Button
        alertDialog.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // Setting Negative Button
        alertDialog.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }
}
