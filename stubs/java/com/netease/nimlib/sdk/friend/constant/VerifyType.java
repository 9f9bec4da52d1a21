/* Stand-in for the NetEase IM SDK (not to be had here: it needs native libraries and NetEase's servers); see com.netease.nimlib.Im. */
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    /** Friends at once. */
    DIRECT_ADD,
    /** The other side is asked and must agree. */
    VERIFY_REQUEST
}
