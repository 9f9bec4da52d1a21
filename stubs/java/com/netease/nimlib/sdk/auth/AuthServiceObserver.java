/* Stand-in for the NetEase IM SDK (not to be had here: it needs native libraries and NetEase's servers); see com.netease.nimlib.Im. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.Im;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public class AuthServiceObserver {
    public static final String ONLINE_STATUS = "onlineStatus";

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        Im.observe(ONLINE_STATUS, observer, register);
    }
}
