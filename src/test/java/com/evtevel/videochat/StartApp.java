/*
 * Replays the app's launch under Robolectric: it opens the launcher's activity, lets five seconds
 * of main-looper time pass, opens whatever that activity started, and prints what it sees.
 */
package com.evtevel.videochat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app as its host does. Not in the test run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static Activity start(Intent intent) throws Exception {
        // Builds the activity named by the intent's component and runs it through create, start
        // and resume with the intent attached.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        System.out.println("Shown: " + activity.getClass().getSimpleName());
        return activity;
    }

    @Test
    public void start() throws Exception {
        // The launcher's activity, as the manifest names it
        Activity splash = start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.evtevel.videochat"));
        // Five seconds covers the splash delay, so by now the splash has queued its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        start(shadowOf(splash).getNextStartedActivity());
        System.out.println("Splash finishing: " + splash.isFinishing() + ", rules dialog showing: " + ShadowDialog.getLatestDialog().isShowing());
    }
}
