/*
 * Stores drafts as rows of a local SQLite table named draft, through one writable handle opened in
 * the constructor and shared by every method. insert works as an upsert keyed by guid, while
 * update and delete(int) target rows by their autoincrement id. queryOne and queryAll read columns
 * by position, so the cursor indexes 0 to 9 must match the column order in
 * DraftBoxSQLiteOpenHelper.onCreate. Every query closes its cursor before returning.
 */
package com.alnelix.common.draftbox;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 草稿箱操作
 */

public class DraftBoxOperator {
    /**
     * The handle is obtained once and reused by every method; nothing in this class closes it.
     */
    private SQLiteDatabase db;

    /**
     * context is not used; the helper alone decides which database file is opened, and the first
     * getWritableDatabase call runs onCreate if the table does not exist yet.
     */
    public DraftBoxOperator(Context context, SQLiteOpenHelper helper) {
        db = helper.getWritableDatabase();
    }

    /**
     * 添加
     */
    public void insert(DraftBoxBean draftBoxBean) {
        //如果guid不为空 并且数据库中已经保存了 则进行更新数据
        if (!TextUtils.isEmpty(draftBoxBean.getGuid()) && checkIsDataAlreadyInDBorNot(draftBoxBean.getGuid())) {
            // The update path writes neither status nor id, so an existing draft keeps its status.
            // Example: a bean whose guid already has a row is updated in place, while a bean with
            // an empty guid always falls to the insert branch.
            db.execSQL("update draft set title=?,cloumnname=?,cloumnid=?,content=?,time=?,createid=?,createtime=? where guid=?",
                    new Object[]{draftBoxBean.getTitle(), draftBoxBean.getColumnName(), draftBoxBean.getColumnId(), draftBoxBean.getContent(),
                            draftBoxBean.getTime(), draftBoxBean.getCreateId(), draftBoxBean.getCreateTime(), draftBoxBean.getGuid()});

        } else {
            // id is left out so SQLite assigns the next autoincrement value; status is only
            // written here.
            db.execSQL("insert into draft(guid,title,cloumnname,cloumnid,content,time,createid,createtime,status) values(?,?,?,?,?,?,?,?,?)",
                    new Object[]{draftBoxBean.getGuid(), draftBoxBean.getTitle(), draftBoxBean.getColumnName(), draftBoxBean.getColumnId(),
                            draftBoxBean.getContent(), draftBoxBean.getTime(), draftBoxBean.getCreateId(), draftBoxBean.getCreateTime(),
                            draftBoxBean.getStatus()});
        }
    }

    /**
     * 更新
     */
    public void update(DraftBoxBean draftBoxBean) {
        // Matches by id and can overwrite guid as well; status is not changed.
        db.execSQL("update draft set guid=?,title=?,cloumnname=?,cloumnid=?,content=?,time=?,createid=?,createtime=? where id=?",
                new Object[]{draftBoxBean.getGuid(), draftBoxBean.getTitle(), draftBoxBean.getColumnName(), draftBoxBean.getColumnId(), draftBoxBean.getContent(),
                        draftBoxBean.getTime(), draftBoxBean.getCreateId(), draftBoxBean.getCreateTime(), draftBoxBean.getId()});
    }

    /**
     * 删除
     */

    public void delete(int id) {
        db.execSQL("delete from draft where id=?", new Integer[]{id});
    }

    /**
     * 删除
     */
    public void delete(String guid) {
        db.execSQL("delete from draft where guid=?", new String[]{guid});
    }

    /**
     * 清空草稿箱
     */
    public void clear() {
        // Removes every row; with AUTOINCREMENT, SQLite keeps its sequence, so new ids do not
        // restart from 1.
        db.execSQL("delete from draft");
    }

    /**
     * 查询
     */
    public DraftBoxBean queryOne(int id) {
        // A bean is returned even when no row matches; its fields then keep their default values.
        DraftBoxBean draftBoxBean = new DraftBoxBean();
        Cursor cursor = db.rawQuery("select * from draft where id= ?", new String[]{id + ""});
        // id is the primary key, so this loop runs zero or one time.
        while (cursor.moveToNext()) {
            draftBoxBean.setId(cursor.getInt(0));
            draftBoxBean.setGuid(cursor.getString(1));
            draftBoxBean.setTitle(cursor.getString(2));
            draftBoxBean.setColumnName(cursor.getString(3));
            draftBoxBean.setColumnId(cursor.getString(4));
            draftBoxBean.setContent(cursor.getString(5));
            // time is stored as an integer column and is also the sort key used by queryAll.
            draftBoxBean.setTime(cursor.getLong(6));
            draftBoxBean.setCreateId(cursor.getString(7));
            draftBoxBean.setCreateTime(cursor.getString(8));
            draftBoxBean.setStatus(cursor.getInt(9));

        }
        cursor.close();
        return draftBoxBean;
    }

    /**
     * 查询全部
     */
    public List<DraftBoxBean> queryAll() {
        ArrayList<DraftBoxBean> draftBoxBeans = new ArrayList<>();
        // Newest time first; an empty table yields an empty list, never null.
        Cursor cursor = db.rawQuery("select * from draft order by time desc", null);
        while (cursor.moveToNext()) {
            DraftBoxBean draftBoxBean = new DraftBoxBean();
            draftBoxBean.setId(cursor.getInt(0));
            draftBoxBean.setGuid(cursor.getString(1));
            draftBoxBean.setTitle(cursor.getString(2));
            draftBoxBean.setColumnName(cursor.getString(3));
            draftBoxBean.setColumnId(cursor.getString(4));
            draftBoxBean.setContent(cursor.getString(5));
            draftBoxBean.setTime(cursor.getLong(6));
            draftBoxBean.setCreateId(cursor.getString(7));
            draftBoxBean.setCreateTime(cursor.getString(8));
            draftBoxBean.setStatus(cursor.getInt(9));
            draftBoxBeans.add(draftBoxBean);
        }
        cursor.close();
        return draftBoxBeans;
    }

    /**
     * 检查当前数据库是存在 当前的草稿数据
     *
     * @param guid 当前草稿id
     */
    public boolean checkIsDataAlreadyInDBorNot(String guid) {
        // Only the row count matters here; the cursor is closed on both branches.
        Cursor cursor = db.rawQuery("Select * from draft where guid =?", new String[]{guid});
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }

    }

}
