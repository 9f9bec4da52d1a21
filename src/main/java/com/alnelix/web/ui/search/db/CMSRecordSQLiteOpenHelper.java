/*
 * Opens a per-user SQLite database of search records, named from the user id in PublicData
 * followed by "search_cms.db", whose single table records holds an autoincrement id and a name.
 */
package com.alnelix.web.ui.search.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alnelix.common.util.PublicData;

public class CMSRecordSQLiteOpenHelper extends SQLiteOpenHelper {

    private static Integer version = 1;

    public CMSRecordSQLiteOpenHelper(Context context) {
        super(context, PublicData.getInstance().getId() + "search_cms.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("create table records(id integer primary key autoincrement,name varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

    }
}
