/*
 * Reads and writes rows of the local box table through one writable database handle taken from the
 * helper at construction. Insert and update bind thirteen bean fields as parameters, in the same
 * column order in both statements; update and delete match rows by id. The read methods take
 * cursor columns by position (0 to 13), so they rely on the column order in the helper's create
 * statement. Each query closes its cursor before returning.
 */
package com.alnelix.weiblo.ui.box.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述   数据库操作类
 */
public class WeiboBoxOperator {
	private SQLiteDatabase db;

	public WeiboBoxOperator(SQLiteOpenHelper helper) {
		// Opening the writable database creates the file and runs the helper's onCreate on first
		// use; the handle is kept for the operator's lifetime and is not closed here.
		db = helper.getWritableDatabase();
	}

	public void insert(WeiboBoxBean wbBean) {
		// id is left out of the column list so SQLite assigns it through autoincrement; the bound
		// values must stay in the same order as the listed columns.
		db.execSQL("insert into box(mainHeader,mainTextContent,mainColumnId,mainColumnName,mbLowImage,mainFolderId,mainFolderName,time,obligate1,obligate2,obligate3,obligate4,obligate5) values(?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] {wbBean.getMainHeader(),wbBean.getMainTextContent(),wbBean.getMainColumnId(),wbBean.getMainColumnName(),wbBean.getMbLowImage(),
						wbBean.getMainFolderId(),wbBean.getMainFolderName(), wbBean.getTime(),wbBean.getObligate1(),
						wbBean.getObligate2(),wbBean.getObligate3(),wbBean.getObligate4(),wbBean.getObligate5(),
						});
	}
	//更新数据库
	public void updata(WeiboBoxBean wbBean) {
		// The id is bound last to fill the trailing where id=? placeholder; a bean whose id
		// matches no row changes nothing and raises no error.
		db.execSQL("update box set mainHeader=?,mainTextContent=?,mainColumnId=?,mainColumnName=?,mbLowImage=?,mainFolderId=?,mainFolderName=?,time=?,obligate1=?,obligate2=?,obligate3=?,obligate4=?,obligate5=? where id=?",
				new Object[] {wbBean.getMainHeader(),wbBean.getMainTextContent(),wbBean.getMainColumnId(),wbBean.getMainColumnName(),wbBean.getMbLowImage(),
						wbBean.getMainFolderId(),wbBean.getMainFolderName(), wbBean.getTime(),wbBean.getObligate1(),
						wbBean.getObligate2(),wbBean.getObligate3(),wbBean.getObligate4(),wbBean.getObligate5(),
						wbBean.getId()});
	}
	//是否还有这条数据
	public boolean checkIsDataAlreadyInDBorNot(int id)
	{
		String checkQuery="Select * from box where id =?";
		Cursor cursor=db.rawQuery(checkQuery, new String[] {String.valueOf(id)});

		// Because id is the primary key, the count here can only be 0 or 1.
		if(cursor.getCount()>0) //if the row>0 means the data is already inserted.
		{
			cursor.close();	    	
			return true;
		}else
		{
			cursor.close();
			return false;
		}
	}
	//删除数据库中的数据
	public void delete(int id) {
		db.execSQL("delete from box where id=?",new Integer[]{id});
	}
	//通过id查询一条数据
	public WeiboBoxBean queryOne(int weiboDataId){
		// The bean is created before the query, so an id with no row returns an unfilled bean
		// rather than null.
		WeiboBoxBean bean = new WeiboBoxBean();
		Cursor cursor = db.rawQuery("select * from box where id= ?",
				new String[] {String.valueOf(weiboDataId)});
		// With a unique id this loop runs at most once.
		while (cursor.moveToNext()) {
			bean.setId(cursor.getInt(0));
			bean.setMainHeader(cursor.getString(1));
			bean.setMainTextContent(cursor.getString(2));
			bean.setMainColumnId(cursor.getString(3));
			bean.setMainColumnName(cursor.getString(4));
			bean.setMbLowImage(cursor.getString(5));
			bean.setMainFolderId(cursor.getString(6));
			bean.setMainFolderName(cursor.getString(7));
			// Column 8 is the integer time column, so it is read as a long.
			bean.setTime(cursor.getLong(8));
			bean.setObligate1(cursor.getString(9));
			bean.setObligate2(cursor.getString(10));
			bean.setObligate3(cursor.getString(11));
			bean.setObligate4(cursor.getString(12));
			bean.setObligate5(cursor.getString(13));

		}
		cursor.close();
		return bean;
	}
	//查询所有数据
	public List<WeiboBoxBean> queryAll(){
		List<WeiboBoxBean> list = new ArrayList<WeiboBoxBean>();
		// Sorting by time descending puts the newest entries first in the returned list.
		Cursor cursor = db.rawQuery("select * from box order by time desc",null);
		while (cursor.moveToNext()) {
			WeiboBoxBean bean = new WeiboBoxBean();
			bean.setId(cursor.getInt(0));
			bean.setMainHeader(cursor.getString(1));
			bean.setMainTextContent(cursor.getString(2));
			bean.setMainColumnId(cursor.getString(3));
			bean.setMainColumnName(cursor.getString(4));
			bean.setMbLowImage(cursor.getString(5));
			bean.setMainFolderId(cursor.getString(6));
			bean.setMainFolderName(cursor.getString(7));
			bean.setTime(cursor.getLong(8));
			bean.setObligate1(cursor.getString(9));
			bean.setObligate2(cursor.getString(10));
			bean.setObligate3(cursor.getString(11));
			bean.setObligate4(cursor.getString(12));
			bean.setObligate5(cursor.getString(13));
			list.add(bean);
		}
		cursor.close();
		return list;
	}
}
