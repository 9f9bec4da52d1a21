/*
 * Fetches manuscript pages, either the normal list or the recycle-bin list, and reports to one
 * listener stored at construction. Both methods follow the same sequence: build the service with a
 * HeaderInterceptor and PublicData's base URL, enqueue, then map the reply to
 * manuscriptByPageComplete or manuscriptByPageFail.
 */
package com.alnelix.common.entity.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.HttpPostInteface;
import com.alnelix.common.entity.model.ManuscriptByPageInfo;
import com.alnelix.common.entity.presenter.ManuscriptByPageListener;
import com.alnelix.common.util.PublicData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Describe: 获取稿件列表（集合）
 */

public class ManuscriptByPageApi {
    private ManuscriptByPageListener listener;
    public ManuscriptByPageApi(ManuscriptByPageListener listener){
        this.listener=listener;
    }

    /**
     * The caller's map supplies every form field of the page request.
     */
    public void manuscriptByPage(Map<String,String> param){
     NetClient.getInstance().initLocationManager(HttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
             .getManuscriptByPage(param)
             .enqueue(new Callback<ManuscriptByPageInfo>() {
                 @Override
                 public void onResponse(Call<ManuscriptByPageInfo> call, Response<ManuscriptByPageInfo> response) {
                     // Only a 200 reply with a non-null body whose status flag is true reaches the
                     // listener as data. Anything else is reported as a plain failure with no
                     // detail.
                     if(response.code()==200&&response.body()!=null&&response.body().isStatus()){
                         listener.manuscriptByPageComplete(response.body());
                     }else {
                         listener.manuscriptByPageFail();
                     }

                 }

                 @Override
                 public void onFailure(Call<ManuscriptByPageInfo> call, Throwable t) {
                     // Transport and conversion errors share the same failure callback as a
                     // rejected reply.
                     listener.manuscriptByPageFail();
                 }
             });
    }

    /**
     * Uses the same listener as manuscriptByPage, so a caller that runs both must track which
     * request a callback answers.
     */
    public void getRecycleManuscriptByPage(Map<String,String> param){
        NetClient.getInstance().initLocationManager(HttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .getRecycleManuscriptByPage(param)
                .enqueue(new Callback<ManuscriptByPageInfo>() {
                    @Override
                    public void onResponse(Call<ManuscriptByPageInfo> call, Response<ManuscriptByPageInfo> response) {
                        if(response.code()==200&&response.body()!=null&&response.body().isStatus()){
                            // The recycle-bin reply uses the same ManuscriptByPageInfo type, so it
                            // reaches the same completion callback.
                            listener.manuscriptByPageComplete(response.body());
                        }else {
                            listener.manuscriptByPageFail();
                        }

                    }

                    @Override
                    public void onFailure(Call<ManuscriptByPageInfo> call, Throwable t) {
                        listener.manuscriptByPageFail();
                    }
                });
    }
}
