/*
 * Asks the server to empty the manuscript recycle bin and reports the outcome to the listener
 * given in the constructor. It builds the request the same way as the other Api classes.
 */
package com.alnelix.common.entity.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.HttpPostInteface;
import com.alnelix.common.entity.info.CommInfo;
import com.alnelix.common.entity.presenter.ClearManuscriptRecycleListener;
import com.alnelix.common.util.PublicData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Describe: 清除回收站内的数据
 */
public class ClearManuscriptRecycleApi {
    private ClearManuscriptRecycleListener listener;
    public ClearManuscriptRecycleApi(ClearManuscriptRecycleListener listener){
        this.listener=listener;
    }

    /**
     * param is sent as the mainType form field.
     */
    public void clearManuscriptRecycle(String  param){
        NetClient.getInstance().initLocationManager(HttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .clearManuscriptRecycle(param)
                .enqueue(new Callback<CommInfo>() {
                    @Override
                    public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                        // The success callback carries no body data; every other outcome,
                        // including transport failure, calls clearManuscriptRecycleFail.
                        if(response.code()==200&&response.body()!=null&&response.body().isStatus()){
                            listener.clearManuscriptRecycleSuccess();
                        }else {
                            listener.clearManuscriptRecycleFail();
                        }

                    }

                    @Override
                    public void onFailure(Call<CommInfo> call, Throwable t) {
                        listener.clearManuscriptRecycleFail();
                    }
                });
    }
}
