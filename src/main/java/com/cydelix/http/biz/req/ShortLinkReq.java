package com.cydelix.http.biz.req;

/**
 * Request body of the meeting server call of the same name (sent as JSON).
 */
public class ShortLinkReq {
}
