/*
 * Reads and writes the box table for CMSBoxSQLiteOpenHelper. The constructor opens a writable
 * database, and each method runs one SQL statement on it. The write methods bind bean fields as
 * positional arguments in column order. The two query methods map cursor columns by index, so they
 * rely on select * returning columns in the order onCreate declares them.
 */
package com.alnelix.web.ui.box.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class CMSBoxOperator {

	private SQLiteDatabase db;

	public CMSBoxOperator(SQLiteOpenHelper helper) {
		// The database is opened once here, and every later call on this operator uses the same
		// handle.
		db = helper.getWritableDatabase();
	}

	public void insert(CMSBoxBean bean) {
		// The 22 placeholders follow the column list in order, and id is left out so SQLite
		// assigns the next autoincrement value.
		db.execSQL("insert into box(mainHeader,cmsH5Content,mainColumnId,mainColumnName,cmsLowImage,cmsSubtitle,hjColumnId,hjColumnName,mainFolderId,mainFolderName,cmsSourceUrl,mainSources,mainKeyWords,mainAuthor,mainSummary,hjIsComment,time,obligate1,obligate2,obligate3,obligate4,obligate5) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{
				bean.getMainHeader(), bean.getCmsH5Content(), bean.getMainColumnId(), bean.getMainColumnName(), bean.getCmsLowImage(),
				bean.getCmsSubtitle(), bean.getHjColumnId(), bean.getHjColumnName(), bean.getMainFolderId(), bean.getMainFolderName(),
				bean.getCmsSourceUrl(), bean.getMainSources(), bean.getMainKeyWords(), bean.getMainAuthor(), bean.getMainSummary(),
				bean.getHjIsComment(),bean.getTime(),bean.getObligate1(), bean.getObligate2(), bean.getObligate3(), bean.getObligate4(),
				bean.getObligate5()
		});
	}

	public void updata(CMSBoxBean bean) {
		// The same 22 values as insert are followed by the id for the WHERE clause. If no row has
		// that id, nothing changes and no error is raised.
		db.execSQL("update box set mainHeader=?,cmsH5Content=?,mainColumnId=?,mainColumnName=?,cmsLowImage=?,cmsSubtitle=?,hjColumnId=?,hjColumnName=?,mainFolderId=?,mainFolderName=?,cmsSourceUrl=?,mainSources=?,mainKeyWords=?,mainAuthor=?,mainSummary=?,hjIsComment=?,time=?,obligate1=?,obligate2=?,obligate3=?,obligate4=?,obligate5=?" +
				" where id=?", new Object[]{
				bean.getMainHeader(), bean.getCmsH5Content(), bean.getMainColumnId(), bean.getMainColumnName(), bean.getCmsLowImage(),
				bean.getCmsSubtitle(), bean.getHjColumnId(), bean.getHjColumnName(), bean.getMainFolderId(), bean.getMainFolderName(),
				bean.getCmsSourceUrl(), bean.getMainSources(), bean.getMainKeyWords(), bean.getMainAuthor(), bean.getMainSummary(),
				bean.getHjIsComment(),bean.getTime(),bean.getObligate1(), bean.getObligate2(), bean.getObligate3(), bean.getObligate4(),
				bean.getObligate5(),bean.getId()
		});
	}

	public boolean checkIsDataAlreadyInDBorNot(int id) {
		// Returns true when at least one row matches. Because id is the primary key, the count can
		// only be 0 or 1.
		Cursor cursor = db.rawQuery("Select * from box where id =?", new String[]{String.valueOf(id)});
		if (cursor.getCount() > 0) {
			cursor.close();
			return true;
		}
		cursor.close();
		return false;
	}

	public void delete(int id) {
		// Deleting an id that does not exist is a silent no-op.
		db.execSQL("delete from box where id=?", new Integer[]{id});
	}

	public void clear() {
		// Removes every row but keeps the table. AUTOINCREMENT keeps its counter, so new rows do
		// not reuse old ids.
		db.execSQL("delete from box");
	}

	public CMSBoxBean queryOne(int id) {
		// The bean is created before the query, so a missing id still returns a bean. Its id is 0,
		// which an autoincrement key starting at 1 never takes, and its text fields are empty
		// strings.
		CMSBoxBean bean = new CMSBoxBean();
		Cursor cursor = db.rawQuery("select * from box where id= ?", new String[]{String.valueOf(id)});
		while (cursor.moveToNext()) {
			// The indexes 0 to 22 must match the column order in onCreate. Adding or reordering a
			// column shifts every index after it.
			bean.setId(cursor.getInt(0));
			bean.setMainHeader(cursor.getString(1));
			bean.setCmsH5Content(cursor.getString(2));
			bean.setMainColumnId(cursor.getString(3));
			bean.setMainColumnName(cursor.getString(4));
			bean.setCmsLowImage(cursor.getString(5));
			bean.setCmsSubtitle(cursor.getString(6));
			bean.setHjColumnId(cursor.getString(7));
			bean.setHjColumnName(cursor.getString(8));
			bean.setMainFolderId(cursor.getString(9));
			bean.setMainFolderName(cursor.getString(10));
			bean.setCmsSourceUrl(cursor.getString(11));
			bean.setMainSources(cursor.getString(12));
			bean.setMainKeyWords(cursor.getString(13));
			bean.setMainAuthor(cursor.getString(14));
			bean.setMainSummary(cursor.getString(15));
			bean.setHjIsComment(cursor.getInt(16));
			bean.setTime(cursor.getLong(17));
			bean.setObligate1(cursor.getString(18));
			bean.setObligate2(cursor.getString(19));
			bean.setObligate3(cursor.getString(20));
			bean.setObligate4(cursor.getString(21));
			bean.setObligate5(cursor.getString(22));
		}
		cursor.close();
		return bean;
	}

	public List<CMSBoxBean> queryAll() {
		List<CMSBoxBean> list = new ArrayList<>();
		// Sorting by time descending puts the newest saved entry first. An empty table gives an
		// empty list, not null.
		Cursor cursor = db.rawQuery("select * from box order by time desc", null);
		while (cursor.moveToNext()) {
			// A new bean is made for each row so that the list entries do not share state.
			CMSBoxBean bean = new CMSBoxBean();
			bean.setId(cursor.getInt(0));
			bean.setMainHeader(cursor.getString(1));
			bean.setCmsH5Content(cursor.getString(2));
			bean.setMainColumnId(cursor.getString(3));
			bean.setMainColumnName(cursor.getString(4));
			bean.setCmsLowImage(cursor.getString(5));
			bean.setCmsSubtitle(cursor.getString(6));
			bean.setHjColumnId(cursor.getString(7));
			bean.setHjColumnName(cursor.getString(8));
			bean.setMainFolderId(cursor.getString(9));
			bean.setMainFolderName(cursor.getString(10));
			bean.setCmsSourceUrl(cursor.getString(11));
			bean.setMainSources(cursor.getString(12));
			bean.setMainKeyWords(cursor.getString(13));
			bean.setMainAuthor(cursor.getString(14));
			bean.setMainSummary(cursor.getString(15));
			bean.setHjIsComment(cursor.getInt(16));
			bean.setTime(cursor.getLong(17));
			bean.setObligate1(cursor.getString(18));
			bean.setObligate2(cursor.getString(19));
			bean.setObligate3(cursor.getString(20));
			bean.setObligate4(cursor.getString(21));
			bean.setObligate5(cursor.getString(22));
			list.add(bean);
		}
		cursor.close();
		return list;
	}
}
