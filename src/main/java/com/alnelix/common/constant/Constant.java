/*
 * Groups shared constants in an interface, where every field is implicitly public, static and
 * final: a block of integer codes, upper-case string keys and publishing values.
 */
package com.alnelix.common.constant;

public interface Constant {
    String KEYBOARDHEIGHT = "keyboardHeight";
    /**
     * Codes run consecutively from 1001 to 1018, so each is distinct and 1019 is the next free
     * value.
     */
    int REFRESH = 1001;
    int DETAIL = 1002;
    int COLUMN_LIST = 1003;
    int PERSON_LIST = 1004;
    int SEARCH_CODE = 1005;
    int PRE_PUB_CODE = 1006;
    int TARGET = 1007;
    int TOPIC = 1008;
    int AUTHOR = 1009;
    int CMMEDIT_SHARE = 1010;
    int HOGE = 1011;
    int CLEAR = 1012;
    int CODE_QUOTE = 1013;
    int TAG = 1014;
    int LEVEL = 1015;
    int CENSOR_USER = 1016;
    int TYPE = 1017;
    int PHOTO_ALBUM = 1018;


    //新闻生产相关
    String TV_AUDIT = "TV_AUDIT";
    String TV_COMMIT = "TV_COMMIT";
    String TV_DISTRIBUTE = "TV_DISTRIBUTE";
    String BILL_COMMIT = "BILL_COMMIT";
    String BILL_EDIT_INFO = "BILL_EDIT_INFO";
    String BILL_DELETE = "BILL_DELETE";
    String BILL_AUDIT = "BILL_AUDIT";
    String TV_EDIT_OWNER = "TV_EDIT_OWNER";
    String TV_EDIT_ALL = "TV_EDIT_ALL";

    //cmedit相关
    String PID_CMEDIT_DISTRIBUTE = "PID_CMEDIT_DISTRIBUTE";
    String PID_CMEDIT_DELALLSCRIPTS = "PID_CMEDIT_DELALLSCRIPTS";
    String PID_CMEDIT_WRITESCRIPTS = "PID_CMEDIT_WRITESCRIPTS";

    //发布相关
    String TV = "tv";
    String WEB = "web";
    String WECHAT = "wechat";
    String WEIBO = "weibo";
    String RELEASE="release";
}
