/*
 * Plain holder for one draft's values, with a getter and setter per field and no checks. Setters
 * store what they are given, so passing null replaces the empty-string default with null.
 */
package com.alnelix.weiblo.ui.box.db;

/**
 * One row of the box table (the Sina tool's drafts on the phone), in the column order of
 * WeiboBoxSQLiteOpenHelper's create statement. Text fields start as "" so an unset one is stored
 * as an empty string.
 */
public class WeiboBoxBean {
    /**
     * id is a primitive, so an unset bean reports 0 rather than null.
     */
    private int id;
    private String mainHeader = "";
    private String mainTextContent = "";
    private String mainColumnId = "";
    private String mainColumnName = "";
    private String mbLowImage = "";
    private String mainFolderId = "";
    private String mainFolderName = "";
    /**
     * time is also a primitive long and reads 0 until setTime is called.
     */
    private long time;
    /**
     * obligate1 to obligate5 hold text with no logic of their own here and start empty like the
     * other text fields.
     */
    private String obligate1 = "";
    private String obligate2 = "";
    private String obligate3 = "";
    private String obligate4 = "";
    private String obligate5 = "";

    public int getId() {
        return id;
    }

    /**
     * setId only stores the value; nothing here assigns ids, so a new bean keeps 0 until a caller
     * sets one.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getMainHeader() {
        return mainHeader;
    }

    /**
     * Stores the reference as is; a null argument leaves the field null instead of the empty
     * default.
     */
    public void setMainHeader(String mainHeader) {
        this.mainHeader = mainHeader;
    }

    public String getMainTextContent() {
        return mainTextContent;
    }

    public void setMainTextContent(String mainTextContent) {
        this.mainTextContent = mainTextContent;
    }

    public String getMainColumnId() {
        return mainColumnId;
    }

    public void setMainColumnId(String mainColumnId) {
        this.mainColumnId = mainColumnId;
    }

    public String getMainColumnName() {
        return mainColumnName;
    }

    public void setMainColumnName(String mainColumnName) {
        this.mainColumnName = mainColumnName;
    }

    public String getMbLowImage() {
        return mbLowImage;
    }

    public void setMbLowImage(String mbLowImage) {
        this.mbLowImage = mbLowImage;
    }

    public String getMainFolderId() {
        return mainFolderId;
    }

    public void setMainFolderId(String mainFolderId) {
        this.mainFolderId = mainFolderId;
    }

    public String getMainFolderName() {
        return mainFolderName;
    }

    public void setMainFolderName(String mainFolderName) {
        this.mainFolderName = mainFolderName;
    }

    public long getTime() {
        return time;
    }

    /**
     * Any long is accepted, including 0 and negatives; no range is enforced.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public String getObligate1() {
        return obligate1;
    }

    /**
     * Like the other text setters, no trimming or null check is done.
     */
    public void setObligate1(String obligate1) {
        this.obligate1 = obligate1;
    }

    public String getObligate2() {
        return obligate2;
    }

    public void setObligate2(String obligate2) {
        this.obligate2 = obligate2;
    }

    public String getObligate3() {
        return obligate3;
    }

    public void setObligate3(String obligate3) {
        this.obligate3 = obligate3;
    }

    public String getObligate4() {
        return obligate4;
    }

    public void setObligate4(String obligate4) {
        this.obligate4 = obligate4;
    }

    public String getObligate5() {
        return obligate5;
    }

    public void setObligate5(String obligate5) {
        this.obligate5 = obligate5;
    }
}
