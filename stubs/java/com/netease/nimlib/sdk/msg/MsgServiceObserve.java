/* Stand-in for the NetEase IM SDK (not to be had here: it needs native libraries and NetEase's servers); see com.netease.nimlib.Im. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.Im;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class MsgServiceObserve {

    /** Messages that arrived for the account logged in. */
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        Im.observe(Im.MESSAGES, observer, register);
    }

    /** The recent sessions, whenever a message or a read mark changed them. */
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        Im.observe(Im.RECENT, observer, register);
    }
}
