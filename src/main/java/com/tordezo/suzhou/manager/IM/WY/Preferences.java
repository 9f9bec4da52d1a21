package com.tordezo.suzhou.manager.IM.WY;

import android.content.Context;
import android.content.SharedPreferences;

import com.tordezo.suzhou.DyApplication;

/**
 * The IM account and token of the last login, kept for the automatic login at the next start.
 */
public class Preferences {
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static String getUserAccount() {
        return getString(KEY_USER_ACCOUNT);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    public static String getUserToken() {
        return getString(KEY_USER_TOKEN);
    }

    private static void saveString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).commit();
    }

    private static String getString(String key) {
        return getSharedPreferences().getString(key, null);
    }

    private static SharedPreferences getSharedPreferences() {
        return DyApplication.getInstance().getSharedPreferences("dyim", Context.MODE_PRIVATE);
    }
}
