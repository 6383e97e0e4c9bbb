package com.misavex.rca.jobs.visteon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misavex.rca.start.Screens;
import com.misavex.rca.views.fragments.DashboardFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Finding the media pages' views and touching them as a finger would, for the media job tests. */
final class MediaPages {

    private MediaPages() {
    }

    /** The view of the dashboard's page of the given type. */
    static View page(Activity main, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag(DashboardFragment.class.getName()).getChildFragmentManager().getFragments())
            if (type.isInstance(f))
                return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A finger on the view for the given time, then lifted; then time for the head unit's answer. */
    static void press(Screens screens, View view, long millis) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        screens.run(Duration.ofMillis(millis));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        screens.run(Duration.ofSeconds(1));
    }

    /** A tap, then time for the head unit's answer. */
    static void tap(Screens screens, View view) {
        view.performClick();
        screens.run(Duration.ofSeconds(1));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The drawable resource an image view shows. */
    static int icon(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The texts of the given view in each row laid out in the list. */
    static List<String> rows(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            texts.add(text(list.getChildAt(i), textId));
        return texts;
    }

    /** The laid-out row whose text is the given one. */
    static View row(RecyclerView list, int textId, String text) {
        int i = rows(list, textId).indexOf(text);
        if (i < 0)
            throw new AssertionError(text + " not in " + rows(list, textId));
        return list.getChildAt(i);
    }
}
