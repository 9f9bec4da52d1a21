package com.alnelix.dycmmedit.info;

/**
 * What the audit dialog collected. censorResultType: 1 pass, 2 send back. An empty auditorName
 * names no next-level auditor.
 */
public class RequestAuditManuscript {
    public String manuscriptIds;
    public String censorOpinion;
    public int censorResultType;
    public String auditorId;
    public String auditorName;
}
