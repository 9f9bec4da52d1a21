/*
 * Opens the box database in a file named by prefixing the current user's id from PublicData to
 * "weibobox.db", so each id gets its own file. onCreate builds the single box table the first time
 * that file is opened, at schema version 1.
 */
package com.alnelix.weiblo.ui.box.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alnelix.common.util.PublicData;

/**
 * 描述   微博盒子数据库初始化及管理类
 */
public class WeiboBoxSQLiteOpenHelper extends SQLiteOpenHelper {
	private static final int VERSION = 1;
	public WeiboBoxSQLiteOpenHelper(Context context) {
		// 每个用户使用各自的数据库文件
		super(context, PublicData.getInstance().getId()+"weibobox.db", null,VERSION);
	}
	/**
	 * 初始化表
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column order here fixes the positional indexes that the operator's cursor reads
		// depend on.
		db.execSQL("create table box(id integer primary key autoincrement,mainHeader varchar,mainTextContent varchar,mainColumnId varchar,mainColumnName varchar,mbLowImage varchar,mainFolderId varchar,mainFolderName varchar,time integer,obligate1 varchar,obligate2 varchar,obligate3 varchar,obligate4 varchar,obligate5 varchar)");
	}

	/**
	 * The upgrade step does nothing, so raising VERSION would leave an existing table unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
