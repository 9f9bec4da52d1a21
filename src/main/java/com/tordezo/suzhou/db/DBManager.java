/*
 * Keeps a single DBManager that is created on first request and holds the Context passed to that
 * first call.
 */
package com.tordezo.suzhou.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * DB manager for the database
 *
 */
public class DBManager {

    private static final int BUFFER_SIZE = 1024;

    private static DBManager mDBManagerInstance;

    private Context mContext = null;
    private SQLiteDatabase mSQLiteDB = null;
    private File file;

    private static String dbname;

    private static int DB_VERSION = 57;

    private static int oldVersion;

    /**
     * Get database instance
     *
     * @param context Context
     * @return instance of current database
     */
    public static DBManager getInstance(Context context) {
        // The instance is created only on the first call, so later calls get the same object even
        // if they pass another Context.
        if (null == mDBManagerInstance) {
            mDBManagerInstance = new DBManager(context);
        }
        return mDBManagerInstance;
    }

    private DBManager(Context context) {
        mContext = context;
    }
}
