/*
 * Drives the mood-light screen. A MoodLightPresenter receives every click through onClick, and the
 * presenter's callbacks in turn redraw the mode buttons, colour swatches, zone images and
 * illumination bars. onCreateView inflates the layout and runs initialize, which finds the
 * widgets, makes this fragment their click listener and asks the presenter which layout to show,
 * so the presenter must already exist by then. onStart registers the presenter with its event bus
 * and requests the configuration, and onStop unregisters it. setActiveArea stores the area flags
 * that changeActiveColor reads, so an area update has to arrive before the first colour update.
 */
package com.misavex.rca.views.fragments;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.misavex.rca.R;
import com.misavex.rca.presenters.MoodLightPresenter;
import com.misavex.rca.views.activities.TSRActivity;
import com.misavex.rca.views.custom.CustomButton;
import com.misavex.rca.views.interfaces.MoodLightFragmentView;
import com.calsalor.models.tata.moodlight.MLActiveAreaList;

public class MoodLightFragment extends BaseFragment implements MoodLightFragmentView, View.OnClickListener {

    private MoodLightPresenter moodLightPresenter;
    private View rootView;
    private CustomButton btnMinus, buttonPlus, btnOn, btnOff, btnAuto, buttonAll;
    private ImageView imgFrontView, imgRearView;
    private ProgressBar linearIlluminationlevel, lrIlluminationlevelAmbient;
    private LinearLayout linearTransferant, linearOnOffAutoButtons, linearMoodColors, rlMoodLight, rlAmbientLight;
    private Button imageColorWhite, imageColorRubyRed, imageColorCoolBlue, imageColorTeelGreen, imageColorOrange, imageColorPurple, imageColorCyan, imageColorGreen;
    private CustomButton btnPlusAmb, btnMinusAmb;
    private int activeColor;

    /**
     * Set only by setActiveArea and read by changeActiveColor. It is null until the first
     * setActiveArea call.
     */
    private MLActiveAreaList activeAreas;

