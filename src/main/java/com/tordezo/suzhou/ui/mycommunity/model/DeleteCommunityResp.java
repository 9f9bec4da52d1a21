/*
 * Community delete response type; declares nothing beyond what BaseModel provides.
 */
package com.tordezo.suzhou.ui.mycommunity.model;

import com.alnelix.bizbase.base.BaseModel;

public class DeleteCommunityResp extends BaseModel{
}
