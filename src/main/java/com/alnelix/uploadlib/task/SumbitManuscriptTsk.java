/*
 * Turns a queued submit mission into a submit-manuscript request: the constructor reads the ids,
 * user and censor fields from the mission's JSON, and run sends them through RetrofitHelperLib's
 * submitManuscript. The mission is marked complete on both success and error, with the outcome
 * only logged. Unlike the save task it reads and writes no preferences and shows no toast, though
 * it overwrites RetrofitHelperLib's static base URL and credentials the same way.
 */
package com.alnelix.uploadlib.task;

import android.util.Log;

import com.alnelix.uploadlib.http.BaseObserver;
import com.alnelix.uploadlib.http.RetrofitHelperLib;
import com.alnelix.uploadlib.model.MissionInfo;
import com.alnelix.uploadlib.service.UpLoadService;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SumbitManuscriptTsk extends BaseTask {
    private MissionInfo missionInfo;
    private UpLoadService service;
    private String TAG = "cmtools_log";
    private String jsonData;
    private String manuscriptid;
    private String username;
    private String usercode;
    private String targetSystemIds;
    private String censorAuditor;
    private String censorAuditorId;
    private String tokenid;

    public SumbitManuscriptTsk(MissionInfo missionInfo, UpLoadService service) {
        this.missionInfo = missionInfo;
        this.service = service;
        jsonData = missionInfo.getJsonData();
        try {
            // On a JSONException this field and every later one stay null, and those nulls are
            // still put into the request map by run.
            JSONObject jsonObject = new JSONObject(jsonData);
            manuscriptid = jsonObject.getString("manuscriptid");
            username = jsonObject.getString("username");
            usercode = jsonObject.getString("usercode");
            targetSystemIds = jsonObject.getString("targetSystemIds");
            censorAuditor = jsonObject.getString("censorAuditor");
            censorAuditorId = jsonObject.getString("censorAuditorId");
            tokenid = jsonObject.getString("tokenid");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void run() {
        // Some request keys differ from the JSON keys: the id goes out as "manuscriptIds" and the
        // user code as "userCode".
        Map map = new HashMap();
        map.put("manuscriptIds", manuscriptid);
        map.put("userCode", usercode);
        map.put("targetSystemIds", targetSystemIds);
        map.put("username", username);
        map.put("tokenid", tokenid);
        map.put("censorAuditorId", censorAuditorId);
        map.put("censorAuditor", censorAuditor);
        // Removes the submit endpoint path from the storage URL to get the service root.
        RetrofitHelperLib.baseUrl = missionInfo.getStorageURL().replace("ManuscriptController/submitManuscript.do", "");
        // These shared static values are cleared right before building the request so settings
        // left by another task are not reused.
        RetrofitHelperLib.userId = RetrofitHelperLib.tenantId = RetrofitHelperLib.token = null;
        Log.i("cmtools_log", "run: " + manuscriptid);
        RetrofitHelperLib
                .getInstance(service)
                .submitManuscript(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        // Logs the response body on success before ending the mission.
                        Log.i(TAG, "onError: " + jsonObject.toString());
                        service.taskComplete(missionInfo);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                        // Errors also complete the mission, so a failed submit is not retried by
                        // this task.
                        service.taskComplete(missionInfo);
                    }
                });
    }
}
