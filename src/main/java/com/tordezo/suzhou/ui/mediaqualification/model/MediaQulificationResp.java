/*
 * Carries a page of audit tasks as a list of groups, each holding the media items under it in
 * children. Every class here has only getters, so none of this code fills them. Lists and strings
 * that were never set stay null and int fields stay 0, so code walking items and children must
 * check for null.
 */
package com.tordezo.suzhou.ui.mediaqualification.model;

import java.util.List;

/**
 * A page of media audit tasks, grouped.
 */
public class MediaQulificationResp {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One group of tasks.
     */
    public static class ItemsBean {
        private List<ChildrenBean> children;

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * One media item to audit.
         */
        public static class ChildrenBean {
            private int status;
            private String id;
            private String name;
            /**
             * Each item has its own id plus a separate taskId and resourceId, so one item links to
             * a task and to a resource independently.
             */
            private String taskId;
            private String resourceId;
            private String applicantInfo;
            private String created;
            private int duration;
            private int priority;
            private String targetName;
            private int sensitiveMessage;

            public int getStatus() {
                return status;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTaskId() {
                return taskId;
            }

            public String getResourceId() {
                return resourceId;
            }

            public String getApplicantInfo() {
                return applicantInfo;
            }

            public String getCreated() {
                return created;
            }

            public int getDuration() {
                return duration;
            }

            public int getPriority() {
                return priority;
            }

            public String getTargetName() {
                return targetName;
            }

            public int getSensitiveMessage() {
                return sensitiveMessage;
            }
        }
    }
}
