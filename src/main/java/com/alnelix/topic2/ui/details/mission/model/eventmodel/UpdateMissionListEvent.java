package com.alnelix.topic2.ui.details.mission.model.eventmodel;

/**
 * 描述：修改任务列表页事件
 */
public class UpdateMissionListEvent {
}
