/*
 * Only inflates the connect layout; the pulsing view inside it starts and stops its own animation
 * as it is attached and detached.
 */
package com.evtevel.videochat.p004ui;

import android.app.Activity;
import android.os.Bundle;

import com.evtevel.videochat.R;

/**
 * The connecting screen. Its WLT_w pulses while the screen is shown.
 */
public class WLT_ConnectActivity extends Activity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.wlt_activity_connect);
    }
}
