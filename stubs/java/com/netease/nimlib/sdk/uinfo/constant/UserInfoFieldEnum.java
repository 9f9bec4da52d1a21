/* Stand-in for the NetEase IM SDK (not to be had here: it needs native libraries and NetEase's servers); see com.netease.nimlib.Im. */
package com.netease.nimlib.sdk.uinfo.constant;

/** Profile fields; the server keeps them under these keys. */
public enum UserInfoFieldEnum {
    Name("name"), AVATAR("avatar"), EXTEND("extension");

    private final String key;

    UserInfoFieldEnum(String key) {
        this.key = key;
    }

    public String key() {
        return key;
    }
}
