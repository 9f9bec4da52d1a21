/*
 * Opens a SQLite file at version 1, named from the PublicData id, the given username and
 * "_draft.db", so each account gets its own draft database. onCreate builds the single draft
 * table, whose column order fixes the cursor indexes that DraftBoxOperator reads. onUpgrade does
 * nothing.
 */
package com.alnelix.common.draftbox;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alnelix.common.util.PublicData;

/**
 * Describe: 用于创建表
 */

public class DraftBoxSQLiteOpenHelper extends SQLiteOpenHelper{
    public DraftBoxSQLiteOpenHelper(Context context,String username) {
        super(context, PublicData.getInstance().getId()+username+"_draft"+".db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is an autoincrement primary key; guid is not unique, so uniqueness rests on
        // DraftBoxOperator.insert checking it first.
        String CREATE_TABLE_DRAFT = "create table draft(id integer primary key autoincrement,guid varchar,title varchar,cloumnname varchar,cloumnid varchar,content varchar,time integer,createid varchar,createtime varchar,status integer)";
        db.execSQL(CREATE_TABLE_DRAFT);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
