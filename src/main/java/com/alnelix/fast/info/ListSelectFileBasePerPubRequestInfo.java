/*
 * Carries a filebase type and guid; getMap packs only the type.
 */
package com.alnelix.fast.info;

import java.util.HashMap;
import java.util.Map;

public class ListSelectFileBasePerPubRequestInfo {

    private int filebaseType;
    private String filebaseGuid;

    public int getFilebaseType() {
        return filebaseType;
    }

    public void setFilebaseType(int filebaseType) {
        this.filebaseType = filebaseType;
    }

    /**
     * Builds a fresh one-entry map, for example filebaseType 2, matching the Integer field map
     * that ApiService.listSelectFileBasePerPub takes; filebaseGuid is not included.
     */
    public Map<String,Integer>getMap(){
        Map<String, Integer> integerMap = new HashMap<String, Integer>();
        integerMap.put("filebaseType",filebaseType);
        return integerMap;
    }

    public String getFilebaseGuid() {
        return filebaseGuid;
    }

    public void setFilebaseGuid(String filebaseGuid) {
        this.filebaseGuid = filebaseGuid;
    }
}
