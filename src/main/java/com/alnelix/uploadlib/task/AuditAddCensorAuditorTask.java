/*
 * Sends a manuscript's approver assignment read from the mission's JSON to the server and then
 * reports the mission to the service. The constructor parses the three values, and run posts them
 * as a form map and calls taskComplete on either outcome.
 */
package com.alnelix.uploadlib.task;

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

public class AuditAddCensorAuditorTask extends BaseTask {
    private MissionInfo missionInfo;
    private UpLoadService service;
    private String jsonData;
    //稿件id
    private String manuscriptid;
    //审批人id
    private String censorAuditorId;
    //审批人姓名
    private String censorAuditor;

    public AuditAddCensorAuditorTask(MissionInfo missionInfo, UpLoadService service) {
        this.missionInfo = missionInfo;
        this.service = service;
        this.jsonData = missionInfo.getJsonData();
        // On a missing key or bad JSON the error is only printed; fields read before the failing
        // key keep their values, the rest stay null, and run still sends them.
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            this.manuscriptid = jsonObject.getString("manuscriptId");
            this.censorAuditorId = jsonObject.getString("censorAuditorId");
            this.censorAuditor = jsonObject.getString("censorAuditor");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        Map<String, String> map = new HashMap<>();
        map.put("manuscriptId", manuscriptid);
        map.put("censorAuditorId", censorAuditorId);
        map.put("censorAuditor", censorAuditor);
        // Cutting the saveManuscript.do path off the storage URL leaves the server prefix as the
        // base URL; a URL without that path is used unchanged.
        RetrofitHelperLib.baseUrl = missionInfo.getStorageURL().replace("ManuscriptController/saveManuscript.do", "");
        // These static fields are shared with the other tasks, and the download task fills them
        // from its mission, so they are cleared to drop values an earlier mission left.
        RetrofitHelperLib.userId = RetrofitHelperLib.tenantId = RetrofitHelperLib.token = null;
        RetrofitHelperLib.getInstance(service)
                .auditAddCensorAuditor(map)
                .subscribeOn(Schedulers.io())     //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程中执行
                .subscribe(new BaseObserver<JsonObject>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull JsonObject jsonObject) {
                        // The response is not inspected and the mission status is left as it is;
                        // any reply ends the task.
                        service.taskComplete(missionInfo);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        service.taskComplete(missionInfo);
                    }
                });
    }
}
