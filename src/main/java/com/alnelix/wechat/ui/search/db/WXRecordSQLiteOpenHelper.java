/*
 * Opens a per-user SQLite database, named from the current PublicData id plus search_wx.db, that
 * holds one records table of autoincrement ids and names. The schema is at version 1, and
 * upgrading leaves it unchanged.
 */
package com.alnelix.wechat.ui.search.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alnelix.common.util.PublicData;

public class WXRecordSQLiteOpenHelper extends SQLiteOpenHelper {
    private static Integer version = 1;

    public WXRecordSQLiteOpenHelper( Context context) {
        super(context, PublicData.getInstance().getId()+"search_wx.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table is created only when the database file does not exist yet for this id.
        db.execSQL("create table records(id integer primary key autoincrement,name varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
