package com.alnelix.dycmmedit.info;

/**
 * One swap of two neighbouring articles of a WeChat manuscript: the first moves one place up.
 * type is 0 when one of the two is the head article (arrayindex 0), else 1.
 */
public class ExchangeManuscript {
    public String upManuscriptId;
    public String downManuscriptId;
    public int type;

    public ExchangeManuscript(String upManuscriptId, String downManuscriptId, int type) {
        this.upManuscriptId = upManuscriptId;
        this.downManuscriptId = downManuscriptId;
        this.type = type;
    }
}
