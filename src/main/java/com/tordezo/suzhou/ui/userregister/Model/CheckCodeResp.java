/*
 * Response type for the code-check call. It adds nothing to BaseModel.
 */
package com.tordezo.suzhou.ui.userregister.Model;

import com.alnelix.bizbase.base.BaseModel;

public class CheckCodeResp extends BaseModel {
}
