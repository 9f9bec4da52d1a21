/*
 * Submits an audit decision for one or more manuscripts, built from the mission's JSON, and then
 * reports the mission as finished. The constructor parses the decision fields and records whether
 * parsing failed. run either stops early on that flag or fills two request maps, points the shared
 * static RetrofitHelperLib settings at the mission's server, logs the request without its token
 * and sends it. Both the success and error callbacks hand the mission back through taskComplete.
 */
package com.alnelix.uploadlib.task;

import android.util.Log;

import com.alnelix.uploadlib.http.BaseObserver;
import com.alnelix.uploadlib.http.RetrofitHelperLib;
import com.alnelix.uploadlib.model.MissionInfo;
import com.alnelix.uploadlib.service.UpLoadService;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AuditManuscriptTsk extends BaseTask {
    private MissionInfo missionInfo;
    private UpLoadService service;
    private String jsonData;
    //稿件id
    private String manuscriptid;
    private String TAG = "cmtools_log";
    /**
     * 审核结果
     */
    private int censorResultType;
    /**
     * 审核意见
     */
    private String censorOpinion;
    /**
     * 审核人姓名
     */
    private String userName;
    /**
     * 审核人code
     */
    private String userCode;
    /**
     * 审核人TOKEN
     */
    private String tokenId;
    /**
     * 任务数据解析失败
     */
    private boolean parseFailed;

    public AuditManuscriptTsk(MissionInfo missionInfo, UpLoadService service) {
        this.missionInfo = missionInfo;
        this.service = service;
        this.jsonData = missionInfo.getJsonData();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // The key read here is the plural manuscriptids, and its string is passed on as is
            // under the same name.
            this.manuscriptid = jsonObject.getString("manuscriptids");
            this.censorOpinion = jsonObject.getString("censorOpinion");
            this.userName = jsonObject.getString("userName");
            this.userCode = jsonObject.getString("userCode");
            this.tokenId = jsonObject.getString("tokenId");
            // getInt throws for a value that is not a number, so a non-numeric result type also
            // marks the mission as unparseable.
            this.censorResultType = jsonObject.getInt("censorResultType");
        } catch (JSONException e) {
            e.printStackTrace();
            // Any missing key or malformed JSON sets this flag; fields after the failing key stay
            // unset.
            this.parseFailed = true;
        }

    }

    @Override
    public void run() {
        // With unparsed data no request is sent, but the mission is still passed to taskComplete
        // so it is reported as finished.
        if (parseFailed) {
            Log.i(TAG, "run: invalid mission data, audit not sent");
            service.taskComplete(missionInfo);
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The result type is an int while every other parameter is a string, so it travels in its
        // own Integer map as the second argument of auditManuscript.
        Map<String, Integer> map1 = new HashMap<>();
        map.put("manuscriptids", manuscriptid);
        map1.put("censorResultType", censorResultType);
        map.put("censorOpinion", censorOpinion);
        map.put("userCode", userCode);
        map.put("userName", userName);
        map.put("tokenId", tokenId);
        // Removing the auditManuscript.do path from the storage URL leaves the server prefix used
        // as the base URL.
        RetrofitHelperLib.baseUrl = missionInfo.getStorageURL().replace("ManuscriptController/auditManuscript.do", "");
        // Cleared because these static fields are shared across tasks and may still hold another
        // mission's user, tenant and token.
        RetrofitHelperLib.userId = RetrofitHelperLib.tenantId = RetrofitHelperLib.token = null;
        // 日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("tokenId");
        Log.i(TAG, "run: " + logMap.toString());
        RetrofitHelperLib.getInstance(service)
                .auditManuscript(map, map1)
                .subscribeOn(Schedulers.io())     //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<JsonObject>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull JsonObject jsonObject) {
                        Log.i(TAG, "onError: " + jsonObject.toString());
                        service.taskComplete(missionInfo);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                        // Both outcomes end the task the same way, so a failed audit is not
                        // retried here.
                        service.taskComplete(missionInfo);
                    }
                });
    }
}
