/*
 * Response type for a feedback send, adding nothing to BaseModel.
 */
package com.tordezo.suzhou.ui.suggest.model;

import com.alnelix.bizbase.base.BaseModel;

public class SendFeedBackResp extends BaseModel {
}
