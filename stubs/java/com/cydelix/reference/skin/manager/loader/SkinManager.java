/*
 * Stand-in for the shaded skin loader's SkinManager (com.cydelix.reference.skin.manager, not served
 * here): keeps the application context whose resources are the default skin, and restores the
 * default skin by forgetting any saved skin path. See SkinConfig.
 */
package com.cydelix.reference.skin.manager.loader;

import android.content.Context;

import com.cydelix.reference.skin.manager.SkinConfig;

public class SkinManager {
    private static final SkinManager instance = new SkinManager();
    private Context context;

    public static SkinManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public void restoreDefaultTheme() {
        context.getSharedPreferences(SkinConfig.PREFERENCES, Context.MODE_PRIVATE).edit().remove(SkinConfig.SKIN_PATH).apply();
    }
}
