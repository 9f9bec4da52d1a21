/* Stand-in for the NetEase IM SDK (not to be had here: it needs native libraries and NetEase's servers); see com.netease.nimlib.Im. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/** One message of a P2P or team session; sessionId is the other account (P2P) or the team id. */
public class IMMessage implements Serializable {
    private String uuid;
    private String sessionId;
    private SessionTypeEnum sessionType;
    private MsgTypeEnum msgType;
    private String content;
    private String fromAccount;
    private long time;
    /** The attachment's JSON, as sent. */
    private String attach;
    private transient MsgAttachment attachment;

    public IMMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content) {
        this.uuid = java.util.UUID.randomUUID().toString();
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.content = content;
        this.time = System.currentTimeMillis();
    }

    public String getUuid() {
        return uuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public long getTime() {
        return time;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
        this.attach = attachment == null ? null : attachment.toJson(true);
    }

    /** The attachment, made from its JSON by the registered parser when received. */
    public MsgAttachment getAttachment() {
        MsgAttachmentParser parser = MsgService.attachmentParser();
        if (attachment == null && attach != null && parser != null) attachment = parser.parse(attach);
        return attachment;
    }
}
