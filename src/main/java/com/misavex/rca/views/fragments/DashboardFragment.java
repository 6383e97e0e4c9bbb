/*
 * Builds the media dashboard: a tab layout bound to a pager with Bluetooth, USB, radio and aux
 * pages, plus an SD card page that can be added and removed. The screen then switches between a
 * usable state and several blocked states based on flags read from the shared GenericModel
 * singleton. The presenter drives the screen through the DashBoardFragmentView callbacks, and user
 * page selections go back to it through onPageSelected. onCreateView inflates the layout and runs
 * initialize; onStart registers the presenter on the event bus and either applies the interrupt
 * state or asks for a tab, and onStop unregisters it. Each blocked state follows one pattern: show
 * the activity's no-connection overlay, grey the tabs, hide the pager and make every tab ignore
 * touches.
 */
package com.misavex.rca.views.fragments;

import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misavex.rca.R;
import com.misavex.rca.presenters.DashBoardFragmentPresenter;
import com.misavex.rca.utils.PermissionHandler;
import com.misavex.rca.views.activities.BaseActivity;
import com.misavex.rca.views.activities.TSRActivity;
import com.misavex.rca.views.adapters.DashboardPagerAdapter;
import com.misavex.rca.views.custom.CustomViewPager;
import com.misavex.rca.views.interfaces.DashBoardFragmentView;
import com.calsalor.common.enums.HUVariant;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.models.harman.interrupt.InterruptData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class holds the tabs Viewpager and responsible for managing the ViewPager and
 * DashBoardFragmentPresenter objects too
 */
