package com.cydelix.http.biz.resp;

/**
 * Result of the meeting server call of the same name (read from JSON).
 */
public class WxLoginResistResp {
}
