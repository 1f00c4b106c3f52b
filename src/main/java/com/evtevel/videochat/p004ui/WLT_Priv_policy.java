/*
 * Only inflates the privacy layout; the policy text and its scrolling container come from that
 * layout alone.
 */
package com.evtevel.videochat.p004ui;

import android.app.Activity;
import android.os.Bundle;

import com.evtevel.videochat.R;

/**
 * Shows the privacy policy text in a scrolling view.
 */
public class WLT_Priv_policy extends Activity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.wlt_activity_privacy);
    }
}
