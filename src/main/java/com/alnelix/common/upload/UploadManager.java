/*
 * Uploads a list of local media files one at a time to a configured file server, registers each
 * uploaded file with a second service, and reports progress and results to an UploadListener.
 * upload() resets the batch state and, on a single-thread executor, starts a chain of four
 * Retrofit lookups: storage address, migrate parameter, upload address, insert server address.
 * Each lookup starts the next only on a successful response; otherwise a toast is shown and the
 * chain stops. uploadFile posts one file, insertFile records it, and every outcome advances the
 * shared count and calls uploadFile for the next index until count reaches total.
 */
package com.alnelix.common.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.HttpPostInteface;
import com.alnelix.common.entity.info.InsertInfo;
import com.alnelix.common.entity.info.ParameterInfo;
import com.alnelix.common.entity.info.StorageAddressInfo;
import com.alnelix.common.entity.info.UploadInfo;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.mediapicker.utils.CompressUtils;
import com.alnelix.uploadlib.util.TypeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadManager {
    /**
     * Message codes for mHandler: OK carries the stored file URL and the count of finished files,
     * PROGRESS carries a percent string or "error" with the zero-based file index, FAIL carries
     * only the count.
     */
    private final int OK = 1;
    private final int PROGRESS = 2;
    private final int FAIL = 3;
    private String storageStream;//地址
    private String storageLocal;//地址
    private String uploadUrl;//地址
    private String insertUrl;//地址
    /**
     * The Handler is bound to the Looper of the thread that constructs the manager, and listener
     * is read when each message is dispatched, so a later upload() call also redirects messages
     * still queued.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case OK:
                    listener.uploadCallBack((String) msg.obj, msg.arg1);
                    break;
                case PROGRESS:
                    // arg1 is the zero-based index, so adding one gives the file's position; index
                    // 0 is reported as 1.
                    listener.uploadProgress((String) msg.obj, msg.arg1 + 1);
                    break;
                case FAIL:
                    listener.uploadFail(msg.arg1);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    private UploadManager() {
    }

    /**
     * Held weakly, so once no caller keeps the instance it can be collected, and init() then
     * builds a fresh one with no executor or batch state.
     */
    static WeakReference<UploadManager> manager;

    public static UploadManager init() {
        UploadManager instance = manager == null ? null : manager.get();
        if (instance == null) {

            manager = new WeakReference<>(instance = new UploadManager());
        }
        return instance;
    }


    ExecutorService executor;
    private ArrayList<String> files;
    private int total;
    private int count;
    private UploadListener listener;
    private Context context;

    /**
     * The list is kept by reference, not copied. format captures the current date as yyyy-MM-dd
     * once per batch, so every file of the batch uses the same folder in both the upload save path
     * and the insert record.
     */
    public void upload(Context context, ArrayList<String> files, UploadListener listener) {
        this.context = context;
        this.files = files;
        total = files.size();
        count = 0;
        this.listener = listener;
        format = new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date(System.currentTimeMillis()));
        // The executor is created once per instance and reused; only getStorage runs on it, and
        // the later steps run wherever Retrofit delivers each callback.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                getStorage();
            }
        });
    }

    private String format;

    private void getStorage() {
        HttpPostInteface post = NetClient.getInstance().initLocationManager(
                HttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getUrl());
        Map<String, String> params = new HashMap<>();
        params.put("storageCode", "STORAGE_ADDRESS");
        params.put("tenantId", PublicData.getInstance().getTenantId());
        post.getStorage(params).enqueue(new Callback<StorageAddressInfo>() {
            @Override
            public void onResponse(Call<StorageAddressInfo> call, Response<StorageAddressInfo> response) {
                // Only the first data entry is used: storageStream later prefixes the returned
                // file URL, storageLocal is the base of fileSavePath.
                if (response.code() == 200 && response.body() != null && response.body().isStatus()) {
                    storageStream = response.body().getData().get(0).getStorageStream();
                    storageLocal = response.body().getData().get(0).getStorageLocal();
                    getMigrateAddress();
                } else {
                    ToastUtil.showToastInCenter(context, "查询存储配置失败");
                }
            }

            @Override
            public void onFailure(Call<StorageAddressInfo> call, Throwable t) {
                ToastUtil.showToastInCenter(context, "查询存储配置失败");
            }
        });
    }

    private void getMigrateAddress() {
        HttpPostInteface post = NetClient.getInstance().initLocationManager(
                HttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getUrl());
        Map<String, String> params = new HashMap<>();
        params.put("parameterCode", "PUB_MIGRATE_ADDRESS");
        params.put("tenantId", PublicData.getInstance().getTenantId());
        params.put("tenantType", "0");

        post.getParameter(params).enqueue(new Callback<ParameterInfo>() {
            @Override
            public void onResponse(Call<ParameterInfo> call, Response<ParameterInfo> response) {
                // The migrate parameter's value is never read; this request only gates the chain
                // on a successful response.
                if (response.code() != 200 || response.body() == null || !response.body().isStatus()) {
                    ToastUtil.showToastInCenter(context, "查询运维参数配置操作失败");
                    return;
                }
                getUploadAddress();
            }

            @Override
            public void onFailure(Call<ParameterInfo> call, Throwable t) {
                ToastUtil.showToastInCenter(context, "查询运维参数配置操作失败");
            }
        });
    }

    private void getUploadAddress() {
        HttpPostInteface post = NetClient.getInstance().initLocationManager(
                HttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getUrl());
        // Unlike the other parameter queries, this one sends no tenantId or tenantType.
        Map<String, String> params = new HashMap<>();
        params.put("parameterCode", "PUB_UPLOAD_ADDRESS");
        post.getParameter(params).enqueue(new Callback<ParameterInfo>() {
            @Override
            public void onResponse(Call<ParameterInfo> call, Response<ParameterInfo> response) {
                if (response.code() != 200 || response.body() == null || !response.body().isStatus()) {
                    ToastUtil.showToastInCenter(context, "查询运维参数配置操作失败");
                    return;
                }
                uploadUrl = response.body().getData().get(0).getParameterValue();
                if (!uploadUrl.endsWith("/")) {
                    uploadUrl = uploadUrl + "/";
                }
                getCfbServer();
            }

            @Override
            public void onFailure(Call<ParameterInfo> call, Throwable t) {
                ToastUtil.showToastInCenter(context, "查询运维参数配置操作失败");
            }
        });
    }

    public void getCfbServer() {
        HttpPostInteface post = NetClient.getInstance().initLocationManager(
                HttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getUrl());
        Map<String, String> params = new HashMap<>();
        params.put("parameterCode", "PUB_CFB_SERVER");
        params.put("tenantId", PublicData.getInstance().getTenantId());
        params.put("tenantType", "0");
        post.getParameter(params).enqueue(new Callback<ParameterInfo>() {
            @Override
            public void onResponse(Call<ParameterInfo> call, Response<ParameterInfo> response) {
                if (response.code() != 200 || response.body() == null || !response.body().isStatus()) {
                    ToastUtil.showToastInCenter(context, "查询运维参数配置操作失败");
                    return;
                }
                // Used as the base URL in insertFile, without the slash normalization applied to
                // uploadUrl.
                insertUrl = response.body().getData().get(0).getParameterValue();

                // Starting at index 0 with count at 0 keeps count and the file index in step for
                // the whole batch.
                uploadFile(0);
            }

            @Override
            public void onFailure(Call<ParameterInfo> call, Throwable t) {
                ToastUtil.showToastInCenter(context, "查询运维参数配置操作失败");
            }
        });
    }

    private void uploadFile(int i) {
        String mimeType = "image/*";
        int fileType = TypeUtils.getFileType(files.get(i));
        File file;
        // file types: 1 audio, 3 video, 2 image (compressed before upload)
        if (fileType == 1) {
            mimeType = "audio/*";
            file = new File(files.get(i));
        } else if (fileType == 3) {
            mimeType = "video/*";
            file = new File(files.get(i));
        } else if (fileType == 2) {
            mimeType = "image/*";
            file = CompressUtils.imageCompress(files.get(i), i);
        } else {
            file = new File(files.get(i));
        }

        // A one-element array lets the anonymous callback read the size; it stays 0 if opening the
        // file throws, and that 0 is then recorded as fileSize.
        final long[] len = {0};
        try {
            FileInputStream fis = new FileInputStream(file);
            len[0] = file.length();
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("upload__", file.getAbsolutePath() + "::" + file.getName());
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse(mimeType), file);
        // The same callback receives the Retrofit result and, through FileRequestBody, the byte
        // progress while the body is written.
        RetrofitCallback<UploadInfo> callback = new RetrofitCallback<UploadInfo>() {
            @Override
            public void onResponse(Call<UploadInfo> call, Response<UploadInfo> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    // A non-2xx status or empty body goes through onFailure, so it advances the
                    // batch the same way a network error does.
                    onFailure(call, new IllegalStateException("HTTP " + response.code()));
                    return;
                }
                insertFile(response.body().getMigrateFileName(), len[0], fileType);
            }

            @Override
            public void onFailure(Call<UploadInfo> call, Throwable t) {
                // An upload failure is reported as PROGRESS with "error", not FAIL, skips
                // insertFile, and still moves on to the next file, so one bad file never stops the
                // batch.
                Message msg = Message.obtain();
                msg.what = PROGRESS;
                msg.obj = "error";
                msg.arg1 = count;
                mHandler.sendMessage(msg);
                count++;
                if (count < total) {
                    uploadFile(count);
                }
            }

            @Override
            public void onLoading(long total, long current) {

                // total here is the byte count passed in, shadowing the field. For current 512 of
                // total 2048 the ratio 0.25 formats as "25%", with no fraction digits.
                NumberFormat numberFormat = NumberFormat.getPercentInstance();
                numberFormat.setMaximumFractionDigits(0);
                String result = numberFormat.format((float) current / (float) total);
                Message msg = Message.obtain();
                msg.what = PROGRESS;
                msg.obj = result;
                msg.arg1 = count;
                mHandler.sendMessage(msg);
                Log.d("upload__", current + "");

            }
        };
        // Wrapping the body is what makes writes report progress to callback.onLoading.
        FileRequestBody body1 = new FileRequestBody<>(body, callback);
        MultipartBody.Part file_ = MultipartBody.Part.createFormData("file", file.getName(), body1);
        String uuid = UUID.randomUUID().toString();
        // A new UUID per file identifies the session; with storageLocal "/data" the save path
        // becomes "/data/yyyy-MM-dd/" using the batch date.
        String param = "{\"fileSessionId\":\"" + uuid + "\",\"fileSavePath\":\"" + storageLocal + "/" + format + "/\",\"isRename\":\"false\"}";
        // Built against uploadUrl, so the upload goes to the address fetched in getUploadAddress,
        // not the app's main URL.
        NetClient.getInstance().initLocationManager(
                HttpPostInteface.class, new HeaderInterceptor(), uploadUrl)
                .upload(
                        file.getName(), param, file_).enqueue(callback);
    }


    /**
     * Records the file under the name the upload server returned, with the batch date folder and
     * the local size.
     */
    private void insertFile(String fileName, long len, int fileType) {
        HttpPostInteface post = NetClient.getInstance().initLocationManager(
                HttpPostInteface.class, new HeaderInterceptor(), insertUrl);
        Map<String, String> map = new HashMap();
        map.put("createMemberId", PublicData.getInstance().getId());
        map.put("createMemberName", PublicData.getInstance().getName());
        map.put("fileName", fileName);
        map.put("filePath", "/" + format + "/");
        map.put("fileSize", len + "");
        // Image maps to "1" and video to "4"; audio and other types send no fileType key at all.
        if (fileType == 2) {
            map.put("fileType", "1");
        }
        if (fileType == 3) {
            map.put("fileType", "4");
        }
        map.put("filebaseGuid", "");
        map.put("hint", "上传文件");
        map.put("parentDirId", "");
        post.uploadAndInsertFileInfo(map).enqueue(new Callback<InsertInfo>() {
            @Override
            public void onResponse(Call<InsertInfo> call, Response<InsertInfo> response) {
                if (!response.isSuccessful() || response.body() == null || response.body().getData() == null) {
                    onFailure(call, new IllegalStateException("HTTP " + response.code()));
                    return;
                }
                // count rises before the OK message, so its arg1 is the number of finished files
                // (1 after the first), unlike PROGRESS which sends the index.
                count++;
                Message msg = Message.obtain();
                msg.what = OK;
                Log.d("sadfasdfsda__", storageStream + response.body().getData().getRealfilePath() + response.body().getData().getRealfileName());
                // The three parts are joined with no separator added, so any slashes must already
                // be in the returned values.
                msg.obj = storageStream + response.body().getData().getRealfilePath() + response.body().getData().getRealfileName();
                msg.arg1 = count;
                mHandler.sendMessage(msg);
                // The next upload starts from this callback, so files are sent strictly one after
                // another.
                if (count < total) {
                    uploadFile(count);
                }
            }

            @Override
            public void onFailure(Call<InsertInfo> call, Throwable t) {
                // An insert failure still counts the file as done, reports FAIL with the new
                // count, and continues with the next file.
                count++;
                Message msg = Message.obtain();
                msg.what = FAIL;
                msg.arg1 = count;
                mHandler.sendMessage(msg);
                if (count < total) {
                    uploadFile(count);
                }
            }
        });
    }
}
