/*
 * Carries no data; MyInformationActivity posts it on the default EventBus after a successful
 * profile update.
 */
package com.tordezo.suzhou.ui.center.Model;

/**
 * 用户信息被修改的事件
 */
public class UserInfoChangedEvent {
    public UserInfoChangedEvent() {
    }
}
