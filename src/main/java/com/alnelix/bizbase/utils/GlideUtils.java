/*
 * Loads a URL into an ImageView through Glide, either center-cropped with a placeholder or rounded
 * by GlideRoundTransform, with each call building its own RequestOptions.
 */
package com.alnelix.bizbase.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {
    public static void setGlideImage(final Context context, String url, final int placeHolder, final ImageView imageView) {
        RequestOptions options = new RequestOptions().centerCrop().placeholder(placeHolder);
        // Binding to the application context ties the request to the app's lifecycle rather than
        // to the caller's Activity.
        Glide.with(context.getApplicationContext()).load(url).apply(options).into(imageView);

    }

    public static void setGlideRoundImage(final Context context, final String url, final int placeHolder, final int roundingRadius, final ImageView imageView) {
        RequestOptions options = new RequestOptions().placeholder(placeHolder).transform(new GlideRoundTransform(roundingRadius));
        Glide.with(context.getApplicationContext()).load(url).apply(options).into(imageView);
    }

    /**
     * Unlike the overload above, this sets no placeholder; skipMemoryCache(false) keeps memory
     * caching on.
     */
    public static void setGlideRoundImage(final Context context, String url, final int roundingRadius, final ImageView imageView) {
        RequestOptions options = new RequestOptions().skipMemoryCache(false).transform(new GlideRoundTransform(roundingRadius));
        Glide.with(context.getApplicationContext()).load(url).apply(options).into(imageView);
    }
}
