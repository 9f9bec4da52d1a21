package com.tordezo.suzhou.ui.missionnotification.model;

/**
 * Asks for a page of the user's notifications.
 */
public class QueryNotificationReq {
}
