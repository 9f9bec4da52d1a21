/* Stand-in for the NetEase IM SDK (not to be had here: it needs native libraries and NetEase's servers); see com.netease.nimlib.Im. */
package com.netease.nimlib.sdk;

public interface NimIntent {
    /** The IMMessage(s) a notification opens (extra of the launch intent). */
    String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";
}
