/*
 * Keeps the upload and download record lists as Gson JSON strings under the keys "UploadList" and
 * "DownloadList" in one "DYUSER" SharedPreferences file, shared through a single instance. Each
 * change reads the whole stored string, parses it into a list, edits the list in memory and writes
 * the whole list back. An empty string means no list, and every reader turns it into an empty
 * list. Writes go through apply(), so later reads see the new value at once while the disk write
 * happens in the background.
 */
package com.alnelix.dysourcedata.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnelix.dysourcedata.sourcedata.model.DownloadItem;
import com.alnelix.dysourcedata.sourcedata.model.UploadItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传下载列表缓存
 */

public class TransferListSP {

    /**
     * Private so that the only instance is the one the holder creates.
     */
    private TransferListSP() {}

    /**
     * 内部类,生成对象
     */
    private static class TransferListSPHolder {
        /**
         * The JVM builds this holder class only on the first getInstance call, and class
         * initialization runs once, so exactly one instance is created, lazily.
         */
        public static TransferListSP instance = new TransferListSP();
    }

    /**
     * 获取单例对象
     * @return
     */
    public static TransferListSP getInstance() {
        // Returns the same instance on every call; the class holds no state of its own, because
        // everything lives in SharedPreferences.
        return TransferListSPHolder.instance;
    }

    /**
     * 创建上传列表
     * @param context
     * @param list
     */
    public void setUploadList(Context context, ArrayList<UploadItem> list) {
        // Mode 0 is Context.MODE_PRIVATE; every method here opens the same "DYUSER" file, so both
        // lists share one preferences file.
        SharedPreferences sp = context.getSharedPreferences("DYUSER", 0);
        Gson gson = new Gson();
        SharedPreferences.Editor editor = sp.edit();
        // A null list is stored as an empty string, which getUploadList reads back as an empty
        // list.
        if (list == null) {
            editor.putString("UploadList", "");
        } else {
            // An empty list is written as "[]", which parses back to an empty list, so it behaves
            // like the null case when read.
            editor.putString("UploadList", gson.toJson(list));
        }
        editor.apply();
    }

    /**
     * 上传新的
     * @param context
     * @param item
     */
    public void appendUploadList(Context context, UploadItem item) {
        SharedPreferences sp = context.getSharedPreferences("DYUSER", 0);
        Gson gson = new Gson();
        SharedPreferences.Editor editor = sp.edit();
        //获取已有列表
        String listString = sp.getString("UploadList", "");
        // Starts from an empty list, so the first append works when nothing is stored yet.
        ArrayList<UploadItem> list = new ArrayList<>();
        if (listString != null  && !listString.isEmpty()) {
            // The TypeToken keeps the UploadItem element type at runtime; without it Gson would
            // build generic maps instead of UploadItem objects.
            list = gson.fromJson(listString, new TypeToken<List<UploadItem>>() {}.getType());
        }
        //添加新的
        if (item != null) {
            // New items go to the front, so the list runs newest first: stored [A, B] plus C gives
            // [C, A, B].
            list.add(0, item);
            editor.putString("UploadList", gson.toJson(list));
        } else {
            // A null item clears the whole stored list rather than leaving it as it was.
            editor.putString("UploadList", "");
        }
        //保存
        editor.apply();
    }

    /**
     * 获取上传列表
     * @param context
     * @return
     */
    public ArrayList<UploadItem> getUploadList(Context context) {
        //声明列表对象
        ArrayList<UploadItem> list = new ArrayList<>();
        //获取sp对象
        SharedPreferences sp = context.getSharedPreferences("DYUSER", 0);
        //创建gson对象
        Gson gson = new Gson();
        //声明json对象
        String listString = sp.getString("UploadList", "");
        if (listString != null && !listString.isEmpty()) {
            list = gson.fromJson(listString, new TypeToken<List<UploadItem>>() {}.getType());
        }
        //返回
        return list;
    }

