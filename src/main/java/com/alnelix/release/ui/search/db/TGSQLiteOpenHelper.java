/*
 * Creates a SQLite database holding one records table of names. The file name is prefixed with the
 * id from PublicData, so each id gets its own database file.
 */
package com.alnelix.release.ui.search.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alnelix.common.util.PublicData;

public class TGSQLiteOpenHelper extends SQLiteOpenHelper {

    private static Integer version = 1;

    public TGSQLiteOpenHelper(Context context) {
        super(context, PublicData.getInstance().getId() + "search_tg.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite does not enforce the varchar(200) length; autoincrement keeps ids of deleted rows
        // from being reused.
        String sql1 = "create table records(id integer primary key autoincrement,name varchar(200))";
        db.execSQL(sql1);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
