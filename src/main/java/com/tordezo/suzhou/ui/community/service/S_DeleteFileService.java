/*
 * Deletes a set of files in the background. startDeleteFileService packs a name-to-File map into
 * an Intent and starts the service. onHandleIntent later unpacks that map on the IntentService
 * worker thread, keeps the files that are non-null and still exist, and passes them to
 * BizUtils.delPic. The map keys are never read; only the File values matter.
 */
package com.tordezo.suzhou.ui.community.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.tordezo.suzhou.utils.BizUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * description: 删除文件服务
 */
public class S_DeleteFileService extends IntentService {
    /**
     * onHandleIntent checks for this action, so only intents built by startDeleteFileService are
     * processed.
     */
    private static final String ACTION_DELETE_IMG = "S_DeleteFileService";
    private static final String FILE_MAP = "FILE_MAP";
    private static final String FILE_PATH = "FILE_PATH";
    /**
     * Replaced on every handled intent, so it holds only the most recent request's map.
     */
    private HashMap<String,File> fileMap = new HashMap<>();
    public S_DeleteFileService() {
        super("S_DeleteFileService");
    }

    public static void startDeleteFileService(Context context, HashMap<String,File> fileMap) {
        Intent intent = new Intent(context, S_DeleteFileService.class);
        intent.setAction(ACTION_DELETE_IMG);
        intent.putExtra(FILE_MAP,fileMap);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if(intent != null && ACTION_DELETE_IMG.equals(intent.getAction())){
            // The map travels as a Serializable extra, which both HashMap and File support.
            fileMap = (HashMap<String, File>) intent.getSerializableExtra(FILE_MAP);
            if(fileMap.size() > 0){
                ArrayList<File> files = new ArrayList<>();
                for (Map.Entry<String, File> file: fileMap.entrySet()) {
                    // Null values and paths that no longer exist are skipped, so delPic receives
                    // only existing files; for example, a map of three entries in which one path
                    // is already gone yields a list of two.
                    if(file.getValue() != null && file.getValue().exists()){
                        files.add(file.getValue());
                    }
                }
                BizUtils.delPic(files);
            }
        }
    }
}
