/*
 * Fetches one page of draft censor task manuscripts and hands the parsed reply to a
 * DraftCensorTaskListener. getCensorTask builds the Retrofit service from the current base URL on
 * each call and enqueues the request. The callback calls draftCensorTaskSuccess only for HTTP 200
 * with a non-null body whose status is true, and draftCensorTaskFail in every other case.
 */
package com.alnelix.tv.ui.censortask.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.util.PublicData;
import com.alnelix.tv.entitiy.TVHttpPostInteface;
import com.alnelix.tv.ui.censortask.model.DraftCensorTaskInfo;
import com.alnelix.tv.ui.censortask.model.DraftCensorTaskReq;
import com.alnelix.tv.ui.censortask.persenter.DraftCensorTaskListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DraftCensorTaskApi {
    private DraftCensorTaskListener listener;
    public DraftCensorTaskApi(DraftCensorTaskListener l) {
        listener=l;
    }
    /**
     * The request object is sent as given, so paging and filters are the caller's job.
     */
    public void getCensorTask(DraftCensorTaskReq req) {
        TVHttpPostInteface post = NetClient.getInstance().initLocationManager(TVHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl());
        post.getNewsCensorTaskManuscriptByPage(req).enqueue(new Callback<DraftCensorTaskInfo>() {
            @Override
            public void onResponse(Call<DraftCensorTaskInfo> call, Response<DraftCensorTaskInfo> response) {
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().isStatus()) {
                        listener.draftCensorTaskSuccess(response.body());
                    }else {
                        listener.draftCensorTaskFail();
                    }
                }else {
                    listener.draftCensorTaskFail();
                }
            }

            @Override
            public void onFailure(Call<DraftCensorTaskInfo> call, Throwable t) {
                // Also reached when the body cannot be converted.
                listener.draftCensorTaskFail();
            }
        });
    }
}
