/*
 * Launches the app from its launcher intent through SplashActivity and checks where the splash
 * leads. On a fresh install it opens TutorialActivity, and once the "has_seen_tut" flag is set in
 * the "marta" preferences it opens MainActivity.
 */
package com.selnovio.wmata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnovio.wmata.ui.activity.MainActivity;
import com.selnovio.wmata.ui.activity.SplashActivity;
import com.selnovio.wmata.ui.activity.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Runs the launcher activity the way the device would, and returns the activity it opens. */
    private Intent launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Advances the main looper clock by 1200 ms and runs delayed work due by then; within that
        // time the splash must have finished and started its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void startsFromLauncher() {
        Intent next = launch();
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
        // The tutorial is built from the exact intent the splash sent, so the extras the splash
        // set reach it.
        Activity opened = Robolectric.buildActivity(TutorialActivity.class, next).setup().get();
        System.out.println("Opened " + opened.getClass().getSimpleName());
        printTexts(opened.getWindow().getDecorView());
    }

    @Test
    public void opensMainScreenOnceTutorialSeen() {
        // commit writes the flag synchronously, so it is stored before the splash launches.
        RuntimeEnvironment.getApplication().getSharedPreferences("marta", Context.MODE_PRIVATE)
                .edit().putBoolean("has_seen_tut", true).commit();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    /**
     * Depth-first walk that prints every shown TextView with non-empty text, indented two spaces;
     * it only writes output and asserts nothing.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