public class DashboardFragment extends BaseFragment
        implements DashBoardFragmentView, ViewPager.OnPageChangeListener {

    public TabLayout mediaTabLayout;
    /**
     * Supplies the pages, tab titles and custom tab views; tab indices used throughout the class
     * are positions in this adapter.
     */
    private DashboardPagerAdapter adapter;
    private CustomViewPager viewPager;
    /**
     * Tab titles handed to the adapter, appended in setupViewPager in pager order: Bluetooth name,
     * USB, radio, aux.
     */
    private List<String> tabItems = new ArrayList<String>();
    private View rootView;
    private static final String SHOULD_SHOW_OFFLINE_TAB = "SHOULD_SHOW_OFFLINE_TAB";
    /**
     * connectNextText carries the status message in the blocked states; hunotSupportedtext is
     * shown only by handleTSRNotSupported and hidden again by enableTabs.
     */
    private TextView connectNextText, hunotSupportedtext;
    /**
     * Icon pair set by each blocked state; bluetoothImage also becomes visible in disableTabs and
     * huErrorScreen.
     */
    private ImageView statusImage, bluetoothImage;

    private static final String TAG = "DashboardFragment";

    /**
     * dashBoardFragmentPresenter
     */
    private DashBoardFragmentPresenter dashBoardFragmentPresenter;
    /**
     * Request code passed with the storage permission request in initialize.
     */
    private final int STORAGE_PERMISSION_ID = 101;

    /**
     * newInstance
     *
     * @return new instance of DashboardFragment
     */
    public static Fragment newInstance() {
        // Arguments are set to an empty Bundle, so the fragment always has a non-null arguments
        // object.
        Fragment fragment = new DashboardFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @ Nullable
    @ Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Not attached to the container here; the fragment manager attaches the returned view.
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        setHasOptionsMenu(true);
        // Must run after rootView is assigned, because initialize looks its views up in rootView.
        initialize();
        return rootView;
    }

    @ Override
    public void onCreate(Bundle savedInstanceState) {
        // After base setup, sets the host TSRActivity's isFirstTimeAppLaunch flag; the cast
        // requires the host to be a TSRActivity.
        super.onCreate(savedInstanceState);
        ((TSRActivity) getActivity()).isFirstTimeAppLaunch = true;
    }

    /**
     * initializePresenter
     */
    @ Override
    public void initializePresenter() {
        // The presenter must exist before onStart, onStop and onPageSelected, which all
        // dereference it.
        dashBoardFragmentPresenter = new DashBoardFragmentPresenter(this, getActivity(), this);
    }

    /**
     * initialize and setup views
     */
    @ Override
    public void initialize() {
        ((BaseActivity) getActivity()).showActionBar();
        ((BaseActivity) getActivity()).setCustomTitleView(getString(R.string.media_text));
        ((BaseActivity) getActivity()).setLeftIcon(false, true);
        // Requests read and write storage together, only when read access is not yet granted.
        if (!PermissionHandler.checkForPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE"))
            PermissionHandler.checkAndHandlePermissions(getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, STORAGE_PERMISSION_ID);

        // Pager, tabs and status views come from this fragment's own layout; the overlay and
        // connection icon are looked up in the activity instead.
        viewPager = (CustomViewPager) rootView.findViewById(R.id.view_pager);
        mediaTabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        statusImage = (ImageView) rootView.findViewById(R.id.statusImageView);
        bluetoothImage = (ImageView) rootView.findViewById(R.id.bluetoothImageView);
        connectNextText = (TextView) rootView.findViewById(R.id.connectNextTextView);
        hunotSupportedtext = (TextView) rootView.findViewById(R.id.hunotSupportedtext);
        // Runs last because it needs viewPager and mediaTabLayout already bound.
        setupViewPager();
    }


    /**
     * setupViewPager; the first tab shows the Bluetooth adapter name
     */
    private void setupViewPager() {
        // The first tab is titled with the device's Bluetooth adapter name in upper case; this
        // requires a default adapter to be present.
        tabItems.add(BluetoothAdapter.getDefaultAdapter().getName().toUpperCase());
        tabItems.add(getString(R.string.usb_text));
        tabItems.add(getString(R.string.radio_text));
        tabItems.add(getString(R.string.aux_text));
        adapter = new DashboardPagerAdapter(getActivity(), getChildFragmentManager(), tabItems);
        // A limit of 4 keeps four pages on each side alive, so all five possible pages stay
        // created while the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so custom tab views are applied
        // afterwards by refreshTabCustomView.
        mediaTabLayout.setupWithViewPager(viewPager);
        // The first page is selected before the listener is added, so the initial selection does
        // not call switchSourceInCategory.
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(this);
        refreshTabCustomView();
    }

    /**
     * onPageSelected
     *
     * @param position
     */
    @ Override
    public void onPageSelected(int position) {
        // Forwards the user's tab position to the presenter; switchToTab detaches this listener so
        // that its own selections are not echoed back.
        dashBoardFragmentPresenter.switchSourceInCategory(position);
    }

    @ Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, it re-applies its action bar title and icons in
        // case another screen changed them.
        if (!hidden) {
            ((BaseActivity) getActivity()).showActionBar();
            ((BaseActivity) getActivity()).setCustomTitleView(getString(R.string.media_text));
            ((BaseActivity) getActivity()).setLeftIcon(false, true);
        }
    }

    /**
     * showLoading
     */
    @ Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     * HideLoading
     */
    @ Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * disable media tablayout
     */
    @ Override
    public void disableTabs() {
        // isAdded guards the getActivity and getResources calls, which are not usable while the
        // fragment is detached.
        if (isAdded()) {
            getActivity().findViewById(R.id.relay_no_conneection).setVisibility(View.VISIBLE);
            ImageView bluetooth_icon = (ImageView) getActivity().findViewById(R.id.img_conn_status);
            connectNextText.setText(getResources().getText(R.string.connect_to_connectnext_system));
            bluetoothImage.setVisibility(View.VISIBLE);
            // The activity-level connection icon switches to the disconnected image.
            bluetooth_icon.setImageResource(R.drawable.connection_status_disconnected);
            ((TSRActivity) getActivity()).disableBottomSections();
            // Normal and selected tab text are both grey and the indicator height is 0, so no tab
            // looks selected.
            mediaTabLayout.setTabTextColors(getActivity().getResources().getColor(R.color.gray), getActivity().getResources().getColor(R.color.gray));
            mediaTabLayout.setSelectedTabIndicatorHeight(0);
            viewPager.setPagingEnabled(false);
            viewPager.setVisibility(View.GONE);

            mediaTabLayout.setEnabled(false);

            // Overwrites the message with the same string, sets the Bluetooth icon pair and
            // disables every tab strip child.
            handleTSRPowerModeUI(R.drawable.bt_icon, R.string.connect_to_connectnext_system, R.drawable.bt_connect_disable);

            // Index 2 is the radio tab in setupViewPager's order; its FM progress dialog is hidden
            // so it does not stay over the blocked screen.
            if (mediaTabLayout.getSelectedTabPosition() == 2) {
                RadioFragment radioFragment = (RadioFragment) adapter.getItem(mediaTabLayout.getSelectedTabPosition());

                radioFragment.fmFragment.hideProgressDailog();

            }
        }
    }

    @ Override
    public void huErrorScreen() {
        // Same blocking steps as disableTabs but with the hu_error message; it leaves the
        // connection icon and radio dialog alone.
        if (isAdded()) {
            connectNextText.setText(getResources().getText(R.string.connect_to_connectnext_system));
            bluetoothImage.setVisibility(View.VISIBLE);
            ((TSRActivity) getActivity()).disableBottomSections();
            mediaTabLayout.setTabTextColors(getActivity().getResources().getColor(R.color.gray), getActivity().getResources().getColor(R.color.gray));
            mediaTabLayout.setSelectedTabIndicatorHeight(0);
            viewPager.setPagingEnabled(false);
            viewPager.setVisibility(View.GONE);

            mediaTabLayout.setEnabled(false);

            handleTSRPowerModeUI(R.drawable.bt_icon, R.string.hu_error, R.drawable.bt_connect_disable);

        }
    }

    /**
     * add tab
     */
    @ Override
    public void addTab() {
        // Adds the SD card tab only while there are at most four tabs, so repeated calls stop at
        // five. The title goes to both the layout and the adapter, and then every tab's custom
        // view is reapplied.
        if (mediaTabLayout.getTabCount() <= 4) {
            mediaTabLayout.addTab(mediaTabLayout.newTab().setText(getString(R.string.sd_card_text)));
            adapter.addTabPage(getString(R.string.sd_card_text));
            for (int i = 0; i < mediaTabLayout.getTabCount(); i++) {
                TabLayout.Tab tabAtPosition = mediaTabLayout.getTabAt(i);
                tabAtPosition.setCustomView(adapter.getTabView(i));
            }
        }
    }

    /**
     * removeTab
     */
    @ Override
    public void removeTab() {
        // Acts only when exactly five tabs exist, removing index 4, which is where addTab places
        // the SD card page.
        if (mediaTabLayout.getTabCount() == 5) {
            adapter.removeTabPage(4);
            refreshTabCustomView();
        }
    }


    /**
     * refresh custom tab view
     */
    private void refreshTabCustomView() {
        // Custom views must be reapplied whenever the tab set or a title changes, because tabs
        // rebuilt from the adapter lose them.
        for (int i = 0; i < mediaTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAtPosition = mediaTabLayout.getTabAt(i);
            tabAtPosition.setCustomView(adapter.getTabView(i));
        }
    }

    @ Override
    public void handleIntrrupt() {

        // Checks are ordered and the first match wins: interrupt, voice recognition active, power
        // mode 1, Android Auto, call, power mode 5, audio type "vr", then the interrupt list. For
        // example, with power mode 1 and a call active, the media-off screen is shown.
        if (GenericModel.getInstance().isInterruptON()) {
            enableParkingMode();
            ((TSRActivity) getActivity()).disableAudioBottomSection();
        } else if (GenericModel.getInstance().getAudio().isVoiceRecognitionActive()) {
            handleTSRPowerModeUI(R.drawable.voicerecognition_icon, R.string.voice_rec_active_text, R.drawable.voicerecognitiont_disable);
            ((TSRActivity) getActivity()).disableAudioBottomSection();
            checkStatusAndEnableDisableCCMAndMoodLight();
        } else if (GenericModel.getInstance().getVehiclePowerMode() == 1) {
            // This flag makes enableTabs(int) ignore requests to re-enable a tab.
            GenericModel.getInstance().setMediaOffON(true);
            handleTSRPowerModeUI(R.drawable.media_off, R.string.media_off_text, R.drawable.media_disable_text);
            checkStatusAndEnableDisableCCMAndMoodLight();
            ((TSRActivity) getActivity()).disableAudioBottomSection();
        } else if (GenericModel.getInstance().getAudio().isAndroidAutoState()) {
            checkStatusAndEnableDisableCCMAndMoodLight();
            handleTSRPowerModeUI(R.drawable.android_auto_icon, R.string.android_auto_active_text, R.drawable.android_auto_bttn);
        } else if (GenericModel.getInstance().getAudio().isCallActive()) {
            // Passing 0 as the drawable clears bluetoothImage.
            handleTSRPowerModeUI(R.drawable.call_icon, R.string.call_active_text, 0);

            ((TSRActivity) getActivity()).disableAudioBottomSection();
            checkStatusAndEnableDisableCCMAndMoodLight();
        } else if (GenericModel.getInstance().getVehiclePowerMode() == 5) {
            // Power mode 5 only refreshes the climate and mood-light sections and leaves the media
            // UI unchanged.
            checkStatusAndEnableDisableCCMAndMoodLight();

        } else if (GenericModel.getInstance().getAudio().getType() != null && GenericModel.getInstance().getAudio().getType().equals("vr")) {
            handleTSRPowerModeUI(R.drawable.voicerecognition_icon, R.string.voice_rec_active_text, R.drawable.voicerecognitiont_disable);
            ((TSRActivity) getActivity()).disableAudioBottomSection();
            checkStatusAndEnableDisableCCMAndMoodLight();
        } else {
            checkStatusAndEnableDisableCCMAndMoodLight();
            // Fallback: the first interrupt entry whose state equals "A" shows the reverse-gear
            // screen; a null or empty list changes nothing beyond the section refresh above.
            if (GenericModel.getInstance().getAudio() != null && GenericModel.getInstance().getAudio().getInterruptDataList() != null) {
                if (!GenericModel.getInstance().getAudio().getInterruptDataList().isEmpty()) {
                    for (InterruptData interruptData : GenericModel.getInstance().getAudio().getInterruptDataList()) {
                        if (interruptData.getState().equals("A")) {
                            handleTSRPowerModeUI(R.drawable.park_assist, R.string.reverse_gear_text, R.drawable.park_assist_text);
                            ((TSRActivity) getActivity()).disableAudioBottomSection();
                            break;
                        }
                    }

                }
            }
        }
    }


    @ Override
    public void enableTabs() {
        // Enabling all media tabs
        if (isAdded()) {
            ((TSRActivity) getActivity()).hideLoader();

            // Treated as not supported when the model is null or its variant is NOT_SUPPORTED.
            if (!(GenericModel.getInstance() != null && GenericModel.getInstance().getHuVariant() != HUVariant.NOT_SUPPORTED)) {
                handleTSRNotSupported(0, R.string.hu_not_supported, 0);
            } else {
                // Undoes the visibility changes made by handleTSRNotSupported.
                mediaTabLayout.setVisibility(View.VISIBLE);
                connectNextText.setVisibility(View.VISIBLE);
                hunotSupportedtext.setVisibility(View.GONE);

                // With an interrupt on, only the visibility is restored, and the blocked state set
                // by handleIntrrupt stays.
                if (!GenericModel.getInstance().isInterruptON()) {
                    getActivity().findViewById(R.id.relay_no_conneection).setVisibility(View.GONE);
                    ImageView bluetooth_icon = (ImageView) getActivity().findViewById(R.id.img_conn_status);
                    bluetooth_icon.setImageResource(R.drawable.connection_status_connected);
                    mediaTabLayout.setTabTextColors(getActivity().getResources().getColor(R.color.white), getActivity().getResources().getColor(R.color.white));
                    // getDimension returns pixels as a float, which is truncated to int for the
                    // indicator height.
                    mediaTabLayout.setSelectedTabIndicatorHeight((int) getActivity().getResources().getDimension(R.dimen.d5dip));
                    // Paging is set to false here too; only pager visibility differs from the
                    // blocked states.
                    viewPager.setPagingEnabled(false);
                    viewPager.setVisibility(View.VISIBLE);

                    mediaTabLayout.setEnabled(true);
                    ((TSRActivity) getActivity()).enabledBottomSections();

                    // Same first-match order as handleIntrrupt, but without the
                    // voice-recognition-active check and with an extra "PDC" audio type case.
                    if (GenericModel.getInstance().getVehiclePowerMode() == 1) {
                        handleTSRPowerModeUI(R.drawable.media_off, R.string.media_off_text, R.drawable.media_disable_text);
                        checkStatusAndEnableDisableCCMAndMoodLight();
                        ((TSRActivity) getActivity()).disableAudioBottomSection();
                    } else if (GenericModel.getInstance().getVehiclePowerMode() == 5) {
                        checkStatusAndEnableDisableCCMAndMoodLight();
                    } else if (GenericModel.getInstance().getAudio().isAndroidAutoState()) {
                        checkStatusAndEnableDisableCCMAndMoodLight();
                        handleTSRPowerModeUI(R.drawable.android_auto_icon, R.string.android_auto_active_text, R.drawable.android_auto_bttn);
                        ((TSRActivity) getActivity()).disableAudioBottomSection();
                    } else if (GenericModel.getInstance().getAudio().isCallActive()) {

                        handleTSRPowerModeUI(R.drawable.call_icon, R.string.call_active_text, 0);
                        checkStatusAndEnableDisableCCMAndMoodLight();
                        ((TSRActivity) getActivity()).disableAudioBottomSection();
                    } else if (GenericModel.getInstance().getAudio().getType() != null && GenericModel.getInstance().getAudio().getType().equalsIgnoreCase("PDC")) {

                        // The "PDC" type is matched case-insensitively and shows the reverse-gear
                        // screen.
                        handleTSRPowerModeUI(R.drawable.park_assist, R.string.reverse_gear_text, R.drawable.park_assist_text);
                        checkStatusAndEnableDisableCCMAndMoodLight();
                        ((TSRActivity) getActivity()).disableAudioBottomSection();
                    } else if (GenericModel.getInstance().getAudio().getType() != null && GenericModel.getInstance().getAudio().getType().equals("vr")) {
                        handleTSRPowerModeUI(R.drawable.voicerecognition_icon, R.string.voice_rec_active_text, R.drawable.voicerecognitiont_disable);
                        ((TSRActivity) getActivity()).disableAudioBottomSection();
                    } else {

                        ((TSRActivity) getActivity()).enableAudioBottomSection();

                        // The audio section is enabled above, before the interrupt-list scan,
                        // which can disable it again.
                        checkStatusAndEnableDisableCCMAndMoodLight();

                        mediaTabLayout.setEnabled(true);
                        // As in handleIntrrupt, an interrupt entry with state "A" switches to the
                        // reverse-gear screen; the loop stops at the first match.
                        if (GenericModel.getInstance().getAudio() != null && GenericModel.getInstance().getAudio().getInterruptDataList() != null) {
                            if (!GenericModel.getInstance().getAudio().getInterruptDataList().isEmpty()) {
                                for (InterruptData interruptData : GenericModel.getInstance().getAudio().getInterruptDataList()) {
                                    if (interruptData.getState().equals("A")) {
                                        ((TSRActivity) getActivity()).disableAudioBottomSection();
                                        handleTSRPowerModeUI(R.drawable.park_assist, R.string.reverse_gear_text, R.drawable.park_assist_text);
                                        break;
                                    }


                                }

                            }
                        }
                    }
                }
            }
            ((TSRActivity) getActivity()).hideLoader();
        }
    }

    @ Override
    public void activateTabs() {

    }

    @ Override
    public void updateTabName(String tabText) {
        // The adapter renames the tab, then custom views are reapplied so that the new text shows.
        adapter.updateTabName(tabText);
        refreshTabCustomView();
    }

    @ Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @ Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Climate is enabled only with no interrupt and a CCM panel state of 1; otherwise it is
     * disabled and the CCM state is requested. Mood light is enabled only with no interrupt and a
     * park lamp state of 1, with no request made otherwise.
     */
    public void checkStatusAndEnableDisableCCMAndMoodLight() {

        if (!GenericModel.getInstance().isInterruptON() && GenericModel.getInstance().getClimate() != null && GenericModel.getInstance().getClimate().getCcmControlPanelState() == 1) {
            ((TSRActivity) getActivity()).enableClimateBottomSection();

        } else {
            ((TSRActivity) getActivity()).disableClimateBottomSection();
            dashBoardFragmentPresenter.requestCCMState();
        }
        if (!GenericModel.getInstance().isInterruptON() && GenericModel.getInstance().getMoodLightModel() != null && GenericModel.getInstance().getMoodLightModel().getParkLampState() == 1) {
            ((TSRActivity) getActivity()).enableMoodLightBottomSection();

        } else {
            ((TSRActivity) getActivity()).disableMoodLightBottomSection();
        }
    }

    @ Override
    public void onStart() {
        super.onStart();
        // Registered before the state checks and paired with unregisterEventBus in onStop.
        dashBoardFragmentPresenter.registerEventBus();
        // An active interrupt or voice recognition shows the blocked screen; otherwise the
        // presenter decides which tab to show.
        if (GenericModel.getInstance().isInterruptON() || GenericModel.getInstance().getAudio().isVoiceRecognitionActive()) {
            handleIntrrupt();
        } else {
            dashBoardFragmentPresenter.checkSourceListAndSwitchTab();
        }
    }

    @ Override
    public void onStop() {
        super.onStop();
        dashBoardFragmentPresenter.unregisterEventBus();
    }

    @ Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @ Override
    public void switchToTab(int position) {
        // Ignored while an interrupt is on, and also when the requested tab is already selected.
        if (!GenericModel.getInstance().isInterruptON()) {
            if (mediaTabLayout.getSelectedTabPosition() != position) {
                // Selecting a tab moves the pager, which would fire onPageSelected, so the
                // listener is detached around the select call.
                viewPager.removeOnPageChangeListener(this);
                mediaTabLayout.getTabAt(position).select();
                viewPager.addOnPageChangeListener(this);
                // Position 1 is renamed to the current source name, with "IPOD" mapped to the
                // ipod_text string.
                if (position == 1) {

                    if (dashBoardFragmentPresenter.getCurrentSourceName().equals("IPOD")) {
                        adapter.updateTabName(getString(R.string.ipod_text));
                    } else {
                        adapter.updateTabName(dashBoardFragmentPresenter.getCurrentSourceName());
                    }
                    refreshTabCustomView();
                }

            }
        }
    }

    @ Override
    public void disableTabs(int tablatposition) {
        // The TabLayout's first child is the strip holding one view per tab, so the index must be
        // below the tab count.
        LinearLayout tabStrip = ((LinearLayout) mediaTabLayout.getChildAt(0));
        tabStrip.getChildAt(tablatposition).setAlpha((float) 0.5);
        // A listener that returns true consumes every touch, so the dimmed tab cannot be tapped.
        tabStrip.getChildAt(tablatposition).setOnTouchListener(new View.OnTouchListener() {
            @ Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @ Override
    public void enableTabs(int tablatposition) {

        // The request is ignored while media-off or an interrupt is flagged, and the tab stays
        // dimmed.
        if (!GenericModel.getInstance().isMediaOffON() && !GenericModel.getInstance().isInterruptON()) {
            LinearLayout tabStrip = ((LinearLayout) mediaTabLayout.getChildAt(0));
            tabStrip.getChildAt(tablatposition).setAlpha((float) 1.0);
            // Removing the listener lets touches reach the tab again.
            tabStrip.getChildAt(tablatposition).setOnTouchListener(null);
        }

    }

    @ Override
    public void onRequestPermissionsResult(int requestcode, @ NonNull String[] permissions, @ NonNull int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                break;
            }
        }
    }


    // TSR power mode UI Handling

    @ Override
    public void handleTSRPowerModeUI(int statusImageDrawable, int textStringId, int bluetoothImageDrawable) {
        // Shared blocked-screen routine. It shows the overlay, greys and disables the tabs, hides
        // the pager, sets the message and both icons, then dims every tab. Callers handle the
        // bottom sections themselves.
        getActivity().findViewById(R.id.relay_no_conneection).setVisibility(View.VISIBLE);
        mediaTabLayout.setTabTextColors(getActivity().getResources().getColor(R.color.gray), getActivity().getResources().getColor(R.color.gray));
        mediaTabLayout.setSelectedTabIndicatorHeight(0);
        viewPager.setPagingEnabled(false);
        viewPager.setVisibility(View.GONE);

        mediaTabLayout.setEnabled(false);

        connectNextText.setText(textStringId);
        statusImage.setImageResource(statusImageDrawable);
        bluetoothImage.setImageResource(bluetoothImageDrawable);
        disableAllTabs();
    }


    // TSR Not Supported UI Handling

    @ Override
    public void handleTSRNotSupported(int statusImageDrawable, int textStringId, int bluetoothImageDrawable) {
        // Blocked screen for an unsupported variant: it also switches the connection icon to
        // disconnected.
        getActivity().findViewById(R.id.relay_no_conneection).setVisibility(View.VISIBLE);
        ImageView bluetooth_icon = (ImageView) getActivity().findViewById(R.id.img_conn_status);
        bluetooth_icon.setImageResource(R.drawable.connection_status_disconnected);
        // The tab layout and connectNextText are hidden and hunotSupportedtext is shown. The
        // supported path of enableTabs() reverses these visibility changes.
        mediaTabLayout.setVisibility(View.GONE);
        mediaTabLayout.setTabTextColors(getActivity().getResources().getColor(R.color.gray), getActivity().getResources().getColor(R.color.gray));
        mediaTabLayout.setSelectedTabIndicatorHeight(0);
        viewPager.setPagingEnabled(false);
        viewPager.setVisibility(View.GONE);

        mediaTabLayout.setEnabled(false);

        connectNextText.setVisibility(View.GONE);
        hunotSupportedtext.setVisibility(View.VISIBLE);

        hunotSupportedtext.setText(textStringId);
        statusImage.setImageResource(statusImageDrawable);
        bluetoothImage.setImageResource(bluetoothImageDrawable);
        disableAllTabs();
    }

    // parking mode UI Handling

    @ Override
    public void enableParkingMode() {
        // Reached from handleIntrrupt while the interrupt flag is on, so the check below disables
        // the climate and mood-light sections and requests the CCM state.
        getActivity().findViewById(R.id.relay_no_conneection).setVisibility(View.VISIBLE);
        ((TSRActivity) getActivity()).disableBottomSections();
        checkStatusAndEnableDisableCCMAndMoodLight();
        mediaTabLayout.setTabTextColors(getActivity().getResources().getColor(R.color.gray), getActivity().getResources().getColor(R.color.gray));
        mediaTabLayout.setSelectedTabIndicatorHeight(0);
        viewPager.setPagingEnabled(false);
        viewPager.setVisibility(View.GONE);
        mediaTabLayout.setEnabled(false);
        connectNextText.setText(R.string.reverse_gear_text);
        statusImage.setImageResource(R.drawable.park_assist);
        bluetoothImage.setImageResource(R.drawable.park_assist_text);
        disableAllTabs();
    }

    /**
     * Tabs 0 to 3 always exist after setupViewPager; index 4 is touched only when the SD card tab
     * exists, because disableTabs(int) indexes the strip directly.
     */
    private void disableAllTabs() {

        disableTabs(0);
        disableTabs(1);
        disableTabs(2);
        disableTabs(3);
        if (mediaTabLayout.getTabCount() >= 5) {
            disableTabs(4);
        }
    }
}
