/*
 * Pages through picked pictures and lets the user remove them, returning the pictures kept.
 * onCreate skips the "add" entries and builds two parallel lists: kept holds the picked paths, and
 * shown holds the path each page displays, which is the compressed copy's path where the map has
 * one. Removing deletes the same index from both lists and rebuilds the pager. The back key, the
 * back icon and removing the last picture all return RESULT_OK with kept.
 */
package com.zenmerex.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the picked pictures one page each (the compressed copy where there is one); a picture can be
 * removed. Answers RESULT_OK with the pictures kept in the extra "preview_result".
 */
public class PhotoPreviewActivity extends Activity {

    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    public static final String EXTRA_PHOTOS = "extra_photos";
    public static final String EXTRA_PHOTO_MAPS = "extra_photo_maps";
    public static final String EXTRA_PHOTO_STYLE = "extra_photo_style";
    public static final String EXTRA_RESULT = "preview_result";

    /**
     * These lists stay index-aligned: entry i of shown displays entry i of kept, so every removal
     * must take both.
     */
    private final ArrayList<String> kept = new ArrayList<>();
    private final ArrayList<String> shown = new ArrayList<>();
    private ViewPager pager;
    private TextView tvIndex;
    private PhotoPagerAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        ArrayList<String> photos = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        // May be null, in which case every page shows its picked path.
        HashMap<String, ImageInfor> maps = (HashMap<String, ImageInfor>) getIntent().getSerializableExtra(EXTRA_PHOTO_MAPS);
        if (photos != null) {
            for (String p : photos) {
                if ("add".equals(p)) continue; // the grid's "add" tile, not a picture
                kept.add(p);
                ImageInfor copy = maps == null ? null : maps.get(p);
                // For example, a picked path whose map entry has copy path c shows c, while the
                // picked path itself is the one kept and returned.
                shown.add(copy != null ? copy.getPath() : p);
            }
        }
        tvIndex = (TextView) findViewById(R.id.tv_preview_index);
        pager = (ViewPager) findViewById(R.id.vp_preview);
        // The adapter is given the shown list itself, so removals from that list reach it; the
        // style defaults to IMAGE_VIEW_STYLE.
        adapter = new PhotoPagerAdapter(this, shown, getIntent().getIntExtra(EXTRA_PHOTO_STYLE, PhotoPagerAdapter.IMAGE_VIEW_STYLE));
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0));
        findViewById(R.id.iv_preview_back).setOnClickListener(v -> done());
        findViewById(R.id.tv_preview_delete).setOnClickListener(v -> {
            if (kept.isEmpty()) return;
            int i = pager.getCurrentItem();
            // kept and shown are removed by index, which removes the element and not an equal
            // value.
            kept.remove(i);
            shown.remove(i);
            if (kept.isEmpty()) {
                // When the last picture is removed, the empty list is returned at once.
                done();
                return;
            }
            // Setting the same adapter again rebuilds every page from the shortened list.
            pager.setAdapter(adapter);
            // For example, removing the third of three pictures (i = 2) moves to item min(2, 1) =
            // 1, shown as "2/2".
            pager.setCurrentItem(Math.min(i, kept.size() - 1));
            showIndex();
        });
        showIndex();
    }

    private void showIndex() {
        // One-based, for example "2/5" on the second of five pages.
        tvIndex.setText(kept.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + kept.size());
    }

    private void done() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, kept));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back returns the kept list with RESULT_OK rather than cancelling, so removals made here
        // are not lost.
        done();
    }
}
