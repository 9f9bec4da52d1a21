/*
 * Opens the per-user SQLite database for search history, with one table of autoincrement ids and
 * names.
 */
package com.alnelix.topic2.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordSQLiteOpenHelper extends SQLiteOpenHelper {

    private static Integer version = 1;

    public RecordSQLiteOpenHelper(Context context) {
        // The user id is prefixed to the file name, so user "42" gets "42search_topic.db" and an
        // unset id gives "search_topic.db".
        super(context, PublicData.getInstance().getUserId() + "search_topic.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("create table records("
                + "id integer primary key autoincrement,"
                + "name varchar(200))"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

}
