/*
 * Response type for the get-code call. It adds nothing to BaseModel.
 */
package com.tordezo.suzhou.ui.userregister.Model;

import com.alnelix.bizbase.base.BaseModel;

public class GetCodeResp extends BaseModel {
}
