package com.cydelix.http.biz.resp;

/**
 * Answer of getInterfaceDomain: the hosts of the other meeting servers.
 */
public class GetInterfaceDomainResp {
    private String[] meetserviceDomain;
    private String[] officialWebSiteDomain;
    private String[] meetnowDomain;

    public String[] getMeetserviceDomain() {
        return meetserviceDomain;
    }

    public String[] getOfficialWebSiteDomain() {
        return officialWebSiteDomain;
    }

    public String[] getMeetnowDomain() {
        return meetnowDomain;
    }
}
