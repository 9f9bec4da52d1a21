package com.alnelix.topic2.ui.details.mission.model;

/**
 * Asks for the user's mission counts.
 */
public class MissionBaseInfoReq {
}
