/*
 * Turns a friend system message from the IM SDK into what the new-friend list shows: the text of
 * what happened, whether the user still has to answer, and how an answered request ended. The
 * methods are static and keep no state; the first two read the AddFriendNotify attached to an
 * AddFriend message, the third reads only the message status.
 */
package com.tordezo.suzhou.ui.dyim.contactlist.helper;

import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

/**
 * Texts and state of the friend verification messages shown in the new-friend list.
 */
public class MessageHelper {

    /**
     * What the message tells (the row shows who sent it beside this).
     */
    public static CharSequence getVerifyNotificationText(SystemMessage message) {
        // Both checks are needed: a message of another type, or an AddFriend message without that
        // attachment, falls through to the message's own content.
        if (message.getType() == SystemMessageType.AddFriend && message.getAttachObject() instanceof AddFriendNotify) {
            AddFriendNotify notify = (AddFriendNotify) message.getAttachObject();
            if (notify.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_DIRECT) {
                return "已添加你为好友";
            } else if (notify.getEvent() == AddFriendNotify.Event.RECV_AGREE_ADD_FRIEND) {
                return "通过了你的好友请求";
            } else if (notify.getEvent() == AddFriendNotify.Event.RECV_REJECT_ADD_FRIEND) {
                return "拒绝了你的好友请求";
            } else if (notify.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
                return "请求添加你为好友";
            }
        }
        // Null content becomes an empty string, so callers never get null; an AddFriend event
        // other than the four listed also lands here.
        return message.getContent() == null ? "" : message.getContent();
    }

    /**
     * Only a friend request that has not been answered yet waits for the user.
     */
    public static boolean isVerifyMessageNeedDeal(SystemMessage message) {
        if (message.getType() == SystemMessageType.AddFriend && message.getAttachObject() instanceof AddFriendNotify) {
            AddFriendNotify notify = (AddFriendNotify) message.getAttachObject();
            // Only the verify-request event counts, since direct adds and agree or reject replies
            // are notices. This tests the event, not whether the user has already answered;
            // getVerifyNotificationDealResult reads the status.
            return notify.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST;
        }
        return false;
    }

    /**
     * How an answered request ended.
     */
    public static CharSequence getVerifyNotificationDealResult(SystemMessage message) {
        // Each ended status has its own label; any other status, including one still waiting,
        // shows as not handled.
        if (message.getStatus() == SystemMessageStatus.passed) {
            return "已同意";
        } else if (message.getStatus() == SystemMessageStatus.declined) {
            return "已拒绝";
        } else if (message.getStatus() == SystemMessageStatus.ignored) {
            return "已忽略";
        } else if (message.getStatus() == SystemMessageStatus.expired) {
            return "已过期";
        }
        return "未处理";
    }
}
