/* Stand-in for the NetEase IM SDK (not to be had here: it needs native libraries and NetEase's servers); see com.netease.nimlib.Im. */
package com.netease.nimlib.sdk;

/** Options of NIMClient.init; the stand-in needs none. */
public class SDKOptions {
}
