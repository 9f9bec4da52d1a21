/*
 * Builds a FileAndDirApi around the given listener once, at construction, and passes each request
 * map straight to it; the listener goes to the api and is not kept here.
 */
package com.alnelix.common.ui.resource.presenter;

import com.alnelix.common.ui.resource.api.FileAndDirApi;

import java.util.Map;

public class FileAndDirPersenter {

    private FileAndDirApi fileAndDirApi;

    public FileAndDirPersenter(FileAndDirListener fileAndDirListener){
        fileAndDirApi = new FileAndDirApi(fileAndDirListener);
    }

    public void fileAndDir(Map<String,String> map) {
        fileAndDirApi.fileAndDir(map);
    }
}
