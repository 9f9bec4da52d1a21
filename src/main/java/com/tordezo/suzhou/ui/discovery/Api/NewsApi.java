/*
 * Declares NewsApi, a public class with no fields or methods.
 */
package com.tordezo.suzhou.ui.discovery.Api;

public class NewsApi {
}
