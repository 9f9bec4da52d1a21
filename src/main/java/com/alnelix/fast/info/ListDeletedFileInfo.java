/*
 * Holds the recycle-bin listing parameters in public fields and packs them, on each getMap call,
 * into a freshly built map.
 */
package com.alnelix.fast.info;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListDeletedFileInfo {

    public   String lastMemberId;
    public   int currentPage;
    public  String sortField;
    public  String sortDirection;
    public  String virtualfileName;
    public  List<String> virtualfileTypeArrayStr;

    /**
     * The result has two entries: "stringMap", where currentPage becomes text (3 becomes "3") and
     * null fields stay null values, and "intsMap", the type list itself; callers must cast each
     * entry back.
     */
    public  Map<String,Object> getMap(){
        Map<String, String> stringMap = new HashMap<String, String>();
        stringMap.put("lastMemberId",lastMemberId);
        stringMap.put("virtualfileName",virtualfileName);
        stringMap.put("currentPage",String.valueOf(currentPage));
        stringMap.put("sortField",sortField);
        stringMap.put("sortDirection",sortDirection);
        Map<String, List<String>> arrayMap = new HashMap<String, List<String>>();
        arrayMap.put("virtualfileTypeArrayStr",virtualfileTypeArrayStr);

        Map<String, Object> objectMap = new HashMap<String, Object>();

        objectMap.put("stringMap",stringMap);
        objectMap.put("intsMap",virtualfileTypeArrayStr);
        return objectMap;

    }
}
