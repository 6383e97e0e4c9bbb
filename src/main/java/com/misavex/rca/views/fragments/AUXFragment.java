/*
 * Shows three radio buttons for AUX gain, linked to an AuxGainPresenter. A button the user presses
 * sends gain 1, 2 or 3, and gain values pushed back by the presenter check a button on the UI
 * thread. initializePresenter must have run before onStart, which registers the presenter on the
 * event bus and asks it for support, current gain and initial values. onStop unregisters it.
 */
package com.misavex.rca.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.misavex.rca.R;
import com.misavex.rca.presenters.AuxGainPresenter;
import com.misavex.rca.views.activities.TSRActivity;
import com.misavex.rca.views.interfaces.AUXFragmentView;

public class AUXFragment extends BaseFragment implements AUXFragmentView {
    private View rootView;
    private RadioGroup auxRadioGroup;
    private AuxGainPresenter auxGainPresenter;
    boolean isUserAction = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_aux, container, false);
        initialize();
        return rootView;
    }

    @Override
    void initialize() {
        auxRadioGroup = (RadioGroup) rootView.findViewById(R.id.auxRadioGroup);
        auxRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // isPressed separates real taps from check calls made by changeAuxGain, so a gain
                // pushed by the presenter is not sent back. The group must hold at least three
                // children.
                if (group.getChildAt(0).isPressed() || group.getChildAt(1).isPressed()
                        || group.getChildAt(2).isPressed()) {
                    if (checkedId == R.id.radio_low) {
                        auxGainPresenter.updateAuxGain(1);
                    } else if (checkedId == R.id.radio_medium) {
                        auxGainPresenter.updateAuxGain(2);
                    } else if (checkedId == R.id.radio_high) {
                        auxGainPresenter.updateAuxGain(3);
                    }
                }
            }
        });
        ((TSRActivity)getActivity()).hideLoader();
    }

    @Override
    void initializePresenter() {
        auxGainPresenter = new AuxGainPresenter(this);
    }

    @Override
    public void changeAuxGain(final int auxGain) {

        // The change runs on the UI thread, as view changes must; auxGain is used as a radio
        // button id, and checking only when it differs avoids a redundant change event.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (auxRadioGroup.getCheckedRadioButtonId() != auxGain) {
                    isUserAction = false;
                    auxRadioGroup.check(auxGain);
                }
            }
        });
    }

    @Override
    public void changeAuxRadioGroupVisibility(int visibility) {
        auxRadioGroup.setVisibility(visibility);
    }

    @Override
    public void onStart() {
        super.onStart();
        auxGainPresenter.registerEventBus();
        auxGainPresenter.checkIsAuxSupported();
        auxGainPresenter.getAuxGain();
        auxGainPresenter.initializeUIValues();
    }

    @Override
    public void onStop() {
        super.onStop();
        auxGainPresenter.unregisterEventBus();
    }

}
