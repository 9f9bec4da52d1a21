/*
 * Stores two transfer lists, uploads and downloads, in the private preferences file "DYUSER" as
 * Gson JSON strings under the keys "UploadList" and "DownloadList". Each method opens the
 * preferences afresh, reads the whole list, changes it in memory and writes the whole string back
 * with apply(), which updates the in-memory preferences at once and saves to disk in the
 * background. An empty string means an empty list, and readers turn it into a new ArrayList.
 * Appends go to the front, so the lists run newest first.
 */
package com.alnelix.sourcedata.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnelix.sourcedata.sourcedata.model.DownloadItem;
import com.alnelix.sourcedata.sourcedata.model.UploadItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class TransferListSP {

    /**
     * Holder idiom: the instance is made when getInstance first loads this class, and class
     * initialization ensures only one is created.
     */
    private static class TransferListSPHolder {
        public static TransferListSP instance = new TransferListSP();
    }

    private TransferListSP() {

    }

    public static TransferListSP getInstance() {
        return TransferListSPHolder.instance;
    }

    /**
     * Replaces the stored upload list outright; a null list is stored as the empty string, which
     * getUploadList reads back as an empty list.
     */
    public void setUploadList(Context context, ArrayList<UploadItem> list) {
        SharedPreferences share = context.getSharedPreferences("DYUSER", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        SharedPreferences.Editor editor = share.edit();
        if (list == null) {
            editor.putString("UploadList", "");
        } else {
            editor.putString("UploadList", gson.toJson(list));
        }
        editor.apply();

    }

    /**
     * Reads the upload list, puts the item at index 0 and writes the list back: for example,
     * stored [A, B] plus C becomes [C, A, B]. A null item instead wipes the stored list.
     */
    public void appendUploadList(Context context, UploadItem item) {
        //读取整个上传文件列表列表
        SharedPreferences share = context.getSharedPreferences("DYUSER", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        SharedPreferences.Editor editor = share.edit();
        ArrayList<UploadItem> list;
        String itemListStr = share.getString("UploadList", "");
        if (itemListStr == null || itemListStr.isEmpty()) {
            list = new ArrayList<UploadItem>();
        } else {
            // The anonymous TypeToken subclass keeps the generic type List<UploadItem>, so Gson
            // builds UploadItem objects instead of untyped maps.
            list = gson.fromJson(itemListStr, new TypeToken<List<UploadItem>>() {
            }.getType());
        }
        if (item != null) {
            list.add(0, item);
            editor.putString("UploadList", gson.toJson(list));
        } else {
            editor.putString("UploadList", "");
        }
        editor.apply();
    }

    /**
     * 获取上传列表
     */
    public ArrayList<UploadItem> getUploadList(Context context) {
        ArrayList<UploadItem> uploadListList = new ArrayList<UploadItem>();
        //读取整个上传文件列表列表
        SharedPreferences share = context.getSharedPreferences("DYUSER", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String itemListStr = share.getString("UploadList", "");
        // A missing key and a cleared list both lead to a new empty list.
        if (itemListStr == null || itemListStr.isEmpty()) {
            uploadListList = new ArrayList<UploadItem>();
        } else {
            uploadListList = gson.fromJson(itemListStr, new TypeToken<List<UploadItem>>() {
            }.getType());
        }

        return uploadListList;
    }

    /**
     * 更新上传列表状态——resourceId
     */
    public void updateUploadListStatus(Context context, UploadItem uploadItem) {
        ArrayList<UploadItem> uploadList = new ArrayList<>();
        //读取整个上传文件列表列表
        SharedPreferences share = context.getSharedPreferences("DYUSER", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String itemListStr = share.getString("UploadList", "");
        SharedPreferences.Editor editor = share.edit();
        //将列表项转为list加入到list
        if (itemListStr != null && !itemListStr.isEmpty()) {
            uploadList = gson.fromJson(itemListStr, new TypeToken<List<UploadItem>>() {
            }.getType());
            if (uploadList != null && uploadList.size() > 0) {
                for (int i = 0; i < uploadList.size(); i++) {
                    // Matches on resourceId, so uploadItem and its resource id must be non-null
                    // whenever the stored list has entries; only the status is copied, and the
                    // other fields of the stored item stay as they were.
                    if (uploadItem.getResourceId().equals(uploadList.get(i).getResourceId())) {
                        uploadList.get(i).setStatus(uploadItem.getStatus());
                        // Stops at the first match, so if two entries share a resource id, only
                        // the earlier, newer one changes.
                        break;
                    }
                }
            }
        }
        // Written back even when nothing matched; with no stored list, this stores "[]", an empty
        // JSON array.
        editor.putString("UploadList", gson.toJson(uploadList));
        editor.apply();
    }

    /**
     * Sets the key to the empty string rather than removing it; readers treat both cases the same.
     */
    public void clearUploadList(Context context) {
        SharedPreferences share = context.getSharedPreferences("DYUSER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString("UploadList", "");
        editor.apply();
    }

    /**
     * Same prepend-and-save as appendUploadList, on the download key: newest first, and a null
     * item clears the list.
     */
    public void appendDownloadList(Context context, DownloadItem item) {
        //读取整个下载文件列表列表
        SharedPreferences share = context.getSharedPreferences("DYUSER", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        SharedPreferences.Editor editor = share.edit();
        ArrayList<DownloadItem> list;
        String itemList = share.getString("DownloadList", "");
        if (itemList == null || itemList.isEmpty()) {
            list = new ArrayList<DownloadItem>();
        } else {
            list = gson.fromJson(itemList, new TypeToken<List<DownloadItem>>() {
            }.getType());
        }
        if (item != null) {
            list.add(0, item);
            editor.putString("DownloadList", gson.toJson(list));
        } else {
            editor.putString("DownloadList", "");
        }
        editor.apply();
    }

    /**
     * Returns the stored downloads, newest first, or a new empty list when nothing is stored.
     */
    public ArrayList<DownloadItem> getDownloadList(Context context) {
        ArrayList<DownloadItem> downloadList = new ArrayList<DownloadItem>();
        //读取整个下载文件列表列表
        SharedPreferences share = context.getSharedPreferences("DYUSER", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String itemList = share.getString("DownloadList", "");
        if (itemList == null || itemList.isEmpty()) {
            downloadList = new ArrayList<DownloadItem>();
        } else {
            downloadList = gson.fromJson(itemList, new TypeToken<List<DownloadItem>>() {
            }.getType());
        }

        return downloadList;
    }

    /**
     * 更新下载列表状态
     */
    public void updateDownloadStatus(Context context, DownloadItem downloadItem) {
        ArrayList<DownloadItem> downloadList = new ArrayList<>();
        //读取整个下载文件列表列表
        SharedPreferences share = context.getSharedPreferences("DYUSER", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String itemList = share.getString("DownloadList", "");
        SharedPreferences.Editor editor = share.edit();
        if (itemList != null && !itemList.isEmpty()) {
            downloadList = gson.fromJson(itemList, new TypeToken<List<DownloadItem>>() {
            }.getType());
            if (downloadList != null && downloadList.size() > 0) {
                for (int i = 0; i < downloadList.size(); i++) {
                    // Downloads are matched by name rather than by id, so items sharing a name
                    // resolve to the first, newest entry; downloadItem and its name must be
                    // non-null when the list has entries.
                    if (downloadItem.getName().equals(downloadList.get(i).getName())) {
                        downloadList.get(i).setStatus(downloadItem.getStatus());
                        break;
                    }
                }
            }
        }
        // Always saved back, even if no entry matched.
        editor.putString("DownloadList", gson.toJson(downloadList));
        editor.apply();
    }

    /**
     * Empties the download list the same way clearUploadList empties the upload list.
     */
    public void clearDownloadList(Context context) {
        SharedPreferences share = context.getSharedPreferences("DYUSER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString("DownloadList", "");
        editor.apply();
    }
}
