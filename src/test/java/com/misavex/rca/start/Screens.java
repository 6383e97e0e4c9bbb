package com.misavex.rca.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.misavex.rca.utils.CustomSharedPreferances;
import com.misavex.rca.views.activities.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/**
 * Runs the app as Android would under Robolectric: the launcher activity first, the main looper on
 * as time passes, each activity the app starts launched in turn, and each screen reached described.
 */
public final class Screens {

    private final Application app;
    private ActivityController<? extends Activity> current;
    private Intent lastForeign;

    public Screens(Application app) {
        this.app = app;
    }

    /**
     * A later start (intro and disclaimer accepted before) with the stand-ins installed, the licence
     * accepted (tests begin behind its check), run on until the head unit has answered.
     */
    public static Screens laterStart(Application app) {
        new CustomSharedPreferances(app).setIsAppStarted(true);
        StandIns.installLicensed(app);
        Screens screens = new Screens(app);
        screens.launch();
        screens.run(Duration.ofSeconds(5));
        return screens;
    }

    /** Launches SplashActivity as the launcher does. */
    public Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SplashActivity.class.getName());
        current = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        return current.get();
    }

    /** Lets time pass on the main looper, following every activity the app starts; returns the top one. */
    @SuppressWarnings("unchecked")
    public Activity run(Duration time) {
        for (long left = time.toMillis(); left > 0; left -= 100) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            pause(); // the companion apps' threads run in real time; 1 s here is 250 ms of theirs, past the app's 200 ms repeat filter
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                    lastForeign = next;
                    continue;
                }
                try {
                    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    ActivityController<? extends Activity> previous = current;
                    current = Robolectric.buildActivity(type, next).setup();
                    if (previous.get().isFinishing()) {
                        previous.pause().stop().destroy();
                    }
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return current.get();
    }

    private static void pause() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public Activity top() {
        return current.get();
    }

    /** The last intent the app sent to another app (e.g. to open the companion app). */
    public Intent lastForeignIntent() {
        return lastForeign;
    }

    /** The activity's visible texts and control states, then those of a showing dialog. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("[" + activity.getClass().getSimpleName() + "]");
        describe(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append(" [dialog]");
            describe(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof CompoundButton) {
            out.append(" {").append(((TextView) view).getText()).append(((CompoundButton) view).isChecked() ? " on" : " off").append('}');
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"').append(view.isEnabled() ? "" : "(disabled)");
        } else if (view instanceof ProgressBar && !((ProgressBar) view).isIndeterminate()) {
            out.append(" <").append(((ProgressBar) view).getProgress()).append('/').append(((ProgressBar) view).getMax()).append('>');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }
}
