/*
 * Builds the whole screen in code: a black FrameLayout, a ViewPager filling it, and a name bar on
 * top. An anonymous PagerAdapter fills the pages lazily through makePage. Each page's kind comes
 * from the display name's type, with the path deciding whenever the name yields 0. Videos and
 * audio get a VideoView under a cover image; everything else gets an ImageView loaded by
 * ImageLoader. The playing field is shared by the click handler, the page listener and onPause,
 * which stop or pause whatever video was last started.
 */
package com.alnelix.browsemediafileslibrary.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.alnelix.browsemediafileslibrary.util.TypeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Pages through media files (an address or a local path each): pictures are shown, videos and
 * audio play. Bundle: pathList, thumbnailPathList (a picture shown for a video until it plays, ""
 * for none), virtualfileName (the names shown; the path's last part when absent) and index, the
 * page shown first.
 */
public class BrowseActivity extends AppCompatActivity {
    /**
     * The page count is the size of this list. The thumbnail and name lists may be shorter and are
     * read only after a bounds check.
     */
    private ArrayList<String> pathList;
    private ArrayList<String> thumbnailPathList;
    private ArrayList<String> nameList;
    private TextView tvName;
    /**
     * The VideoView last started by a page click, or null when none is tracked.
     */
    private VideoView playing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras become an empty bundle, which gives zero pages.
        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        pathList = orEmpty(bundle.getStringArrayList("pathList"));
        thumbnailPathList = orEmpty(bundle.getStringArrayList("thumbnailPathList"));
        nameList = orEmpty(bundle.getStringArrayList("virtualfileName"));
        int index = bundle.getInt("index", 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        tvName = new TextView(this);
        tvName.setTextColor(Color.WHITE);
        tvName.setPadding(24, 24, 24, 24);
        root.addView(tvName, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pathList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = makePage(position);
                page.setTag(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showName(position);
                // Swiping away stops the tracked video and forgets it, so no video keeps playing
                // off screen.
                if (playing != null) {
                    playing.stopPlayback();
                    playing = null;
                }
            }
        });
        // An out-of-range index leaves the pager on page 0 with an empty name bar. showName is
        // called directly because setting the first item does not fire onPageSelected for page 0.
        if (index >= 0 && index < pathList.size()) {
            pager.setCurrentItem(index, false);
            showName(index);
        }
    }

    private static ArrayList<String> orEmpty(ArrayList<String> list) {
        return list == null ? new ArrayList<String>() : list;
    }

    private static String uri(String path) {
        return path.contains("://") ? path : "file://" + path;
    }

    private void showName(int position) {
        // Without a name the last path segment is used, e.g. "/sdcard/v.mp4" on the first of three
        // pages shows "v.mp4  1/3".
        String name = position < nameList.size() ? nameList.get(position) : Uri.parse(uri(pathList.get(position))).getLastPathSegment();
        tvName.setText(name + "  " + (position + 1) + "/" + pathList.size());
    }

    private View makePage(int position) {
        final String path = pathList.get(position);
        String name = position < nameList.size() ? nameList.get(position) : path;
        int type = TypeUtils.getFileType(name);
        // When the name gives 0, the path decides the type.
        if (type == 0) {
            type = TypeUtils.getFileType(path);
        }
        if (type == TypeUtils.VIDIO || type == TypeUtils.ADIOU) {
            FrameLayout page = new FrameLayout(this);
            final VideoView videoView = new VideoView(this);
            page.addView(videoView, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
            final ImageView cover = new ImageView(this);
            // A missing or empty thumbnail leaves the cover blank, but the cover still sits over
            // the video until a click.
            String thumbnail = position < thumbnailPathList.size() ? thumbnailPathList.get(position) : "";
            if (thumbnail != null && !thumbnail.isEmpty()) {
                ImageLoader.getInstance().displayImage(uri(thumbnail), cover);
            }
            page.addView(cover, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
            videoView.setMediaController(new MediaController(this));
            videoView.setVideoURI(Uri.parse(uri(path)));
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cover.setVisibility(View.GONE);
                    // A stopped VideoView must be given its source again before start, so the URI
                    // is reloaded unless this view is the one tracked. A click on the tracked view
                    // resumes it, e.g. after onPause.
                    if (playing != videoView) {
                        videoView.setVideoURI(Uri.parse(uri(path)));
                    }
                    playing = videoView;
                    videoView.start();
                }
            });
            return page;
        }
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.getInstance().displayImage(uri(path), imageView);
        return imageView;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playing != null) {
            // Paused rather than stopped, so a later click on the same page resumes from the same
            // point.
            playing.pause();
        }
    }
}
