/*
 * Fetches a file-and-directory listing from the resource service in the background and reports the
 * result to the listener given at construction. Each fileAndDir call gets its client and queues
 * one request. Retrofit runs exactly one callback per call, so each request ends in exactly one
 * listener call: complete with the parsed FileAndDirData, or a fail that carries no detail.
 */
package com.alnelix.common.ui.resource.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.HttpPostInteface;
import com.alnelix.common.entity.info.BaseResultEntity;
import com.alnelix.common.ui.resource.model.FileAndDirData;
import com.alnelix.common.ui.resource.presenter.FileAndDirListener;
import com.alnelix.common.util.PublicData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileAndDirApi {
    /**
     * Set once in the constructor, so every request made through this instance reports to the same
     * listener.
     */
    private FileAndDirListener listener;

    public FileAndDirApi(FileAndDirListener listener) {
        this.listener = listener;
    }
    /**
     * Returns at once, and the outcome arrives later through the listener. The parameter map goes
     * straight to listFileAndFileDir with no checks here.
     */
    public void fileAndDir(Map<String,String> parm){
        // The client is fetched again on every call, with a new HeaderInterceptor and the resource
        // URL read from PublicData at call time.
        NetClient.getInstance().initLocationManager(HttpPostInteface.class,
                new HeaderInterceptor(), PublicData.getInstance().getResourceUrl())
                .listFileAndFileDir(parm)
                .enqueue(new Callback<BaseResultEntity<FileAndDirData>>() {
                    @Override
                    public void onResponse(Call<BaseResultEntity<FileAndDirData>> call,
                                           Response<BaseResultEntity<FileAndDirData>> response) {
                        // Only code 200 counts as a reply. Any other code, including other 2xx
                        // codes, or a null body leads to fileAndDirFail.
                        if (response.code() == 200 && response.body() != null) {
                            // Even a 200 reply fails when its status flag is false or its data is
                            // null, so the listener never receives null.
                            if (response.body().isStatus() && response.body().getData() != null) {
                                listener.fileAndDirComplete(response.body().getData());
                            } else {
                                listener.fileAndDirFail();
                            }
                        } else {
                            listener.fileAndDirFail();
                        }
                    }

                    // Network and conversion errors land here. The Throwable is dropped, so the
                    // listener cannot tell this case from a rejected reply.
                    @Override
                    public void onFailure(Call<BaseResultEntity<FileAndDirData>> call, Throwable t) {
                        listener.fileAndDirFail();
                    }
                });
    }
}
