/*
 * Gender step of the onboarding: the back image acts like the system back key, and the next image
 * opens the connect screen and closes this one.
 */
package com.evtevel.videochat.p004ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.evtevel.videochat.R;

public class WLT_GenderActivity extends Activity {
    /**
     * Both fields are set once in onCreate and are null before it runs.
     */
    ImageView back;
    ImageView next;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.wlt_activity_gender);
        ImageView imageView = (ImageView) findViewById(R.id.back);
        this.back = imageView;
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Goes through onBackPressed rather than finish, so any back handling the activity
                // has applies to the image too.
                WLT_GenderActivity.this.onBackPressed();
            }
        });
        ImageView imageView2 = (ImageView) findViewById(R.id.next);
        this.next = imageView2;
        imageView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                WLT_GenderActivity.this.startActivity(new Intent(WLT_GenderActivity.this, WLT_ConnectActivity.class));
                // The onboarding ends here, so back on the connect screen does not return to it.
                WLT_GenderActivity.this.finish();
            }
        });
    }
}
