package com.tordezo.suzhou.ui.newwork.model;

/**
 * The parameter service's answer for the report server.
 */
public class GetReportParamResp {
}
