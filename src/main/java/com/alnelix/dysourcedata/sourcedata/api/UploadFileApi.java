/*
 * Uploads a local file as a multipart part named "file" under a resource id, and reports the
 * result to a listener tagged with that id. uploadFile picks a MIME type from
 * TypeUtils.getFileType on the path, wraps the file in an OkHttp RequestBody, builds the
 * ApiInterface for the given base URL and enqueues the call. HTTP 200 goes to uploadFileCompleted
 * with the body; any other code or a transport failure goes to uploadFileFailed.
 */
package com.alnelix.dysourcedata.sourcedata.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.dysourcedata.api.ApiInterface;
import com.alnelix.dysourcedata.sourcedata.listener.UploadFileListener;
import com.alnelix.dysourcedata.sourcedata.model.UploadFileResp;
import com.alnelix.uploadlib.util.TypeUtils;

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
    public UploadFileApi(UploadFileListener listener){
        this.listener=listener;
    }

    public void uploadFile(final String resourceId, final String path, String fileName, String searchBaseUrl){
        final String _path = path;
        int i = TypeUtils.getFileType(_path);
        String mediaType = "image/*";
        // file types: 1 audio, 3 video, 2 image
        if (i==1){
            mediaType = "audio/*";
        }else if (i == 3){
            mediaType = "video/*";
        }else if (i == 2){
            mediaType = "image/*";
        }

        manager = NetClient.getInstance().initLocationManager(ApiInterface.class, searchBaseUrl);
        // The file is not read here; OkHttp streams it when the request body is written, so the
        // path must still exist when the enqueued call runs.
        File file = new File(_path);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse(mediaType), file);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        manager.uploadFile(resourceId,body).enqueue(new Callback<UploadFileResp>() {
            @Override
            public void onResponse(Call<UploadFileResp> call, Response<UploadFileResp> response) {
                if(response.code()==200){
                    // resourceId is captured as final so both callbacks can tell the shared
                    // listener which upload finished.
                    listener.uploadFileCompleted(resourceId,response.body());
                }else{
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
