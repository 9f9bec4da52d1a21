/*
 * Returns null for every input string, so no attachment is produced whatever the JSON holds.
 */
package com.netease.nim.uikit.business.custommsg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class DyCustomAttachParser implements MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String json) {
        return null;
    }
}
