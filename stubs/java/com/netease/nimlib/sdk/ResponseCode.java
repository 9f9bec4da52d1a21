/* Stand-in for the NetEase IM SDK (not to be had here: it needs native libraries and NetEase's servers); see com.netease.nimlib.Im. */
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    /** The server could not be reached. */
    int RES_ETIMEOUT = 408;
    int RES_EXCEPTION = 1000;
}
