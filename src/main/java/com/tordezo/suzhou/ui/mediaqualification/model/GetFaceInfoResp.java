package com.tordezo.suzhou.ui.mediaqualification.model;

import java.util.List;

/**
 * The faces found in a media item, each with the span of frames it shows in.
 */
public class GetFaceInfoResp {
    private boolean success;
    private List<ItemsBean> items;

    public boolean isSuccess() {
        return success;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One face; click marks the one chosen in the list.
     */
    public static class ItemsBean {
        private String name;
        private int inPoint;
        private int outPoint;
        private boolean click;

        public String getName() {
            return name;
        }

        public int getInPoint() {
            return inPoint;
        }

        public int getOutPoint() {
            return outPoint;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }
    }
}
