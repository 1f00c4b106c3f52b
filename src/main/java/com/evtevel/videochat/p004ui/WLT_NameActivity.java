/*
 * Name step of the onboarding flow. It keeps the screen awake, binds the header, name field and
 * title, sends back taps through onBackPressed, and lets the next image open the gender page.
 */
package com.evtevel.videochat.p004ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtevel.videochat.R;

public class WLT_NameActivity extends Activity {
    ImageView back;
    EditText edit_name;
    LinearLayout head;
    Boolean isflag;
    ImageView next;
    RelativeLayout rl_detail;
    TextView title;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.wlt_activity_name);
        // The display stays on while this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.head = (LinearLayout) findViewById(R.id.head);
        this.edit_name = (EditText) findViewById(R.id.edit_name);
        ImageView imageView = (ImageView) findViewById(R.id.back);
        this.back = imageView;
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                WLT_NameActivity.this.onBackPressed();
            }
        });
        this.title = (TextView) findViewById(R.id.title);
        ImageView imageView2 = (ImageView) findViewById(R.id.next);
        this.next = imageView2;
        // The intent carries no extras, so the gender page receives nothing from the name field.
        imageView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(WLT_NameActivity.this, WLT_GenderActivity.class);
                WLT_NameActivity.this.startActivity(intent);
                // Finishing removes this page from the back stack, so back from the gender page
                // skips it.
                WLT_NameActivity.this.finish();
            }
        });
    }
}
