/*
 * Reads and writes rows of the box table on one writable database obtained when the operator is
 * built. insert, updata, delete and clear bind values positionally, so each argument array must
 * match the order of its SQL column list. queryOne and queryAll read columns by index, so they
 * depend on the column order created in TGBoxSQLiteOpenHelper. Closing is left to the caller,
 * which closes the helper.
 */
package com.alnelix.release.ui.box.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class TGBoxOperator {
    /**
     * Opened once per operator; every later call uses this handle, so it is invalid after the
     * owning helper is closed.
     */
    private SQLiteDatabase db;

    public TGBoxOperator(SQLiteOpenHelper sqliteHelper) {
        db = sqliteHelper.getWritableDatabase();
    }

    /**
     * The id column is left out so SQLite assigns it. The 20 arguments follow the column list
     * exactly, with time (a long) in position 15.
     */
    public void insert(TGBoxBean e) {
        db.execSQL("insert into box(mainHeader,releaseH5Content,mainColumnId,mainColumnName,releaseLowImage,releaseSubtitle,releaseEyebrowHead,mainFolderId,mainFolderName,releaseSourceUrl,mainSources,mainKeyWords,mainAuthor,mainSummary,time,obligate1,obligate2,obligate3,obligate4,obligate5)" +
                        " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{e.getMainHeader(), e.getReleaseH5Content(), e.getMainColumnId(), e.getMainColumnName(),
                        e.getReleaseLowImage(), e.getReleaseSubtitle(), e.getReleaseEyebrowHead(), e.getMainFolderId(),
                        e.getMainFolderName(), e.getReleaseSourceUrl(), e.getMainSources(), e.getMainKeyWords(), e.getMainAuthor(),
                        e.getMainSummary(), e.getTime(), e.getObligate1(), e.getObligate2(), e.getObligate3(), e.getObligate4(), e.getObligate5()});
    }

    /**
     * Same bindings as insert plus the id last for the WHERE clause; if no row has that id,
     * nothing changes and no error is raised.
     */
    public void updata(TGBoxBean e) {
        db.execSQL("update box set mainHeader=?,releaseH5Content=?,mainColumnId=?,mainColumnName=?,releaseLowImage=?,releaseSubtitle=?,releaseEyebrowHead=?,mainFolderId=?,mainFolderName=?,releaseSourceUrl=?,mainSources=?,mainKeyWords=?,mainAuthor=?,mainSummary=?,time=?,obligate1=?,obligate2=?,obligate3=?,obligate4=?,obligate5=? where id=?",
                new Object[]{e.getMainHeader(), e.getReleaseH5Content(), e.getMainColumnId(), e.getMainColumnName(),
                        e.getReleaseLowImage(), e.getReleaseSubtitle(), e.getReleaseEyebrowHead(), e.getMainFolderId(),
                        e.getMainFolderName(), e.getReleaseSourceUrl(), e.getMainSources(), e.getMainKeyWords(), e.getMainAuthor(),
                        e.getMainSummary(), e.getTime(), e.getObligate1(), e.getObligate2(), e.getObligate3(), e.getObligate4(), e.getObligate5(), e.getId()});
    }

    /**
     * Because id is the primary key the count is 0 or 1; the cursor is closed on both return
     * paths.
     */
    public boolean checkIsDataAlreadyInDBorNot(int id) {
        String Query = "Select * from box where id =?";
        Cursor cursor = db.rawQuery(Query, new String[]{String.valueOf(id)});
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * A missing id deletes nothing and raises no error.
     */
    public void delete(int id) {
        db.execSQL("delete from box where id=?", new Integer[]{id});
    }

    /**
     * Removes every row; with AUTOINCREMENT, SQLite keeps its sequence, so new rows still get ids
     * above earlier ones.
     */
    public void clear() {
        db.execSQL("delete from box");
    }

    /**
     * Always returns a bean: when no row matches, the loop never runs and the caller gets defaults
     * with id 0, so callers must check the id or call checkIsDataAlreadyInDBorNot first.
     */
    public TGBoxBean queryOne(int id) {
        TGBoxBean entity = new TGBoxBean();
        Cursor cursor = db.rawQuery("select * from box where id= ?", new String[]{String.valueOf(id)});
        while (cursor.moveToNext()) {
            // Indexes follow the create order: 0 is id, 1 to 14 are the text columns, 15 is time,
            // and 16 to 20 are obligate1 to obligate5.
            entity.setId(cursor.getInt(0));
            entity.setMainHeader(cursor.getString(1));
            entity.setReleaseH5Content(cursor.getString(2));
            entity.setMainColumnId(cursor.getString(3));
            entity.setMainColumnName(cursor.getString(4));
            entity.setReleaseLowImage(cursor.getString(5));
            entity.setReleaseSubtitle(cursor.getString(6));
            entity.setReleaseEyebrowHead(cursor.getString(7));

            entity.setMainFolderId(cursor.getString(8));
            entity.setMainFolderName(cursor.getString(9));
            entity.setReleaseSourceUrl(cursor.getString(10));
            entity.setMainSources(cursor.getString(11));
            entity.setMainKeyWords(cursor.getString(12));
            entity.setMainAuthor(cursor.getString(13));
            entity.setMainSummary(cursor.getString(14));
            entity.setTime(cursor.getLong(15));
            entity.setObligate1(cursor.getString(16));
            entity.setObligate2(cursor.getString(17));
            entity.setObligate3(cursor.getString(18));
            entity.setObligate4(cursor.getString(19));
            entity.setObligate5(cursor.getString(20));
        }
        cursor.close();
        return entity;
    }

    public List<TGBoxBean> queryAll() {
        List<TGBoxBean> list = new ArrayList<TGBoxBean>();
        // Rows come back newest first by time; each row gets a new bean, so the list never shares
        // instances.
        Cursor cursor = db.rawQuery("select * from box order by time desc", null);
        while (cursor.moveToNext()) {
            TGBoxBean entity = new TGBoxBean();
            entity.setId(cursor.getInt(0));
            entity.setMainHeader(cursor.getString(1));
            entity.setReleaseH5Content(cursor.getString(2));
            entity.setMainColumnId(cursor.getString(3));
            entity.setMainColumnName(cursor.getString(4));
            entity.setReleaseLowImage(cursor.getString(5));
            entity.setReleaseSubtitle(cursor.getString(6));
            entity.setReleaseEyebrowHead(cursor.getString(7));

            entity.setMainFolderId(cursor.getString(8));
            entity.setMainFolderName(cursor.getString(9));
            entity.setReleaseSourceUrl(cursor.getString(10));
            entity.setMainSources(cursor.getString(11));
            entity.setMainKeyWords(cursor.getString(12));
            entity.setMainAuthor(cursor.getString(13));
            entity.setMainSummary(cursor.getString(14));
            entity.setTime(cursor.getLong(15));
            entity.setObligate1(cursor.getString(16));
            entity.setObligate2(cursor.getString(17));
            entity.setObligate3(cursor.getString(18));
            entity.setObligate4(cursor.getString(19));
            entity.setObligate5(cursor.getString(20));
            list.add(entity);
        }
        cursor.close();
        return list;
    }
}
