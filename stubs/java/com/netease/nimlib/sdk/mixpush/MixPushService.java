/* Stand-in for the NetEase IM SDK (not to be had here: it needs native libraries and NetEase's servers); see com.netease.nimlib.Im. */
package com.netease.nimlib.sdk.mixpush;

import com.netease.nimlib.Im;
import com.netease.nimlib.sdk.InvocationFuture;

import java.util.Collections;

/** Whether the server pushes this account's messages to the phone while the app is closed. */
public class MixPushService {

    public InvocationFuture<Void> enable(boolean enable) {
        return Im.async("push/enable", Collections.singletonMap("enable", enable), null);
    }
}
