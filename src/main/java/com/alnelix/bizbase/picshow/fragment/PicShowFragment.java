/*
 * Shows a list of pictures in a swipeable pager, one zoomable PhotoView page each, with a "current
 * / total" counter. onCreateView reads the list and start index from the arguments and drops null
 * entries. It inflates one page view per picture, then wires a ViewPager to MyAdapter and
 * MyChangeListener. Each page first loads clue_url_small through Glide into a small icon, then
 * loads clue_url into the PhotoView. Tapping a page closes the activity. The root view and the
 * page views are kept in fields and reused on later onCreateView calls.
 */
package com.alnelix.bizbase.picshow.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alnelix.bizbase.R;
import com.alnelix.bizbase.picshow.model.ItemPic;
import com.alnelix.bizbase.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.Collections;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PicShowFragment extends Fragment implements View.OnClickListener {

    /**
     * Created once in initPagerView; MyChangeListener calls its resetPic on every page change.
     */
    private MyAdapter adapter;
    private TextView tv_num;

    /**
     * One pre-inflated page per picture, at the same index as in photosList; the adapter hands
     * these out instead of inflating new ones.
     */
    private ArrayList<View> listViews = new ArrayList<>();

    // 图片数据源
    ArrayList<ItemPic> photosList;

    /**
     * Cached root view, so the list and the pager are built only on the first onCreateView.
     */
    View rootView;

    /**
     * Index of the shown page; the counter and the failure toast read it.
     */
    private int mPosition;

    LayoutInflater inflater;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls skip building and only detach the cached view from its old parent.
        if (rootView == null) {
            this.inflater = inflater;
            rootView = inflater.inflate(R.layout.fragment_picshow, null);

            Bundle b = getArguments();
            try {
                // Copies the list into a new ArrayList, so removing nulls doesn't change the
                // caller's list. Any exception here is swallowed.
                photosList = new ArrayList<>((ArrayList<ItemPic>) b.getSerializable("photosList"));
                photosList.removeAll(Collections.singleton(null));
            } catch (Exception e) {
            }
            mPosition = b.getInt("position", 0);
            // An out-of-range start falls back to the first page, e.g. position 5 with 3 pictures
            // opens page 0.
            if (mPosition >= photosList.size()) {
                mPosition = 0;
            }

            intListView();
            initPagerView();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void intListView() {
        // Null entries were already removed, so every picture gets a view. The adapter and the
        // counter rely on listViews and photosList having the same size.
        for (int i = 0; i < photosList.size(); i++) {
            // Inflated without a parent; instantiateItem attaches it to the pager later.
            View view = inflater.inflate(R.layout.item_picview, null);
            if (photosList.get(i) != null) {
                listViews.add(view);
            }
        }
    }

    /**
     * Updates the page state on each swipe; only onPageSelected does anything.
     */
    public class MyChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Re-enables zoom on every PhotoView seen so far and calls notifyDataSetChanged before
            // the new index is stored.
            adapter.resetPic();
            mPosition = position;
            initPagerNum();

            ItemPic photos = photosList.get(mPosition);
            // isToastFailed is set after the first toast, so returning to a failed picture doesn't
            // show the message again.
            if (photos.isDownloadFailed && !photos.isToastFailed) {
                Toast.makeText(getContext(), "图片加载失败", Toast.LENGTH_SHORT).show();
                photos.isToastFailed = true;
            }
        }


        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

    }

    /**
     * Serves the views in listViews by position and keeps every PhotoView it has handed out, so
     * resetPic can reach them.
     */
    public class MyAdapter extends PagerAdapter {

        // 保存PhotoView，用于重置
        private ArrayList<PhotoView> listPhotoViews = new ArrayList<>();

        @Override
        public int getCount() {
            // Same count as listViews, since both are built from the cleaned photosList.
            return photosList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is its own view, so the check is an identity comparison.
            return arg0 == arg1;
        }

        //重置图片
        public void resetPic() {
            for (int i = 0; i < listPhotoViews.size(); i++) {
                PhotoView photo = listPhotoViews.get(i);
                if (photo != null && photo.getIPhotoViewImplementation() != null) {
                    photo.getIPhotoViewImplementation().setZoomable(true);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Returns the same view every time for a given position.
            final View itemView = listViews.get(position);
            itemView.setBackgroundColor(getContext().getResources().getColor(R.color.black));
            PhotoView photo = (PhotoView) itemView.findViewById(R.id.pv_img);
            ImageView smallIcon = (ImageView) itemView.findViewById(R.id.img_small_icon);
            ImageView imgWait = (ImageView) itemView.findViewById(R.id.img_wait);
            //图片单击事件
            photo.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // Taps on the photo, outside the photo, on the small icon or on the page
                    // background all close the activity.
                    getActivity().finish();
                }

                public void onOutsidePhotoTap() {
                    getActivity().finish();
                }
            });
            smallIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });


            final View progressView = itemView.findViewById(R.id.layout_progress);
            // The same PhotoView comes back for a position on every call, so this check keeps one
            // entry per view.
            if (!listPhotoViews.contains(photo)) {

                listPhotoViews.add(photo);
            }

            loadSmallIcon(position, smallIcon, photo, imgWait, progressView);


            // destroyItem leaves pages attached, so a page may still have a parent. It is removed
            // from that parent and re-added, because a view can't have two parents. A first-time
            // attach inserts at index 0.
            if (itemView.getParent() == null) {
                ((ViewPager) container).addView(itemView, 0);
            } else {
                ((ViewGroup) itemView.getParent()).removeView(listViews.get(position));
                ((ViewPager) container).addView(itemView);

            }


            return itemView;
        }

        /**
         * Empty, so pages stay attached and stay in listViews.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
        }

    }

    /**
     * setCurrentItem runs before initPagerNum, so the first counter shows the start page. An
     * offscreen limit of 1 keeps one page loaded on each side.
     */
    private void initPagerView() {
        tv_num = (TextView) rootView.findViewById(R.id.tv_num);
        ViewPager mPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        adapter = new MyAdapter();
        mPager.setAdapter(adapter);
        mPager.addOnPageChangeListener(new MyChangeListener());
        mPager.setCurrentItem(mPosition);

        initPagerNum();

        mPager.setOffscreenPageLimit(1);
    }

    private void initPagerNum() {
        // With mPosition 2 and 12 pictures, s = "3 / 12", r = "12", end = 6 and start = 6 - 2 - 1
        // = 3. The 13dp span then covers " 12": the total and the space before it.
        String s = (mPosition + 1) + " / " + listViews.size();
        String r = listViews.size() + "";
        int end = s.length();
        int start = end - r.length() - 1;
        SpannableString styledText = new SpannableString(s);
        styledText.setSpan(new AbsoluteSizeSpan(ScreenUtil.dp2PxInt(getContext(), 13)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_num.setText(styledText);

    }

    private void loadSmallIcon(final int position, final ImageView smallIcon, final PhotoView photoView, final ImageView imgWait, final View progressView) {
        // Memory cache and ALL disk caching apply to both image sizes. Loads use the application
        // context, so they are tied to the app, not the fragment.
        RequestOptions cacheOptions = new RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL);
        final ItemPic pic = photosList.get(position);
        // Starting state for each load: small icon and progress visible, wait image hidden.
        imgWait.setVisibility(View.GONE);
        smallIcon.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
        final Context appContext = getContext().getApplicationContext();
        Glide.with(appContext).load(pic.clue_url_small).apply(cacheOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        smallIcon.setImageDrawable(resource);
                        // The full image is requested only after the small one arrives.
                        Glide.with(appContext).load(pic.clue_url)
                                .apply(cacheOptions)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        progressView.setVisibility(View.GONE);
                                        smallIcon.setVisibility(View.GONE);
                                        imgWait.setVisibility(View.GONE);
                                        photoView.setImageDrawable(resource);
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        progressView.setVisibility(View.GONE);
                                        // Full image failed after the small one loaded: the small
                                        // icon stays on screen.
                                        smallIcon.setVisibility(View.VISIBLE);
                                        imgWait.setVisibility(View.GONE);
                                    }
                                });
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);

                        // If the small image fails, the full image is still tried.
                        Glide.with(appContext).load(pic.clue_url).apply(cacheOptions)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        progressView.setVisibility(View.GONE);
                                        smallIcon.setVisibility(View.GONE);
                                        imgWait.setVisibility(View.GONE);
                                        photoView.setImageDrawable(resource);
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        progressView.setVisibility(View.GONE);
                                        smallIcon.setVisibility(View.GONE);
                                        // Both loads failed: only the wait image is shown.
                                        imgWait.setVisibility(View.VISIBLE);
                                    }
                                });
                    }
                });

    }


    /**
     * @param width
     * @param height
     * @param view   zoom = max(width / screenWidth, height / screenHeight)
     *               当图片宽度不足且高度不足，最小zoom为1，最大zoom为2
     *               当图片宽度不足时，zoom = screenWidth / width * zoom
     *               当图片宽度够且高度不足时，zoom = screenHeight / height * zoom
     *               当图片宽度够且高度够时,  zoom 不变
     */
    private void initPhotoView(float width, float height, PhotoView view) {
        // Does nothing once the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing() || getContext() == null || getContext().getResources() == null) {
            return;
        }
        float mImageWidth = width;
        float mImageHeight = height;
        float initMinZoom = view.getMinimumScale(); //  默认最小zoom

        float maxScale;
        float midScale; // 一般为>1
        //当图片较大时进行修改
        if (mImageWidth > 10000) {
            mImageHeight = mImageHeight * 10000 / mImageWidth;
            mImageWidth = 10000;
        }
        if (mImageHeight > 10000) {
            mImageWidth = mImageWidth * 10000 / mImageHeight;
            mImageHeight = 10000;
        }


        int screenWidth = ScreenUtil.getScreenWidth(getContext());
        int screenHeight = ScreenUtil.getScreenHeight(getContext());
        //当图片宽度小于屏幕宽度且高度小于屏幕高度
        if (mImageWidth < screenWidth && mImageHeight < screenHeight) {
            initMinZoom = 1;
            maxScale = 2;
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            // An 800x4000 image on 1080x1920 gives max(0.74, 2.083) = 2.083. Its width is under
            // the screen width, so max becomes 1080 / 800 * 2.083 = 2.81.
            maxScale = Math.max(mImageWidth / ScreenUtil.getScreenWidth(getContext()), mImageHeight / ScreenUtil.getScreenHeight(getContext()));
            //当图片宽度小于屏幕宽度
            if (mImageWidth < screenWidth) {
                maxScale = screenWidth / mImageWidth * maxScale;
            } else if (mImageHeight < screenHeight) {
                //当图片宽度大于屏幕宽度而高度小于屏幕高度
                maxScale = screenHeight / mImageHeight * maxScale;
            }
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        // Mid is the halfway point. The next steps keep min < mid < max, each gap at least 0.5
        // when they overlap, because setScaleLevels takes three rising values.
        midScale = (maxScale + initMinZoom) / 2;
        //过度倍数小于现有倍数
        if (midScale <= initMinZoom) {
            midScale = initMinZoom + 0.5f;
        }
        //最大倍数不大于过度倍数时，取过度倍数加0.5
        view.setScaleLevels(initMinZoom, midScale, maxScale <= midScale ? midScale + 0.5f : maxScale);
    }


    /**
     * Empty; the click listeners are set per page in instantiateItem.
     */
    @Override
    public void onClick(View view) {
    }
}
