/*
 * A seek bar drawn and touched vertically, with the top as maximum. It is laid out as a normal
 * horizontal bar with width and height swapped, and the canvas is rotated to draw it upright.
 * Touch positions are turned into progress here. Instead of the base class listener handling,
 * touch events call the one stored listener directly: progress on move and release, stop-tracking
 * on release.
 */
package com.misavex.rca.views.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends AppCompatSeekBar {
    int prog = 0;
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener;
    /**
     * True from a finger-down until the next finger-up; passed to the listener as fromUser.
     */
    private boolean isFromUser = false;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Re-running size handling with the current size hands the swapped dimensions to the base
     * class again, so it lays out track and thumb for the new progress.
     */
    public void onProgressUpdate() {
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    protected void onDraw(Canvas c) {
        // Rotating by -90 degrees puts the start of the horizontal bar at the bottom; translating
        // by -height moves the rotated drawing back into the visible area.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are passed swapped so the base class measures a horizontal bar whose length is
        // this view's height; the result is swapped back. Example: a 60x400 slot is measured as
        // 400x60 and reported as 60x400.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Handing the base class swapped sizes keeps its track length equal to this view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar consumes no touch, so events go on to other views.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d("Verticalseekbar - ", "ACTION_DOWN");
                isFromUser = true;
                break;

            case MotionEvent.ACTION_MOVE:
                // Progress grows as Y shrinks. With max 100, height 400 and y 100, the result is
                // 100 - 25 = 75. A touch outside the view gives a value outside 0..max.
                // setProgress clamps it, and the listener gets the clamped progress.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                Log.d("Verticalseekbar - ", "ACTION_MOVE > " + String.valueOf(getProgress()));
                onSeekBarChangeListener.onProgressChanged(this, getProgress(), isFromUser);
                break;

            // Release applies the final position, refreshes layout, then reports progress and
            // stop-tracking; this class never calls onStartTrackingTouch.
            case MotionEvent.ACTION_UP:
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                Log.d("Verticalseekbar - ", "ACTION_UP > " + String.valueOf(getProgress()));
                onProgressUpdate();
                onSeekBarChangeListener.onProgressChanged(this, getProgress(), isFromUser);
                onSeekBarChangeListener.onStopTrackingTouch(this);
                isFromUser = false;

                break;

            case MotionEvent.ACTION_CANCEL:
                // Cancel keeps the current progress and does not reset isFromUser.
                Log.d("Verticalseekbar - ", "ACTION_CANCEL");
                break;
        }
        // Returning true for every action keeps later move and up events coming to this view.
        return true;
    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onChangeListener) {
        // The listener is stored without being passed to the base class, so only this class's
        // touch handling reports changes; setProgress calls made from elsewhere do not reach it.
        onSeekBarChangeListener = onChangeListener;
    }
}
