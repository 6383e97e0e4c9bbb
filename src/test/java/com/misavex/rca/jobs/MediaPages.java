package com.misavex.rca.jobs;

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

/** Finding the media pages' views and touching them as a finger would, for both vendors' media job tests. */
public final class MediaPages {

    private MediaPages() {
    }

    /** The view of the dashboard's page of the given type. */
    public static View page(Activity main, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag(DashboardFragment.class.getName()).getChildFragmentManager().getFragments())
            if (type.isInstance(f))
                return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A finger on the view for the given time, then lifted; then 1 s for the head unit's answer. */
    public static void press(Screens screens, View view, long millis) {
        press(screens, view, millis, Duration.ofSeconds(1));
    }

    /** A finger on the view for the given time, then lifted; then the given time for the head unit's answer. */
    public static void press(Screens screens, View view, long millis, Duration answer) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        screens.run(Duration.ofMillis(millis));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        screens.run(answer);
    }

    /** A tap, then 1 s for the head unit's answer. */
    public static void tap(Screens screens, View view) {
        tap(screens, view, Duration.ofSeconds(1));
    }

    /** A tap, then the given time for the head unit's answer. */
    public static void tap(Screens screens, View view, Duration answer) {
        view.performClick();
        screens.run(answer);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The drawable resource an image view shows. */
    public static int icon(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The texts of the given view in each row laid out in the list. */
    public static List<String> rows(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            texts.add(text(list.getChildAt(i), textId));
        return texts;
    }

    /** The laid-out row whose text is the given one. */
    public static View row(RecyclerView list, int textId, String text) {
        int i = rows(list, textId).indexOf(text);
        if (i < 0)
            throw new AssertionError(text + " not in " + rows(list, textId));
        return list.getChildAt(i);
    }
}
