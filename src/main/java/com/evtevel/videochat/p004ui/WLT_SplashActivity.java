package com.evtevel.videochat.p004ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evtevel.videochat.R;

public class WLT_SplashActivity extends Activity {
    /**
     * The same 5000 ms delay is used at launch and after a successful activity result.
     */
    private static int SPLASH_TIME_OUT = 5000;
    WLT_w avi;

    final int REQUEST_CODE = 111;
    private SharedPreferences prefs;
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.wlt_activity_splash);
        this.prefs = getSharedPreferences("mypref", MODE_PRIVATE);
        ImageView imageView = (ImageView) findViewById(R.id.maingifiv);
        // Glide loads the drawable by resource id, and the target lets the GIF animate.
        Glide.with(this).load(R.drawable.dot_gif).into(new GlideDrawableImageViewTarget(imageView));
        // The callback is queued on the main thread and runs after the delay, even if this screen
        // has gone to the background; onDestroy drops it.
        this.handler.postDelayed(new move_on(), SPLASH_TIME_OUT);
        ((ImageView) findViewById(R.id.logo1)).setLayoutParams(new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 1046) / 1080, (getResources().getDisplayMetrics().heightPixels * 1270) / 1920));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any exception during result handling is caught here, so it cannot crash the splash.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
                this.handler.postDelayed(new move_on(), SPLASH_TIME_OUT);
            }
        } catch (Exception unused) {
        }
    }

    @Override
    protected void onDestroy() {
        // After back or finish, the start screen must not open.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // Opens the start screen and closes the splash
    class move_on implements Runnable {
        move_on() {
        }

        public void run() {
            WLT_SplashActivity.this.startActivity(new Intent(WLT_SplashActivity.this, WLT_StartActivity.class));
            // Finishing keeps the splash off the back stack.
            WLT_SplashActivity.this.finish();
        }
    }
}
