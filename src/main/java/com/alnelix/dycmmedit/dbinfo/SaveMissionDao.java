/*
 * Maps SaveMission objects to rows of the SAVE_MISSION SQLite table for greenDAO. It creates or
 * drops the table, binds an entity's sixteen fields to statement parameters for insert or update,
 * and rebuilds entities from cursor rows. Properties, createTable, bindValues and readEntity all
 * use the same column order: a property's ordinal is its cursor offset, and ordinal plus one is
 * its bind index. The Long key in _id is assigned by SQLite when absent and copied back after
 * insert.
 */
package com.alnelix.dycmmedit.dbinfo;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SAVE_MISSION".
*/
public class SaveMissionDao extends AbstractDao<SaveMission, Long> {

    public static final String TABLENAME = "SAVE_MISSION";

    /**
     * Properties of entity SaveMission.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position in the row; only Id is the primary key, and it maps
         * to the _id column rather than a name derived from the property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Booleans and ints use primitive types, which is why their columns are declared NOT NULL
         * in createTable and always bound.
         */
        public final static Property IsRename = new Property(1, boolean.class, "isRename", false, "IS_RENAME");
        public final static Property SessionId = new Property(2, String.class, "sessionId", false, "SESSION_ID");
        public final static Property TenantId = new Property(3, String.class, "tenantId", false, "TENANT_ID");
        public final static Property FileStatusNotifyURL = new Property(4, String.class, "fileStatusNotifyURL", false, "FILE_STATUS_NOTIFY_URL");
        public final static Property CustomParam = new Property(5, String.class, "customParam", false, "CUSTOM_PARAM");
        public final static Property FilePath = new Property(6, String.class, "filePath", false, "FILE_PATH");
        public final static Property TaskId = new Property(7, String.class, "taskId", false, "TASK_ID");
        public final static Property StorageURL = new Property(8, String.class, "storageURL", false, "STORAGE_URL");
        public final static Property FileSessionId = new Property(9, String.class, "fileSessionId", false, "FILE_SESSION_ID");
        public final static Property Manuscriptid = new Property(10, String.class, "manuscriptid", false, "MANUSCRIPTID");
        public final static Property H5Content = new Property(11, String.class, "h5Content", false, "H5_CONTENT");
        public final static Property Manuscripttype = new Property(12, int.class, "manuscripttype", false, "MANUSCRIPTTYPE");
        public final static Property IndexNO = new Property(13, String.class, "indexNO", false, "INDEX_NO");
        public final static Property UploadTrunkInfoURL = new Property(14, String.class, "uploadTrunkInfoURL", false, "UPLOAD_TRUNK_INFO_URL");
        public final static Property RemoteRootPath = new Property(15, String.class, "remoteRootPath", false, "REMOTE_ROOT_PATH");
    }


    public SaveMissionDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The form DaoSession uses, which links the DAO to its session; the one-argument form has no
     * session.
     */
    public SaveMissionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept as it is; with false, a second call
        // fails in SQLite because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order must stay in step with the Properties ordinals, the bindValues indexes
        // and the readEntity offsets. Because _id is INTEGER PRIMARY KEY it aliases SQLite's
        // rowid, so inserting a null id yields a fresh number.
        db.execSQL("CREATE TABLE " + constraint + "\"SAVE_MISSION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IS_RENAME\" INTEGER NOT NULL ," + // 1: isRename
                "\"SESSION_ID\" TEXT," + // 2: sessionId
                "\"TENANT_ID\" TEXT," + // 3: tenantId
                "\"FILE_STATUS_NOTIFY_URL\" TEXT," + // 4: fileStatusNotifyURL
                "\"CUSTOM_PARAM\" TEXT," + // 5: customParam
                "\"FILE_PATH\" TEXT," + // 6: filePath
                "\"TASK_ID\" TEXT," + // 7: taskId
                "\"STORAGE_URL\" TEXT," + // 8: storageURL
                "\"FILE_SESSION_ID\" TEXT," + // 9: fileSessionId
                "\"MANUSCRIPTID\" TEXT," + // 10: manuscriptid
                "\"H5_CONTENT\" TEXT," + // 11: h5Content
                "\"MANUSCRIPTTYPE\" INTEGER NOT NULL ," + // 12: manuscripttype
                "\"INDEX_NO\" TEXT," + // 13: indexNO
                "\"UPLOAD_TRUNK_INFO_URL\" TEXT," + // 14: uploadTrunkInfoURL
                "\"REMOTE_ROOT_PATH\" TEXT);"); // 15: remoteRootPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and every stored mission; without IF EXISTS, dropping a missing table
        // makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVE_MISSION\"";
        db.execSQL(sql);
    }

    /**
     * Fills one insert or update statement, with parameter n holding property n-1. For example,
     * customParam has ordinal 5 and is bound at parameter 6, and remoteRootPath has ordinal 15 and
     * is bound at parameter 16.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SaveMission entity) {
        // The statement is reused across entities, so without clearing, a null field that is
        // skipped below would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the insert writes NULL to _id and SQLite assigns the next
        // rowid, which updateKeyAfterInsert then stores.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The boolean becomes 1 or 0, matching the non-zero test in readEntity.
        stmt.bindLong(2, entity.getIsRename() ? 1L: 0L);
 
        String sessionId = entity.getSessionId();
        // Null strings are skipped rather than bound; after clearBindings an unbound parameter is
        // NULL, and readEntity turns NULL back into null.
        if (sessionId != null) {
            stmt.bindString(3, sessionId);
        }
 
        String tenantId = entity.getTenantId();
        if (tenantId != null) {
            stmt.bindString(4, tenantId);
        }
 
        String fileStatusNotifyURL = entity.getFileStatusNotifyURL();
        if (fileStatusNotifyURL != null) {
            stmt.bindString(5, fileStatusNotifyURL);
        }
 
        String customParam = entity.getCustomParam();
        if (customParam != null) {
            stmt.bindString(6, customParam);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(7, filePath);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(8, taskId);
        }
 
        String storageURL = entity.getStorageURL();
        if (storageURL != null) {
            stmt.bindString(9, storageURL);
        }
 
        String fileSessionId = entity.getFileSessionId();
        if (fileSessionId != null) {
            stmt.bindString(10, fileSessionId);
        }
 
        String manuscriptid = entity.getManuscriptid();
        if (manuscriptid != null) {
            stmt.bindString(11, manuscriptid);
        }
 
        String h5Content = entity.getH5Content();
        if (h5Content != null) {
            stmt.bindString(12, h5Content);
        }
        // Bound unconditionally because a primitive int is never null, which matches the NOT NULL
        // column.
        stmt.bindLong(13, entity.getManuscripttype());
 
        String indexNO = entity.getIndexNO();
        if (indexNO != null) {
            stmt.bindString(14, indexNO);
        }
 
        String uploadTrunkInfoURL = entity.getUploadTrunkInfoURL();
        if (uploadTrunkInfoURL != null) {
            stmt.bindString(15, uploadTrunkInfoURL);
        }
 
        String remoteRootPath = entity.getRemoteRootPath();
        if (remoteRootPath != null) {
            stmt.bindString(16, remoteRootPath);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but on a raw Android
     * SQLiteStatement; when a column is added or moved, both overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SaveMission entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIsRename() ? 1L: 0L);
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(3, sessionId);
        }
 
        String tenantId = entity.getTenantId();
        if (tenantId != null) {
            stmt.bindString(4, tenantId);
        }
 
        String fileStatusNotifyURL = entity.getFileStatusNotifyURL();
        if (fileStatusNotifyURL != null) {
            stmt.bindString(5, fileStatusNotifyURL);
        }
 
        String customParam = entity.getCustomParam();
        if (customParam != null) {
            stmt.bindString(6, customParam);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(7, filePath);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(8, taskId);
        }
 
        String storageURL = entity.getStorageURL();
        if (storageURL != null) {
            stmt.bindString(9, storageURL);
        }
 
        String fileSessionId = entity.getFileSessionId();
        if (fileSessionId != null) {
            stmt.bindString(10, fileSessionId);
        }
 
        String manuscriptid = entity.getManuscriptid();
        if (manuscriptid != null) {
            stmt.bindString(11, manuscriptid);
        }
 
        String h5Content = entity.getH5Content();
        if (h5Content != null) {
            stmt.bindString(12, h5Content);
        }
        stmt.bindLong(13, entity.getManuscripttype());
 
        String indexNO = entity.getIndexNO();
        if (indexNO != null) {
            stmt.bindString(14, indexNO);
        }
 
        String uploadTrunkInfoURL = entity.getUploadTrunkInfoURL();
        if (uploadTrunkInfoURL != null) {
            stmt.bindString(15, uploadTrunkInfoURL);
        }
 
        String remoteRootPath = entity.getRemoteRootPath();
        if (remoteRootPath != null) {
            stmt.bindString(16, remoteRootPath);
        }
    }

    /**
     * Reads the key from the first of the entity's columns; offset is where those columns start in
     * the row, so with offset 3 the id comes from cursor column 3.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from columns offset to offset+15 in Properties order, turning NULL text
     * into null.
     */
    @Override
    public SaveMission readEntity(Cursor cursor, int offset) {
        // isRename reads its column as a short, and any non-zero value means true. The arguments
        // follow the constructor's order, not the Properties order, so h5Content (11) and
        // manuscripttype (12) go in before indexNO (13).
        SaveMission entity = new SaveMission( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // isRename
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sessionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tenantId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileStatusNotifyURL
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // customParam
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // filePath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // taskId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // storageURL
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fileSessionId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // manuscriptid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // h5Content
            cursor.getInt(offset + 12), // manuscripttype
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // indexNO
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // uploadTrunkInfoURL
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // remoteRootPath
        );
        return entity;
    }
     
    /**
     * Overwrites every mapped field of an existing instance from the row; stopListener has no
     * column, so whatever listener was set before is kept.
     */
    @Override
    public void readEntity(Cursor cursor, SaveMission entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsRename(cursor.getShort(offset + 1) != 0);
        entity.setSessionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTenantId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileStatusNotifyURL(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCustomParam(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFilePath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTaskId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStorageURL(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFileSessionId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setManuscriptid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setH5Content(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setManuscripttype(cursor.getInt(offset + 12));
        entity.setIndexNO(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUploadTrunkInfoURL(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRemoteRootPath(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /**
     * After an insert, stores SQLite's rowid as the entity's id, so hasKey becomes true and later
     * updates or deletes target the same row; the returned value is the new key.
     */
    @Override
    protected final Long updateKeyAfterInsert(SaveMission entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key rather than an exception.
     */
    @Override
    public Long getKey(SaveMission entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this reads from the entity without a null check, so a null argument throws; a
     * null id means the entity has not been inserted yet.
     */
    @Override    
    public boolean hasKey(SaveMission entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the greenDAO base class that entities of this type may be updated in
     * place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
