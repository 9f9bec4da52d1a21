package com.alnelix.mediapicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alnelix.R;
import com.alnelix.mediapicker.common.MediaFile;
import com.alnelix.mediapicker.common.PickerConfig;
import com.alnelix.mediapicker.utils.ThumbnailUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks up to "imgNum" media files found on the device's storage; which kinds it offers follows
 * "SELECT_MODE" (PickerConfig). Answers RESULT_OK with the chosen paths in the extra "files".
 */
public class PickImageActivity extends Activity {

    private final List<String> media = new ArrayList<>();
    private final ArrayList<String> chosen = new ArrayList<>();
    private int max;
    private int mode;
    private TextView tvDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_media);
        max = getIntent().getIntExtra("imgNum", 1);
        mode = getIntent().getIntExtra(PickerConfig.SELECT_MODE, PickerConfig.PICKER_IMAGE_VIDEO_AUDIO);
        collect(Environment.getExternalStorageDirectory(), 0);
        Collections.sort(media);
        tvDone = (TextView) findViewById(R.id.tv_pick_done);
        GridView grid = (GridView) findViewById(R.id.gv_pick_media);
        findViewById(R.id.tv_pick_empty).setVisibility(media.isEmpty() ? View.VISIBLE : View.GONE);
        final MediaAdapter adapter = new MediaAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = media.get(position);
            if (chosen.contains(path)) {
                chosen.remove(path);
            } else if (chosen.size() < max) {
                chosen.add(path);
            } else {
                Toast.makeText(this, getString(R.string.pick_media_max, max), Toast.LENGTH_SHORT).show();
            }
            adapter.notifyDataSetChanged();
            showCount();
        });
        findViewById(R.id.iv_pick_back).setOnClickListener(v -> finish());
        tvDone.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("files", chosen));
            finish();
        });
        showCount();
    }

    private void showCount() {
        tvDone.setText(getString(R.string.pick_media_done, chosen.size(), max));
        tvDone.setEnabled(!chosen.isEmpty());
    }

    private boolean offered(String path) {
        boolean video = MediaFile.isVideoFileType(path);
        boolean image = MediaFile.isImageFileType(path);
        switch (mode) {
            case PickerConfig.PICKER_IMAGE_VIDEO:
                return image || video;
            case PickerConfig.PICKER_IMAGE:
                return image;
            case PickerConfig.PICKER_VIDEO:
                return video;
            default:
                return image || video || MediaFile.isAudioFileType(path);
        }
    }

    private void collect(File dir, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null || depth > 4) return;
        for (File f : files) {
            if (f.isDirectory()) {
                if (!f.getName().startsWith(".")) collect(f, depth + 1);
            } else if (offered(f.getName())) {
                media.add(f.getAbsolutePath());
            }
        }
    }

    private class MediaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return media.size();
        }

        @Override
        public Object getItem(int position) {
            return media.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_pick_media, parent, false);
            String path = media.get(position);
            ThumbnailUtil.displayThumbnail((ImageView) v.findViewById(R.id.iv_pick_thumb), path);
            ((TextView) v.findViewById(R.id.tv_pick_name)).setText(new File(path).getName());
            ((CheckBox) v.findViewById(R.id.cb_pick)).setChecked(chosen.contains(path));
            return v;
        }
    }
}
