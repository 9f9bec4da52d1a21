/*
 * Opens a per-user SQLite database whose file name is PublicData's id followed by search_wb.db,
 * holding one records table of auto-numbered rows with a name column.
 */
package com.alnelix.weiblo.ui.search.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alnelix.common.util.PublicData;

//微博 搜索
public class WBRecordSQLiteOpenHelper extends SQLiteOpenHelper {
    private static Integer version = 1;
    public WBRecordSQLiteOpenHelper(Context context) {
        super(context, PublicData.getInstance().getId() + "search_wb.db", null, version);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table records(id integer primary key autoincrement,name varchar(200))";
        db.execSQL(sql);
    }
    /**
     * onUpgrade does nothing, so raising version keeps an existing records table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
