/*
 * Opens the SQLite database that holds search records. Its file name is the PublicData id followed
 * by search_news.db, so each id gets a separate database file. The version 1 schema is a single
 * records table.
 */
package com.alnelix.tv.ui.search.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alnelix.common.util.PublicData;

public class TVRecordSQLiteOpenHelper extends SQLiteOpenHelper {
    private static Integer version = 1;

    public TVRecordSQLiteOpenHelper(Context context) {
        super(context, PublicData.getInstance().getId()+"search_news.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The id column autoincrements, so a deleted row's id is not reused. SQLite does not
        // enforce the 200 length limit on name.
        String sql = "create table records(id integer primary key autoincrement,name varchar(200))";
        sqLiteDatabase.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }



}
