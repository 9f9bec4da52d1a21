/*
 * Turns attachment JSON into a DefaultCustomAttachment and serializes attachments back to a JSON
 * string, logging parse failures instead of throwing.
 */
package com.netease.nim.uikit.business.custommsg;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser{

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json)
    {
        CustomAttachment attachment = null;
        try
        {
            JSONObject object = JSON.parseObject(json);
            // Every payload maps to this one class whatever type value it carries; if fromJson
            // throws below, the partly filled object is still returned, and null comes back only
            // when parseObject fails.
            attachment = new DefaultCustomAttachment();
            if (attachment != null)
            {
                attachment.fromJson(object);
            }
        }
        catch (Exception e)
        {
            Log.i("customattach", "exception = " + e.toString());
        }
        return attachment;

    }

    public static String packData(int type, JSONObject data) {
        // Only data is written, so the type reaches the output only if packData put it there.
        return data.toJSONString();
    }
}
