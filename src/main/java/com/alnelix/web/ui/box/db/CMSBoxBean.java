/*
 * Holds one saved box entry, field for field with a row of the box table. CMSBoxOperator copies
 * these fields into the insert and update statements and fills them back from cursor columns 0 to
 * 22. CMSBoxAdapter reads the header, column name and time for display. Apart from id, hjIsComment
 * and time, every field starts as an empty string rather than null, so a bean that was never
 * filled still inserts non-null text.
 */
package com.alnelix.web.ui.box.db;

public class CMSBoxBean {

	/**
	 * Autoincrement primary key assigned by the database. It stays 0 until the bean is filled from
	 * a query, because insert never writes it.
	 */
	private int id;
	private String mainHeader="";//标题
	private String cmsH5Content="";//内容
	private String mainColumnId="";//栏目id
	private String mainColumnName="";//栏目名称
	private String cmsLowImage="";//缩略图
	private String cmsSubtitle="";//副标题
	private String hjColumnId="";//选题id
	private String hjColumnName="";//选题名称
	private String mainFolderId="";//目录id
	private String mainFolderName="";//目录名字
	private String cmsSourceUrl="";//访问原文链接
	private String mainSources="";//来源
	private String mainKeyWords="";//关键字
	private String mainAuthor="";//作者
	private String mainSummary="";//摘要
	private int hjIsComment;//1 允许评论
	/**
	 * Save time in epoch milliseconds, since the adapter builds a Date from it. queryAll sorts on
	 * this column, newest first.
	 */
	private long time;//保存时间

	/**
	 * The five obligate strings are stored in columns 18 to 22 and copied through insert, update
	 * and both queries like the other text fields.
	 */
	private String obligate1="";
	private String obligate2="";
	private String obligate3="";
	private String obligate4="";
	private String obligate5="";

	public int getId() {
		return id;
	}

	/**
	 * Only the query methods set this. updata uses it as the WHERE key, so a bean with a wrong id
	 * updates some other row or no row.
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Shown as the row head in the list.
	 */
	public String getMainHeader() {
		return mainHeader;
	}

	public void setMainHeader(String mainHeader) {
		this.mainHeader = mainHeader;
	}

	public String getCmsH5Content() {
		return cmsH5Content;
	}

	public void setCmsH5Content(String cmsH5Content) {
		this.cmsH5Content = cmsH5Content;
	}
	
	public String getMainColumnId() {
		return mainColumnId;
	}

	public void setMainColumnId(String mainColumnId) {
		this.mainColumnId = mainColumnId;
	}

	/**
	 * Shown in the column slot of the list row.
	 */
	public String getMainColumnName() {
		return mainColumnName;
	}

	public void setMainColumnName(String mainColumnName) {
		this.mainColumnName = mainColumnName;
	}

	public String getCmsLowImage() {
		return cmsLowImage;
	}

	public void setCmsLowImage(String cmsLowImage) {
		this.cmsLowImage = cmsLowImage;
	}

	public String getCmsSubtitle() {
		return cmsSubtitle;
	}

	public void setCmsSubtitle(String cmsSubtitle) {
		this.cmsSubtitle = cmsSubtitle;
	}

	public String getHjColumnId() {
		return hjColumnId;
	}

	public void setHjColumnId(String hjColumnId) {
		this.hjColumnId = hjColumnId;
	}

	public String getHjColumnName() {
		return hjColumnName;
	}

	public void setHjColumnName(String hjColumnName) {
		this.hjColumnName = hjColumnName;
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

	public String getCmsSourceUrl() {
		return cmsSourceUrl;
	}

	public void setCmsSourceUrl(String cmsSourceUrl) {
		this.cmsSourceUrl = cmsSourceUrl;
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
	 * Stored in an integer column and read back with getInt.
	 */
	public int getHjIsComment() {
		return hjIsComment;
	}

	public void setHjIsComment(int hjIsComment) {
		this.hjIsComment = hjIsComment;
	}

	public long getTime() {
		return time;
	}

	/**
	 * A larger value sorts the entry earlier in queryAll.
	 */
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
