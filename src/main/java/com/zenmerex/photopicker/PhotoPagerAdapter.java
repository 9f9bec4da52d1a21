/*
 * Supplies a ViewPager with one page per image file path. Each page inflates item_preview.
 * Depending on style, it either sets up the zoomable PhotoView, with zoom levels worked out from
 * the image's decoded size against the screen size, or shows the plain ImageView center-cropped.
 * Both load through Glide, with default_error as placeholder and error image. Taps on a PhotoView
 * are passed to the optional listener.
 */
package com.zenmerex.photopicker;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alnelix.bizbase.utils.ScreenUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片浏览适配器
 */
public class PhotoPagerAdapter extends PagerAdapter {

    public static final int IMAGE_VIEW_STYLE = 0; // ImageView展示方式
    public static final int PHOTO_VIEW_STYLE = 1; // PhotoView展示方式

    /**
     * Stays 0, which is IMAGE_VIEW_STYLE, when the two-argument constructor is used.
     */
    private int style;
    /**
     * The constructors replace this with the caller's own list object. Later edits to that list
     * change getCount, so the caller must call notifyDataSetChanged after changing it.
     */
    private List<String> paths = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * May be null. Each tap checks it before calling, and it can be set directly or through the
     * setter.
     */
    public PhotoViewClickListener listener;

    public PhotoPagerAdapter(Context mContext, List<String> paths) {
        this.mContext = mContext;
        this.paths = paths;
    }

    public PhotoPagerAdapter(Context mContext, List<String> paths, int style) {
        this.mContext = mContext;
        this.paths = paths;
        this.style = style;
    }

    public void setPhotoViewClickListener(PhotoViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        mLayoutInflater = LayoutInflater.from(mContext);
        // Not attached here because the view is added to the container at the end of
        // instantiateItem.
        View itemView = mLayoutInflater.inflate(R.layout.item_preview, container, false);
        final PhotoView photoView = (PhotoView) itemView.findViewById(R.id.iv_pager);
        ImageView littleImageView = (ImageView) itemView.findViewById(R.id.iv_little_pager);

        // Paths are read as local files, both by BitmapFactory.decodeFile and by Uri.fromFile.
        String path = paths.get(position);

        // A style other than the two constants leaves both views at their layout visibility and
        // loads nothing.
        if (style == PHOTO_VIEW_STYLE) {

            photoView.setVisibility(View.VISIBLE);
            littleImageView.setVisibility(View.GONE);

            initPhotoView(path, photoView);

            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if(listener != null){
                        listener.onPhotoTapListener(view, x, y);
                    }
                }

                public void onOutsidePhotoTap() {

                }
            });
        } else if (style == IMAGE_VIEW_STYLE) {

            final RequestOptions requestOptions = new RequestOptions()
                    .error(R.mipmap.default_error)
                    .placeholder(R.mipmap.default_error)
                    .centerCrop();

            photoView.setVisibility(View.GONE);
            littleImageView.setVisibility(View.VISIBLE);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);

            options.inJustDecodeBounds = false;
            float imgWidth = options.outWidth;
            float imgHeight = options.outHeight;
            if (imgWidth > 10000f || imgHeight > 10000f) {
                if (imgWidth > 10000f) {
                    imgHeight = imgHeight * 10000f / imgWidth;
                    imgWidth = 10000f;
                }
                if (imgHeight > 10000f) {
                    imgWidth = imgWidth * 10000f / imgHeight;
                    imgHeight = 10000f;
                }
                Glide.with(mContext.getApplicationContext()).load(path).apply(requestOptions)
                        .into(littleImageView);
            } else {
                Glide.with(mContext.getApplicationContext()).load(path).apply(requestOptions)
                        .into(littleImageView);
            }


        }

        // The returned view is the key that isViewFromObject later compares against.
        container.addView(itemView);
        return itemView;
    }

    private void initPhotoView(String path, PhotoView photoView) {

        final RequestOptions requestOptions = new RequestOptions()
                .error(R.mipmap.default_error)
                .placeholder(R.mipmap.default_error)
                .centerCrop();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // 更改宽高尺寸要注意短边和长边的缩放比例一致
        BitmapFactory.decodeFile(path, options);

        options.inJustDecodeBounds = false;
        float imgWidth = options.outWidth;
        float imgHeight = options.outHeight;
        // Caps each side at 10000 while keeping the aspect ratio. For example, 20000x5000 becomes
        // 10000x2500.
        if (imgWidth > 10000f || imgHeight > 10000f) {
            if (imgWidth > 10000f) {
                imgHeight = imgHeight * 10000f / imgWidth;
                imgWidth = 10000f;
            }
            if (imgHeight > 10000f) {
                imgWidth = imgWidth * 10000f / imgHeight;
                imgHeight = 10000f;
            }

        }
        int width = ScreenUtil.getScreenWidth(mContext);
        int height = ScreenUtil.getScreenHeight(mContext);

        float normalscales = photoView.getMinimumScale();
        float maxscales = 2.0f;
        // When the image fits inside the screen, it is shown at its natural size. The levels then
        // come out as 1, 1.5 and 2.
        if (imgWidth < width && imgHeight < height) {
            maxscales = 2.0f;
            //原样展示（居中小图）
            normalscales = 1.0f;
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            float scaleW = imgWidth / ScreenUtil.getScreenWidth(mContext);
            float scaleH = imgHeight / ScreenUtil.getScreenHeight(mContext);
            // Uses the larger image-to-screen ratio. For example, a 3000x1000 image on a 1080x1920
            // screen gives max(2.78, 0.52) = 2.78.
            maxscales = Math.max(scaleW, scaleH);
            // When only one side is smaller than the screen, max is scaled by the screen-to-image
            // ratio on that side. In the example above, the height gives 1920/1000 × 2.78 ≈ 5.33.
            if (imgWidth < width) {
                maxscales = (float) width / imgWidth * maxscales;
            } else if (imgHeight < height) {
                maxscales = (float) height / imgHeight * maxscales;
            }
            photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        //正常放大比例=（最大比例+最小比例）/2
        float midscales = (maxscales + normalscales) / 2;
        // Keeps the three levels strictly increasing. For example, normal 1 and max 1 become 1,
        // 1.5 and 2.
        if (midscales <= normalscales) {
            midscales = normalscales + 0.5f;
        }
        if (maxscales <= midscales) {
            maxscales = midscales + 0.5f;
        }

        // The levels are passed in minimum, medium, maximum order.
        photoView.setScaleLevels(normalscales, midscales, maxscales);

        Uri uri = Uri.fromFile(new File(path));
        Glide.with(mContext.getApplicationContext())
                .load(uri)
                .apply(requestOptions)
                .into(photoView);
    }

    @Override
    public int getCount() {
        // Reads the size of the shared list on every call.
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches only the view returned for it by instantiateItem.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page is removed only when the object is a ViewGroup.
        if (object instanceof ViewGroup) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the ViewPager destroy and rebuild every page after notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * Receives the tapped view and the x and y values as PhotoViewAttacher reports them.
     */
    public interface PhotoViewClickListener {

        void onPhotoTapListener(View view, float x, float y);
    }
}
