/*
 * Base for custom attachments whose subclasses supply parseData and packData; fromJson skips null
 * input, and toJson ignores the send flag and serializes through CustomAttachParser.packData.
 */
package com.netease.nim.uikit.business.custommsg;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    public CustomAttachment(int type){
        this.type = type;
    }

    public void fromJson(JSONObject data) {
        if (data != null)
        {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }

    public int getType() {
        return type;
    }

    protected abstract void parseData(JSONObject data);
    protected abstract JSONObject packData();
}
