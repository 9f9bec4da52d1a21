/*
 * Carries one manuscript's fields as public members, so Gson can fill them and screens can read
 * and set them directly. Being Serializable, it can be put into an Intent or Bundle. init
 * normalises a freshly parsed instance. copy overwrites one instance with another's values, so a
 * screen can keep its own object while taking a newer one.
 */
package com.alnelix.dycmmedit.info;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One manuscript as the manuscript service sends it and the editor screens pass it around.
 * manuscripttype: 0 web, 1 WeChat, 2 Weibo, 3 TV, 4 通稿; status: 0 待提交, 1 待审核, 2 已通过, 3 已打回.
 */
public class ManuscriptListInfo implements Serializable {
    public String manuscriptid;
    public String header;
    public String h5content;
    public String textcontent;
    public String columnname;
    public String columnid;
    public String usercode;
    public String username;
    public String weixinlowimage;
    public String createtime;
    public String editor;
    public String reporter;
    public String camerist;
    public String fatherid;
    public int manuscripttype;
    public int status;
    public int fathersonmark;
    public int arrayindex;
    public ArrayList<String> columns;
    public ArrayList<String> columnsID;

    /**
     * Sets the type and turns the text fields the screens read without null checks into "".
     */
    public void init(int type) {
        // Safe to call more than once, since non-null values pass through orEmpty unchanged.
        manuscripttype = type;
        manuscriptid = orEmpty(manuscriptid);
        header = orEmpty(header);
        h5content = orEmpty(h5content);
        textcontent = orEmpty(textcontent);
        columnname = orEmpty(columnname);
        columnid = orEmpty(columnid);
        usercode = orEmpty(usercode);
        weixinlowimage = orEmpty(weixinlowimage);
        createtime = orEmpty(createtime);
        editor = orEmpty(editor);
        reporter = orEmpty(reporter);
        camerist = orEmpty(camerist);
        fatherid = orEmpty(fatherid);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Overwrites every field with o's values, and o must not be null. Strings and ints are simply
     * shared or copied, but columns and columnsID end up as the very same list objects as o's, so
     * changing one list changes both.
     */
    public void copy(ManuscriptListInfo o) {
        manuscriptid = o.manuscriptid;
        header = o.header;
        h5content = o.h5content;
        textcontent = o.textcontent;
        columnname = o.columnname;
        columnid = o.columnid;
        usercode = o.usercode;
        username = o.username;
        weixinlowimage = o.weixinlowimage;
        createtime = o.createtime;
        editor = o.editor;
        reporter = o.reporter;
        camerist = o.camerist;
        fatherid = o.fatherid;
        manuscripttype = o.manuscripttype;
        status = o.status;
        fathersonmark = o.fathersonmark;
        arrayindex = o.arrayindex;
        columns = o.columns;
        columnsID = o.columnsID;
    }

    public String getManuscriptid() {
        return manuscriptid;
    }
}
