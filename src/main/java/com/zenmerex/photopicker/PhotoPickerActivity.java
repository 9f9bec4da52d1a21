/*
 * Lets the user choose pictures from the media store, or take one with the camera, and returns the
 * chosen paths. onCreate reads the mode, the maximum and the paths already chosen, then fills the
 * tiles: a camera tile first if asked for, then the stored pictures, newest first. Taps add or
 * remove a path in the chosen list within the maximum, and the grid and the count are redrawn
 * after each tap. Commit returns the chosen list; a picture taken with the camera is added and
 * returned at once. The tiles and chosen lists are shared by the click handler, the adapter and
 * the result.
 */
package com.zenmerex.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures of the device's media store (and, when asked, takes one with the camera), up to
 * the maximum; answers RESULT_OK with the chosen paths in the extra "select_result".
 */
public class PhotoPickerActivity extends Activity {

    /**
     * These keys must match those PhotoPickerIntent writes.
     */
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_MAX_TOTAL = "max_select_count";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_result";
    public static final String EXTRA_RESULT = "select_result";
    /**
     * Compared in onActivityResult so only the camera's result is handled.
     */
    private static final int REQUEST_CAMERA = 1;
    /**
     * Held in the tiles list like a path, at position 0, so grid positions map straight to tiles.
     */
    private static final String CAMERA_TILE = "camera";

    private final List<String> tiles = new ArrayList<>();
    /**
     * Keeps tap order and is the list returned.
     */
    private final ArrayList<String> chosen = new ArrayList<>();
    private int max;
    private boolean single;
    /**
     * Set by takePhoto and read back when the camera returns.
     */
    private File photoFile;
    private TextView tvCommit;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        Intent in = getIntent();
        // The mode travels as an ordinal; with the extra missing it defaults to several pictures.
        single = in.getIntExtra(EXTRA_SELECT_MODE, SelectModel.MULTI.ordinal()) == SelectModel.SINGLE.ordinal();
        // Single mode forces a maximum of 1; otherwise the maximum defaults to 9.
        max = single ? 1 : in.getIntExtra(EXTRA_MAX_TOTAL, 9);
        ArrayList<String> selected = in.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (selected != null) {
            // Only paths that are still files are kept; they count toward the maximum even if they
            // are not among the tiles.
            for (String p : selected) if (new File(p).isFile()) chosen.add(p);
        }
        if (in.getBooleanExtra(EXTRA_SHOW_CAMERA, false)) tiles.add(CAMERA_TILE);
        tiles.addAll(queryImages());
        tvCommit = (TextView) findViewById(R.id.tv_photo_commit);
        GridView grid = (GridView) findViewById(R.id.gv_photos);
        adapter = new TileAdapter();
        grid.setAdapter(adapter);
        // For example, with a maximum of 9 and 9 chosen, tapping a tenth picture only shows the
        // toast. In single mode the chosen picture must be tapped off before another can be
        // chosen.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String tile = tiles.get(position);
            if (CAMERA_TILE.equals(tile)) {
                takePhoto();
            } else if (chosen.contains(tile)) {
                chosen.remove(tile);
            } else if (chosen.size() < max) {
                chosen.add(tile);
            } else {
                Toast.makeText(this, getString(R.string.photo_picker_max, max), Toast.LENGTH_SHORT).show();
            }
            // Redraws the grid's check marks and the count after every tap, including the camera
            // tile.
            adapter.notifyDataSetChanged();
            showCount();
        });
        findViewById(R.id.iv_photo_back).setOnClickListener(v -> finish());
        tvCommit.setOnClickListener(v -> commit());
        showCount();
    }

    private void commit() {
        // The back button finishes without setting a result, so only this path returns RESULT_OK.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, chosen));
        finish();
    }

    private void takePhoto() {
        // The photo goes under the DCIM folder of external storage, which is created if it is
        // missing.
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        // The current time in milliseconds gives each photo its own name.
        photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // EXTRA_OUTPUT makes the camera write the full picture to this file, so the returned data
        // intent is not read.
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(camera, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file is checked as well as the result code, so a capture that wrote nothing adds no
        // path.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && photoFile != null && photoFile.isFile()) {
            // When the maximum is already reached the photo is not added, but the chosen list is
            // still returned.
            if (chosen.size() < max) chosen.add(photoFile.getAbsolutePath());
            commit();
        }
    }

    private void showCount() {
        tvCommit.setText(getString(R.string.photo_picker_commit, chosen.size(), max));
        // The commit button is disabled while nothing is chosen.
        tvCommit.setEnabled(!chosen.isEmpty());
    }

    /** The pictures of the device's media store, newest first. */
    private List<String> queryImages() {
        List<String> out = new ArrayList<>();
        // Only the file-path column is read, sorted by date added, newest first.
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor gives an empty list, leaving at most the camera tile.
        if (c == null) return out;
        try {
            while (c.moveToNext()) out.add(c.getString(0));
        } finally {
            // Closed in finally so the cursor is released even if reading throws.
            c.close();
        }
        return out;
    }

    private class TileAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return tiles.size();
        }

        @Override
        public Object getItem(int position) {
            return tiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_photo_picker, parent, false);
            String tile = tiles.get(position);
            ImageView image = (ImageView) v.findViewById(R.id.iv_photo_tile);
            CheckBox check = (CheckBox) v.findViewById(R.id.cb_photo_tile);
            if (CAMERA_TILE.equals(tile)) {
                image.setImageResource(R.drawable.photo_camera);
                check.setVisibility(View.GONE);
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 4 decodes a quarter of the width and height, so a 4000×3000
                // picture becomes 1000×750.
                options.inSampleSize = 4;
                Bitmap thumb = BitmapFactory.decodeFile(tile, options);
                // decodeFile returns null for a file it cannot decode, which then shows the error
                // picture.
                if (thumb != null) image.setImageBitmap(thumb); else image.setImageResource(R.mipmap.default_error);
                // Single mode hides the check box.
                check.setVisibility(single ? View.GONE : View.VISIBLE);
                check.setChecked(chosen.contains(tile));
            }
            return v;
        }
    }
}
