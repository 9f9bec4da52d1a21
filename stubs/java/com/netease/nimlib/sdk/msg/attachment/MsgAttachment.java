/* Stand-in for the NetEase IM SDK (not to be had here: it needs native libraries and NetEase's servers); see com.netease.nimlib.Im. */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** The payload of a custom message, sent as the JSON toJson gives. */
public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
