/* Stand-in for the NetEase IM SDK (not to be had here: it needs native libraries and NetEase's servers); see com.netease.nimlib.Im. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.Im;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;

/**
 * Logs an IM account in with its token (checked by the server); the status goes to AuthServiceObserver,
 * KICKOUT when the server ends this login because the account logged in on another device.
 */
public class AuthService {

    private volatile StatusCode status = StatusCode.UNLOGIN;

    public AbortableFuture<LoginInfo> login(final LoginInfo info) {
        setStatus(StatusCode.LOGINING);
        // The token goes in the body beside the account; the headers carry it on later calls.
        return Im.async("login", new Creds(info), data -> {
            Im.account = info.getAccount();
            Im.token = info.getToken();
            setStatus(StatusCode.LOGINED);
            Im.startSync(() -> {
                Im.account = null;
                Im.token = null;
                setStatus(StatusCode.KICKOUT);
            });
            return info;
        }, code -> setStatus(code == ResponseCode.RES_ETIMEOUT ? StatusCode.NET_BROKEN : StatusCode.PWD_ERROR));
    }

    public void logout() {
        Im.stopSync();
        Im.account = null;
        Im.token = null;
        setStatus(StatusCode.UNLOGIN);
    }

    public StatusCode status() {
        return status;
    }

    private void setStatus(StatusCode s) {
        status = s;
        Im.emit(AuthServiceObserver.ONLINE_STATUS, s);
    }

    private static class Creds {
        final String accid;
        final String token;

        Creds(LoginInfo info) {
            accid = info.getAccount();
            token = info.getToken();
        }
    }
}
