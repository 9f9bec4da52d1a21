/* Stand-in for the NetEase IM SDK (not to be had here: it needs native libraries and NetEase's servers); see com.netease.nimlib.Im. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.Im;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

public class SystemMessageObserver {

    public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
        Im.observe(Im.SYSTEM_MSG, observer, register);
    }

    public void observeUnreadCountChange(Observer<Integer> observer, boolean register) {
        Im.observe(Im.SYSTEM_UNREAD, observer, register);
    }
}
