/*
 * Builds a FileBasePerPubApi around the given listener once, at construction, and forwards each id
 * to its fileBasePerPub call; this class keeps no other state.
 */
package com.alnelix.common.ui.resource.presenter;

import com.alnelix.common.ui.resource.api.FileBasePerPubApi;

public class FileBasePerPubPersenter {

    private FileBasePerPubApi fileBasePerPubApi;

    public FileBasePerPubPersenter(FileBasePerPubListener fileBasePerPubListener){
        fileBasePerPubApi = new FileBasePerPubApi(fileBasePerPubListener);
    }

    public void fileBasePerPub(String id) {
        fileBasePerPubApi.fileBasePerPub(id);
    }
}
