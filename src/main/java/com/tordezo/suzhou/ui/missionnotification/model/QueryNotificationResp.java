package com.tordezo.suzhou.ui.missionnotification.model;

import java.util.List;

/**
 * A page of the user's notifications.
 */
public class QueryNotificationResp {
    private List<MessageListBean> messageList;

    public List<MessageListBean> getMessageList() {
        return messageList;
    }

    /**
     * One notification: its text, time, read flag and the item it is about.
     */
    public static class MessageListBean {
        private String id;
        private String content;
        private String createdTime;
        private int readFlag;
        private String targetItemId;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public int getReadFlag() {
            return readFlag;
        }

        public String getTargetItemId() {
            return targetItemId;
        }
    }
}
