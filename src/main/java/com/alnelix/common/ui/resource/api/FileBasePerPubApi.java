/*
 * Requests the list of file bases for one pubId and passes the outcome to the listener given at
 * construction. The flow matches the directory listing call: a client is fetched for each call,
 * one request is queued, and the single Retrofit callback becomes either filePerPubComplete with a
 * list or filePerPubFail. An empty list is also treated as a failure, so a listener on the success
 * path always receives at least one FileBaseData.
 */
package com.alnelix.common.ui.resource.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.HttpPostInteface;
import com.alnelix.common.entity.info.BaseResultEntity;
import com.alnelix.common.ui.resource.model.FileBaseData;
import com.alnelix.common.ui.resource.presenter.FileBasePerPubListener;
import com.alnelix.common.util.PublicData;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileBasePerPubApi {
    /**
     * Held for the object's lifetime. Every fileBasePerPub call on this instance reports to it.
     */
    private FileBasePerPubListener listener;

    public FileBasePerPubApi(FileBasePerPubListener listener) {
        this.listener = listener;
    }
    /**
     * Returns without waiting. pubId is handed to listSelectFileBasePerPub as is, and nothing here
     * checks it for null or empty.
     */
    public void fileBasePerPub(String pubId){
        NetClient.getInstance().initLocationManager(HttpPostInteface.class,
                new HeaderInterceptor(), PublicData.getInstance().getResourceUrl())
                .listSelectFileBasePerPub(pubId)
                .enqueue(new Callback<BaseResultEntity<List<FileBaseData>>>() {
                    @Override
                    public void onResponse(Call<BaseResultEntity<List<FileBaseData>>> call,
                                           Response<BaseResultEntity<List<FileBaseData>>> response) {
                        // Exactly 200 with a body is needed to look further. Any other code or a
                        // missing body reports failure.
                        if (response.code() == 200 && response.body() != null) {
                            // All three tests must pass. For example, a true status with an empty
                            // list fails just like a false status, so the listener cannot tell "no
                            // file bases" from an error.
                            if (response.body().isStatus() && response.body().getData() != null && response.body().getData().size()!=0) {
                                listener.filePerPubComplete(response.body().getData());
                            } else {
                                listener.filePerPubFail();
                            }
                        } else {
                            listener.filePerPubFail();
                        }
                    }

                    // Transport or parsing errors end here. The cause is discarded and only the
                    // bare failure callback runs.
                    @Override
                    public void onFailure(Call<BaseResultEntity<List<FileBaseData>>> call, Throwable t) {
                        listener.filePerPubFail();
                    }
                });
    }
}
