/*
 * Sends a lock-or-unlock request for a manuscript and reports through lockSuccess or lockFail on
 * the listener given in the constructor.
 */
package com.alnelix.common.entity.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.HttpPostInteface;
import com.alnelix.common.entity.info.CommInfo;
import com.alnelix.common.entity.presenter.LockOrUnLockListener;
import com.alnelix.common.util.PublicData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Describe: 锁定解锁稿件
 */

public class LockOrUnlockApi {
    private LockOrUnLockListener listener;
    public LockOrUnlockApi(LockOrUnLockListener listener){
        this.listener=listener;
    }

    /**
     * The form fields come only from param, and the same callbacks fire whichever action is
     * requested, so the listener cannot tell from the callback which action ran.
     */
    public void lockOrUnlock(Map<String,String> param){
        NetClient.getInstance().initLocationManager(HttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                .lockOrUnlockManuscript(param)
                .enqueue(new Callback<CommInfo>() {
                    @Override
                    public void onResponse(Call<CommInfo> call, Response<CommInfo> response) {
                        // Same success rule as the other Api classes: HTTP 200, a non-null body
                        // and a true status flag.
                        if(response.code()==200&&response.body()!=null&&response.body().isStatus()){
                            listener.lockSuccess();
                        }else {
                            listener.lockFail();
                        }

                    }

                    @Override
                    public void onFailure(Call<CommInfo> call, Throwable t) {
                        listener.lockFail();
                    }
                });
    }
}
