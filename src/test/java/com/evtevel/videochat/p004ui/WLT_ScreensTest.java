/*
 * Drives each screen of the app under Robolectric and checks where its buttons lead. Opened
 * intents are read back from a queue, so each check consumes one started activity and the next
 * check sees the following one. The splash test pauses frames and moves the main looper's clock by
 * hand to pin the five-second delay, while the others build a screen, click its views and inspect
 * the intents, dialogs, window flags and permission requests that result.
 */
package com.evtevel.videochat.p004ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evtevel.videochat.R;
import com.evtevel.videochat.util.WLT_Utilsabc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WLT_ScreensTest {
    /**
     * Has no scheme; tests prepend https for the share text and http for the web fallback.
     */
    private static final String STORE = "play.google.com/store/apps/details?id=com.evtevel.videochat";

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static <T extends Activity> T show(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static Intent opened(Activity from) {
        // getNextStartedActivity removes the intent it returns, and returns null once nothing new
        // was started.
        return shadowOf(from).getNextStartedActivity();
    }

    private static void assertOpened(Activity from, Class<?> screen) {
        assertEquals(screen.getName(), opened(from).getComponent().getClassName());
    }

    private static boolean hasFlag(Activity activity, int flag) {
        // True when the given flag bit is set on the screen's window.
        return (activity.getWindow().getAttributes().flags & flag) != 0;
    }

    // Next opens the following screen and finishes this one; back finishes a fresh one.
    private static void assertNextAndBack(Class<? extends Activity> screen, int back, Class<?> following) {
        Activity activity = show(screen);
        activity.findViewById(R.id.next).performClick();
        assertOpened(activity, following);
        assertTrue(activity.isFinishing());
        // A new instance is needed because next already finished the first one.
        activity = show(screen);
        activity.findViewById(back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashPlaysTheGifThenOpensTheStartScreen() throws Exception {
        // Frames wait for the clock, so that only idle() and idleFor() move it.
        ShadowChoreographer.setPaused(true);
        WLT_SplashActivity splash = show(WLT_SplashActivity.class);
        // One millisecond short of five seconds nothing is opened; the last millisecond brings up
        // the start screen.
        idle(4999);
        assertNull(opened(splash));
        idle(1);
        assertOpened(splash, WLT_StartActivity.class);
        assertTrue(splash.isFinishing());
        // Neither a different request code nor a cancelled result restarts the delay, so five more
        // seconds open nothing.
        splash.onActivityResult(112, Activity.RESULT_OK, null);
        splash.onActivityResult(111, Activity.RESULT_CANCELED, null);
        idle(5000);
        assertNull(opened(splash));
        // Request 111 with RESULT_OK does schedule the start screen again after another five
        // seconds.
        splash.onActivityResult(111, Activity.RESULT_OK, null);
        idle(5000);
        assertOpened(splash, WLT_StartActivity.class);
        ImageView gif = splash.findViewById(R.id.maingifiv);
        // Glide decodes on its own threads and hands the drawable to the main looper.
        for (int i = 0; i < 500 && gif.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(gif.getDrawable());
        // The logo width is scaled to the screen: on a 1080 px wide display it is 1046 px.
        assertEquals(splash.getResources().getDisplayMetrics().widthPixels * 1046 / 1080, splash.findViewById(R.id.logo1).getLayoutParams().width);
        // Back destroys the splash before the delay ends.
        splash = Robolectric.buildActivity(WLT_SplashActivity.class).setup().destroy().get();
        // The delayed start is expected to be dropped on destroy, so the full delay passes without
        // a new screen.
        idle(5000);
        assertNull(opened(splash));
    }

    @Test
    public void startScreenShowsTheRulesAndAsksForMissingPermissions() {
        WLT_StartActivity activity = show(WLT_StartActivity.class);
        // Two dialogs are expected at start, the latest being the rules dialog, which back cannot
        // cancel.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the click queued on the main looper before the dialog state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Accepting the rules requests the permissions with request code 1.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(hasFlag(activity, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
        shadowOf(activity.getApplication()).grantPermissions(WLT_StartActivity.PERMISSIONS);
        // With every listed permission granted, a new start screen requests nothing, so no request
        // is recorded.
        assertNull(shadowOf(show(WLT_StartActivity.class)).getLastRequestedPermission());
    }

    @Test
    public void startGoesToTheAgeScreenOnlyOnTheFirstTap() {
        // No other test taps start, so the flag still holds its value from the process's start.
        assertTrue(WLT_Utilsabc.startboolean);
        WLT_StartActivity activity = show(WLT_StartActivity.class);
        activity.findViewById(R.id.start).performClick();
        assertOpened(activity, WLT_AgeSelectActivity.class);
        // The first tap cleared the flag, so the second goes straight to the connect screen.
        activity.findViewById(R.id.start).performClick();
        assertOpened(activity, WLT_ConnectActivity.class);
    }

    @Test
    public void startScreenButtonsOpenStoreShareMorePrivacyAndLeave() {
        WLT_StartActivity activity = show(WLT_StartActivity.class);
        activity.findViewById(R.id.rateimg).performClick();
        assertEquals("market://details?id=com.evtevel.videochat", opened(activity).getDataString());
        activity.findViewById(R.id.shareimg).performClick();
        Intent chooser = opened(activity);
        // The chooser wraps the real send intent, which carries the subject and store link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Livetalk", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://" + STORE));
        activity.findViewById(R.id.moreimg).performClick();
        assertEquals(activity.getString(R.string.more), opened(activity).getDataString());
        activity.findViewById(R.id.privacyimg).performClick();
        Intent intent = opened(activity);
        assertEquals(WLT_Priv_policy.class.getName(), intent.getComponent().getClassName());
        // Built from the very intent the start screen sent, as the system would launch it.
        Activity policy = Robolectric.buildActivity(WLT_Priv_policy.class, intent).setup().get();
        // Content frame, then the layout's scroll container, whose first child is the policy text.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(policy.getString(R.string.privacy_policy), ((TextView) scroll.getChildAt(0)).getText().toString());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAStoreApp() {
        WLT_StartActivity activity = show(WLT_StartActivity.class);
        // Only a browser is installed, so the market: link finds no activity.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + STORE)), new ResolveInfo());
        // Makes startActivity throw for intents that resolve to no activity, as on a device
        // without a store app.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.rateimg).performClick();
        assertEquals("http://" + STORE, opened(activity).getDataString());
    }

    @Test
    public void consentAndPermissionChecks() {
        WLT_StartActivity activity = show(WLT_StartActivity.class);
        assertFalse(activity.isConsentDone());
        activity.setPref();
        assertTrue(activity.isConsentDone());
        Application app = activity.getApplication();
        // 0 means every permission in the array is granted, so an empty array also yields 0.
        assertEquals(0, WLT_StartActivity.checkPermission(new String[0], app));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(0, WLT_StartActivity.checkPermission(new String[]{Manifest.permission.CAMERA}, app));
        // One missing permission, here RECORD_AUDIO, makes the result negative.
        assertTrue(WLT_StartActivity.checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, app) < 0);
    }

    @Test
    public void ageScreenIsFullScreenAndLeadsToTheNameScreen() {
        WLT_AgeSelectActivity age = show(WLT_AgeSelectActivity.class);
        assertTrue(hasFlag(age, WindowManager.LayoutParams.FLAG_FULLSCREEN));
        // Next's height is scaled to the screen: on a 1920 px tall display it is 128 px.
        assertEquals(age.getResources().getDisplayMetrics().heightPixels * 128 / 1920, age.findViewById(R.id.next).getLayoutParams().height);
        assertNextAndBack(WLT_AgeSelectActivity.class, R.id.imageView3, WLT_NameActivity.class);
    }

    @Test
    public void nameScreenLeadsToTheGenderScreenWithNoName() {
        assertTrue(hasFlag(show(WLT_NameActivity.class), WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
        assertNextAndBack(WLT_NameActivity.class, R.id.back, WLT_GenderActivity.class);
    }

    @Test
    public void genderScreenLeadsToTheConnectScreen() {
        assertNextAndBack(WLT_GenderActivity.class, R.id.back, WLT_ConnectActivity.class);
    }
}
