/*
 * Opens or creates the SQLite file that holds the box table, with a file name derived from
 * PublicData so separate ids get separate databases. onCreate runs only when the file does not
 * exist yet and fixes the column order that TGBoxOperator reads by index.
 */
package com.alnelix.release.ui.box.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alnelix.common.util.PublicData;

public class TGBoxSQLiteOpenHelper extends SQLiteOpenHelper {
    public TGBoxSQLiteOpenHelper(Context context) {
        // The name is the PublicData id followed by "releasebox.db"; for example, id 7 gives
        // "7releasebox.db". The schema version is 1.
        super(context, PublicData.getInstance().getId() + "releasebox.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Column positions here are the cursor indexes used by queryOne and queryAll: id at 0,
        // time at 15 and obligate5 at 20. Reordering them here breaks those reads.
        sqLiteDatabase.execSQL("create table box(" +
                "id integer primary key autoincrement," +
                "mainHeader varchar," +
                "releaseH5Content varchar," +
                "mainColumnId varchar," +
                "mainColumnName varchar," +
                "releaseLowImage varchar," +
                "releaseSubtitle varchar," +
                "releaseEyebrowHead varchar," +
                "mainFolderId varchar," +
                "mainFolderName varchar," +
                "releaseSourceUrl varchar," +
                "mainSources varchar," +
                "mainKeyWords varchar," +
                "mainAuthor varchar," +
                "mainSummary varchar," +
                "time integer," +
                "obligate1 varchar," +
                "obligate2 varchar," +
                "obligate3 varchar," +
                "obligate4 varchar," +
                "obligate5 varchar" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
