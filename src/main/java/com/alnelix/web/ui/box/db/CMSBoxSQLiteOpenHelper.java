/*
 * Creates and opens the SQLite file that holds the box table used by CMSBoxOperator.
 */
package com.alnelix.web.ui.box.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alnelix.common.util.PublicData;

public class CMSBoxSQLiteOpenHelper extends SQLiteOpenHelper {

	public CMSBoxSQLiteOpenHelper(Context context) {
		// The file name starts with PublicData's id, so each id gets its own database. For
		// example, an id of 42 opens 42webbox.db.
		super(context, PublicData.getInstance().getId() + "webbox.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column order declared here fixes the cursor indexes 0 to 22 that CMSBoxOperator
		// reads.
		db.execSQL("create table box(id integer primary key autoincrement," +//0-主键
				"mainHeader varchar,cmsH5Content varchar,mainColumnId varchar,mainColumnName varchar," +//1-4
				"cmsLowImage varchar,cmsSubtitle varchar,hjColumnId varchar,hjColumnName varchar," +//5-8
				"mainFolderId varchar,mainFolderName varchar,cmsSourceUrl varchar,mainSources varchar," +//9-12
				"mainKeyWords varchar,mainAuthor varchar,mainSummary varchar,hjIsComment integer,time integer," +//13-17
				"obligate1 varchar,obligate2 varchar,obligate3 varchar,obligate4 varchar,obligate5 varchar)");//18-22
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
