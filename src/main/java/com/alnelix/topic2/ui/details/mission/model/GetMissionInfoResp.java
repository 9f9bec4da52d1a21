package com.alnelix.topic2.ui.details.mission.model;

import com.alnelix.bizbase.base.BaseModel;

/**
 * One mission's details.
 */
public class GetMissionInfoResp extends BaseModel {
}
