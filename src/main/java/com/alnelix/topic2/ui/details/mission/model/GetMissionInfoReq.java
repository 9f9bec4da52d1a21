package com.alnelix.topic2.ui.details.mission.model;

/**
 * Asks for one mission's details.
 */
public class GetMissionInfoReq {
}
