package com.tordezo.suzhou.ui.newwork.model;

import com.tordezo.suzhou.old.info.GetFastUrlInfo;

/**
 * The parameter service's answer (the same one the file library's address comes in): the value of
 * the parameter asked for, for PUB_NC_SERVER the address of the topic server.
 */
public class GetReportParamResp extends GetFastUrlInfo {
}