    public MoodLightFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with an empty argument bundle, so nothing is read from arguments.
     */
    public static Fragment newInstance() {
        MoodLightFragment moodLightFragment = new MoodLightFragment();
        Bundle args = new Bundle();
        moodLightFragment.setArguments(args);
        return moodLightFragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_mood_light, container, false);
        initialize();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter is subscribed before the configuration request goes out. onStop removes
        // the subscription again, so updates arrive only while the fragment is started.
        moodLightPresenter.registerEventBus();
        moodLightPresenter.getMoodLightConfiguaration();

    }

    @Override
    public void onStop() {
        super.onStop();
        moodLightPresenter.unregisterEventBus();
    }


    @Override
    void initialize() {
        // Every widget is looked up first, because setClickLitener and the callbacks dereference
        // these fields. checkIsAmbientOrMoodLight needs moodLightPresenter, which must already
        // have been set by initializePresenter.
        buttonAll = (CustomButton) rootView.findViewById(R.id.btn_all);
        buttonPlus = (CustomButton) rootView.findViewById(R.id.btn_plus);
        btnMinus = (CustomButton) rootView.findViewById(R.id.btn_minus);

        btnPlusAmb = (CustomButton) rootView.findViewById(R.id.btn_plus_ambient);

        btnMinusAmb = (CustomButton) rootView.findViewById(R.id.btn_minus_ambient);

        btnOn = (CustomButton) rootView.findViewById(R.id.btn_on);
        btnOff = (CustomButton) rootView.findViewById(R.id.btn_off);
        btnAuto = (CustomButton) rootView.findViewById(R.id.btn_auto);
        imageColorWhite = (Button) rootView.findViewById(R.id.img_color_white);
        imageColorRubyRed = (Button) rootView.findViewById(R.id.img_color_ruby_red);
        imageColorCoolBlue = (Button) rootView.findViewById(R.id.img_cool_blue_color);
        imageColorTeelGreen = (Button) rootView.findViewById(R.id.img_color_teel_green);
        imageColorOrange = (Button) rootView.findViewById(R.id.img_color_orange);
        imageColorPurple = (Button) rootView.findViewById(R.id.img_color_purple);
        imageColorCyan = (Button) rootView.findViewById(R.id.img_color_cyan);
        imageColorGreen = (Button) rootView.findViewById(R.id.img_color_green);
        linearTransferant = (LinearLayout) rootView.findViewById(R.id.ll_transferant_view);
        imgFrontView = (ImageView) rootView.findViewById(R.id.img_moodlighting_front_zone_top);
        imgRearView = (ImageView) rootView.findViewById(R.id.img_moodlighting_rearzone_bottom);
        linearIlluminationlevel = (ProgressBar) rootView.findViewById(R.id.lr_illuminationlevel);

        linearOnOffAutoButtons = (LinearLayout) rootView.findViewById(R.id.linear_on_off_auto_buttons);
        linearMoodColors = (LinearLayout) rootView.findViewById(R.id.linear_mood_colors);

        rlMoodLight = (LinearLayout) rootView.findViewById(R.id.rl_mood_light);
        rlAmbientLight = (LinearLayout) rootView.findViewById(R.id.rl_ambient);
        lrIlluminationlevelAmbient = (ProgressBar) rootView.findViewById(R.id.lr_illuminationlevel_ambient);


        setClickLitener();
        moodLightPresenter.checkIsAmbientOrMoodLight();
    }


    /**
     * Registers this fragment on 19 views, and onClick has a case for each of their IDs. A new
     * clickable view needs both a line here and a case there.
     */
    void setClickLitener() {
        buttonAll.setOnClickListener(this);
        buttonPlus.setOnClickListener(this);
        btnMinus.setOnClickListener(this);
        btnMinusAmb.setOnClickListener(this);
        btnPlusAmb.setOnClickListener(this);
        btnOn.setOnClickListener(this);
        btnOff.setOnClickListener(this);
        btnAuto.setOnClickListener(this);
        imgFrontView.setOnClickListener(this);
        imgRearView.setOnClickListener(this);
        linearTransferant.setOnClickListener(this);
        imageColorWhite.setOnClickListener(this);
        imageColorRubyRed.setOnClickListener(this);
        imageColorCoolBlue.setOnClickListener(this);
        imageColorTeelGreen.setOnClickListener(this);
        imageColorOrange.setOnClickListener(this);
        imageColorPurple.setOnClickListener(this);
        imageColorCyan.setOnClickListener(this);
        imageColorGreen.setOnClickListener(this);


    }

    @Override
    void initializePresenter() {
        moodLightPresenter = new MoodLightPresenter(this);

    }

    @Override
    public void onClick(View v) {

        // Area codes sent to the presenter are 0 for All, 1 for the front zone and 2 for the rear
        // zone. The plus and minus buttons of both layouts call the same presenter methods, so the
        // ambient and mood-light controls step one shared level.
        switch (v.getId()) {
            case R.id.btn_all:
                moodLightPresenter.changeActiveArea(0);
                break;
            case R.id.img_moodlighting_front_zone_top:
                moodLightPresenter.changeActiveArea(1);
                break;
            case R.id.img_moodlighting_rearzone_bottom:
                moodLightPresenter.changeActiveArea(2);
                break;
            case R.id.btn_plus:
                moodLightPresenter.clickedOnPlusButton();
                break;
            case R.id.btn_plus_ambient:
                moodLightPresenter.clickedOnPlusButton();
                break;
            case R.id.btn_minus_ambient:
                moodLightPresenter.clickedOnMinusButton();
                break;
            case R.id.btn_minus:
                moodLightPresenter.clickedOnMinusButton();
                break;
            case R.id.btn_on:
                moodLightPresenter.clickedOnONButton();
                break;
            case R.id.btn_off:
                moodLightPresenter.clickedOnOFFButton();
                break;
            case R.id.btn_auto:
                moodLightPresenter.clickedOnAutoButton();
                break;
            case R.id.img_color_white:
                moodLightPresenter.clickedWhiteImg();
                break;
            case R.id.img_color_ruby_red:
                moodLightPresenter.clickedRubyRedImg();
                break;
            case R.id.img_cool_blue_color:
                moodLightPresenter.clickedCoolBlueImg();
                break;
            case R.id.img_color_teel_green:
                moodLightPresenter.clickedTeelGreenImg();
                break;
            case R.id.img_color_orange:
                moodLightPresenter.clickedOrangeImg();
                break;
            case R.id.img_color_purple:
                moodLightPresenter.clickedPurpleImg();
                break;
            case R.id.img_color_cyan:
                moodLightPresenter.clickedCyanImg();
                break;
            case R.id.img_color_green:
                moodLightPresenter.clickedGreenImg();
                break;
            // Tapping the transparent area closes the screen. It clears the activity's
            // isMoodLightOpen flag and restores the activity background before the back press, so
            // parkLampStateUpdate sees the screen as closed afterwards.
            case R.id.ll_transferant_view:
                ((TSRActivity) getActivity()).isMoodLightOpen = false;
                ((TSRActivity) getActivity()).changeBackGroundEnableMoodLight();
                getActivity().onBackPressed();
                break;

        }
    }


    /**
     * Mode codes are 2 for On, 1 for Off and 0 for Auto, and only the matching button gets its
     * selected drawable. For example, mode 1 gives off_selected, on_default and mood_auto_default,
     * then disables the controls. Any other value highlights no button. Mode 2 does not re-enable
     * anything; only setActiveColor turns the controls back on.
     */
    @Override
    public void setActiveModeToUI(int activeMode) {

        btnOn.setBackground(activeMode == 2 ? getResources().getDrawable(R.drawable.on_selected) : getResources().getDrawable(R.drawable.on_default));
        btnOff.setBackground(activeMode == 1 ? getResources().getDrawable(R.drawable.off_selected) : getResources().getDrawable(R.drawable.off_default));
        btnAuto.setBackground(activeMode == 0 ? getResources().getDrawable(R.drawable.auto_selected) : getResources().getDrawable(R.drawable.mood_auto_default));
        if (activeMode == 1 || activeMode == 0) {

            disableAllActions();
        }
    }

    /**
     * Resets all eight swatches to the plain white drawable and sets both illumination bars to 0
     * through mLActiveIllumLevelUpdate. It then disables the swatches, the front zone image and
     * the mood-light plus and minus buttons. The rear image, All, On/Off/Auto and the ambient plus
     * and minus buttons are not touched here.
     */
    void disableAllActions() {
        imageColorCoolBlue.setBackground(getResources().getDrawable(R.drawable.moodlighting_white));
        imageColorWhite.setBackground(getResources().getDrawable(R.drawable.moodlighting_white));
        imageColorPurple.setBackground(getResources().getDrawable(R.drawable.moodlighting_white));
        imageColorOrange.setBackground(getResources().getDrawable(R.drawable.moodlighting_white));
        imageColorGreen.setBackground(getResources().getDrawable(R.drawable.moodlighting_white));
        imageColorRubyRed.setBackground(getResources().getDrawable(R.drawable.moodlighting_white));
        imageColorTeelGreen.setBackground(getResources().getDrawable(R.drawable.moodlighting_white));
        imageColorCyan.setBackground(getResources().getDrawable(R.drawable.moodlighting_white));
        mLActiveIllumLevelUpdate(0);
        imageColorCoolBlue.setEnabled(false);
        imageColorWhite.setEnabled(false);
        imageColorPurple.setEnabled(false);
        imageColorOrange.setEnabled(false);
        imageColorGreen.setEnabled(false);
        imageColorRubyRed.setEnabled(false);
        imageColorTeelGreen.setEnabled(false);
        imageColorCyan.setEnabled(false);
        imgFrontView.setEnabled(false);
        btnMinus.setEnabled(false);
        buttonPlus.setEnabled(false);

    }

    @Override
    public void setActiveColor(int activeColor) {
        // Color codes: 1 blue, 2 white, 3 purple, 4 orange, 5 green, 6 red, 7 bluish green, 8 cyan
        Resources res = getResources();
        // Each swatch shows its selected drawable only when activeColor equals its code. For
        // example, 4 selects orange and leaves the other seven plain, while 0 or a value above 8
        // selects none. setActiveAreaColor then redraws the zones and the bar tint. Finally, the
        // views that disableAllActions turned off are enabled again.
        imageColorCoolBlue.setBackground(activeColor == 1 ? res.getDrawable(R.drawable.moodlighting_blue_selected) : res.getDrawable(R.drawable.moodlighting_blue));
        imageColorWhite.setBackground(activeColor == 2 ? res.getDrawable(R.drawable.moodlighting_white_selected) : res.getDrawable(R.drawable.moodlighting_white));
        imageColorPurple.setBackground(activeColor == 3 ? res.getDrawable(R.drawable.moodlighting_purple_selected) : res.getDrawable(R.drawable.moodlighting_purple));
        imageColorOrange.setBackground(activeColor == 4 ? res.getDrawable(R.drawable.moodlighting_orange_selected) : res.getDrawable(R.drawable.moodlighting_orange));
        imageColorGreen.setBackground(activeColor == 5 ? res.getDrawable(R.drawable.moodlighting_geen_selected) : res.getDrawable(R.drawable.moodlighting_green));
        imageColorRubyRed.setBackground(activeColor == 6 ? res.getDrawable(R.drawable.moodlighting_red_selected) : res.getDrawable(R.drawable.moodlighting_red));
        imageColorTeelGreen.setBackground(activeColor == 7 ? res.getDrawable(R.drawable.moodlighting_bluishgreen_selected) : res.getDrawable(R.drawable.moodlighting_bluishgeen));
        imageColorCyan.setBackground(activeColor == 8 ? res.getDrawable(R.drawable.moodlighting_cyan_selected) : res.getDrawable(R.drawable.moodlighting_cyan));

        setActiveAreaColor(activeColor);
        imageColorCoolBlue.setEnabled(true);
        imageColorWhite.setEnabled(true);
        imageColorPurple.setEnabled(true);
        imageColorOrange.setEnabled(true);
        imageColorGreen.setEnabled(true);
        imageColorRubyRed.setEnabled(true);
        imageColorTeelGreen.setEnabled(true);
        imageColorCyan.setEnabled(true);
        imgFrontView.setEnabled(true);
        btnMinus.setEnabled(true);
        buttonPlus.setEnabled(true);
    }


    private void setActiveAreaColor(int activeColor) {
        // Codes match the swatch mapping in setActiveColor. The default draws blue, as case 1.
        switch (activeColor) {
            case 1:
                changeActiveColor(R.drawable.moodlighting_frontzone_blue, R.drawable.moodlighting_rearzone_blue, getActivity().getResources().getColor(R.color.ml_blue));
                break;
            case 3:
                changeActiveColor(R.drawable.moodlighting_frontzone_purple, R.drawable.moodlighting_rearzone_purple, getActivity().getResources().getColor(R.color.ml_purple));
                break;
            case 4:
                changeActiveColor(R.drawable.moodlighting_frontzone_orange, R.drawable.moodlighting_rearzone_orange, getActivity().getResources().getColor(R.color.ml_orange));
                break;
            case 2:
                changeActiveColor(R.drawable.moodlighting_frontzone_white, R.drawable.moodlighting_rearzone_white, getActivity().getResources().getColor(R.color.ml_white));
                break;
            case 7:
                changeActiveColor(R.drawable.moodlighting_frontzone_bluish_green, R.drawable.moodlighting_rearzone_blueishgreen, getActivity().getResources().getColor(R.color.ml_bluishgeen));
                break;
            case 6:
                changeActiveColor(R.drawable.moodlighting_frontzone_red, R.drawable.moodlighting_rearzone_red, getActivity().getResources().getColor(R.color.ml_red));
                break;
            case 8:
                changeActiveColor(R.drawable.moodlighting_frontzone_cyan, R.drawable.moodlighting_rearzone_cyan, getActivity().getResources().getColor(R.color.ml_cyan));
                break;
            case 5:
                changeActiveColor(R.drawable.moodlighting_frontzone_green, R.drawable.moodlighting_rearzone_green, getActivity().getResources().getColor(R.color.ml_green));
                break;
            default:
                changeActiveColor(R.drawable.moodlighting_frontzone_blue, R.drawable.moodlighting_rearzone_blue, getActivity().getResources().getColor(R.color.ml_blue));
                break;

        }


    }

    /**
     * Only the All button is redrawn here; it is selected when getAllArea() is 1. The front and
     * rear zone images keep their old drawables until the next setActiveColor call runs
     * changeActiveColor with the new flags.
     */
    @Override
    public void setActiveArea(MLActiveAreaList activeAreaList) {
        this.activeAreas = activeAreaList;

        if (this.activeAreas.getAllArea() == 1) {

            buttonAll.setBackground(getResources().getDrawable(R.drawable.all_selected));
        } else {
            buttonAll.setBackground(getResources().getDrawable(R.drawable.all_default));

        }


    }

    /**
     * State 0 disables the activity's bottom section and shows the park-lamp error. Any other
     * value re-enables the section, but only while the activity's isMoodLightOpen flag is false.
     */
    @Override
    public void parkLampStateUpdate(int parkLampState) {

        if (parkLampState == 0) {
            ((TSRActivity) getActivity()).disableMoodLightBottomSection();
            ((TSRActivity) getActivity()).showErrorMessage(getActivity(), getString(R.string.park_lampstate_off), false);
        } else {
            if (!((TSRActivity) getActivity()).isMoodLightOpen) {
                ((TSRActivity) getActivity()).enableMoodLightBottomSection();
            }
        }
    }

    /**
     * Only state 1 enables the bottom section; every other value, including unexpected codes,
     * disables it.
     */
    @Override
    public void moodLightStateUpdate(int moodLightState) {


        if (moodLightState == 1) {
            ((TSRActivity) getActivity()).enableMoodLightBottomSection();


        } else {
            ((TSRActivity) getActivity()).disableMoodLightBottomSection();
        }
    }

    /**
     * The same value goes to both bars, so the level is right whichever layout is visible.
     * ProgressBar.setProgress clamps the value to the bar's range.
     */
    @Override
    public void mLActiveIllumLevelUpdate(int mLActiveIllumLevel) {
        linearIlluminationlevel.setProgress(mLActiveIllumLevel);
        lrIlluminationlevelAmbient.setProgress(mLActiveIllumLevel);

    }

    @Override
    public void checkIsMoodLightOrAmbientLight(boolean isAmbient) {
        // The ambient layout replaces the mood-light layout. The gray tint goes on the ambient
        // bar's progress layer.
        if (isAmbient) {
            rlMoodLight.setVisibility(View.GONE);
            rlAmbientLight.setVisibility(View.VISIBLE);

            // Requires mood_seekbar to be a LayerDrawable whose android.R.id.progress layer is a
            // ClipDrawable; otherwise these casts throw ClassCastException.
            LayerDrawable layerDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.mood_seekbar);
            ClipDrawable clipDrawable = (ClipDrawable) layerDrawable
                    .findDrawableByLayerId(android.R.id.progress);
            clipDrawable.setColorFilter(
                    getResources().getColor(R.color.gray),
                    PorterDuff.Mode.SRC_OVER);
            lrIlluminationlevelAmbient.setProgressDrawable(layerDrawable);
        } else {

            rlMoodLight.setVisibility(View.VISIBLE);
            rlAmbientLight.setVisibility(View.GONE);
        }
    }


    /**
     * Keeps or blanks the zone drawables by the area flags, checked in the order All, front, rear.
     * For example, All 0 and front 1 keep the coloured front and switch the rear to
     * moodlighting_rearzone_off. If no flag is 1, both zones are shown off. The bar tint is
     * applied whatever the area.
     */
    void changeActiveColor(int frontDrawable, int rearDrawable, int activeColor) {


        // An empty branch on purpose: with All active, both coloured drawables passed in are kept.
        if (this.activeAreas.getAllArea() == 1) {


        } else if (this.activeAreas.getFrontArea() == 1) {
            rearDrawable = R.drawable.moodlighting_rearzone_off;
        } else if (this.activeAreas.getRearArea() == 1) {
            frontDrawable = R.drawable.moodlighting_frontzone_off;
        } else {
            frontDrawable = R.drawable.moodlighting_frontzone_off;
            rearDrawable = R.drawable.moodlighting_rearzone_off;
        }
        // Change color of seek bar to active color
        changeIlluminationProgressColor(activeColor);
        imgRearView.setImageResource(rearDrawable);
        imgFrontView.setImageResource(frontDrawable);
    }


    /**
     * Applies the same layer lookup and SRC_OVER filter as the ambient branch of
     * checkIsMoodLightOrAmbientLight, but with the chosen colour and onto the mood-light bar only.
     */
    void changeIlluminationProgressColor(int activeColor) {
        LayerDrawable layerDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.mood_seekbar);
        Drawable drawable = layerDrawable.findDrawableByLayerId(android.R.id.progress);
        ClipDrawable clipDrawable = (ClipDrawable) drawable;
        clipDrawable.setColorFilter(activeColor, PorterDuff.Mode.SRC_OVER);
        linearIlluminationlevel.setProgressDrawable(layerDrawable);
    }


}
