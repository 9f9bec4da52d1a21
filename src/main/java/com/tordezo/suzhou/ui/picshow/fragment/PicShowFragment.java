/*
 * Full-screen pager that shows a list of pictures passed in the fragment arguments, with a
 * "current / total" counter, where any tap closes the hosting activity. onCreateView reads the
 * list and start position, builds one page view per picture in listViews, then wires MyAdapter and
 * MyChangeListener to the pager. MyAdapter hands out those prebuilt views and starts a two-stage
 * Glide load into each through loadSmallIcon. On every page change the listener re-enables zoom on
 * the cached PhotoViews, updates mPosition and the counter, and may show a one-time failure toast.
 */
package com.tordezo.suzhou.ui.picshow.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alnelix.bizbase.utils.ScreenUtil;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.picshow.model.ItemPic;
import com.tordezo.suzhou.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * photosList and listViews are index-aligned; the adapter and the page listener both rely on that.
 */
public class PicShowFragment extends Fragment implements View.OnClickListener {
    View rootView;
    LayoutInflater inflater;
    ArrayList<ItemPic> photosList;
    private MyAdapter adapter;
    private TextView tv_num;
    /**
     * Holds one inflated page per picture, built once in intListView and reused whenever the pager
     * asks for that position again.
     */
    private ArrayList<View> listViews = new ArrayList<View>();
    View viewProgress;

