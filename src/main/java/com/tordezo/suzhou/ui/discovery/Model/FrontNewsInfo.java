package com.tordezo.suzhou.ui.discovery.Model;

/**
 * A page of front-page news.
 */
public class FrontNewsInfo {
}
