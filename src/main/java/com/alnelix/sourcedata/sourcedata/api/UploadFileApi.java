/*
 * Uploads a local file to the server at the given url as a multipart part named "file", together
 * with a resourceId, and reports to an UploadFileListener. The content type is chosen from
 * TypeUtils.getFileType(path) before the request is built. Both callbacks receive resourceId, so a
 * listener running several uploads can match each result to its resource.
 */
package com.alnelix.sourcedata.sourcedata.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.uploadlib.util.TypeUtils;
import com.alnelix.sourcedata.api.ApiInterface;
import com.alnelix.sourcedata.sourcedata.listener.UploadFileListener;
import com.alnelix.sourcedata.sourcedata.model.UploadFileResp;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadFileApi {
    public UploadFileListener listener;
    public ApiInterface manager;
    public UploadFileApi(UploadFileListener listener2){
        listener = listener2;
    }
    public void uploadFile(final String resourceId, String path, final String fileName, String url){
        int type = TypeUtils.getFileType(path);
        String typeStr = "image/*";
        if(type == 1){
            typeStr = "audio/*";
        } else if(type == 3){
            typeStr = "video/*";
        } else if(type == 2){
            typeStr = "image/*";
        }
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class, url);
        // The file is not opened here: the File-backed RequestBody reads it when OkHttp writes the
        // request. A missing or unreadable path therefore shows up as onFailure rather than as an
        // exception thrown from this method.
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse(typeStr), file);
        // The form filename comes from the last segment of path, not from the fileName argument.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        manager.uploadFile(resourceId, body).enqueue(new Callback<UploadFileResp>() {
            @Override
            public void onResponse(Call<UploadFileResp> call, Response<UploadFileResp> response) {
                if(response.code() == 200){
                    listener.uploadFileCompleted(resourceId, response.body());
                } else {
                    listener.uploadFileFailed(resourceId);
                }
            }

            @Override
            public void onFailure(Call<UploadFileResp> call, Throwable t) {
                listener.uploadFileFailed(resourceId);
            }
        });
    }
}
