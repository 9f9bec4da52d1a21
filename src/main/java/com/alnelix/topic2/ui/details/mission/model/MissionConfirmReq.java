package com.alnelix.topic2.ui.details.mission.model;

/**
 * Confirms a mission given to the user.
 */
public class MissionConfirmReq {
}
