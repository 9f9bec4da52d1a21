/*
 * Stores and reads single values in one private preferences file, "share_date", choosing the typed
 * getter or putter from the runtime class of the value passed in.
 */
package com.alnelix.uploadlib.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    private static final String FILE_NAME = "share_date";

    /**
     * 存储
     */
    public static void setParam(Context context, String key, Object object) {
        // A null object throws NullPointerException here.
        String type = object.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();

        if ("String".equals(type)) {
            edit.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            edit.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            edit.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            edit.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            edit.putLong(key, (Long) object);
        }
        // Types other than the five listed are skipped, yet commit still runs; commit writes
        // synchronously before returning, and its result is ignored.
        edit.commit();
    }

    /**
     * 获取
     */
    public static <T> T getParam(Context context, String key, T defaultValue) {
        // defaultValue must be non-null, and its type must match how the key was stored, since the
        // typed getter is chosen from it.
        String type = defaultValue.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return (T) sp.getString(key, (String) defaultValue);
        } else if ("Integer".equals(type)) {
            return (T) new Integer(sp.getInt(key, (Integer) defaultValue));
        } else if ("Boolean".equals(type)) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defaultValue));
        } else if ("Float".equals(type)) {
            return (T) Float.valueOf(sp.getFloat(key, (Float) defaultValue));
        } else if ("Long".equals(type)) {
            return (T) Long.valueOf(sp.getLong(key, (Long) defaultValue));
        }

        // Reached only for unsupported default types.
        return null;
    }

}
