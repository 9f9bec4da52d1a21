/*
 * Stand-in for the skin loader shaded into com.cydelix.reference.skin.manager (Android-Skin-Loader,
 * not served here): holds the view attributes a skin may change, and tells whether the default skin
 * is in use (no other skin's path is saved). Only the default skin exists in this app: nothing
 * loads another one, so the attributes are registered but never applied.
 */
package com.cydelix.reference.skin.manager;

import android.content.Context;

import com.cydelix.reference.skin.manager.attr.SkinAttr;

import java.util.HashMap;
import java.util.Map;

public class SkinConfig {
    public static final String PREFERENCES = "skin_config";
    public static final String SKIN_PATH = "skin_path";
    private static final Map<String, SkinAttr> supportAttrs = new HashMap<>();

    public static void addSupportAttr(String attrName, SkinAttr attr) {
        supportAttrs.put(attrName, attr);
    }

    public static boolean isDefaultSkin(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(SKIN_PATH, null) == null;
    }
}
