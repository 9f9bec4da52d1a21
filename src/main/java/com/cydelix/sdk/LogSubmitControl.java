/*
 * Zips the SDK's log folder on a background thread, uploads the zip with a log request, then sends
 * a feedback request built from the upload result, and reports the outcome through the callback.
 * logSubmit checks the caller's identity fields and starts the zip thread. The thread posts its
 * outcome to a Handler, whose doUpload makes the two HTTP calls one after the other. The request
 * and description wait in fields between these steps, so a second logSubmit before doUpload runs
 * replaces them. After feedback succeeds with a zip, the temp folder is emptied and log files
 * older than today are deleted.
 */
package com.cydelix.sdk;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cydelix.core.util.DateUtil;
import com.cydelix.http.biz.req.FeedbackReq;
import com.cydelix.http.biz.req.LogSubmitReq;
import com.cydelix.http.biz.resp.UploadlogResp;
import com.cydelix.http.subscriber.BaseSubscriber;
import com.cydelix.http.util.HttpMethods;
import com.cydelix.net.utils.LogUtil;
import com.cydelix.tangmeeting.state.ConferenceContext;
import com.cydelix.tangmeeting.util.SystemUtils;
import com.cydelix.tangmeeting.util.Util;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class LogSubmitControl<T> {

    private TangCallback<T> mCallback;
    private LogSubmitReq req;
    private String mDesc;

    public LogSubmitControl(TangCallback<T> mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * These are the message codes the zip thread posts: 1 means a zip exists and travels in
     * msg.obj, 2 means there is no file. Both codes lead to an upload.
     */
    private static final int LOG_SERVICE_EXIT_FILE = 1;
    private static final int LOG_SERVICE_UNEXIT_FILE = 2;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object.
     * Construction therefore needs a thread with a Looper, and doUpload runs on that thread, not
     * on the zip thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOG_SERVICE_EXIT_FILE:
                    File file = (File) msg.obj;
                    doUpload(file);
                    break;
                case LOG_SERVICE_UNEXIT_FILE:
                    doUpload(null);
                    break;
            }
        }
    };

    public void logSubmit(LogSubmitReq req, String desc) {
        this.req = req;
        this.mDesc = desc;

        // Fails at once, without starting a thread, only when userId, email, name and phone are
        // all empty; TextUtils counts null as empty. The failure carries code 0, and any one
        // non-empty field lets the submission go on.
        if (TextUtils.isEmpty(req.getUserId()) && TextUtils.isEmpty(req.getEmail()) && TextUtils.isEmpty(req.getName()) && TextUtils.isEmpty(req.getPhone())) {
            BaseResp<T> response = new BaseResp<T>();
            response.setReturn(false, 0, "userId|email|name|phone  must input");
            mCallback.onCallback(response);
            return;
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    String logsDir = ConferenceContext.getInstance().getLogPath();
                    // The path is joined by plain concatenation with no separator added: a log
                    // path "/a/logs/" gives "/a/logs/temp", but "/a/logs" gives "/a/logstemp".
                    String tempDir = logsDir + "temp";

                    File tempFileDir = new File(tempDir);
                    if (!tempFileDir.exists()) {
                        // mkdir creates only the last path segment, and its result is ignored. If
                        // the folder is still missing, the zip result or the catch below sends the
                        // flow to the no-file upload.
                        tempFileDir.mkdir();
                    }

                    String zipName = DateUtil.getDateTime("yyyy_MM_dd_HH_mm_ss", new Date()) + ".zip";
                    String zipPath = tempDir + File.separator + zipName;

                    // getLogFilesFolder returns its argument unchanged, so the whole log root is
                    // zipped.
                    String logpath = getLogFilesFolder(logsDir);
                    boolean zipSucc = Util.zipLogFiles(logpath, zipPath);

                    LogUtil.i("LEOOOOO", "sdk zipSucc-->" + zipSucc);

                    // Every branch here, and any caught Exception, posts exactly one message. So
                    // each accepted submission reaches doUpload once, with a null file when no zip
                    // is available.
                    if (zipSucc) {
                        File file = new File(zipPath);
                        if (file.exists()) {
                            Message message = new Message();
                            message.what = LOG_SERVICE_EXIT_FILE;
                            message.obj = file;
                            handler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = LOG_SERVICE_UNEXIT_FILE;
                            handler.sendMessage(message);
                        }
                    } else {
                        Message message = new Message();
                        message.what = LOG_SERVICE_UNEXIT_FILE;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Message message = new Message();
                    message.what = LOG_SERVICE_UNEXIT_FILE;
                    handler.sendMessage(message);
                }

            }
        }.start();
    }

    /**
     * Writes the device type, app version and zip (possibly null) into the stored request. The
     * feedback call sits inside the upload's success handler, so feedback is sent only after the
     * upload succeeds.
     */
    private void doUpload(final File file) {
        req.setDeviceType("2");
        req.setProductVersion(SystemUtils.getAppVersion());
        req.setZipFile(file);
        HttpMethods.getInstance().uploadlog(req, new BaseSubscriber<UploadlogResp>() {
            @Override
            public void onSuccess(UploadlogResp result) {
                FeedbackReq feedbackReq = new FeedbackReq();
                feedbackReq.setFeedbackReq(result);
                feedbackReq.setDescription(mDesc);
                HttpMethods
                        .getInstance()
                        .feedback(feedbackReq, new BaseSubscriber<String>() {
                            @Override
                            public void onSuccess(String t) {
                                if (LogSubmitControl.this.mCallback != null) {
                                    BaseResp<T> response = new BaseResp<T>();
                                    response.setReturn(true);
                                    LogSubmitControl.this.mCallback.onCallback(response);
                                }
                                // The success callback fires before cleanup. Cleanup runs only
                                // when a zip was made; with a null file the log files are kept.
                                if (file != null) {
                                    boolean delete = file.delete();
                                    LogUtil.i("LEOO", "temp del -->" + delete);
                                    deleteLogFiles();
                                }
                            }

                            @Override
                            public void onFailed(int errorCode, String errorMessage, Object t) {
                                // A failed feedback passes its code and message through and
                                // deletes the zip, but keeps the log files, so a later submission
                                // zips them again.
                                uploadError(errorCode, errorMessage);
                                if (file != null) {
                                    file.delete();
                                }
                            }
                        });
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Object t) {
                // A failed upload is reported the same way, and the feedback request is never
                // sent.
                uploadError(errorCode, errorMessage);
                if (file != null) {
                    file.delete();
                }
            }

        });
    }

    private void uploadError(int errorCode, String errorMessage) {
        if (mCallback != null) {
            BaseResp<T> response = new BaseResp<T>();
            response.setReturn(false, errorCode, errorMessage);
            mCallback.onCallback(response);
        }
    }

    /**
     * 清空log保存在哪的文件夹
     */
    private void deleteLogFiles() {
        // Deletes every entry in the temp folder, then prunes the log root itself.
        LogUtil.i("tangphone", "--> delete log files");
        String logsDir = ConferenceContext.getInstance().getLogPath();

        String tempDir = logsDir + "temp";
        deleteZip(tempDir);

        String logpath = getLogFilesFolder(logsDir);
        deleteBeforeYesterdayLogFiles(logpath);
    }

    private void deleteZip(String folder) {
        File file = new File(folder);
        File[] files = file.listFiles();
        for (File f : files) {
            f.delete();
        }
    }

    /**
     * Deletes top-level entries of the log root last modified before midnight at the start of the
     * current local day. Example: run at 15:30, a file last written at 23:50 the previous day is
     * deleted, and one written at 08:00 today is kept. File.delete removes a directory only when
     * it is empty.
     */
    private void deleteBeforeYesterdayLogFiles(String logPath) {
        File file = new File(logPath);
        File[] files = file.listFiles();
        Calendar endTime = Calendar.getInstance();
        endTime.setTime(new Date());
        endTime.set(Calendar.HOUR_OF_DAY, 0);
        endTime.set(Calendar.MINUTE, 0);
        endTime.set(Calendar.SECOND, 0);
        endTime.set(Calendar.MILLISECOND, 0);
        long endTimeMillis = endTime.getTime().getTime();
        for (File f : files) {
            long lastModifiedTime = f.lastModified();
            if (lastModifiedTime < endTimeMillis) {
                boolean delete = f.delete();
                LogUtil.i("LEOO", "file del -->" + delete);
            }
        }
    }

    private String getLogFilesFolder(String rootPath) {
        return rootPath;
    }
}
