package com.tordezo.suzhou.ui.discovery.Model;

/**
 * Asks for a page of front-page news.
 */
public class FrontNewsInfoReq {
}
