package com.tordezo.suzhou.manager.IM.WY;

/**
 * The IM account logged in within this process (empty when nobody is).
 */
public class DemoCache {
    private static String account;

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

}
