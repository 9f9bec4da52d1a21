/*
 * Each call opens a DiskLruCache on a subfolder of the app's cache, reads or writes one
 * Java-serialized object under an MD5 hash of the key, and closes the cache in finally. No cache
 * stays open between calls, so read and save can be used alone in any order.
 */
package com.tordezo.suzhou.utils;

import android.content.Context;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps lists (of Serializable items) on disk, in an LRU cache per folder under the app's cache.
 */
public class MyDiskLruCache {
    /**
     * Size limit of each folder's cache, 10 MB; above it DiskLruCache drops the least recently
     * used entries.
     */
    private static final long MAX_SIZE = 10 * 1024 * 1024;

    private static DiskLruCache open(Context context, String dir) throws IOException {
        // App version 1 and one value file per entry; opening a folder with a different version
        // number makes DiskLruCache discard its entries.
        return DiskLruCache.open(new File(context.getCacheDir(), dir), 1, 1, MAX_SIZE);
    }

    /**
     * The list saved under the key, or null when there is none.
     */
    public static Object read(Context context, String dir, String key) {
        DiskLruCache cache = null;
        try {
            cache = open(context, dir);
            // Hashing turns any key text into a 32-character hex name that is safe to use as a
            // file name.
            DiskLruCache.Value value = cache.get(hash(key));
            if (value == null) {
                return null;
            }
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(value.getFile(0)))) {
                // Returns whatever object was stored, with no type check; the caller casts it.
                return in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(cache);
        }
    }

    /**
     * Saves the list under the key (a null list removes the entry).
     */
    public static void save(Context context, String dir, String key, List<?> list) {
        DiskLruCache cache = null;
        try {
            cache = open(context, dir);
            if (list == null) {
                cache.remove(hash(key));
                return;
            }
            DiskLruCache.Editor editor = cache.edit(hash(key));
            // edit gives null while the entry is being edited elsewhere; the save is then skipped.
            if (editor == null) {
                return;
            }
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(editor.getFile(0)))) {
                // A list that is not Serializable is copied into an ArrayList, which is; its items
                // must still be Serializable, or writeObject throws an IOException that is caught
                // below.
                out.writeObject(list instanceof Serializable ? list : new ArrayList<>(list));
            }
            // Committed only after try-with-resources has closed the stream, so the entry is
            // complete on disk.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(cache);
        }
    }

    private static void close(DiskLruCache cache) {
        if (cache != null) {
            try {
                cache.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String hash(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            // BigInteger drops leading zero bytes, so "%032x" pads with zeros to keep every name
            // 32 digits long.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
