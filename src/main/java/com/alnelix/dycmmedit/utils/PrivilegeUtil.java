package com.alnelix.dycmmedit.utils;

import com.alnelix.dycmmedit.info.ManuscriptListInfo;

import java.util.List;

/**
 * Privilege checks against the ids the login stored in PublicResource (13 audit, 16 edit and save).
 */
public class PrivilegeUtil {

    public static boolean hasPrivilege(int privilegeId, ManuscriptListInfo info) {
        List<String> authorityList = PublicResource.getInstance().getAuthorityList();
        return info != null && authorityList != null && authorityList.contains(String.valueOf(privilegeId));
    }
}
