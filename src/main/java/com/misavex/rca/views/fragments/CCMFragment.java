/*
 * Shows the climate control panel: fan speed, temperature, air recirculation, airflow distribution
 * pattern, AC and auto mode. Each tap in onClick is forwarded to CCMPresenter, which sends the
 * resulting state back through the change methods that redraw the controls. onStart registers the
 * presenter on the event bus, loads the current climate settings and builds the initial UI, and
 * onStop unregisters it. Visteon head units show a separate auto-mode indicator in place of the
 * auto button, and closing the panel clears the activity's isCCMOpen flag and restores its
 * background before going back.
 */
package com.misavex.rca.views.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.misavex.rca.R;
import com.misavex.rca.TSRApplication;
import com.misavex.rca.presenters.CCMPresenter;
import com.misavex.rca.views.activities.TSRActivity;
import com.misavex.rca.views.custom.CustomTextView;
import com.misavex.rca.views.interfaces.CCMFragmentView;
import com.calsalor.common.enums.HUVendor;
import com.calsalor.models.harman.init.TempRange;

public class CCMFragment extends BaseFragment implements CCMFragmentView, View.OnClickListener {

    private View rootView;
    private ImageView imageFanSpeedNext;
    private ImageView imageFanSpeedPrev;
    private ImageView imageClimateOutAir;
    private ImageView imageClimateInAir;
    private LinearLayout linearTransferant;
    private LinearLayout linearClimateView;
    private ImageView imageTempMinus;
    private ImageView imageTempPlus;
    private ImageView imageClimateMode;
    private ImageView imageClimateModeNext;
    private CustomTextView textTemp;
    private ImageView imageClimateModePage1;
    private ImageView imageClimateModePage2;
    private ImageView imageClimateModePage3;
    private ImageView imageClimateModePage4;
    private ImageView imageClimateModePage5;
    private ImageView buttonAutoMode;
    private CustomTextView textFanSpeed;
    private Button switchOnOffClimate;
    private CCMPresenter ccmPresenter;
    /**
     * Airflow pattern images indexed by position - 1, so pattern 1 shows climate_mode_3, pattern 4
     * shows climate_mode_1, and so on.
     */
    private int[] climateModeImagesIds = new int[]{R.drawable.climate_mode_3,R.drawable.climate_mode_2,R.drawable.climate_mode_4,R.drawable.climate_mode_1,R.drawable.climate_mode_5};
    /**
     * Auto-mode value meaning the default state; any other value is drawn as active.
     */
    private int AUTO_MODE_DEFAULT = 0;
    RelativeLayout visteon_auto;
    ImageView img_visteon_auto_state;

