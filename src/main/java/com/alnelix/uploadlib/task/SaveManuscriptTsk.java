/*
 * Turns a queued save mission into a save-manuscript request: the constructor reads the manuscript
 * fields from the mission's JSON, and run rewrites image paths in the HTML, drops trailing empty
 * paragraphs, Base64-encodes the result and posts it through RetrofitHelperLib. State is shared
 * through preferences keys prefixed with the manuscript id: "ManuscriptImagePath" is read and then
 * cleared, "isUploading_editor" is set false whenever the mission ends, and "updateDone" receives
 * the uploaded HTML on success. run also overwrites RetrofitHelperLib's static base URL and
 * credentials before sending, and each path out of run calls service.taskComplete.
 */
package com.alnelix.uploadlib.task;

import android.util.Log;
import android.widget.Toast;

import com.alnelix.uploadlib.http.BaseObserver;
import com.alnelix.uploadlib.http.RetrofitHelperLib;
import com.alnelix.uploadlib.model.MissionInfo;
import com.alnelix.uploadlib.service.UpLoadService;
import com.alnelix.uploadlib.util.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.net.util.Base64;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveManuscriptTsk extends BaseTask {
    private MissionInfo missionInfo;
    private UpLoadService service;

    public SaveManuscriptTsk(MissionInfo missionInfo, UpLoadService service) {
        this.missionInfo = missionInfo;
        this.service = service;
        jsonData = missionInfo.getJsonData();
        try {
            // A missing key or malformed JSON throws here, and the catch leaves this field and
            // every later one at null or 0; a null h5Content makes run finish the mission without
            // sending anything.
            JSONObject jsonObject = new JSONObject(jsonData);
            manuscriptid = jsonObject.getString("manuscriptid");
            h5Content = jsonObject.getString("h5Content");
            username = jsonObject.getString("username");
            usercode = jsonObject.getString("usercode");
            manuscripttype = jsonObject.getInt("manuscripttype");
            columnid = jsonObject.getString("columnid");
            columnname = jsonObject.getString("columnname");
            folderid = jsonObject.getString("folderid");
            foldername = jsonObject.getString("foldername");
            fathersonmark = jsonObject.getInt("fathersonmark");
            fatherid = jsonObject.getString("fatherid");
            header = jsonObject.getString("header");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private String jsonData;
    private String manuscriptid;
    private String h5Content;
    private String username;
    private String usercode;
    private int manuscripttype;
    private String columnid;
    private String columnname;
    private String folderid;
    private String foldername;
    private int fathersonmark;
    private String fatherid;
    private String header;

    @Override
    public void run() {
        Log.i("cmtools_log", "run: SaveManuscriptTsk");
        if (h5Content == null) {
            service.taskComplete(missionInfo);
            SharedPreferencesUtils.setParam(service, manuscriptid + "isUploading_editor", false);
            return;
        }
        //处理图片
        String pathStr = SharedPreferencesUtils.getParam(service, manuscriptid + "ManuscriptImagePath", "");

        // The stored list is pieces separated by the marker, each holding "from" + "Replace_To" +
        // "to"; index 0 (text before the first marker) is skipped. For example, marker +
        // "a.jpgReplace_Tob.jpg" splits into ["", "a.jpgReplace_Tob.jpg"], giving from "a.jpg" and
        // to "b.jpg". An empty list splits to [""], so the loop does nothing.
        String[] pathArr = pathStr.split("Cmtools_DYCMEdit_Manuscript_Replace_Path");
        for (int i = 1; i < pathArr.length; i++) {
            String[] replacePath = pathArr[i].split("Replace_To");
            // Pieces without "Replace_To" are ignored, and text after a second "Replace_To" is
            // dropped.
            if(replacePath.length>1){
                String from = replacePath[0];
                String to = replacePath[1];
                // Every occurrence of "from" is replaced literally with "to".
                h5Content = h5Content.replace(from, to);
            }
        }

        // Keeps the path-rewritten HTML before trimming; the success callback stores this
        // untrimmed copy under "updateDone", and as a local that is never reassigned it can be
        // captured by the observer.
        String tempH5Content = h5Content;
        // strip trailing empty paragraphs before upload
        String trimmedContent = h5Content;
        // 12 is the length of "<p><br/></p>", so each pass removes one empty paragraph:
        // "x<p><br/></p><p><br/></p>" becomes "x" after two passes.
        while (trimmedContent.endsWith("<p><br/></p>")) {
            trimmedContent = trimmedContent.substring(0, trimmedContent.length() - 12);
        }

        // getBytes uses the platform default charset.
        byte[] asBytes = Base64.encodeBase64(trimmedContent.getBytes());
        String content = new String(asBytes);
        // The image path list is cleared before the request goes out, so the same replacements are
        // not applied on a later run, whether this upload succeeds or fails.
        SharedPreferencesUtils.setParam(service, manuscriptid + "ManuscriptImagePath", "");
        // String fields and integer fields travel in separate maps to saveManuscript; header is
        // not sent and only labels the toasts.
        Map<String, String> map = new HashMap();
        Map<String, Integer> intmap = new HashMap();
        map.put("manuscriptid", manuscriptid);
        map.put("usercode", usercode);
        map.put("username", username);
        map.put("columnid", columnid);
        map.put("columnname", columnname);
        map.put("folderid", folderid);
        map.put("foldername", foldername);
        map.put("h5content", content);
        map.put("fatherid", fatherid);
        intmap.put("manuscripttype", manuscripttype);
        intmap.put("fathersonmark", fathersonmark);
        // The service root is the storage URL with the endpoint path removed, e.g.
        // ".../api/ManuscriptController/saveManuscript.do" becomes ".../api/".
        RetrofitHelperLib.baseUrl = missionInfo.getStorageURL().replace("ManuscriptController/saveManuscript.do", "");
        // These static values are shared with the other tasks, so they are reset here right before
        // getInstance builds the request.
        RetrofitHelperLib.userId = RetrofitHelperLib.tenantId = RetrofitHelperLib.token = null;
        Log.i("cmtools_log", "run: "+content);
        // The request runs on the io scheduler and the callbacks on the main thread, which the
        // Toast calls need.
        RetrofitHelperLib
                .getInstance(service)
                .saveManuscript(map, intmap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        Toast.makeText(service, "稿件：" + header + "保存成功", Toast.LENGTH_SHORT).show();
                        // On success the mission ends, the uploading flag is cleared and the sent
                        // HTML is recorded.
                        service.taskComplete(missionInfo);
                        SharedPreferencesUtils.setParam(service, manuscriptid + "isUploading_editor", false);
                        SharedPreferencesUtils.setParam(service, manuscriptid + "updateDone", tempH5Content);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Toast.makeText(service, "稿件：" + header + "保存失败", Toast.LENGTH_SHORT).show();
                        // Failure ends the mission and clears the flag as on success, but leaves
                        // "updateDone" untouched.
                        service.taskComplete(missionInfo);
                        SharedPreferencesUtils.setParam(service, manuscriptid + "isUploading_editor", false);
                    }
                });
    }
}
