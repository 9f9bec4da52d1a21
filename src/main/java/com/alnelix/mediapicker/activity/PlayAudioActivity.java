/*
 * Plays one audio file from the "path" extra as soon as the screen opens, and shows the file's
 * name. The MediaPlayer created in onCreate is shared by the button, which pauses or resumes it,
 * and by showState, which labels the button from isPlaying. onDestroy releases the player.
 */
package com.alnelix.mediapicker.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.alnelix.R;

import java.io.File;
import java.io.IOException;

/**
 * Plays the audio file of the extra "path"; a tap on the button pauses and resumes.
 */
public class PlayAudioActivity extends Activity {

    private MediaPlayer player;
    private TextView tvPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_audio);
        String path = getIntent().getStringExtra("path");
        ((TextView) findViewById(R.id.tv_audio_name)).setText(path == null ? "" : new File(path).getName());
        tvPlay = (TextView) findViewById(R.id.tv_audio_play);
        findViewById(R.id.iv_audio_back).setOnClickListener(v -> finish());
        player = new MediaPlayer();
        try {
            // prepare is synchronous, so start runs on a ready player. A null path or an
            // unreadable file lands in the catch.
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            Toast.makeText(this, "音频无法播放", Toast.LENGTH_SHORT).show();
            // Shows a toast and closes. Returning skips wiring the button to a player that never
            // prepared; onDestroy still releases that player.
            finish();
            return;
        }
        tvPlay.setOnClickListener(v -> {
            if (player.isPlaying()) player.pause(); else player.start();
            showState();
        });
        showState();
    }

    private void showState() {
        // The label names what a tap will do: pause while the file is playing, play otherwise.
        tvPlay.setText(player.isPlaying() ? R.string.media_pause : R.string.media_play);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }
}
