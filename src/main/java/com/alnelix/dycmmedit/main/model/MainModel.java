/*
 * Thin data layer of the workbench: each call forwards to the RetrofitHelper obtained for the
 * stored context and returns its Observable unsubscribed, leaving threading and result handling to
 * MainPresenter.
 */
package com.alnelix.dycmmedit.main.model;

import android.content.Context;

import com.alnelix.dycmmedit.http.RetrofitHelper;
import com.alnelix.dycmmedit.info.RequestLoginNewH5Info;
import com.alnelix.dycmmedit.info.UserInfo;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

public class MainModel {
    private Context context;

    public MainModel(Context context) {
        this.context = context;
    }

    public Observable<UserInfo> login(RequestLoginNewH5Info info) {
        // Only the user code and the token of the request reach the service.
        return RetrofitHelper.getInstance(context).login(info.userCode, info.token);
    }

    public Observable<JsonObject> getManuscriptList(Map<String, String> params, Map<String, Integer> intParams) {
        return RetrofitHelper.getInstance(context).getManuscriptList(params, intParams);
    }
}
