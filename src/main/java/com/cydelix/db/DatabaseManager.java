/*
 * Opens the meeting module's SQLite file through ORMLite and, when the file is first created,
 * builds both tables from the annotated bean classes.
 */
package com.cydelix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cydelix.db.bean.BeanContactLocal;
import com.cydelix.db.bean.BeanLoginData;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The meeting module's database ("gnet_meeting.db"): the saved logins and the local contacts.
 */
public class DatabaseManager extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "gnet_meeting.db";
    /**
     * Raising this number makes Android call onUpgrade on existing installs instead of onCreate.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // The IfNotExists form keeps a repeated call from failing when a table already exists.
            TableUtils.createTableIfNotExists(connectionSource, BeanLoginData.class);
            TableUtils.createTableIfNotExists(connectionSource, BeanContactLocal.class);
        } catch (SQLException e) {
            // onCreate may not throw the checked SQLException, so it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
