/*
 * A text view that, when inflated from XML, applies the font named by its first styled attribute
 * through the shared Typefaces cache. It also offers helpers that swap the background drawable
 * while keeping the padding and setting fixed text and hint colors. textViewChangeListener ties
 * these together: after each edit it picks a font asset by whether the text is empty, then
 * reapplies the background and colors.
 */
package com.misavex.rca.views.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;

import com.misavex.rca.R;

public class CustomTextView extends AppCompatTextView {

    private static final String TAG = "TextView";

    /**
     * Built from code there are no attributes, so no custom font is applied and the default
     * typeface stays.
     */
    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    @TargetApi(21)
    private void setCustomFont(Context ctx, AttributeSet attrs) {
        try {
            // Index 0 is the first attribute of the CustomTextView styleable. Any exception while
            // reading or loading it, including one from a missing attribute, is only logged, and
            // the default typeface remains.
            TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            String customFont = ta.getString(0);
            setTypeface(Typefaces.get(ctx, customFont));
            ta.recycle();
        } catch (Exception e) {
            Log.e(TAG, "Could not get typeface: " + e.getMessage());
        }
    }

    /**
     * A hintId of 0 keeps the current hint; layoutId is a drawable resource set as the background.
     */
    public void setErrorText(int hintId, int layoutId) {
        if (hintId != 0)
            setHint(hintId);
        //Save all padding details.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();

        // A new background drawable can replace the view's padding with its own, so the saved
        // values are written back straight after.
        setBackgroundResource(layoutId);
        setPadding(left, top, right, bottom);
        setHintTextColor(Color.rgb(140, 140, 140));
        setTextColor(Color.rgb(59, 59, 59));
    }

    /**
     * Same end state as setErrorText, except that the text color is set before the background
     * swap; a hintId of 0 leaves the hint unchanged.
     */
    public void changeTextViewColor(int hintId, int layoutId) {
        if (hintId != 0)
            setHint(hintId);

        setTextColor(Color.rgb(59, 59, 59));

        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();

        setBackgroundResource(layoutId);
        setPadding(left, top, right, bottom);
        setHintTextColor(Color.rgb(140, 140, 140));
    }

    /**
     * Each call adds another watcher and none is removed, so repeated calls run the font switch
     * and background reset once per added watcher on every edit.
     */
    public void textViewChangeListener(int layoutId, int hintId, final Context context, final String hintToolBarFont, final String textLabelFont) {

    addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            // Empty text means the hint is showing, so the hint font asset is loaded; otherwise
            // the label font is.
            if (charSequence.length() == 0) {
                setTypeface(context, hintToolBarFont);
            } else {
                setTypeface(context, textLabelFont);
            }
        }
        @Override
        public void afterTextChanged(Editable editable) {
            changeTextViewColor(hintId, layoutId);
        }
    });
}

    public void setTypeface(Context context, String texttypeStyle) {
        // Unlike setCustomFont, this loads the asset again on every call without the Typefaces
        // cache, and a failure here is not caught.
        Typeface myTypeFace = Typeface.createFromAsset(context.getAssets(), texttypeStyle);
        setTypeface(myTypeFace);
    }
}
