/*
 * Holds the file and folder listing parameters in public fields and packs them into one map whose
 * three entries match the three arguments of ApiService.listFileAndFileDir.
 */
package com.alnelix.fast.info;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListFileAndFileDirRequestInfo {

    public  int currentPage;
    public  int deleted;
    public  String fileBaseGuid;
    public  String parentDirId;
    public  String virtualfileGuid;
    public  String sortField;
    public  String sortDirection;
    public  String virtualfileName;
    public  List<String> virtualfileTypeArray;

    public  Map<String,Object> getMap(){
        Map<String, String> stringMap = new HashMap<String, String>();
        stringMap.put("fileBaseGuid",fileBaseGuid);
        stringMap.put("parentDirId",parentDirId);
        stringMap.put("virtualfileGuid",virtualfileGuid);
        stringMap.put("virtualfileName",virtualfileName);
        // sortField must not be null, since equals is called on it; a value like "name" is put in
        // the map, while an empty string leaves the key out.
        if(!sortField.equals("")){
            stringMap.put("sortField",sortField);
        }
        stringMap.put("sortDirection",sortDirection);
        Map<String, List<String>> arrayMap = new HashMap<String, List<String>>();
        arrayMap.put("virtualfileTypeArray",virtualfileTypeArray);

        // currentPage and deleted keep their Integer type, so they go into the Integer field map,
        // not the string one.
        Map<String, Integer> integerMap = new HashMap<String, Integer>();
        integerMap.put("currentPage",currentPage);
        integerMap.put("deleted",deleted);

        Map<String, Object> objectMap = new HashMap<String, Object>();

        // Callers fetch "integerMap", "intsMap" and "stringMap" by key and cast them; a fresh map
        // is built on every call.
        objectMap.put("integerMap",integerMap);
        objectMap.put("intsMap",virtualfileTypeArray);
        objectMap.put("stringMap",stringMap);
        return objectMap;

    }
}
