package com.alnelix.topic2.ui.details.mission.model.eventmodel;

/**
 * 描述：修改通知数
 */
public class UpdateNotificationEvent {
}
