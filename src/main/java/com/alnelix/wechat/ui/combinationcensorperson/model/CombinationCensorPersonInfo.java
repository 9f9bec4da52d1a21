/*
 * Holds a parsed reply: a status flag and a list of entries, each with an id and a name. With only
 * getters and no constructor, the fields keep their defaults (false, null) unless filled from
 * outside.
 */
package com.alnelix.wechat.ui.combinationcensorperson.model;

import java.util.List;

/**
 * Reply of WechatCombinationController/getCensorPersonList: the persons who may audit a
 * combination.
 */
public class CombinationCensorPersonInfo {
    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
