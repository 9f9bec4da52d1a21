package com.alnelix.uploadlib.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alnelix.uploadlib.UploadFileManager;
import com.alnelix.uploadlib.model.MissionInfo;
import com.alnelix.uploadlib.task.AuditAddCensorAuditorTask;
import com.alnelix.uploadlib.task.AuditManuscriptTsk;
import com.alnelix.uploadlib.task.CloudFileDownLoadHttpStreamTask;
import com.alnelix.uploadlib.task.SaveManuscriptTsk;
import com.alnelix.uploadlib.task.SumbitManuscriptTsk;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URLEncoder;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import com.alnelix.uploadlib.http.BaseObserver;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Runs the transfer missions UploadFileManager hands it, one at a time: a mission's task by its
 * missionType, and the file uploads themselves (the file goes as the multipart part "file" to the
 * mission's storageURL, into the folder its remoteRootPath names).
 */
public class UpLoadService extends Service {
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .build();

    @Override
    public void onCreate() {
        super.onCreate();
        UploadFileManager.getInstance().attachService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        UploadFileManager.getInstance().attachService(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Starts the mission's work; taskComplete reports its end.
     */
    public void run(MissionInfo missionInfo) {
        String type = String.valueOf(missionInfo.getMissionType());
        switch (type) {
            case "upload":
                upload(missionInfo);
                break;
            case "DOWNLOAD":
                new CloudFileDownLoadHttpStreamTask(missionInfo, this).run();
                break;
            case "saveManuscript":
                new SaveManuscriptTsk(missionInfo, this).run();
                break;
            case "submitManuscript":
                new SumbitManuscriptTsk(missionInfo, this).run();
                break;
            case "auditManuscript":
                new AuditManuscriptTsk(missionInfo, this).run();
                break;
            case "auditAddCensorAuditor":
                new AuditAddCensorAuditorTask(missionInfo, this).run();
                break;
            default:
                missionInfo.setStatus(UploadFileManager.STATUS_FAILED);
                taskComplete(missionInfo);
        }
    }

    private void upload(final MissionInfo missionInfo) {
        final File file = new File(missionInfo.getFilePath());
        missionInfo.setLength((int) (file.length() / 1024));
        missionInfo.setProgress(0);
        Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                String url = missionInfo.getStorageURL();
                String remoteRootPath = "/";
                int q = url.indexOf("?remoteRootPath=");
                if (q >= 0) {
                    remoteRootPath = url.substring(q + "?remoteRootPath=".length()).replaceAll("/+", "/");
                }
                JSONObject redirect = new JSONObject();
                redirect.put("fileSavePath", remoteRootPath);
                String target = url + (q >= 0 ? "&" : "?") + "redirectParam=" + URLEncoder.encode(redirect.toString(), "UTF-8");
                RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("file", file.getName(),
                                RequestBody.create(MediaType.parse("application/octet-stream"), file))
                        .build();
                Response response = client.newCall(new Request.Builder().url(target).post(body).build()).execute();
                try {
                    if (!response.isSuccessful()) {
                        return UploadFileManager.STATUS_FAILED;
                    }
                    JSONObject answer = new JSONObject(response.body().string());
                    return answer.optBoolean("migrateStatus") ? UploadFileManager.STATUS_DONE : UploadFileManager.STATUS_FAILED;
                } finally {
                    response.close();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer status) {
                        if (status == UploadFileManager.STATUS_DONE) {
                            missionInfo.setProgress(missionInfo.getLength());
                        }
                        missionInfo.setStatus(status);
                        taskComplete(missionInfo);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        missionInfo.setStatus(UploadFileManager.STATUS_FAILED);
                        taskComplete(missionInfo);
                    }
                });
    }

    /**
     * A task ended (its status says how); the next waiting mission starts.
     */
    public void taskComplete(MissionInfo missionInfo) {
        UploadFileManager.getInstance().missionEnded(missionInfo);
    }

    /**
     * Drops every mission of the manuscript.
     */
    public void clearManuscriptMission(String manuscriptid) {
        UploadFileManager.getInstance().clearManuscriptMission(manuscriptid);
    }
}
