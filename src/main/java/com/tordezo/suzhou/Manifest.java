/*
 * Groups custom permission name strings as constants in a nested permission class; both private
 * constructors stop anyone creating instances.
 */
package com.tordezo.suzhou;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.tordezo.suzhou.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.tordezo.suzhou.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.tordezo.suzhou.permission.MIPUSH_RECEIVE";
        public static final String RECEIVE_MSG = "com.tordezo.suzhou.permission.RECEIVE_MSG";
        public static final String suzhou = "getui.permission.GetuiService.com.dyjz.suzhou";

        private permission() {
        }
    }

    private Manifest() {
    }
}