    public static Fragment newInstance() {
        Fragment fragment = new CCMFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ccm, container, false);
        initialize();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration must come before the settings request so that state events sent back by the
        // presenter are received.
        ccmPresenter.registerEventBus();
        ccmPresenter.getClimateSettings();
        ccmPresenter.initialUI();
    }

    @Override
    public void onStop() {
        super.onStop();
        ccmPresenter.unregisterEventBus();
    }

    @Override
    void initialize() {
        imageFanSpeedNext = (ImageView) rootView.findViewById(R.id.img_fan_speed_next);
        imageFanSpeedPrev = (ImageView) rootView.findViewById(R.id.img_fan_speed_prv);
        imageClimateOutAir = (ImageView) rootView.findViewById(R.id.img_climate_outair);
        imageClimateInAir = (ImageView) rootView.findViewById(R.id.img_climate_inair);
        linearTransferant = (LinearLayout) rootView.findViewById(R.id.ll_transferant_view);
        linearClimateView = (LinearLayout) rootView.findViewById(R.id.ll_climate_view);
        imageTempMinus = (ImageView) rootView.findViewById(R.id.img_temp_minus);
        imageTempPlus = (ImageView) rootView.findViewById(R.id.img_temp_plus);
        visteon_auto = (RelativeLayout) rootView.findViewById(R.id.visteon_auto);
        imageClimateMode = (ImageView) rootView.findViewById(R.id.img_climate_mode);
        imageClimateModeNext = (ImageView) rootView.findViewById(R.id.img_climate_mode_next);
        img_visteon_auto_state = (ImageView) rootView.findViewById(R.id.img_visteon_auto_state);
        textTemp = (CustomTextView) rootView.findViewById(R.id.txt_temp);
        imageClimateModePage1 = (ImageView) rootView.findViewById(R.id.img_climate_mode_page1);
        imageClimateModePage2 = (ImageView) rootView.findViewById(R.id.img_climate_mode_page2);
        imageClimateModePage3 = (ImageView) rootView.findViewById(R.id.img_climate_mode_page3);
        imageClimateModePage4 = (ImageView) rootView.findViewById(R.id.img_climate_mode_page4);
        imageClimateModePage5 = (ImageView) rootView.findViewById(R.id.img_climate_mode_page5);
        buttonAutoMode = (ImageView) rootView.findViewById(R.id.btn_auto_mode);
        textFanSpeed = (CustomTextView) rootView.findViewById(R.id.txt_fan_speed);
        switchOnOffClimate = (Button) rootView.findViewById(R.id.switch_on_off_climate);
        // The same fragment handles every click and tells the controls apart by view id in
        // onClick.
        switchOnOffClimate.setOnClickListener(this);
        imageFanSpeedNext.setOnClickListener(this);
        linearTransferant.setOnClickListener(this);
        linearClimateView.setOnClickListener(this);
        imageFanSpeedPrev.setOnClickListener(this);
        imageClimateOutAir.setOnClickListener(this);
        imageClimateInAir.setOnClickListener(this);
        imageClimateMode.setOnClickListener(this);
        imageClimateModeNext.setOnClickListener(this);
        imageTempPlus.setOnClickListener(this);
        imageTempMinus.setOnClickListener(this);
        buttonAutoMode.setOnClickListener(this);

        // Only one auto control is visible per vendor, but changeAutoMode updates both.
        if(TSRApplication.getInstance().huVendor == HUVendor.VISTEON) {
            buttonAutoMode.setVisibility(View.GONE);
            visteon_auto.setVisibility(View.VISIBLE);
        } else {
            buttonAutoMode.setVisibility(View.VISIBLE);
            visteon_auto.setVisibility(View.GONE);
        }

    }

    @Override
    void initializePresenter() {
        ccmPresenter = new CCMPresenter(this);
    }

    @Override
    public void changeFanSpeed(int speed, boolean nextButtonStatus, boolean prevButtonStatus) {
        textFanSpeed.setText(String.valueOf(speed));
        // A disabled arrow is dimmed to half opacity and stops taking clicks; an enabled one
        // returns to full opacity.
        if(nextButtonStatus){
            imageFanSpeedNext.setAlpha(1f);
            imageFanSpeedNext.setEnabled(true);
        }else{
            imageFanSpeedNext.setAlpha(.5f);
            imageFanSpeedNext.setEnabled(false);
        }
        if(prevButtonStatus){
            imageFanSpeedPrev.setAlpha(1f);
            imageFanSpeedPrev.setEnabled(true);
        }else{
            imageFanSpeedPrev.setAlpha(.5f);
            imageFanSpeedPrev.setEnabled(false);
        }
    }

    @Override
    public void changeTemp(double temp, TempRange tempRange) {
        // Above the range the text shows the "hi" string and only the plus button is disabled;
        // below it the "min" string shows and only minus is disabled. Example with a 16–30 range:
        // 31 shows hi, 22.5 shows "22.5°C" with both buttons enabled.
        if(tempRange.getTempMax() < temp){
            textTemp.setText(R.string.ac_hi);
            imageTempPlus.setAlpha(.5f);
            imageTempPlus.setEnabled(false);

        }else if(tempRange.getTempMin() > temp){
            textTemp.setText(R.string.ac_min);
            imageTempMinus.setAlpha(.5f);
            imageTempMinus.setEnabled(false);
        }else{
            imageTempMinus.setAlpha(1f);
            imageTempMinus.setEnabled(true);
            imageTempPlus.setAlpha(1f);
            imageTempPlus.setEnabled(true);
            // Java prints the double as is, so 22 shows as "22.0°C".
            textTemp.setText(temp+"°C");
        }
    }

    @Override
    public void changeAirRecirculationMode(boolean outAirOn) {
        // True lights the outside-air icon and dims inside-air; false does the reverse.
        if(outAirOn){
            imageClimateInAir.setImageDrawable(getResources().getDrawable(R.drawable.climate_inair_off));
            imageClimateOutAir.setImageDrawable(getResources().getDrawable(R.drawable.climate_outair_on));
        }else {
            imageClimateInAir.setImageDrawable(getResources().getDrawable(R.drawable.climate_inair_on));
            imageClimateOutAir.setImageDrawable(getResources().getDrawable(R.drawable.climate_outair_off));
        }
    }

    @Override
    public void changeAirFlowDistPattern(int position) {
        // Position must be 1–5; any other value falls outside the five-entry image array.
        imageClimateMode.setImageDrawable(getResources().getDrawable(climateModeImagesIds[position - 1]));

        Drawable active = getResources().getDrawable(R.drawable.climate_pagination_active);
        Drawable def = getResources().getDrawable(R.drawable.climate_pagination_default);

        // Exactly one of the five page dots is drawn active for a valid position.
        imageClimateModePage1.setImageDrawable(position == 1 ? active : def);
        imageClimateModePage2.setImageDrawable(position == 2 ? active : def);
        imageClimateModePage3.setImageDrawable(position == 3 ? active : def);
        imageClimateModePage4.setImageDrawable(position == 4 ? active : def);
        imageClimateModePage5.setImageDrawable(position == 5 ? active : def);
    }

    @Override
    public void changeACMode(boolean onOff) {
        if(onOff){
            switchOnOffClimate.setBackground(getResources().getDrawable(R.drawable.climate_control_ac_on));
        }else {
            switchOnOffClimate.setBackground(getResources().getDrawable(R.drawable.climate_control_ac_off));
        }
    }

    @Override
    public void changeAutoMode(int autoMode) {
        // Both the auto button and the Visteon indicator are redrawn, whichever is currently
        // visible.
        if (autoMode == AUTO_MODE_DEFAULT) {
            img_visteon_auto_state.setImageDrawable(getResources().getDrawable(R.drawable.circle_not_filled));
            buttonAutoMode.setImageDrawable(getResources().getDrawable(R.drawable.auto_default));
        } else {
            buttonAutoMode.setImageDrawable(getResources().getDrawable(R.drawable.auto_pressed));
            img_visteon_auto_state.setImageDrawable(getResources().getDrawable(R.drawable.circle_filled));
        }
    }

    @Override
    public void changeCCMPanel() {
        ((TSRActivity) getActivity()).isCCMOpen = false;
        ((TSRActivity) getActivity()).changeBackGroundEnableClimate();
        getActivity().onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.img_fan_speed_next:
                ccmPresenter.fanSpeedNext();
                break;
            case R.id.img_fan_speed_prv:
                ccmPresenter.fanSpeedPrevious();
                break;
            case R.id.img_climate_inair:
                ccmPresenter.changeAirCirculationModeIN();
                break;
            case R.id.img_climate_outair:
                ccmPresenter.changeAirCirculationModeOUT();
                break;
            // Tapping the area around the panel closes it the same way changeCCMPanel does.
            case R.id.ll_transferant_view:
                ((TSRActivity) getActivity()).isCCMOpen = false;
                ((TSRActivity) getActivity()).changeBackGroundEnableClimate();
                getActivity().onBackPressed();
                break;
            case R.id.img_temp_minus:
                ccmPresenter.changeTemperatureMinus();
                break;
            case R.id.img_temp_plus:
                ccmPresenter.changeTemperaturePlus();
                break;
            // The pattern image and its next arrow both step to the next distribution pattern.
            case R.id.img_climate_mode:
                ccmPresenter.changeAirDistributionMode();
                break;
            case R.id.img_climate_mode_next:
                ccmPresenter.changeAirDistributionMode();
                break;
            case R.id.switch_on_off_climate:
                ccmPresenter.toggleACState();
                break;
            case R.id.btn_auto_mode:
                // The auto button toggles the overall climate state through the presenter, whose
                // reply arrives through changeAutoMode.
                ccmPresenter.toggleClimateState();
                break;
        }
    }
}
