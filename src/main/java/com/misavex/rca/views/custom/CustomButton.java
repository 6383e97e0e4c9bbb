package com.misavex.rca.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

import com.misavex.rca.R;

/**
 * Custom Button view class
 */
public class CustomButton extends Button {

    private static final String TAG = "CustomButton";

    public CustomButton(Context context) {
        // Built from code without attributes, so no custom font is applied.
        super(context);
    }

    /**
     * Constructor which is called when a view is being constructed
     * from an XML file, supplying attributes that were specified in the
     * XML file.
     *
     * @param context
     * @param attrs
     */

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    /**
     * The attributes of the XML tag that is inflating the view.
     * @param context
     * @param attrs The attributes of the XML tag that is inflating the view
     * @param defStyle Apply a default style to view
     */

    public CustomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    /**
     * set custom font
     * @param context
     * @param attrs The attributes of the XML tag that is inflating the view
     */
    private void setCustomFont(Context context, AttributeSet attrs) {
        // Reads the font name from the first attribute of the CustomTextView styleable. Any
        // failure, including a null attribute set, is logged and the default typeface stays. In
        // that case the array is not recycled.
        TypedArray typedArray;
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            setTypeface(Typefaces.get(context, typedArray.getString(0)));
            typedArray.recycle();
        } catch (Exception e) {
            Log.e(TAG, "Could not get typeface: " + e.getMessage());
        }
    }
}
