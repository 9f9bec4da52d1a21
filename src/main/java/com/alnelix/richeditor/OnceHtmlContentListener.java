/*
 * Callback interface through which HTML content is delivered as one string.
 */
package com.alnelix.richeditor;

/**
 * 获取Html的信息
 */
public interface OnceHtmlContentListener {
    void htmlContent(String htmlContent);
}
