package com.cydelix.net.http.resp.bean;

/**
 * Result of the meeting server call of the same name (read from JSON).
 */
public class EnterpriseContactsData {
}
