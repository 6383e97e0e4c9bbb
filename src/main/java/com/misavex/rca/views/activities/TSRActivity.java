/*
 * Hosts a dashboard fragment and a bottom bar of up to three tabs (climate, mood light, audio),
 * each of which adds its own fragment over the dashboard in one shared container. Three open flags
 * track which tab fragment is showing; the click handlers close any other open fragment through
 * onBackPressed before adding their own, and swap each tab icon between default and disabled
 * drawables sized for a two- or three-tab bar. Support flags set by
 * checkSupportAndChangeVisibility decide which tabs appear and gate the tab clicks. At creation it
 * builds the toolbar, drawer menu and views, starts vendor identification and connection, and
 * creates a presenter that is tied to onStart, onStop and onDestroy. The view methods it
 * implements close any open tab fragment and forward loading, power-mode and not-supported states
 * to the dashboard fragment.
 */
package com.misavex.rca.views.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misavex.rca.R;
import com.misavex.rca.TSRApplication;
import com.misavex.rca.model.NavDrawerItem;
import com.misavex.rca.presenters.SdkConnectionImplement;
import com.misavex.rca.reciever.BluetoothConnectionBroadcastReceiver;
import com.misavex.rca.views.adapters.NavDrawerListAdapter;
import com.misavex.rca.views.fragments.AboutUsFragment;
import com.misavex.rca.views.fragments.AudioFragment;
import com.misavex.rca.views.fragments.CCMFragment;
import com.misavex.rca.views.fragments.DashboardFragment;
import com.misavex.rca.views.fragments.DisclaimerFragment;
import com.misavex.rca.views.fragments.MoodLightFragment;
import com.misavex.rca.views.interfaces.SdkConnectionPresenter;
import com.misavex.rca.views.interfaces.TSRActivityView;
import com.calsalor.common.enums.HUVendor;
import com.calsalor.managers.callbacks.ITSRVendorIdentify;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.managers.sdkcalls.ConnectNextManager;

import java.util.ArrayList;

/**
 * This class is using to show the all fragments
 */
public class TSRActivity extends BaseActivity implements TSRActivityView, View.OnClickListener {

    private static final String TAG = "TSRActivity";
    /**
     * Holds the most recently created error dialog; each call to showErrorMessage replaces it.
     */
    public AlertDialog alertDialog;
    /**
     * Open flags: the click handlers clear whichever other flag is set before setting their own,
     * so only one tab fragment is meant to be on top of the dashboard at a time.
     */
    public boolean isCCMOpen = false;
    public boolean isAudioOpen = false;
    public boolean isMoodLightOpen = false;
    public boolean isBrowseOpen = false;
    public boolean isFromUSBLaunch = false;
    public boolean isFirstTimeAppLaunch = false;
    public Toolbar toolbar;
    public LinearLayout tabLayoutBottom;
    public RelativeLayout rlProgressBar;
    public DrawerLayout mDrawerLayout;
    public ImageView imgConnectStatus;
    public RelativeLayout sectionVolume, sectionMoodlight, sectionClimate;
    /**
     * Created in initializeConnection and used again by the error dialog's OK button to launch its
     * application.
     */
    ConnectNextManager connectNextManager;
    private ImageView imgClimate, imgMoodlight, imgAudio;
    private int selectedTabPos = -1;
    /**
     * Registered for two Bluetooth broadcasts in initializeUI and unregistered in onDestroy.
     */
    private BluetoothConnectionBroadcastReceiver btReceiver = new BluetoothConnectionBroadcastReceiver();
    /**
     * Stays false until checkSupportAndChangeVisibility runs, so audio clicks are ignored until
     * support has been reported.
     */
    private boolean isAudioStart;
    // this flag is for if 3 tabs are enabled (otherwise 2 tabs)
    private boolean isAllTabsOpen;
    /**
     * Both support flags gate the climate and mood light clicks and are also only set in
     * checkSupportAndChangeVisibility.
     */
    private boolean isClimateSupport;
    private boolean isMoodLightSupport;
    // this flag is only Audio tab is enable
    private boolean isOnlyAudioEnable;
    /**
     * Created at the end of onCreate, so onStart, onStop and onDestroy can rely on it being set.
     */
    private SdkConnectionPresenter sdkConnectionPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order of the calls below matters: initSideBar passes the toolbar to the drawer
        // toggle, and initializeUI looks up the connection icon inside the toolbar, so
        // setUpToolBar must run first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tsr_activity);
        setUpToolBar();
        initSideBar();
        initializeUI();
        // The dashboard is added without a back-stack name and stays underneath every tab fragment
        // that is added later.
        addFragment(DashboardFragment.newInstance(), null);
        initializeConnection();
        this.sdkConnectionPresenter = new SdkConnectionImplement(this,this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Event bus registration is paired with the unregistration in onStop, so events are only
        // delivered while the activity is started.
        this.sdkConnectionPresenter.registerEventBus();
        this.sdkConnectionPresenter.checkConnectionAndUpdateUI();
    }

