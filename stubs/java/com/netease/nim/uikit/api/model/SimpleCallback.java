/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
