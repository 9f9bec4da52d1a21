/*
 * Plays one video from the "path" extra in a VideoView. The system MediaController gives pause and
 * seeking, and playback starts as soon as the URI is set.
 */
package com.alnelix.mediapicker.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.alnelix.R;

/**
 * Plays the video file of the extra "path".
 */
public class PlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        VideoView video = (VideoView) findViewById(R.id.vv_player);
        video.setMediaController(new MediaController(this));
        String path = getIntent().getStringExtra("path");
        // With no path, nothing is loaded or started.
        if (path != null) {
            video.setVideoURI(Uri.parse(path));
            video.start();
        }
    }
}
