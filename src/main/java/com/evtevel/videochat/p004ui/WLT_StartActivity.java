/*
 * Home screen of the app. On creation it shows two stacked rules dialogs, asks for the runtime
 * permissions in PERMISSIONS when any is missing, and keeps the display on. Its images lead to
 * onboarding or the connect screen, the store listing, a share sheet, a link from resources and
 * the privacy page. setLayout runs last because it sizes the views bound just before it, and back
 * leaves the whole task.
 */
package com.evtevel.videochat.p004ui;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.evtevel.videochat.R;
import com.evtevel.videochat.util.WLT_Utilsabc;

public class WLT_StartActivity extends Activity {
    public static int MY_REQUEST_CODE = 14;
    /**
     * All ten are requested together, and the system prompts only for the dangerous ones among
     * them, such as camera, microphone and storage.
     */
    public static String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.CHANGE_NETWORK_STATE, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH, Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CAPTURE_VIDEO_OUTPUT, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String PREFS_NAME = "custom_prefs";
    ImageView connect;
    public FrameLayout flNativeAds;
    FrameLayout frameLayout;
    ImageView logo;
    ImageView more_app;
    ImageView notice;
    ImageView privacy_policy;
    ImageView rate_app;
    ImageView share_app;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.wlt_activity_start);
        // Each call builds and shows its own dialog, so two identical dialogs stack and Accept
        // must be tapped twice.
        showALertDialog();
        showALertDialog();
        turnPermiss();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ImageView imageView = (ImageView) findViewById(R.id.start);
        this.connect = imageView;
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A static flag shared with other code picks the route. While it is true, a tap
                // clears it and starts the age, name and gender flow; any tap once it is false
                // opens the connect screen.
                if (WLT_Utilsabc.startboolean) {
                    WLT_Utilsabc.startboolean = false;
                    WLT_StartActivity.this.startActivity(new Intent(WLT_StartActivity.this, WLT_AgeSelectActivity.class));
                    return;
                }
                WLT_StartActivity.this.startActivity(new Intent(WLT_StartActivity.this, WLT_ConnectActivity.class));
            }
        });
        ImageView imageView2 = (ImageView) findViewById(R.id.rateimg);
        this.rate_app = imageView2;
        imageView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // The market scheme opens the store app; when no app handles it, startActivity
                    // throws ActivityNotFoundException and the web listing opens instead.
                    WLT_StartActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + WLT_StartActivity.this.getPackageName())));
                } catch (ActivityNotFoundException unused) {
                    WLT_StartActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + WLT_StartActivity.this.getPackageName())));
                }
            }
        });
        ImageView imageView3 = (ImageView) findViewById(R.id.shareimg);
        this.share_app = imageView3;
        imageView3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, WLT_StartActivity.this.getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, "See " + WLT_StartActivity.this.getString(R.string.app_name) + " from -  https://play.google.com/store/apps/details?id=" + WLT_StartActivity.this.getPackageName());
                // The chooser lets the user pick the target app each time instead of using a
                // remembered default.
                WLT_StartActivity.this.startActivity(Intent.createChooser(intent, "Share Application"));
            }
        });
        ImageView imageView4 = (ImageView) findViewById(R.id.moreimg);
        this.more_app = imageView4;
        imageView4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                WLT_StartActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WLT_StartActivity.this.getResources().getString(R.string.more))));
            }
        });
        ImageView imageView5 = (ImageView) findViewById(R.id.privacyimg);
        this.privacy_policy = imageView5;
        imageView5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                WLT_StartActivity.this.startActivity(new Intent(WLT_StartActivity.this, WLT_Priv_policy.class));
            }
        });
        this.logo = (ImageView) findViewById(R.id.logo);
        setLayout();
    }

    public void showALertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Livetalk");
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage("Be polite and respectful. Sexual, smoking , violent cotent or nudity diaply behaviors are strictly prohibited, otherwise your account will be banned.");
        builder.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        // Not cancelable, so back and outside taps do not close it; only Accept dismisses it.
        builder.setCancelable(false);
        builder.create().show();
    }

    public void turnPermiss() {
        // Before API 23 permissions are granted at install, so only newer systems ask; request
        // code 1 is what onRequestPermissionsResult checks for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkPermission(PERMISSIONS, this) != 0) {
            requestPermissions(PERMISSIONS, 1);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 comes from turnPermiss.
        if (requestCode == 1) {
            int length = grantResults.length;
        }
        if (requestCode == MY_REQUEST_CODE) {
            int result = grantResults[0];
        }
    }

    // Sums the permission states; non-zero means at least one permission is not granted
    public static int checkPermission(String[] permissions, Context context) {
        int i = 0;
        for (String permission : permissions) {
            // checkSelfPermission returns 0 when granted and -1 when denied, so the total is 0
            // only if all are granted; two missing permissions give -2.
            i += ContextCompat.checkSelfPermission(context, permission);
        }
        return i;
    }

    public void setPref() {
        // apply updates the in-memory value at once and writes the flag to disk in the background.
        SharedPreferences.Editor edit = getSharedPreferences("consentpreff", MODE_PRIVATE).edit();
        edit.putBoolean("isDone", true);
        edit.apply();
    }

    public boolean isConsentDone() {
        // Reads the flag written by setPref and returns false when it was never stored.
        return getSharedPreferences("consentpreff", MODE_PRIVATE).getBoolean("isDone", false);
    }

    public void onBackPressed() {
        // finishAffinity closes this screen and every activity below it in the task that shares
        // its affinity, so back exits instead of returning to earlier screens.
        finishAffinity();
    }

    // Sizes the buttons and logo relative to a 1080x1920 reference screen
    void setLayout() {
        // Integer math truncates: at 720x1280 each of the four buttons gets 720*282/1080 = 188 by
        // 1280*251/1920 = 167 pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 282) / 1080, (getResources().getDisplayMetrics().heightPixels * 251) / 1920);
        // This one params object is shared by all four buttons, so changing
        // it affects every one of them.
        layoutParams.gravity = Gravity.CENTER;
        this.more_app.setLayoutParams(layoutParams);
        this.privacy_policy.setLayoutParams(layoutParams);
        this.rate_app.setLayoutParams(layoutParams);
        this.share_app.setLayoutParams(layoutParams);
        // The connect button and the logo each get their own params; at 1080x1920 they come out at
        // exactly 410x130 and 1046x1270.
        this.connect.setLayoutParams(new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 410) / 1080, (getResources().getDisplayMetrics().heightPixels * 130) / 1920));
        this.logo.setLayoutParams(new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 1046) / 1080, (getResources().getDisplayMetrics().heightPixels * 1270) / 1920));
    }
}
