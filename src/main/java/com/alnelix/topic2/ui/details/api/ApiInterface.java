/*
 * Retrofit declarations for the task endpoints. Each method POSTs its request object as the JSON
 * body to a path under ducp_dco and returns an unexecuted Call typed to that endpoint's response
 * model. Nothing reaches the server until the Call is run with execute or enqueue. Deleting a task
 * is read back only as the shared BaseModel.
 */
package com.alnelix.topic2.ui.details.api;

import com.alnelix.bizbase.base.BaseModel;
import com.alnelix.topic2.ui.details.mission.model.GetMissionInfoReq;
import com.alnelix.topic2.ui.details.mission.model.GetMissionInfoResp;
import com.alnelix.topic2.ui.details.mission.model.MissionBaseInfoReq;
import com.alnelix.topic2.ui.details.mission.model.MissionBaseInfoResp;
import com.alnelix.topic2.ui.details.mission.model.MissionCompleteReq;
import com.alnelix.topic2.ui.details.mission.model.MissionCompleteResp;
import com.alnelix.topic2.ui.details.mission.model.MissionConfirmReq;
import com.alnelix.topic2.ui.details.mission.model.MissionConfirmResp;
import com.alnelix.topic2.ui.details.mission.model.MissionDeleteReq;
import com.alnelix.topic2.ui.details.mission.model.MissionLogReq;
import com.alnelix.topic2.ui.details.mission.model.MissionLogResp;
import com.alnelix.topic2.ui.details.mission.model.MissionReq;
import com.alnelix.topic2.ui.details.mission.model.MissionResp;
import com.alnelix.topic2.ui.details.mission.model.SendMissionReq;
import com.alnelix.topic2.ui.details.mission.model.SendMissionResp;
import com.alnelix.topic2.ui.details.mission.model.UpdateMissionReq;
import com.alnelix.topic2.ui.details.mission.model.UpdateMissionResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths have no leading slash, so Retrofit resolves them relative to the base URL. Retrofit
 * requires that base URL to end with a slash.
 */
public interface ApiInterface {

    /**
     * 任务查询
     */
    @POST("ducp_dco/getMission")
    Call<MissionResp> getMission(@Body MissionReq missionReq);

    /**
     * 发布新任务
     */
    @POST("ducp_dco/sendMission")
    Call<SendMissionResp> sendMission(@Body SendMissionReq sendMissionReq);

    /**
     * 删除任务
     */
    @POST("ducp_dco/deleteMission")
    Call<BaseModel> deleteMission(@Body MissionDeleteReq missionDeleteReq);

    /**
     * 修改任务
     */
    @POST("ducp_dco/updateMission")
    Call<UpdateMissionResp> updateMission(@Body UpdateMissionReq updateMissionReq);

    /**
     * 确认任务
     */
    @POST("ducp_dco/missionConfirm")
    Call<MissionConfirmResp> missionConfirm(@Body MissionConfirmReq missionConfirmReq);

    /**
     * 任务执行情况日志
     */
    @POST("ducp_dco/missionLog")
    Call<MissionLogResp> missionLog(@Body MissionLogReq missionLogReq);

    /**
     * 任务完成操作
     */
    @POST("ducp_dco/missionComplete")
    Call<MissionCompleteResp> missionComplete(@Body MissionCompleteReq missionCompleteReq);

    /**
     * 获取任务基本信息
     */
    @POST("ducp_dco/getMissionBaseInfo")
    Call<MissionBaseInfoResp> getMissionBaseInfo(@Body MissionBaseInfoReq missionBaseInfoReq);


    /**
     * Fetches mission details. It is separate from getMissionBaseInfo in path and in its request
     * and response models.
     */
    @POST("ducp_dco/missionInfo")
    Call<GetMissionInfoResp> getMissionInfo(@Body GetMissionInfoReq missionInfoReq);

}
