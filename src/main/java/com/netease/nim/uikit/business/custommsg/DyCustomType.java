/*
 * Integer codes set in separate decades: 0 through 7, then 10, then 20 through 23 for picture,
 * document, video and audio, then 30 for source data. Nothing here checks or maps a value.
 */
package com.netease.nim.uikit.business.custommsg;

public class DyCustomType {
    public static final int TYPE_DYCMMEDIT = 0;
    public static final int TYPE_BAOTI = 1;
    public static final int TYPE_XUANTI = 2;
    public static final int TYPE_TG2 = 3;
    public static final int TYPE_CMS2 = 4;
    public static final int TYPE_WEIBO2 = 5;
    public static final int TYPE_WX2 = 6;
    public static final int TYPE_TV2 = 7;

    public static final int TYPE_NEWS = 10;

    public static final int TYPE_PIC = 20;
    public static final int TYPE_DOC = 21;
    public static final int TYPE_VIDEO = 22;
    public static final int TYPE_AUDIO = 23;

    public static final int TYPE_SOURCEDATA = 30;
}
