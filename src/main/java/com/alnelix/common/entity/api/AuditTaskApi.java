/*
 * Fetches a page of censor-task manuscripts asynchronously and reports the result to the listener
 * given in the constructor. Each call builds the service through NetClient with a
 * HeaderInterceptor and PublicData's base URL, then enqueues the request.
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
 * Describe: 获取审核任务稿件列表
 */

public class AuditTaskApi {
    private ManuscriptByPageListener listener;
    public AuditTaskApi(ManuscriptByPageListener listener){
        this.listener=listener;
    }

    public void auditTask(Map<String,String> param){
        NetClient.getInstance().initLocationManager(HttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .getCensorTaskManuscriptByPage(param)
                .enqueue(new Callback<ManuscriptByPageInfo>() {
                    @Override
                    public void onResponse(Call<ManuscriptByPageInfo> call, Response<ManuscriptByPageInfo> response) {
                        // Success needs HTTP 200, a non-null body and a true status flag. The null
                        // check comes before isStatus so an empty body cannot throw. A 200 reply
                        // whose flag is false still counts as a failure.
                        if(response.code()==200&&response.body()!=null&&response.body().isStatus()){
                            listener.manuscriptByPageComplete(response.body());
                        }else {
                            listener.manuscriptByPageFail();
                        }

                    }

                    @Override
                    public void onFailure(Call<ManuscriptByPageInfo> call, Throwable t) {
                        // Network errors, cancellation and conversion errors end up here; the
                        // throwable is not passed on.
                        listener.manuscriptByPageFail();
                    }
                });
    }
}
