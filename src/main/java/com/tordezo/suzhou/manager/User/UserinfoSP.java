/*
 * Stores two objects in one preferences file, each as a JSON string under its own key. Each getter
 * parses what is stored, and each setter writes the object or removes the key when given null.
 */
package com.tordezo.suzhou.manager.User;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tordezo.suzhou.DyApplication;
import com.tordezo.suzhou.ui.Login.Model.PrivateLoginData;

/**
 * Keeps the logged-in user (Userinfo) and the CAS login's data (PrivateLoginData, with the app
 * list) in the app's shared preferences as JSON, so they outlive the process. Null clears them.
 */
public class UserinfoSP {
    /**
     * Both keys live in this one file, so each object can be cleared without touching the other.
     */
    private static final String PREFS = "userinfo";
    private static final String KEY_USERINFO = "userinfo";
    private static final String KEY_PRIVATE = "private_userinfo";
    private static UserinfoSP instance;
    private final Gson gson = new Gson();

    private UserinfoSP() {
    }

    /**
     * Lazily creates the single instance; synchronized so two threads cannot both create one.
     */
    public static synchronized UserinfoSP getInstance() {
        if (instance == null) {
            instance = new UserinfoSP();
        }
        return instance;
    }

    /**
     * Looked up from the application on every call, so callers need no Context.
     */
    private SharedPreferences prefs() {
        return DyApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public Userinfo getUserinfo() {
        // With nothing stored, getString yields null and Gson turns a null string into null, so
        // callers must handle a missing user.
        return gson.fromJson(prefs().getString(KEY_USERINFO, null), Userinfo.class);
    }

    public void setUserinfo(Userinfo userinfo) {
        // Putting a null string removes the key, and commit writes synchronously before returning,
        // so a following get already sees the change.
        prefs().edit().putString(KEY_USERINFO, userinfo == null ? null : gson.toJson(userinfo)).commit();
    }

    public PrivateLoginData getPrivateUserinfo() {
        return gson.fromJson(prefs().getString(KEY_PRIVATE, null), PrivateLoginData.class);
    }

    public void setPrivateUserinfo(PrivateLoginData data) {
        prefs().edit().putString(KEY_PRIVATE, data == null ? null : gson.toJson(data)).commit();
    }
}