    /**
     * Manage the sidebar click event
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item opens the drawer; every other item is also reported as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                mDrawerLayout.openDrawer(GravityCompat.START);
                return true;

            default:
                return true;
        }
    }


    @Override
    public void showLoading() {
        // Any open tab fragment is popped first, so that the dashboard is on top before its tabs
        // are disabled.
        Fragment currentFragment = getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);

        if (currentFragment instanceof AudioFragment) {
            isAudioOpen = false;
            onBackPressed();
        } else if (currentFragment instanceof CCMFragment) {
            isCCMOpen = false;
            onBackPressed();
        } else if (currentFragment instanceof MoodLightFragment) {
            this.isMoodLightOpen = false;
            onBackPressed();
        }

        // The container is read again because the back press above may have changed its top
        // fragment.
        Fragment dashboardFragment = getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        if (dashboardFragment instanceof DashboardFragment) {
            ((DashboardFragment) dashboardFragment).disableTabs();
        }
    }

    @Override
    public void hideLoading() {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // Only the dashboard's tabs are enabled; if a tab fragment is on top, nothing happens
        // here.
        if (fragment instanceof DashboardFragment) {
            ((DashboardFragment) fragment).enableTabs();
        }
    }

    @Override
    public void showToast(String messageToShow) {

    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void activateTabs() {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        if (fragment instanceof DashboardFragment) {
            ((DashboardFragment) fragment).enableTabs();
        }
    }

    @Override
    public void handleTSRNotSupported(int errorCode, int powerMode, int hUInterface) {
        final Fragment fragment = getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // The bottom bar is hidden whatever fragment is showing; the dashboard receives zero for
        // the error code and the interface and keeps only the power mode.
        tabLayoutBottom.setVisibility(View.GONE);
        if (fragment instanceof DashboardFragment) {
            ((DashboardFragment) fragment).handleTSRNotSupported(0, powerMode, 0);
        }

    }

    @Override
    public void handleTSRPowerModeUI(int errorCode, int boschPowerMode, int hUInterface) {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);


        // When a tab fragment is on top, its flag is cleared and it is popped, and the call is
        // forwarded to the fragment that remains. The cast relies on the dashboard being directly
        // under the tab fragment.
        if (fragment instanceof DashboardFragment) {
            ((DashboardFragment) fragment).handleTSRPowerModeUI(errorCode, boschPowerMode, hUInterface);
        } else if (fragment instanceof AudioFragment) {
            isAudioOpen = false;
            onBackPressed();
            fragment = getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container);
            ((DashboardFragment) fragment).handleTSRPowerModeUI(errorCode, boschPowerMode, hUInterface);
        } else if (fragment instanceof CCMFragment) {
            isCCMOpen = false;
            onBackPressed();
            fragment = getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container);
            ((DashboardFragment) fragment).handleTSRPowerModeUI(errorCode, boschPowerMode, hUInterface);
        } else if (fragment instanceof MoodLightFragment) {
            this.isMoodLightOpen = false;
            onBackPressed();
            fragment = getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container);
            ((DashboardFragment) fragment).handleTSRPowerModeUI(errorCode, boschPowerMode, hUInterface);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Undoes the registration made in onStart.
        this.sdkConnectionPresenter.unRegisterEventBus();
    }

    /**
     * set up toolbar in the activity
     */
    public void setUpToolBar() {
        // setToolBar comes from the base class; the returned toolbar is kept in the field and is
        // needed by initSideBar and initializeUI.
        toolbar = setToolBar();
        View menuClick = toolbar.findViewById(R.id.icn_side_menu);
        menuClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the drawer on the side menu icon. mDrawerLayout is only set later in
                // initSideBar, but the listener can only run after onCreate has finished.
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START))
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                else
                    mDrawerLayout.openDrawer(GravityCompat.START);

            }
        });
    }

    /**
     * Initialize side bar data
     */
    private void initSideBar() {
        // load slide menu items
        String[] navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
        // Only the first two titles of the string array are used, so the array needs at least two
        // entries; they match positions 0 and 1 in displayView.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        RecyclerView mDrawerList = (RecyclerView) findViewById(R.id.list_slidermenu);

        ArrayList<NavDrawerItem> navDrawerItems = new ArrayList<>();
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[0]));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[1]));

        NavDrawerListAdapter adapter = new NavDrawerListAdapter(this, navDrawerItems);
        mDrawerList.setLayoutManager(new LinearLayoutManager(this));
        mDrawerList.setAdapter(adapter);

        // The same string resource is used for both the open and the close accessibility
        // descriptions.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.app_name, R.string.app_name) {

            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }

            // Open and close both rebuild the options menu so that it reflects the drawer state.
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu();
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    /**
     * Position 0 opens the disclaimer and position 1 the about page, both added with the
     * dashboard's class name as back-stack name and with the action bar hidden; any other position
     * only closes the drawer.
     */
    public void displayView(int position) {
        mDrawerLayout.closeDrawer(GravityCompat.START);
        switch (position) {
            case 0:
                addFragment(DisclaimerFragment.newInstance(), DashboardFragment.class.getName());
                hideActionBar();
                break;

            case 1:
                addFragment(AboutUsFragment.newInstance(), DashboardFragment.class.getName());
                hideActionBar();
                break;
            default:
                break;
        }
    }

    /**
     * Initialize all the views
     */
    private void initializeUI() {
        // One receiver is registered with two filters; the single unregisterReceiver call in
        // onDestroy removes both registrations.
        registerReceiver(btReceiver, new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED));
        registerReceiver(btReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        imgClimate = (ImageView) findViewById(R.id.img_climate);
        imgMoodlight = (ImageView) findViewById(R.id.img_moodlight);
        imgAudio = (ImageView) findViewById(R.id.img_audio);
        tabLayoutBottom = (LinearLayout) findViewById(R.id.tab_layout_bottom);
        sectionVolume = (RelativeLayout) findViewById(R.id.section_volume);
        sectionVolume.setOnClickListener(this);
        sectionMoodlight = (RelativeLayout) findViewById(R.id.section_moodlight);
        sectionMoodlight.setOnClickListener(this);
        sectionClimate = (RelativeLayout) findViewById(R.id.section_climate);
        sectionClimate.setOnClickListener(this);
        // Looked up inside the toolbar, not the activity layout, so the toolbar must already be
        // set up.
        imgConnectStatus = (ImageView) toolbar.findViewById(R.id.img_conn_status);
        rlProgressBar = (RelativeLayout) findViewById(R.id.rl_progress_bar);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, if a tab fragment is still on top, its flag is cleared,
        // its tab icon restored, and the stack is popped once more, so one back press can remove
        // two stacked entries.
        super.onBackPressed();
        final Fragment currentFragment = getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        if (currentFragment instanceof CCMFragment) {
            this.isCCMOpen = false;
            this.changeBackGroundEnableClimate();
            getSupportFragmentManager().popBackStackImmediate();
        } else if (currentFragment instanceof AudioFragment) {
            this.isAudioOpen = false;
            this.changeBackGroundEnableAudio();
            getSupportFragmentManager().popBackStackImmediate();
        } else if (currentFragment instanceof MoodLightFragment) {
            this.isMoodLightOpen = false;
            this.changeBackGroundEnableMoodLight();
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * Start manageFragment with fragment.getClass().getName() as tag
     *
     * @param fragment  fragment to show
     * @param backStack back stack name, may be null
     */
    private void addFragment(Fragment fragment, String backStack) {
        // The fragment's class name is used as the tag, so a later lookup by tag finds the most
        // recently added fragment of that class.
        manageFragment(fragment, fragment.getClass().getName(), backStack);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("Destroy ", "onDestroy");
        // Callbacks are released before the receiver is unregistered; both were set up in
        // onCreate.
        this.sdkConnectionPresenter.unSubscribeFromCallbacks();
        unregisterReceiver(btReceiver);
    }


    /**
     * Initialize connect to hmi
     */
    private void initializeConnection() {
        // The vendor callback stores the identified vendor on the application, runs one of two
        // vendor-specific initializations, and then connects through the application's connection
        // object.
        connectNextManager = new ConnectNextManager(new ITSRVendorIdentify() {
            @Override
            public void onVendorIdentified(HUVendor huVendor) {
                TSRApplication.huVendor = huVendor;
                if (huVendor == HUVendor.HARMAN) {
                    TSRApplication.getInstance().initHarman();
                } else {
                    TSRApplication.getInstance().initVisteon();
                }
                TSRApplication.getInstance().getItsrConnection().connect(TSRApplication.getContext());
            }

            @Override
            public void onConnectNextError(int i) {
                // Error code 1 shows the not-installed message and 2 the not-signed-in message;
                // any other code shows nothing. Both dialogs pass true, so OK launches the other
                // application.
                if (i == 1) {
                    showErrorMessage(TSRActivity.this, getString(R.string.app_is_not_installed), true);
                } else if (i == 2) {
                    showErrorMessage(TSRActivity.this, getString(R.string.app_not_signed_in), true);
                }
            }
        });

        // Runs after the callback is in place, so identification results arrive through the
        // handlers above.
        connectNextManager.initializeConnectNextIntance(TSRApplication.getContext());
    }

    /**
     * Shows error message
     *
     * @param context - Activity instance
     * @param message -Message to be shown
     */
    public void showErrorMessage(Context context, String message, final boolean isConnectnextError) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // The context is cast to Activity, so callers must pass an activity; every call in this
        // class passes this.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.alert_dialog_error, null);
        TextView txtOkButton = (TextView) dialogView.findViewById(R.id.txt_okay_button);
        TextView txtMessage = (TextView) dialogView.findViewById(R.id.message);
        txtMessage.setText(message);
        // A one-element array lets the listener, which must capture a final variable, reach the
        // dialog that is created only after the listener is attached.
        final AlertDialog[] ownDialog = new AlertDialog[1];
        txtOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This dismisses the dialog that holds this button, even if a newer dialog has
                // since replaced it in the alertDialog field.
                ownDialog[0].dismiss();
                if (isConnectnextError) {
                    // Only the connection errors relaunch the other application; the park lamp
                    // message passes false and just closes.
                    connectNextManager.launchConnectNextApplication(TSRActivity.this);
                }
            }
        });

        alertDialogBuilder.setView(dialogView);
        alertDialog = alertDialogBuilder.create();
        ownDialog[0] = alertDialog;
        // The dialog cannot be cancelled with back or an outside tap, so the OK button is the only
        // way to close it.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Show progress bar overlay
     */
    public void showLoader() {
        rlProgressBar.setVisibility(View.VISIBLE);
        // The empty click listener makes the overlay consume taps, so the views beneath it get no
        // clicks while it is visible.
        rlProgressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Do nothing
            }
        });
    }

    /**
     * hide progress bar overlay
     */
    public void hideLoader() {
        // The null check allows this to be called before initializeUI has found the overlay.
        if (rlProgressBar != null) {
            rlProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Each bottom section routes to its own handler; the disable methods below reuse these
        // handlers through performClick to close an open fragment.
        switch (view.getId()) {
            case R.id.section_climate:
                this.climateButtonClicked();
                break;
            case R.id.section_moodlight:
                this.moodLightButtonClicked();
                break;
            case R.id.section_volume:
                this.audioButtonClicked();
                break;
            default:
                break;
        }
    }


    /**
     * This method is used to check if climate  and mood lights is support and change the visibility
     *
     * @param isClimateSupport   whether climate control is supported
     * @param isMoodLightSupport whether mood light is supported
     */
    public void checkSupportAndChangeVisibility(boolean isClimateSupport, boolean isMoodLightSupport) {
        // An open climate fragment is closed before support changes, so it does not stay open if
        // climate is no longer supported.
        if (this.isCCMOpen) {
            this.onBackPressed();
        }
        this.isClimateSupport = isClimateSupport;
        this.isMoodLightSupport = isMoodLightSupport;
        this.isAudioStart = true;
        // For example, climate true and mood light false gives isAllTabsOpen false and
        // isOnlyAudioEnable false, so the two-tab drawables are used; both false sets
        // isOnlyAudioEnable and uses the single audio drawable.
        this.isAllTabsOpen = isClimateSupport && isMoodLightSupport;
        this.isOnlyAudioEnable = !isClimateSupport && !isMoodLightSupport;

        if (isClimateSupport) {
            sectionClimate.setVisibility(View.VISIBLE);
        } else {
            sectionClimate.setVisibility(View.GONE);
        }
        if (isMoodLightSupport) {
            sectionMoodlight.setVisibility(View.VISIBLE);
        } else {
            sectionMoodlight.setVisibility(View.GONE);
        }

        // Tab icons are reset only when the media-off and interrupt states in the shared model are
        // both off and no tab fragment is open; otherwise only visibility changes.
        if (!GenericModel.getInstance().isMediaOffON() && !GenericModel.getInstance().isInterruptON()) {
            if (!this.isMoodLightOpen && !this.isCCMOpen && !this.isAudioOpen)/*checkAll tabs*/ {
                if (isClimateSupport && isMoodLightSupport) {
                    this.imgClimate.setBackgroundResource(R.drawable.climate_default_3tabs);
                    this.imgMoodlight.setBackgroundResource(R.drawable.mood_default_3tabs);
                    this.imgAudio.setBackgroundResource(R.drawable.volume_default_3tabs);
                    this.checkStatusAndEnableDisableCCMAndMoodLight();
                } else if (!isClimateSupport && !isMoodLightSupport) {
                    this.imgAudio.setBackgroundResource(R.drawable.audio_tab_1);
                } else {
                    this.imgClimate.setBackgroundResource(R.drawable.climate_default_2tabs);
                    this.imgMoodlight.setBackgroundResource(R.drawable.mood_default_2tabs);
                    this.imgAudio.setBackgroundResource(R.drawable.volume_default_2tabs);
                    this.checkStatusAndEnableDisableCCMAndMoodLight();
                }
            }
        }
    }

    /**
     * Enable  the mood the mood light and  climate tabs based on the following conditions ..
     * For climate set to enable only if ccmcontrolpanel state is equal to 1 else set to disable..
     * For moodlight set to enable only if moodlightstates is equal to 1 else set to disable ..
     */
    public void checkStatusAndEnableDisableCCMAndMoodLight() {
        // A climate panel state of exactly 1 enables the tab; a missing climate model or any other
        // value, such as 0, disables it.
        if(GenericModel.getInstance().getClimate() !=null && GenericModel.getInstance().getClimate().getCcmControlPanelState() == 1) {
            this.enableClimateBottomSection();
        } else {
            this.disableClimateBottomSection();
        }

        // Mood light follows the same rule with its own state: only 1 enables the tab, and a
        // missing model disables it.
        if(GenericModel.getInstance().getMoodLightModel()!=null && GenericModel.getInstance().getMoodLightModel().getMoodLightState() ==1) {
            this.enableMoodLightBottomSection();
        } else {
            this.disableMoodLightBottomSection();
        }

    }


    /**
     * climate button Clicked
     */
    private void climateButtonClicked() {
        // Unsupported climate ignores the click. A second click on the open climate tab closes it;
        // otherwise an open audio or mood light fragment is popped before the climate fragment is
        // added.
        if (this.isClimateSupport) {
            if (this.isCCMOpen) {
                this.isCCMOpen = false;
                this.changeBackGroundEnableClimate();
                this.onBackPressed();
            } else if (this.isAudioOpen) {
                this.isAudioOpen = false;
                this.changeBackGroundEnableAudio();
                this.onBackPressed();
                // The new fragment is added only after the previous one has been popped and its
                // flag cleared, so one tab fragment sits over the dashboard.
                addFragment(CCMFragment.newInstance(), null);
                this.isCCMOpen = true;
                changeBackgroundDisabledClimate();
            } else if (this.isMoodLightOpen) {
                this.changeBackGroundEnableMoodLight();
                this.isMoodLightOpen = false;
                this.onBackPressed();
                addFragment(CCMFragment.newInstance(), null);
                this.isCCMOpen = true;
                changeBackgroundDisabledClimate();
            } else {
                this.isCCMOpen = true;
                addFragment(CCMFragment.newInstance(), null);
                changeBackgroundDisabledClimate();
            }
        }
    }


    /**
     * Mood Light Button Clicked
     */
    private void moodLightButtonClicked() {
        if (this.isMoodLightSupport) {
            // The park lamp state must be 1 for the mood light fragment to open; this reads the
            // mood light model without a null check, so that model must already exist when the
            // section is clicked.
            boolean isParkLampOn = GenericModel.getInstance().getMoodLightModel().getParkLampState() == 1;
            if (isParkLampOn) {
                if (this.isMoodLightOpen) {
                    this.isMoodLightOpen = false;
                    this.changeBackGroundEnableMoodLight();
                    this.onBackPressed();
                } else if (this.isAudioOpen) {
                    this.isAudioOpen = false;
                    this.changeBackGroundEnableAudio();
                    this.onBackPressed();

                    addFragment(MoodLightFragment.newInstance(), null);
                    this.isMoodLightOpen = true;
                    this.changeBackgroundDisabledMoodLight();
                } else if (isCCMOpen) {
                    this.changeBackGroundEnableClimate();
                    this.isCCMOpen = false;
                    this.onBackPressed();
                    addFragment(MoodLightFragment.newInstance(), null);
                    this.isMoodLightOpen = true;
                    changeBackgroundDisabledMoodLight();
                } else {
                    this.isMoodLightOpen = true;
                    addFragment(MoodLightFragment.newInstance(), null);
                    this.changeBackgroundDisabledMoodLight();
                }
            } else {
                // With the park lamp off, an open mood light fragment is closed and the park lamp
                // message is shown; the dialog does not launch anything because the flag passed is
                // false.
                if (this.isMoodLightOpen) {
                    this.isMoodLightOpen = false;
                    this.changeBackgroundDisabledMoodLight();
                    this.onBackPressed();
                }
                this.showErrorMessage(this, getString(R.string.park_lampstate_off), false);
            }
        }
    }

    /**
     * Audio Button clicked
     */
    private void audioButtonClicked() {
        // Audio clicks need only isAudioStart, not a support flag, because the audio tab is always
        // visible once support is known.
        if (this.isAudioStart) {
            if (this.isAudioOpen) {
                this.isAudioOpen = false;
                this.changeBackGroundEnableAudio();
                this.onBackPressed();
            } else if (this.isMoodLightOpen) {
                this.changeBackGroundEnableMoodLight();
                this.isMoodLightOpen = false;
                this.onBackPressed();
                addFragment(AudioFragment.newInstance(), null);
                this.isAudioOpen = true;
                this.changeBackgroundDisabledAudio();
            } else if (this.isCCMOpen) {
                this.changeBackGroundEnableClimate();
                this.isCCMOpen = false;
                this.onBackPressed();
                addFragment(AudioFragment.newInstance(), null);
                this.isAudioOpen = true;
                this.changeBackgroundDisabledAudio();
            } else {
                // Unlike the other branches, the icon changes before the flag is set; the disabled
                // drawable does not depend on isAudioOpen, so the result is the same.
                addFragment(AudioFragment.newInstance(), null);
                this.changeBackgroundDisabledAudio();
                this.isAudioOpen = true;
            }
        }

    }


    /**
     * Enabling the climate tab background logo
     */
    public void changeBackGroundEnableClimate() {
        // Restores the default climate icon at the size that matches the current tab count.
        if (this.isAllTabsOpen) {
            this.imgClimate.setBackgroundResource(R.drawable.climate_default_3tabs);
        } else {
            this.imgClimate.setBackgroundResource(R.drawable.climate_default_2tabs);
        }
    }

    /**
     * Enabling the MoodLight tab background logo
     */
    public void changeBackGroundEnableMoodLight() {
        if (this.isAllTabsOpen) {
            this.imgMoodlight.setBackgroundResource(R.drawable.mood_default_3tabs);
        } else {
            this.imgMoodlight.setBackgroundResource(R.drawable.mood_default_2tabs);
        }
    }

    /**
     * Enabling the Audio tab background logo
     */
    public void changeBackGroundEnableAudio() {
        // Does nothing while audio is open, so callers clear isAudioOpen first. The three cases
        // mirror checkSupportAndChangeVisibility: three tabs, audio only, or two tabs.
        if (!this.isAudioOpen) {
            if (this.isAllTabsOpen) {
                this.imgAudio.setBackgroundResource(R.drawable.volume_default_3tabs);
            } else if (this.isOnlyAudioEnable) {
                this.imgAudio.setBackgroundResource(R.drawable.audio_tab_1);
            } else {
                this.imgAudio.setBackgroundResource(R.drawable.volume_default_2tabs);
            }
        }
    }

    /**
     * Disabling the climate tab background logo
     */
    public void changeBackgroundDisabledClimate() {
        // The disabled drawable marks both an open tab and an unavailable one.
        if (this.isAllTabsOpen) {
            this.imgClimate.setBackgroundResource(R.drawable.climate_disable_3tabs);
        } else {
            this.imgClimate.setBackgroundResource(R.drawable.climate_disable_2tabs);
        }

    }

    /**
     * Disabling the MoodLight tab background logo
     */
    public void changeBackgroundDisabledMoodLight() {
        if (this.isAllTabsOpen) {
            this.imgMoodlight.setBackgroundResource(R.drawable.mood_disable_3tabs);
        } else {
            this.imgMoodlight.setBackgroundResource(R.drawable.mood_disable_2tabs);
        }
    }

    /**
     * Disabling the Audio tab background logo
     */
    public void changeBackgroundDisabledAudio() {
        // There is no audio-only disabled drawable; with one tab the two-tab disabled drawable is
        // used.
        if (this.isAllTabsOpen) {
            this.imgAudio.setBackgroundResource(R.drawable.volume_disable_3tabs);
        } else {
            this.imgAudio.setBackgroundResource(R.drawable.volume_disable_2tabs);
        }
    }

    /**
     * Closes any open tab fragment and disables all bottom tabs
     */
    public void disableBottomSections() {
        // Any open tab fragment is closed before the sections are disabled, so no fragment stays
        // open behind disabled tabs.
        Fragment currentFragment = getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        if (currentFragment instanceof AudioFragment) {
            isAudioOpen = false;
            this.onBackPressed();
        } else if (currentFragment instanceof CCMFragment) {
            isCCMOpen = false;
            this.onBackPressed();
        } else if (currentFragment instanceof MoodLightFragment) {
            this.isMoodLightOpen = false;
            this.onBackPressed();
        }
        // All three sections stop taking clicks, and every icon switches to its disabled drawable
        // at the current tab count.
        this.sectionMoodlight.setEnabled(false);
        this.sectionClimate.setEnabled(false);
        this.sectionVolume.setEnabled(false);
        if (isAllTabsOpen) {
            this.imgAudio.setBackgroundResource(R.drawable.volume_disable_3tabs);
            this.imgMoodlight.setBackgroundResource(R.drawable.mood_disable_3tabs);
            this.imgClimate.setBackgroundResource(R.drawable.climate_disable_3tabs);
        } else {
            this.imgAudio.setBackgroundResource(R.drawable.volume_disable_2tabs);
            this.imgMoodlight.setBackgroundResource(R.drawable.mood_disable_2tabs);
            this.imgClimate.setBackgroundResource(R.drawable.climate_disable_2tabs);
        }
    }


    /**
     * Enabling the bottom sections
     */
    public void enabledBottomSections() {
        // The sections are enabled again in every case, but icons change only when no tab fragment
        // is open, so an open tab keeps its disabled icon.
        this.sectionMoodlight.setEnabled(true);
        this.sectionClimate.setEnabled(true);
        this.sectionVolume.setEnabled(true);
        if (!this.isMoodLightOpen && !this.isCCMOpen && !this.isAudioOpen) {
            if (isAllTabsOpen) {
                this.imgAudio.setBackgroundResource(R.drawable.volume_default_3tabs);
                this.imgMoodlight.setBackgroundResource(R.drawable.mood_default_3tabs);
                this.imgClimate.setBackgroundResource(R.drawable.climate_default_3tabs);
            } else if (isOnlyAudioEnable) {
                this.imgAudio.setBackgroundResource(R.drawable.audio_tab_1);
            } else {
                this.imgAudio.setBackgroundResource(R.drawable.volume_default_2tabs);
                this.imgMoodlight.setBackgroundResource(R.drawable.mood_default_2tabs);
                this.imgClimate.setBackgroundResource(R.drawable.climate_default_2tabs);
            }
        }
    }


    /**
     * Disabling the moodlight bottom section
     */
    public void disableMoodLightBottomSection() {
        // An open mood light fragment is closed through the click handler before the section is
        // disabled; with the park lamp off that path also shows the park lamp dialog.
        if (this.isMoodLightOpen) {
            this.sectionMoodlight.performClick();
        }
        this.sectionMoodlight.setEnabled(false);
        if (this.isAllTabsOpen) {
            this.imgMoodlight.setBackgroundResource(R.drawable.mood_disable_3tabs);
        } else {
            this.imgMoodlight.setBackgroundResource(R.drawable.mood_disable_2tabs);
        }
    }

    /**
     * Does nothing while the mood light fragment is open, so the open tab keeps its disabled icon
     * and enabled state.
     */
    public void enableMoodLightBottomSection() {
        if (!this.isMoodLightOpen) {
            this.sectionMoodlight.setEnabled(true);
            if (this.isAllTabsOpen) {
                if (!this.isMoodLightOpen) {
                    this.imgMoodlight.setBackgroundResource(R.drawable.mood_default_3tabs);
                }
            } else {
                this.imgMoodlight.setBackgroundResource(R.drawable.mood_default_2tabs);
            }
        }
    }


    public void disableClimateBottomSection() {
        // Unlike the mood light version, the section is disabled before performClick; the click
        // still goes through climateButtonClicked, which with isCCMOpen set clears the flag and
        // pops the fragment.
        this.sectionClimate.setEnabled(false);
        if (this.isCCMOpen) {
            this.sectionClimate.performClick();
        }
        if (this.isAllTabsOpen) {
            this.imgClimate.setBackgroundResource(R.drawable.climate_disable_3tabs);
        } else {
            this.imgClimate.setBackgroundResource(R.drawable.climate_disable_2tabs);
        }
    }

    public void disableAudioBottomSection() {
        // Same order as the climate version: disable first, then close an open audio fragment
        // through audioButtonClicked.
        this.sectionVolume.setEnabled(false);
        if (this.isAudioOpen) {
            this.sectionVolume.performClick();
        }
        if (this.isAllTabsOpen) {
            this.imgAudio.setBackgroundResource(R.drawable.volume_disable_3tabs);
        } else {
            this.imgAudio.setBackgroundResource(R.drawable.volume_disable_2tabs);
        }

    }

    public void enableAudioBottomSection() {
        // Ignored while audio is open; otherwise the section is enabled and the icon picked for
        // three tabs, audio only, or two tabs.
        if (!this.isAudioOpen) {
            this.sectionVolume.setEnabled(true);
            if (!this.isAudioOpen) {
                if (this.isAllTabsOpen) {
                    this.imgAudio.setBackgroundResource(R.drawable.volume_default_3tabs);
                } else if (this.isOnlyAudioEnable) {
                    this.imgAudio.setBackgroundResource(R.drawable.audio_tab_1);
                } else {
                    this.imgAudio.setBackgroundResource(R.drawable.volume_default_2tabs);
                }
            }
        }
    }

    public void enableClimateBottomSection() {
        // Ignored while climate is open; otherwise the section is enabled and the default climate
        // icon restored at the current tab count.
        if (!this.isCCMOpen) {
            this.sectionClimate.setEnabled(true);
            if (!this.isCCMOpen) {
                if (this.isAllTabsOpen) {
                    this.imgClimate.setBackgroundResource(R.drawable.climate_default_3tabs);
                } else {
                    this.imgClimate.setBackgroundResource(R.drawable.climate_default_2tabs);
                }
            }
        }
    }
}
