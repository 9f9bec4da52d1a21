/*
 * greenDAO entry point for the local transfer store. An OpenHelper opens the named file and builds
 * the single MissionInfo table on first creation; a DaoMaster wraps the open database and
 * registers the one DAO, and each newSession call hands out a DaoSession whose DAO copies that
 * registered configuration.
 */
package com.alnelix.uploadlib.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the transfer database (schema version 1): creates the MISSION_INFO table and opens
 * sessions on it.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given both to the base master and to OpenHelper, so a file opened at this number is treated
     * as current.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * The flag is passed straight on to MissionInfoDao.createTable.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        MissionInfoDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registers the DAO's configuration in daoConfigMap, which every session below copies.
        registerDaoClass(MissionInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope means one session hands back the same object for the same row until
        // cleared.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens the named database, making the table when the file is new.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // The table cannot exist yet in a freshly created file, so the "if not exists" guard
            // is not asked for.
            createAllTables(db, false);
        }
    }
}