    private int mPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view tree is built only on the first call; later calls return the cached rootView so
        // that pages and loaded images survive the fragment's view being recreated.
        if (rootView == null) {
            this.inflater = inflater;
            rootView = inflater.inflate(R.layout.fragment_picshow, null);
            Bundle bundle = getArguments();
            try {
                // The list is copied before nulls are removed, so the caller's list is left
                // unchanged.
                photosList = new ArrayList<>((ArrayList<ItemPic>) bundle.getSerializable("photosList"));
                photosList.removeAll(Collections.singleton(null));
            } catch (Exception e) {

            }
            mPosition = bundle.getInt("position", 0);
            // An out-of-range start position falls back to the first page, for example position 5
            // with 3 pictures shows page 0.
            if (mPosition >= photosList.size()) {
                mPosition = 0;
            }
            intListView();
            initPagerView();
        }
        // A cached rootView may still be attached to the previous container, and a view can only
        // have one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void intListView() {
        // Null items were removed from photosList, so indexes into listViews match it.
        for (int i = 0; i < photosList.size(); i++) {
            View view = inflater.inflate(R.layout.item_picview, null);
            ItemPic item = photosList.get(i);
            if (item != null) {
                listViews.add(view);
            }
        }
    }

    /**
     * The adapter is set before setCurrentItem so the pager can jump straight to mPosition. The
     * counter is drawn from mPosition, not read from the pager.
     */
    private void initPagerView() {
        tv_num = (TextView) rootView.findViewById(R.id.tv_num);
        ViewPager pager = (ViewPager) rootView.findViewById(R.id.viewPager);
        adapter = new MyAdapter();
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new MyChangeListener());
        pager.setCurrentItem(mPosition);
        initPagerNum();
        // Keeps one page on each side of the current one, so only neighbouring pages are
        // instantiated ahead of time.
        pager.setOffscreenPageLimit(1);
    }

    /**
     * Builds the "current / total" text and enlarges the part from the space before the total to
     * the end. For mPosition 2 and 10 pictures the text is "3 / 10", the total "10" has length 2,
     * so start = 6 - 2 - 1 = 3 and end = 6; the 13dp span covers " 10".
     */
    private void initPagerNum() {
        String txtStr = (mPosition + 1) + " / " + listViews.size();
        String txtNum = listViews.size() + "";
        int start = txtStr.length() - txtNum.length() - 1;
        int end = txtStr.length();
        SpannableString styledText = new SpannableString(txtStr);
        styledText.setSpan(new AbsoluteSizeSpan(ScreenUtil.dp2PxInt(getContext(), 13)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_num.setText(styledText);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 适配器
     */
    public class MyAdapter extends PagerAdapter {

        // 缓存加载的图。私有，便于reset
        private ArrayList<PhotoView> listPhotoViews = new ArrayList<PhotoView>();

        /** 获得要展示的图的数量 **/
        @Override
        public int getCount() {
            return photosList.size();
        }

        /** 重置图 **/
        public void resetPic() {
            // Called on every page change; it turns zoom back on for each recorded PhotoView, then
            // asks the pager to refresh.
            for (int i = 0; i < listPhotoViews.size(); i++) {
                PhotoView view = listPhotoViews.get(i);
                if (view != null && view.getIPhotoViewImplementation() != null) {
                    view.getIPhotoViewImplementation().setZoomable(true);
                }
            }
            notifyDataSetChanged();// 刷新适配器
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key object, so identity
            // comparison is enough.
            return arg0 == arg1;
        }

        /** 销毁的方法，页面视图被缓存复用，不做移除 **/
        @Override
        public void destroyItem(View container, int position, Object object) {
        }

        /**
         * 创建视图对象的方法，展示图片
         */
        @Override
        public Object instantiateItem(View container, final int position) {
            // Reuses the prebuilt view for this position instead of inflating a new one; its index
            // matches photosList because both lists have the same order and size.
            View view = listViews.get(position);
            view.setBackgroundColor(getContext().getResources().getColor(R.color.black));
            final PhotoView pv_img = (PhotoView) view.findViewById(R.id.pv_img);
            final ImageView img_small_icon = (ImageView) view.findViewById(R.id.img_small_icon);
            final ImageView img_wait = (ImageView) view.findViewById(R.id.img_wait);
            // Taps on the photo, outside it, on the small preview and on the page background all
            // close the hosting activity.
            pv_img.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    getActivity().finish();
                }

                public void onOutsidePhotoTap() {
                    getActivity().finish();
                }
            });
            img_small_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
            View view_progress = view.findViewById(R.id.layout_progress);

            // The same PhotoView comes back each time a page is re-instantiated, so the contains
            // check keeps it from being recorded twice.
            if (!listPhotoViews.contains(pv_img)) {
                listPhotoViews.add(pv_img);
            }
            // The images are requested again every time the page is instantiated; the Glide disk
            // cache makes repeat loads cheaper.
            loadSmallIcon(position, img_small_icon, pv_img, img_wait, view_progress);
            //添加view
            if (view.getParent() == null) {
                ((ViewPager) container).addView(view, 0);
            } else {
                ((ViewGroup) view.getParent()).removeView(listViews.get(position));
                ((ViewPager) container).addView(view);
            }
            return view;
        }
    }

    /**
     * Drives the loading indicators for one page. There are three possible end states. If the full
     * image loads, only pv_img stays visible. If only the small image loads, it stays on screen in
     * img_small_icon. If neither loads, img_wait is shown. The progress view is visible until the
     * full-image request finishes either way.
     */
    private void loadSmallIcon(final int position, final ImageView img_small_icon, final PhotoView pv_img, final ImageView img_wait, final View view_progress) {
        // Allows both the memory cache and the disk cache (all variants), so reopening a picture
        // can avoid the network.
        final RequestOptions options = new RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL);
        final ItemPic pic = photosList.get(position);

        // Resets the indicators before loading, because a reused page view may still show the
        // state left by an earlier load.
        img_wait.setVisibility(View.GONE);
        img_small_icon.setVisibility(View.VISIBLE);
        view_progress.setVisibility(View.VISIBLE);

        // Two-stage load: the small image shows first in img_small_icon, then the full image
        // replaces it in pv_img. The full image is requested whether or not the small one loaded.
        // The application context ties the requests to the app rather than to this fragment; it is
        // read once, as the callbacks may run after the fragment is detached.
        final Context appContext = getContext().getApplicationContext();
        Glide.with(appContext).load(pic.clue_url_small).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                img_small_icon.setImageDrawable(resource);
                Glide.with(appContext).load(pic.clue_url).apply(options).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        view_progress.setVisibility(View.GONE);
                        img_small_icon.setVisibility(View.GONE);
                        img_wait.setVisibility(View.GONE);

                        pv_img.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        view_progress.setVisibility(View.GONE);
                        img_small_icon.setVisibility(View.VISIBLE);
                        img_wait.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);

                Glide.with(appContext).load(pic.clue_url).apply(options).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        view_progress.setVisibility(View.GONE);
                        img_small_icon.setVisibility(View.GONE);
                        img_wait.setVisibility(View.GONE);

                        pv_img.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        view_progress.setVisibility(View.GONE);
                        img_small_icon.setVisibility(View.GONE);
                        img_wait.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Fits the zoom levels to an image of the given pixel size. Returns early when the activity is
     * finishing or no context is available, because screen size and resources cannot be read then.
     */
    private void initPhotoView(float width, float height, PhotoView pv_img) {
        if (getActivity() == null || getActivity().isFinishing() || getContext() == null || getContext().getResources() == null) {
            return;
        }
        //限制图片尺寸不超过10000，按比例缩放
        if (width > 10000) {
            height = 10000 * height / width;
            width = 10000;
        }
        if (height > 10000) {
            width = 10000 * width / height;
            height = 10000;
        }

        int screenWidth = ScreenUtil.getScreenWidth(getContext());
        int screenHeight = ScreenUtil.getScreenHeight(getContext());

        float min = pv_img.getMinimumScale();
        float mid;
        float max;
        // An image smaller than the screen in both directions is fitted with fixed scales 1, 1.5
        // and 2.
        if (width < screenWidth && height < screenHeight) {
            max = 2;
            min = 1;
            pv_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            // For a larger image, max is how many screens wide or tall it is. If one side is still
            // narrower than the screen, max is stretched by that gap too. For example, on a
            // 1080x1920 screen a 720x3840 image gives max(0.67, 2) = 2, then 2 * 1080 / 720 = 3.
            max = Math.max(width / ScreenUtil.getScreenWidth(getContext()), height / ScreenUtil.getScreenHeight(getContext()));
            if (width < screenWidth) {
                max = max * screenWidth / width;
            } else if (height < screenHeight) {
                max = max * screenHeight / height;
            }
            pv_img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        // Forces min < mid < max, which setScaleLevels needs. For example, min 1 and max 1 give
        // mid 1, which is raised to 1.5, and max is then raised to 2.
        mid = (max + min) / 2;
        if (mid <= min) {
            mid = min + 0.5f;
        }
        if (max <= mid) {
            max = mid + 0.5f;
        }
        pv_img.setScaleLevels(min, mid, max);
    }

    public class MyChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Order matters: zoom is reset and mPosition is updated before the counter is redrawn from
         * mPosition.
         */
        @Override
        public void onPageSelected(int arg0) {
            adapter.resetPic();
            mPosition = arg0;
            initPagerNum();
            ItemPic item = photosList.get(mPosition);
            // isToastFailed makes the download-failure toast appear at most once per picture, even
            // if the user returns to that page.
            if (item.isDownloadFailed && !item.isToastFailed) {
                ToastUtils.showToast(getContext(), R.string.bitmap_download_fail);
                item.isToastFailed = true;
            }
        }
    }
}
