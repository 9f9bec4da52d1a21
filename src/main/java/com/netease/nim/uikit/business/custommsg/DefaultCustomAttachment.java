/*
 * Holds a work-item message payload of ids, title, content and several URLs, and maps it to and
 * from a flat JSON object. The base type is fixed at 0 and written as "type": 0, while parseData
 * reads the other keys back and never reads "type".
 */
package com.netease.nim.uikit.business.custommsg;

import com.alibaba.fastjson.JSONObject;

public class DefaultCustomAttachment extends CustomAttachment {

    private int customType;
    private String completeUrl;
    public String getCompleteUrl() {
        return completeUrl;
    }

    public void setCompleteUrl(String completeUrl) {
        this.completeUrl = completeUrl;
    }

    public int getCustomType() {
        return customType;
    }

    public void setCustomType(int customType) {
        this.customType = customType;
    }

    private String workBaseUrl;

    public String getWorkBaseUrl() {
        return workBaseUrl;
    }

    public void setWorkBaseUrl(String workBaseUrl) {
        this.workBaseUrl = workBaseUrl;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public int getWorkType() {
        return workType;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExtraUrl() {
        return extraUrl;
    }

    public void setExtraUrl(String extraUrl) {
        this.extraUrl = extraUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    private String workId;
    private int workType;
    private String title;
    private String content;
    private String url;
    private String extraUrl;
    private String source;
    private String extraStr;

    public String getExtraStr() {
        return extraStr;
    }

    public void setExtraStr(String extraStr) {
        this.extraStr = extraStr;
    }

    /**
     * The inherited type is always 0 for this class; the finer kind travels in customType.
     */
    public DefaultCustomAttachment() {
        super(0);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Keys are read in order and getInteger yields null for a missing key, so unboxing throws;
        // with workType missing, customType, workBaseUrl and workId stay set and the later strings
        // stay null.
        customType = data.getInteger("customType");
        workBaseUrl = data.getString("workBaseUrl");
        workId = data.getString("workId");
        workType = data.getInteger("workType");
        title = data.getString("title");
        content = data.getString("content");
        url = data.getString("url");
        extraUrl = data.getString("extraUrl");
        source = data.getString("source");
        completeUrl = data.getString("completeUrl");
    }

    @Override
    protected JSONObject packData() {
        // fastjson's toJSONString leaves out null values by default, so unset strings vanish from
        // the output and read back as null.
        JSONObject data = new JSONObject();
        // Matches super(0) so a round trip keeps the same base type, though parseData never reads
        // this key.
        data.put("type", 0);
        data.put("customType", customType);
        data.put("workBaseUrl", workBaseUrl);
        data.put("workId", workId);
        data.put("workType", workType);
        data.put("title", title);
        data.put("content", content);
        data.put("url", url);
        data.put("extraUrl", extraUrl);
        data.put("source", source);
        data.put("completeUrl", completeUrl);
        return data;
    }
}
