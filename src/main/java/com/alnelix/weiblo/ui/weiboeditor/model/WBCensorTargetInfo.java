/*
 * Mirrors the reply's nesting: a status flag, then data, whose list holds one entry per target
 * carrying its name. Data and list are plain object fields, so they stay null when the reply
 * leaves them out.
 */
package com.alnelix.weiblo.ui.weiboeditor.model;

import java.util.List;

/**
 * Reply of NewTargetController/getManuscriptNewTargetByPage: the targets a manuscript is audited
 * for.
 */
public class WBCensorTargetInfo {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String manuscriptTargetName;

            public String getManuscriptTargetName() {
                return manuscriptTargetName;
            }
        }
    }
}
