/*
 * Watches each touch on the list without taking it over: the GestureDetector reports a finished
 * single tap as ClickListener.onClick and a long press as onLongClick, each with the row under the
 * finger and that row's adapter position.
 */
package com.misavex.rca.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a tap and a long press on a row of a RecyclerView, with the row's adapter position.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private ClickListener clickListener;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
        this.clickListener = clickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent return true when a tap is
                // released, which onInterceptTouchEvent turns into onClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // A row that is being removed or is not yet bound has NO_POSITION, so no callback
                // fires for it.
                if (child != null && recyclerView.getChildAdapterPosition(child) != RecyclerView.NO_POSITION) {
                    clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The detector sees every event, so a tap is only reported when it is released.
        if (gestureDetector.onTouchEvent(e) && child != null
                && recyclerView.getChildAdapterPosition(child) != RecyclerView.NO_POSITION) {
            clickListener.onClick(child, recyclerView.getChildAdapterPosition(child));
        }
        // Always returning false leaves the gesture with the RecyclerView, so scrolling and the
        // rows' own touch handling keep working.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
