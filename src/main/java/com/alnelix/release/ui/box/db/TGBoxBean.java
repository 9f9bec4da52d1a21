/*
 * Holds one row of the box table in memory; TGBoxOperator fills it from a cursor or writes it
 * back, and the adapter reads it for display. Strings start as "", but values loaded from the
 * database replace them as-is, including null for NULL columns.
 */
package com.alnelix.release.ui.box.db;

public class TGBoxBean {
    /**
     * Assigned by the database's autoincrement; it stays 0 for a new bean and for a queryOne that
     * matched no row. insert ignores it, while updata and delete use it to pick the row.
     */
    private int id;
    /**
     * The "" defaults apply only until a setter runs, because the cursor loaders pass getString
     * results straight through.
     */
    private String mainHeader = "";
    private String releaseH5Content = "";
    private String mainColumnId = "";
    private String mainColumnName = "";
    private String releaseLowImage = "";
    private String releaseSubtitle = "";
    private String releaseEyebrowHead = "";
    private String mainFolderId = "";
    private String mainFolderName = "";
    private String releaseSourceUrl = "";
    private String mainSources = "";
    private String mainKeyWords = "";
    private String mainAuthor = "";
    private String mainSummary = "";
    /**
     * obligate1 to obligate5 map one-to-one to same-named columns and are inserted and updated
     * like the others; the adapter shown does not read them.
     */
    private String obligate1 = "";
    private String obligate2 = "";
    private String obligate3 = "";
    private String obligate4 = "";
    private String obligate5 = "";
    /**
     * Epoch milliseconds, because the adapter builds a Date from it directly; queryAll sorts rows
     * by this value, newest first.
     */
    private long time;

    public String getReleaseLowImage() {
        return releaseLowImage;
    }

    public void setReleaseLowImage(String releaseLowImage) {
        this.releaseLowImage = releaseLowImage;
    }

    public String getReleaseSubtitle() {
        return releaseSubtitle;
    }

    public void setReleaseSubtitle(String releaseSubtitle) {
        this.releaseSubtitle = releaseSubtitle;
    }

    public String getReleaseSourceUrl() {
        return releaseSourceUrl;
    }

    public void setReleaseSourceUrl(String releaseSourceUrl) {
        this.releaseSourceUrl = releaseSourceUrl;
    }

    /**
     * Passed to TGCreateActivity as "boxId" and used as the key in every single-row query.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMainHeader() {
        return mainHeader;
    }

    /**
     * Accepts null, which the adapter then passes unchanged to the header view.
     */
    public void setMainHeader(String mainHeader) {
        this.mainHeader = mainHeader;
    }

    public String getReleaseH5Content() {
        return releaseH5Content;
    }

    public void setReleaseH5Content(String releaseH5Content) {
        this.releaseH5Content = releaseH5Content;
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

    public String getReleaseEyebrowHead() {
        return releaseEyebrowHead;
    }

    public void setReleaseEyebrowHead(String releaseEyebrowHead) {
        this.releaseEyebrowHead = releaseEyebrowHead;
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

    public String getMainSources() {
        return mainSources;
    }

    public void setMainSources(String mainSources) {
        this.mainSources = mainSources;
    }

    public String getMainKeyWords() {
        return mainKeyWords;
    }

    public void setMainKeyWords(String mainKeyWords) {
        this.mainKeyWords = mainKeyWords;
    }

    public String getMainAuthor() {
        return mainAuthor;
    }

    public void setMainAuthor(String mainAuthor) {
        this.mainAuthor = mainAuthor;
    }

    public String getMainSummary() {
        return mainSummary;
    }

    public void setMainSummary(String mainSummary) {
        this.mainSummary = mainSummary;
    }


    /**
     * Stored in the integer column time, at cursor index 15.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getObligate1() {
        return obligate1;
    }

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
