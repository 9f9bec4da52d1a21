/*
 * Gives Glide a transform that paints the source through a shader into a pooled ARGB_8888 bitmap
 * of the same size, clipped to a rounded rectangle so that corner pixels stay transparent. equals,
 * hashCode and updateDiskCacheKey all key on ID plus the radius, so Glide's memory and disk caches
 * treat two instances with the same radius as one transform.
 */
package com.alnelix.bizbase.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that draws the image with rounded corners of the given radius (px).
 */
public class GlideRoundTransform extends BitmapTransformation {
    /**
     * A fixed string mixed into the hash and the disk key so these keys differ from those of other
     * transformations.
     */
    private static final String ID = "com.alnelix.bizbase.utils.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Taken from Glide's bitmap pool rather than newly allocated, so memory can be reused.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // The same radius serves both axes. For example, radius 16 rounds each corner with a 16px
        // circular arc.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Must agree with equals: two instances with equal radius give equal hashes.
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For example, radius 8 feeds the bytes of ID followed by "8", so each radius gets its own
        // cached result.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
