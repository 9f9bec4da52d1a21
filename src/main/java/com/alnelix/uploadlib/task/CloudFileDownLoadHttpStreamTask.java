/*
 * Downloads one cloud file by its GUID into a DYDownLoad folder on external storage, tracking
 * progress and the final status on the mission. init prepares the folder, target file and starting
 * progress and hooks the mission's delete listener to a volatile flag. run reads the file GUID and
 * credentials from the mission's JSON, sets them on the shared static RetrofitHelperLib, and
 * streams the response body to the file on an io thread. The loop stops at end of stream or when
 * the flag is set, then a size check picks DONE, CANCELLED or FAILED before taskComplete is called
 * on the main thread.
 */
package com.alnelix.uploadlib.task;

import android.os.Environment;
import android.util.Log;

import com.alnelix.uploadlib.UploadFileManager;
import com.alnelix.uploadlib.http.BaseObserver;
import com.alnelix.uploadlib.http.RetrofitHelperLib;
import com.alnelix.uploadlib.model.MissionInfo;
import com.alnelix.uploadlib.service.UpLoadService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 云文件下载
 */
public class CloudFileDownLoadHttpStreamTask extends BaseTask {



    private String cloudFileBaseJson;
    private String storageURL;
    private int cloudFIleBaseDownFileType;
    private String filePath;
    private String fileName;
    private File file;
    MissionInfo missionInfo;
    UpLoadService service;
    /**
     * Written by the delete listener and read by the copy loop on the io thread, so it is volatile
     * to make the change seen by that loop.
     */
    volatile boolean del;
    /**
     * Byte count downloaded at the last progress update; the next update needs enough growth past
     * this value.
     */
    private int notifySize;
    public CloudFileDownLoadHttpStreamTask(MissionInfo missionInfo, UpLoadService service){
        this.missionInfo = missionInfo;
        this.service = service;
        del = false;
        init();
    }
    private void init() {
        notifySize=0;
        filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DYDownLoad/";
        File downDir = new File(filePath);
        if (!downDir.exists()) {
            // The result of mkdirs is not checked; if the folder cannot be made, opening the
            // output stream later throws IOException and the mission becomes FAILED.
            downDir.mkdirs();
        }
        storageURL = this.missionInfo.getStorageURL();
        cloudFileBaseJson = this.missionInfo.getCloudFileBaseJson();
        cloudFIleBaseDownFileType = this.missionInfo.getCloudFIleBaseDownFileType();
        fileName = missionInfo.getFileName();
        file = new File(downDir, fileName);
        long fileLength = missionInfo.getFileLength();
        missionInfo.setProgress(0);
        // The expected length is cast to int, so a length beyond int range wraps; run reads this
        // value before overwriting it, using it for the size check.
        missionInfo.setLength((int) fileLength);
        missionInfo.setDelListener(new MissionInfo.DelListener() {
            @Override
            public void del() {
                del=true;
            }
        });
    }
    @Override
    public void run() {
        try {
            // A missing key here throws JSONException, which the outer catch turns into FAILED
            // plus taskComplete.
            JSONObject jsonObject = new JSONObject(cloudFileBaseJson);
            String fileGuid = jsonObject.getString("fileGuid");
            // The library's address and the user the download was queued for are the mission's own.
            RetrofitHelperLib.baseUrl = storageURL.replace("DownloadFileController/download", "");
            RetrofitHelperLib.userId = jsonObject.getString("userId");
            RetrofitHelperLib.tenantId = jsonObject.getString("tenantId");
            RetrofitHelperLib.token = jsonObject.getString("token");
            RetrofitHelperLib.getInstance(UploadFileManager.getInstance().getContext()).download(fileGuid)
                    .flatMap(new Function<ResponseBody, Observable<Object>>() {
                        @Override
                        public Observable<Object> apply(final @io.reactivex.annotations.NonNull ResponseBody responseBody) throws Exception {
                            // Captured before setLength below replaces it, so the later size check
                            // compares the response size with the expected length from init.
                            int length = missionInfo.getLength();
                            InputStream inputStream = null;
                            OutputStream outputStream = null;
                            try {
                                // 小于文件 80%或大于文件120%认为不是正确的文件
                                byte[] buff = new byte[1024 * 4];
                                long downloaded = 0;
                                long target = responseBody.contentLength();

                                missionInfo.setLength((int) (target / 1024));
                                inputStream = responseBody.byteStream();
                                outputStream = new FileOutputStream(file);
                                while (!del) {
                                    int readed = inputStream.read(buff);
                                    if (readed == -1) {
                                        break;
                                    }
                                    //write buff
                                    outputStream.write(buff, 0, readed);
                                    Log.i("cmtools_log", "apply: "+new String(buff));
                                    downloaded += readed;
                                    //通知操作 防止更新频繁操作主线程,增长超过约1.2M且超过总长1%时更新进度
                                    //下载完成时也更新
                                    if ((downloaded-notifySize)>1204*1024&&(downloaded - notifySize > target * 0.01) || downloaded == target) {
                                        notifySize = (int) downloaded;
                                        missionInfo.setProgress((int) (downloaded / 1024));
                                    }
                                }
                                outputStream.flush();
                                // Success needs the full body read and its size strictly within
                                // 80% to 120% of the expected length: for an expected 1000, a size
                                // of 800 or 1200 fails. A contentLength of -1 for an unknown size
                                // also fails this check, giving FAILED unless the download was
                                // cancelled.
                                if (target > length * 0.8f && target < length * 1.2f && downloaded == target) {
                                    // 下载成功
                                    missionInfo.setStatus(UploadFileManager.STATUS_DONE);
                                } else if(del){
                                    // 下载取消
                                    missionInfo.setStatus(UploadFileManager.STATUS_CANCELLED);
                                }else {
                                    // 下载失败
                                    missionInfo.setStatus(UploadFileManager.STATUS_FAILED);
                                }
                            } catch (IOException e) {
                                missionInfo.setStatus(UploadFileManager.STATUS_FAILED);
                            } finally {
                                try {
                                    if (inputStream != null) {
                                        inputStream.close();
                                    }
                                    if (outputStream != null) {
                                        outputStream.close();
                                    }
                                } catch (IOException e) {
                                    missionInfo.setStatus(UploadFileManager.STATUS_FAILED);
                                }
                            }
                            // Emits one empty string so the observer's onNext runs on the main
                            // thread and reports the mission.
                            return Observable.create(new ObservableOnSubscribe<Object>() {
                                @Override
                                public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Object> e) throws Exception {
                                    e.onNext("");
                                }
                            });
                        }
                    })
                    .subscribeOn(Schedulers.io())     //请求在新的线程中执行
                    .observeOn(AndroidSchedulers.mainThread())     //请求完成后在主线程中执行
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull Object o) {
                            service.taskComplete(missionInfo);
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                            // Errors from the request or thrown inside flatMap are marked FAILED
                            // here before the mission is handed back.
                            missionInfo.setStatus(UploadFileManager.STATUS_FAILED);
                            service.taskComplete(missionInfo);
                        }
                    });

        } catch (Exception e) {
            // Catches failures thrown while reading the JSON or building the request, before
            // anything is subscribed.
            missionInfo.setStatus(UploadFileManager.STATUS_FAILED);
            service.taskComplete(missionInfo);
        }

    }
}
