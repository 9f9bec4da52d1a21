/*
 * Opens a per-user SQLite database holding one records table, with autoincrement ids and a name
 * column declared varchar(200).
 */
package com.alnelix.report2.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordSQLiteOpenHelper extends SQLiteOpenHelper {

	private static Integer version=1;

	public RecordSQLiteOpenHelper(Context context) {
		// The user id from PublicData is prefixed to the file name, so user id "42" opens
		// "42search_report.db".
		super(context, PublicData.getInstance().getUserId()+"search_report.db", null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		String records = "create table records(id integer primary key autoincrement,name varchar(200))";
		db.execSQL(records);



	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
