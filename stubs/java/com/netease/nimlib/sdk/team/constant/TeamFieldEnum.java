/* Stand-in for the NetEase IM SDK (not to be had here: it needs native libraries and NetEase's servers); see com.netease.nimlib.Im. */
package com.netease.nimlib.sdk.team.constant;

/** Fields a new team can be given. */
public enum TeamFieldEnum {
    Name, Introduce
}
