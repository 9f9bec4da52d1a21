package com.cydelix.tangmeeting.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.cydelix.TangSdkApp;

import java.util.Locale;

/**
 * The app's version and package, the language in use and the clipboard.
 */
public class SystemUtils {

    /** The key under which TangInterface.initLanguage keeps the chosen language. */
    public static final String KEY_LANGUAGE = "language";

    public static String getAppVersion() {
        Context context = TangSdkApp.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppPackname() {
        return TangSdkApp.getAppContext().getPackageName();
    }

    /** Chinese when the app chose it (TangInterface.initLanguage), else when the device speaks it. */
    public static boolean isZh(Context context) {
        String language = (String) SharedUtils.get(context, KEY_LANGUAGE, "");
        if (!language.isEmpty()) {
            return "CHINESE".equals(language);
        }
        return Locale.getDefault().getLanguage().startsWith("zh");
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("meeting", text));
    }
}
