/*
 * An empty BaseModel subclass, used only as its own response type.
 */
package com.alnelix.topic2.ui.details.mission.model;

import com.alnelix.bizbase.base.BaseModel;

public class MissionConfirmResp extends BaseModel {
}
