package com.cydelix.client.bean;

/**
 * Extra options handed on when joining a conference.
 */
public class JoinConfExtra {
}
