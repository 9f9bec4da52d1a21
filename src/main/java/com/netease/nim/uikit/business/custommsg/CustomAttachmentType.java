/*
 * Integer codes for business-specific custom message kinds, numbered one through six.
 */
package com.netease.nim.uikit.business.custommsg;

public interface CustomAttachmentType {

    /**
     * 业务相关的自定义消息在这里定义
     */
    int Guess = 1;

    int SnapChat = 2;

    int Sticker = 3;

    int RTS = 4;

    int RedPacket = 5;

    int OpenedRedPacket = 6;

}
