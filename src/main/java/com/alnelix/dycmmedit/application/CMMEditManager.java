/*
 * Sets up the manuscript module for a host app through a lazily created singleton. init stores the
 * service address, user code and token in PublicResource, then starts three background requests.
 * On the main thread, their answers fill PublicResource's storage URL, upload trunk info URL and
 * stream path, so these values appear only after each request returns. The host also registers the
 * Recorder and Selecter, which the screens fetch back through the getters. startCMMEdit opens
 * MainActivity.
 */
package com.alnelix.dycmmedit.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alnelix.dycmmedit.http.BaseObserver;
import com.alnelix.dycmmedit.http.RetrofitHelper;
import com.alnelix.dycmmedit.main.view.MainActivity;
import com.alnelix.dycmmedit.utils.PublicResource;
import com.alnelix.dycmmedit.utils.Recorder;
import com.alnelix.dycmmedit.utils.Selecter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

/**
 * Entry of the manuscript module: the host app gives the service address, the user and the
 * recorder and picker it provides, then opens the workbench.
 */
public class CMMEditManager {
    public static final int RECORD_FOR_DYCMMEDIT_REQUEST = 4129;

    private static CMMEditManager instance;
    private Recorder recorder;
    private Selecter selecter;

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized CMMEditManager getInstance() {
        if (instance == null) {
            instance = new CMMEditManager();
        }
        return instance;
    }

    /**
     * Stores the address and user, fetches the upload settings (system parameters STORAGE_URL,
     * UPLOAD_TRUNK_INFO_URL and STREAM_PATH) into PublicResource, and configures the image loader
     * the screens show pictures with, unless something configured it before.
     */
    public void init(Context context, String baseUrl, String userCode, String token) {
        // Left alone when the host has already initialised ImageLoader, because the library keeps
        // a single global configuration.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                    .defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheOnDisk(true).build())
                    .build());
        }
        // Ensures a trailing slash: a base URL ending in "/api" is stored ending in "/api/", and
        // one already ending in "/" is kept as is.
        PublicResource.getInstance().setBaseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
        PublicResource.getInstance().setUserCode(userCode);
        PublicResource.getInstance().setToken(token);
        RetrofitHelper.getInstance(context).clear();
        // The three loads run independently and may finish in any order; each writes only its own
        // field.
        loadSystemParam(context, "STORAGE_URL");
        loadSystemParam(context, "UPLOAD_TRUNK_INFO_URL");
        loadSystemParam(context, "STREAM_PATH");
    }

    private void loadSystemParam(Context context, final String code) {
        RetrofitHelper.getCloudUrlInstance(context).getSystemParamByCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        // A missing or JSON-null data field stores an empty string rather than
                        // leaving the old value.
                        String value = data == null || data.isJsonNull() ? "" : data.getAsString();
                        if ("STORAGE_URL".equals(code)) {
                            PublicResource.getInstance().setStorageURL(value);
                        } else if ("UPLOAD_TRUNK_INFO_URL".equals(code)) {
                            PublicResource.getInstance().setUploadTrunkInfoURL(value);
                        } else {
                            PublicResource.getInstance().setStreamPath(value);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure this field is not written, and nothing retries.
                        Log.e("CMMEditManager", "Failed to load system parameter " + code, e);
                    }
                });
    }

    public void startCMMEdit(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Starting an activity from a context that is not an activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Null until the host sets it; getRecorder returns whatever was set last.
     */
    public void setRecorder(Recorder recorder) {
        this.recorder = recorder;
    }

    public Recorder getRecorder() {
        return recorder;
    }

    public void setSelecter(Selecter selecter) {
        this.selecter = selecter;
    }

    public Selecter getSelecter() {
        return selecter;
    }
}
