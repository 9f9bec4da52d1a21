// Stand-in for the shaded skin loader (com.cydelix.reference.skin.manager, not served here): reads
// colours and drawables from the current skin, which is always the default one, the app's own
// resources. See SkinConfig.
package com.cydelix.reference.skin.manager.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.cydelix.reference.skin.manager.loader.SkinManager;

public class SkinResourcesUtils {
    public static int getColor(int resId) {
        return ContextCompat.getColor(SkinManager.getInstance().getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(SkinManager.getInstance().getContext(), resId);
    }
}
