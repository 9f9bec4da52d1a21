/*
 * A content provider that stands in for the device's media store: a query gets one DATA column
 * listing the paths added to the table the query URI names. The rows live in one static list
 * shared by every instance and test, so call install, which empties the list and registers the
 * provider, before any add.
 */
package com.tordezo.suzhou.stub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** The device's media store for tests: files added here are what a picker's query finds. */
public class MediaStoreRows extends ContentProvider {

    /**
     * Each entry is a pair of table name and path; nothing but install ever empties the list.
     */
    private static final List<String[]> ROWS = new ArrayList<>();

    /** Installs an empty media store. */
    public static void install() {
        ROWS.clear();
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
    }

    /** Adds a file to a table ("images", "video" or "audio"). */
    public static void add(String table, String path) {
        ROWS.add(new String[] {table, path});
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor c = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
        for (String[] row : ROWS) if (uri.getPathSegments().contains(row[0])) c.addRow(new Object[] {row[1]});
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
