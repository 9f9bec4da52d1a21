package com.cydelix.tangmeeting.meeting.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Follows whether a headset is plugged in, so that meeting audio can go to it.
 */
public class HeadsetManager {
    private boolean headsetOn;

    public HeadsetManager(Context context) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                headsetOn = intent.getIntExtra("state", 0) == 1;
            }
        }, new IntentFilter(AudioManager.ACTION_HEADSET_PLUG));
    }

    public boolean isHeadsetOn() {
        return headsetOn;
    }
}
