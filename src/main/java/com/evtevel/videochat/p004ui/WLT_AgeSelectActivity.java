/*
 * Age step of the onboarding flow. It shows a full-screen page where the back image returns
 * through onBackPressed and the next image opens the name page, then finishes this one. A static
 * field exposes the live instance to other code: onCreate sets it, and onDestroy clears it only if
 * it still points here. popuplayout scales the next button to the screen once the views are bound.
 */
package com.evtevel.videochat.p004ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtevel.videochat.R;

public class WLT_AgeSelectActivity extends Activity {
    ImageView backl;
    public static WLT_AgeSelectActivity instance;
    ImageView next;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Passing FLAG_FULLSCREEN as both value and mask hides the status bar on
        // this screen only.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.wlt_activity_age);
        ImageView imageView = (ImageView) findViewById(R.id.imageView3);
        this.backl = imageView;
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                WLT_AgeSelectActivity.this.onBackPressed();
            }
        });
        // Holds the most recently created instance until it is destroyed.
        instance = this;
        ImageView imageView2 = (ImageView) findViewById(R.id.next);
        this.next = imageView2;
        imageView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(WLT_AgeSelectActivity.this, WLT_NameActivity.class);
                WLT_AgeSelectActivity.this.startActivity(intent);
                // Finishing after the start keeps this page out of the back stack, so back from
                // the name page does not return here.
                WLT_AgeSelectActivity.this.finish();
            }
        });
        popuplayout();
    }

    @Override
    protected void onDestroy() {
        // The check avoids clearing a newer instance whose onCreate ran before this one's
        // onDestroy.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    // Sizes the next button relative to a 1080x1920 reference screen
    void popuplayout() {
        // Integer math truncates: on a 720x1280 screen the button gets 720*484/1080 = 322 by
        // 1280*128/1920 = 85 pixels.
        this.next.setLayoutParams(new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 484) / 1080, (getResources().getDisplayMetrics().heightPixels * 128) / 1920));
    }
}
