/*
 * Shows a swipeable gallery of the pictures whose URI strings arrive in "fileNamePath", with a
 * "current/total" label. An inline PagerAdapter builds one ImageView for each page when the pager
 * asks for it and removes that view when the pager drops the page. A page-change listener keeps
 * the label in step.
 */
package com.alnelix.mediapicker.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelix.R;

import java.util.ArrayList;

/**
 * Shows the pictures of the extra "fileNamePath" (URIs) one page each, from the page "index".
 */
public class PagerThumbnailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager_thumbnail);
        final ArrayList<String> paths = getIntent().getStringArrayListExtra("fileNamePath");
        // A missing extra becomes an empty list, so the adapter reports zero pages instead of
        // failing.
        final ArrayList<String> pages = paths == null ? new ArrayList<String>() : paths;
        final TextView tvIndex = (TextView) findViewById(R.id.tv_pager_index);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_thumbnail);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page's view as its key, so comparing by identity
                // matches a view to its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(PagerThumbnailActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setImageBitmap(BitmapFactory.decodeFile(Uri.parse(pages.get(position)).getPath()));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at 0, so the first of 5 pages reads 1/5.
                tvIndex.setText((position + 1) + "/" + pages.size());
            }
        });
        int index = getIntent().getIntExtra("index", 0);
        pager.setCurrentItem(index);
        // The label is also set here because selecting index 0 is no page change, so no
        // onPageSelected arrives for it. An empty list shows no label.
        tvIndex.setText(pages.isEmpty() ? "" : (index + 1) + "/" + pages.size());
    }
}
