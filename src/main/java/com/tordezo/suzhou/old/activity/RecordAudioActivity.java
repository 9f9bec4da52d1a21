/*
 * Toggles one MediaRecorder with one button. A null recorder means idle, so a tap calls start, and
 * any other tap calls stop. Both stop and a failed start release the recorder and set it back to
 * null.
 */
package com.tordezo.suzhou.old.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import com.tordezo.suzhou.R;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice note from the microphone: the first tap starts, the second stops and answers
 * RESULT_OK with the file's path in the extra "audiofilePath".
 */
public class RecordAudioActivity extends Activity {

    /**
     * Doubles as the recording flag the click listener tests, so every path that ends a recording
     * must null it.
     */
    private MediaRecorder recorder;
    private File file;
    private TextView tvRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_audio);
        tvRecord = (TextView) findViewById(R.id.tv_record);
        findViewById(R.id.iv_record_back).setOnClickListener(v -> finish());
        tvRecord.setOnClickListener(v -> {
            if (recorder == null) start(); else stop();
        });
    }

    private void start() {
        // Written under a "record" folder on external storage, which needs storage permission.
        File dir = new File(Environment.getExternalStorageDirectory(), "record");
        dir.mkdirs();
        // Named by the current time, e.g. 1500000000000.amr, so each recording gets a fresh file.
        file = new File(dir, System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        // MediaRecorder needs this order (source, output format, encoder, output file, then
        // prepare), or a setter throws IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(file.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
            tvRecord.setText(R.string.record_stop);
        } catch (IOException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
        }
    }

    private void stop() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            file.delete();
            finish();
            return;
        }
        recorder.release();
        recorder = null;
        setResult(RESULT_OK, new Intent().putExtra("audiofilePath", file.getAbsolutePath()));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Non-null only when the screen closes mid-recording. Releasing frees the microphone, but
        // the partial file stays on disk.
        if (recorder != null) recorder.release();
    }
}
