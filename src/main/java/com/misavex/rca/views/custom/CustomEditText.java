package com.misavex.rca.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;

import com.misavex.rca.R;

/**
 * Custom Edit text class
 */

public class CustomEditText extends AppCompatEditText {

    private static final String TAG = "EditText";
    private EditTextImeBackListener mOnImeBack;
    final int drawableRight = 2;
    private Context context;

    public CustomEditText(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Constructor which is called when a view is being constructed
     * from an XML file, supplying attributes that were specified in the
     * XML file.
     *
     * @param context  - context of activity
     * @param attrs    - The attributes of the XML tag that is inflating the view
     */
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init();
        setCustomFont(context, attrs);
        setCursorVisible(true);
    }

    /**
     * The attributes of the XML tag that is inflating the view.
     * @param context
     * @param attrs The attributes of the XML tag that is inflating the view
     * @param defStyle Apply a default style to view
     */
  public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        init();
        setCustomFont(context, attrs);
        setCursorVisible(true);
    }

    /**
     * Init and set filter for smileys
     */
    private void init() {
        // Prevent any emoticons from being input in EditText
        InputFilter[] current = getFilters();
        InputFilter[] excludeEmoticons = new InputFilter[current.length + 1];
        System.arraycopy(current, 0, excludeEmoticons, 0, current.length);
        excludeEmoticons[current.length] = new EmojiExcludeFilter();
        // Appended to any filter set earlier, such as the length filter from android:maxLength.
        setFilters(excludeEmoticons);
    }

    //InputFilter used to prevent emoticons from being entered into the EditText

    private class EmojiExcludeFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Rejects the whole inserted chunk when any character in it is a surrogate or an
            // other-symbol character. Surrogates cover every character outside the Basic
            // Multilingual Plane. Pasting "ab" plus one such character inserts nothing; returning
            // null keeps the input as typed.
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            return null;
        }
    }

    /**
     * enable smileys prevention
     * @param enableBlockSmileys boolean
     */
    public void blockSmileys(boolean enableBlockSmileys){
        // Passing false does not remove a filter already installed.
        if(enableBlockSmileys) {
            InputFilter[] excludeEmoticons = new InputFilter[1];
            excludeEmoticons[0] = new EmojiExcludeFilter();
            setFilters(excludeEmoticons);
        }
    }

    /**
     * set custom font
     * @param context
     * @param attrs The attributes of the XML tag that is inflating the view
     */
    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray typedArray = null;

        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            setTypeface(Typefaces.get(context, typedArray.getString(0)));
            typedArray.recycle();
        } catch (Exception e) {
            Log.e(TAG, "Could not get typeface: " + e.getMessage());
        }
    }

    /**
     * set edit text Error message
     * @param msg
     * @param background
     */
    public void setErrorText(int msg, int background) {
        // Clears the text so the hint, now in a red tone, carries the error message. A 0 resource
        // id keeps the current hint.
        setText("");

        if (msg != 0) {
            setHint(msg);
        }
        // Padding is saved and restored because setBackgroundResource may replace it with the new
        // drawable's padding.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();

        setBackgroundResource(background);
        setPadding(left, top, right, bottom);

        setHintTextColor(Color.rgb(150, 28, 28));
    }

    /**
     * set edit text error text
     * @param msg
     * @param background
     */
    public void setErrorText(String msg, int background) {
        // Unlike the resource id overload, this resets text and hint to the normal grey tones. An
        // empty or null message keeps the current hint.
        setText("");

        if (!TextUtils.isEmpty(msg)) {
            setHint(msg);
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();

        setBackgroundResource(background);
        setPadding(left, top, right, bottom);

        setTextColor(Color.rgb(59, 59, 59));
        setHintTextColor(Color.rgb(140, 140, 140));
    }

    /**
     * change edit text color
     * @param msg
     * @param background
     */
    public void changeEditTextColor(int msg, int background) {
        // Keeps the entered text, unlike setErrorText.
        if (msg != 0) {
            setHint(msg);
        }

        setTextColor(Color.rgb(59, 59, 59));

        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();

        setBackgroundResource(background);
        setPadding(left, top, right, bottom);
        setHintTextColor(Color.rgb(140, 140, 140));
    }

    /**
     * Add listener to entered text in edit text
     * @param background
     * @param msg
     * @param context
     * @param hintFonts
     * @param textFonts
     * @param edt_drawableLeft
     * @param edt_drawableRight
     */
    public void editTextChangeListener(final int background, final int msg, final Context context, final String hintFonts, final String textFonts, final Drawable edt_drawableLeft, final Drawable edt_drawableRight) {

        // Each call adds another watcher, so call it once per field. Empty text shows the hint
        // font and only the left drawable; any text adds the right drawable.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    setTypeface(context, hintFonts);
                    setCompoundDrawablesWithIntrinsicBounds(edt_drawableLeft, null, null, null);
                } else {
                    setTypeface(context, textFonts);
                    setCompoundDrawablesWithIntrinsicBounds(edt_drawableLeft, null, edt_drawableRight, null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so error colours from setErrorText are cleared by the
                // next keystroke.
                changeEditTextColor(msg, background);
            }
        });

    }
    public void setTypeface(Context context, String assetPath) {
        // createFromAsset throws when the asset cannot be loaded, and each call builds a new
        // Typeface, here once per edit.
        setTypeface(Typeface.createFromAsset(context.getAssets(), assetPath));
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Handle Soft Back-button press
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // User has released the Back key, notify the listener
             if (null != this.mOnImeBack) {
                // Fires when the back key is released while the keyboard is shown, passing the
                // text at that moment.
                this.mOnImeBack.onImeBack(this, getText().toString());
             }
        }

        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Listener class when soft back button pressed in keyboard
     */
    public interface EditTextImeBackListener {
        /**
         * This method is executed when soft back button pressed in keyboard
         * @param ctrl - Editable field object
         * @param text  - final entered text in edit text
         */
        void onImeBack(CustomEditText ctrl, String text);
    }

    /**
     * Sets the listener for when the back button is pressed
     * @param listener EditTextImeBackListener object
     */

    public  void setOnEditTextImeBackListener(EditTextImeBackListener listener){
        this.mOnImeBack = listener;
    }

    public void setOnKeyPreIme(){

    }
}
