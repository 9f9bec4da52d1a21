/*
 * Thin wrapper that builds a MissionLogApi bound to the caller's listener and passes each request
 * and its flag to it unchanged. Results reach the caller only through that listener.
 */
package com.tordezo.suzhou.ui.mission.presenter;

import com.alnelix.topic2.ui.details.mission.model.MissionLogReq;
import com.tordezo.suzhou.ui.mission.api.MissionLogApi;
import com.tordezo.suzhou.ui.mission.listener.MissionLogListener;

public class MissionLogPresenter {
    private MissionLogApi api;
    public MissionLogPresenter(MissionLogListener listener){
        this.api=new MissionLogApi(listener);
    }
    public void missionLog(boolean isIncludeExecuteLog,MissionLogReq request){
        this.api.missionLog(isIncludeExecuteLog,request);
    }
}
