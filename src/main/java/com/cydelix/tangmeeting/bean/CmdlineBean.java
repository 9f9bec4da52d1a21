package com.cydelix.tangmeeting.bean;

/**
 * How the current meeting was started: whether it is the user's own conference (then its host
 * password is shown). A new bean stands for a meeting joined as an attendee.
 */
public class CmdlineBean {
    private boolean myConf;

    public boolean isMyConf() {
        return myConf;
    }
}
