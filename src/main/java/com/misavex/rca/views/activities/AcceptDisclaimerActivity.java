/*
 * Shows the terms text and lets the user continue only after ticking a checkbox. The checkbox
 * changes the agree control's colour, orange when ticked and gray when not. A click on agree also
 * checks the box state again, so the colour is only a visual cue. Agreeing records that the app
 * has started and opens TSRActivity. Disagreeing just closes this screen.
 */
package com.misavex.rca.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.misavex.rca.R;
import com.misavex.rca.utils.CustomSharedPreferances;
import com.misavex.rca.views.custom.CustomTextView;

public class AcceptDisclaimerActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private TextView txtintroContent;
    private CheckBox chkDisclaimer;
    private CustomTextView btnAgree, btnDisAgree;
    private CustomSharedPreferances customSharedPreferances;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_desclaimer);
        // Created before the listeners are attached, so startTSRActivity can always use it.
        customSharedPreferances = new CustomSharedPreferances(this);
        txtintroContent = (TextView) findViewById(R.id.intro_content);
        chkDisclaimer = (CheckBox) findViewById(R.id.chk_disclaimer);
        btnAgree = (CustomTextView) findViewById(R.id.btn_agree);
        btnDisAgree = (CustomTextView) findViewById(R.id.btn_disagree);
        btnAgree.setOnClickListener(this);
        btnDisAgree.setOnClickListener(this);
        chkDisclaimer.setOnCheckedChangeListener(this);
        // Runs after the views are found, because setContent writes into txtintroContent.
        setContent();
    }

    /**
     * The terms array entries are joined with no separator and then parsed as HTML. Any spacing or
     * line breaks must therefore be markup inside the strings. If loading fails, the exception is
     * printed and the text view keeps its layout content.
     */
    void setContent() {
        try {
            StringBuilder builder = new StringBuilder();
            for (String in : getResources().getStringArray(R.array.terms)
                    ) {
                builder.append(in);
            }
            txtintroContent.setText(Html.fromHtml(builder.toString()));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.chk_disclaimer:
                // buttonView.isChecked() holds the same value as the isChecked argument.
                if (buttonView.isChecked()) {
                    btnAgree.setBackgroundColor(getResources().getColor(R.color.selected_orange));
                } else {
                    btnAgree.setBackgroundColor(getResources().getColor(R.color.gray));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_agree:
                // A click on agree with the box unticked does nothing.
                if (chkDisclaimer.isChecked()) {
                    startTSRActivity();
                }
                break;
            case R.id.btn_disagree:
                finish();
                break;
        }
    }

    /**
     * CLEAR_TOP removes any activities above an existing TSRActivity in the task. The started flag
     * is saved after startActivity is called. finish() then takes this screen off the stack, so
     * Back from TSRActivity does not return here.
     */
    private void startTSRActivity() {
        Intent introIntent = new Intent(this, TSRActivity.class);
        introIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(introIntent);
        customSharedPreferances.setIsAppStarted(true);
        finish();
    }
}
