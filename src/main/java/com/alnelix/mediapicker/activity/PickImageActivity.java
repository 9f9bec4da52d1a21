/*
 * Lets the user choose up to "imgNum" files from the device's media store and returns their paths.
 * onCreate fills one shared list of paths from the store tables chosen by the mode. A grid shows
 * each entry with a check box. Taps add or remove a path in a second list, up to the maximum, and
 * showCount updates the done button. Done returns the chosen list as "files" with RESULT_OK. Back
 * finishes without setting a result.
 */
package com.alnelix.mediapicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alnelix.R;
import com.alnelix.mediapicker.common.PickerConfig;
import com.alnelix.mediapicker.utils.ThumbnailUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to "imgNum" files of the device's media store; which kinds it offers follows
 * "SELECT_MODE" (PickerConfig). Answers RESULT_OK with the chosen paths in the extra "files".
 */
public class PickImageActivity extends Activity {

    /**
     * Every path found, in query order: images, then videos, then audio, each group newest first.
     * Grid positions index into this list.
     */
    private final List<String> media = new ArrayList<>();
    /**
     * Chosen paths in the order they were tapped; each grid row reads its check mark from this
     * list.
     */
    private final ArrayList<String> chosen = new ArrayList<>();
    private int max;
    private int mode;
    private TextView tvDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_media);
        max = getIntent().getIntExtra("imgNum", 1);
        // How the three queries below combine: PICKER_VIDEO reads videos only, PICKER_IMAGE reads
        // images only, PICKER_IMAGE_VIDEO_AUDIO reads all three, and any other mode reads images
        // and videos.
        mode = getIntent().getIntExtra(PickerConfig.SELECT_MODE, PickerConfig.PICKER_IMAGE_VIDEO_AUDIO);
        if (mode != PickerConfig.PICKER_VIDEO) query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (mode != PickerConfig.PICKER_IMAGE) query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        if (mode == PickerConfig.PICKER_IMAGE_VIDEO_AUDIO) query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        tvDone = (TextView) findViewById(R.id.tv_pick_done);
        GridView grid = (GridView) findViewById(R.id.gv_pick_media);
        findViewById(R.id.tv_pick_empty).setVisibility(media.isEmpty() ? View.VISIBLE : View.GONE);
        final MediaAdapter adapter = new MediaAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = media.get(position);
            // Tapping a chosen path removes it. A new path is added only while fewer than max are
            // chosen; otherwise a toast names the limit and nothing changes.
            if (chosen.contains(path)) {
                chosen.remove(path);
            } else if (chosen.size() < max) {
                chosen.add(path);
            } else {
                Toast.makeText(this, getString(R.string.pick_media_max, max), Toast.LENGTH_SHORT).show();
            }
            // Redraws the grid so the check boxes match the chosen list.
            adapter.notifyDataSetChanged();
            showCount();
        });
        findViewById(R.id.iv_pick_back).setOnClickListener(v -> finish());
        tvDone.setOnClickListener(v -> {
            // The chosen list goes back in tap order. showCount disables the done button while the
            // list is empty, so this click returns at least one path.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("files", chosen));
            finish();
        });
        showCount();
    }

    private void showCount() {
        tvDone.setText(getString(R.string.pick_media_done, chosen.size(), max));
        tvDone.setEnabled(!chosen.isEmpty());
    }

    /** Adds the files of one of the media store's tables. */
    private void query(Uri table) {
        // Asks only for the DATA column, which holds the file path, with the newest additions
        // first. A null cursor adds nothing. The finally block closes the cursor even if reading
        // fails.
        Cursor c = getContentResolver().query(table, new String[] {MediaStore.MediaColumns.DATA}, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (c == null) return;
        try {
            while (c.moveToNext()) media.add(c.getString(0));
        } finally {
            c.close();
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
            // Reuses a recycled row when one is given; every field is set again below, so nothing
            // from the row's earlier position stays visible.
            View v = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_pick_media, parent, false);
            String path = media.get(position);
            // The thumbnail is made on the UI thread each time a row is bound.
            ThumbnailUtil.displayThumbnail((ImageView) v.findViewById(R.id.iv_pick_thumb), path);
            ((TextView) v.findViewById(R.id.tv_pick_name)).setText(new File(path).getName());
            ((CheckBox) v.findViewById(R.id.cb_pick)).setChecked(chosen.contains(path));
            return v;
        }
    }
}
