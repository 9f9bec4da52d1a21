package com.alnelix.topic2.ui.details.mission.model;

/**
 * Asks for a mission's log.
 */
public class MissionLogReq {
}
