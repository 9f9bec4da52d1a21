package com.tordezo.suzhou.ui.discovery.Model;

/**
 * Asks the news service for an access token.
 */
public class NewsTokenReq {
}