    /**
     * 更新上传状态
     * @param context
     * @param item
     */
    public void updateUploadListStatus(Context context, UploadItem item) {
        //声明对象
        ArrayList<UploadItem> list = new ArrayList<>();
        //获取sp对象
        SharedPreferences sp = context.getSharedPreferences("DYUSER", 0);
        //创建gson对象
        Gson gson = new Gson();
        //声明json对象
        String listString = sp.getString("UploadList", "");
        //创建修改对象
        SharedPreferences.Editor editor = sp.edit();
        // With nothing stored, the list stays empty and "[]" is written back below.
        if (listString != null && !listString.isEmpty()) {
            //获取列表
            list = gson.fromJson(listString, new TypeToken<List<UploadItem>>() {}.getType());
            //修改状态
            int index = 0;
            if (list != null && list.size() > 0) {
                // A linear scan that stops at the first match; only the status field is copied
                // from item, and if nothing matches, the list is rewritten unchanged.
                for (index = 0; index < list.size(); index ++) {
                    // Upload entries are matched by resource id, so item and its resource id must
                    // be non-null whenever the stored list is non-empty.
                    if (item.getResourceId().equals(list.get(index).getResourceId())) {
                        list.get(index).setStatus(item.getStatus());
                        break;
                    }
                }
            }
        }
        //保存
        editor.putString("UploadList", gson.toJson(list));
        editor.apply();
    }

    /**
     * 清空列表
     * @param context
     */
    public void clearUploadList(Context context) {
        //获取对象
        SharedPreferences sp = context.getSharedPreferences("DYUSER", 0);
        //创建修改对象
        SharedPreferences.Editor editor = sp.edit();
        //保存空列表
        editor.putString("UploadList", "");
        //保存
        editor.apply();
    }

    /**
     * 追加下载记录
     * @param context
     * @param item
     */
    public void appendDownloadList(Context context, DownloadItem item) {
        //获取对象
        SharedPreferences sp = context.getSharedPreferences("DYUSER", 0);
        //创建gson对象
        Gson gson = new Gson();
        //创建修改对象
        SharedPreferences.Editor editor = sp.edit();
        //获取已有列表
        String listString = sp.getString("DownloadList", "");
        ArrayList<DownloadItem> list = new ArrayList<>();
        if (listString != null && !listString.isEmpty()) {
            // Same parsing as the upload list, but with the DownloadItem element type.
            list = gson.fromJson(listString, new TypeToken<List<DownloadItem>>(){}.getType());
        }
        //保存最新列表
        if (item != null) {
            // Newest download first, the same ordering as appendUploadList.
            list.add(0, item);
            //保存列表
            editor.putString("DownloadList", gson.toJson(list));
        } else {
            // A null item erases the stored download list.
            editor.putString("DownloadList", "");
        }
        //保存
        editor.apply();
    }

    /**
     * 获取下载列表
     * @param context
     * @return
     */
    public ArrayList<DownloadItem> getDownloadList(Context context) {
        //声明列表对象
        ArrayList<DownloadItem> list = new ArrayList<>();
        //获取sp对象
        SharedPreferences sp = context.getSharedPreferences("DYUSER", 0);
        //创建gson对象
        Gson gson = new Gson();
        //声明json对象
        String listString = sp.getString("DownloadList", "");
        if (listString != null && !listString.isEmpty()) {
            list = gson.fromJson(listString, new TypeToken<List<DownloadItem>>() {}.getType());
        }
        //返回
        return list;
    }

    /**
     * 更新下载列表
     * @param context
     * @param item
     */
    public void updateDownloadStatus(Context context, DownloadItem item) {
        //声明对象
        ArrayList<DownloadItem> list = new ArrayList<>();
        //获取sp对象
        SharedPreferences sp = context.getSharedPreferences("DYUSER", 0);
        //创建gson对象
        Gson gson = new Gson();
        //声明json对象
        String listString = sp.getString("DownloadList", "");
        //创建修改对象
        SharedPreferences.Editor editor = sp.edit();
        if (listString != null  && !listString.isEmpty()) {
            //获取列表
            list = gson.fromJson(listString, new TypeToken<List<DownloadItem>>() {}.getType());
            //修改状态
            int index = 0;
            if (list != null && list.size() > 0) {
                for (index = 0; index < list.size(); index ++) {
                    // Download entries are matched by name, not by resource id, so two downloads
                    // with the same name update only the first one in the list.
                    if (item.getName().equals(list.get(index).getName())) {
                        list.get(index).setStatus(item.getStatus());
                        break;
                    }
                }
            }
        }
        //保存
        editor.putString("DownloadList", gson.toJson(list));
        editor.apply();
    }

    /**
     * 清空列表
     * @param context
     */
    public void clearDownloadList(Context context) {
        //获取对象
        SharedPreferences sp = context.getSharedPreferences("DYUSER", 0);
        //创建修改对象
        SharedPreferences.Editor editor = sp.edit();
        //保存空列表
        editor.putString("DownloadList", "");
        //保存
        editor.apply();
    }
}
