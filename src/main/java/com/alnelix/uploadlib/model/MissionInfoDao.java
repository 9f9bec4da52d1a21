/*
 * Maps MissionInfo objects to rows of the MISSION_INFO SQLite table through greenDAO's AbstractDao
 * base class, which calls these methods during insert, update, load and query. The nested
 * Properties, the CREATE TABLE statement, the parameter indexes in both bindValues overloads and
 * the cursor offsets in readKey and both readEntity methods all describe the same 29 columns in
 * the same order. A column at position n is written to statement parameter n+1 and read back from
 * cursor offset + n, so adding, removing or reordering a field means changing every one of these
 * places together. The id column is the key; when it is null on insert, SQLite chooses the row id
 * and updateKeyAfterInsert writes it back into the entity.
 */
package com.alnelix.uploadlib.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MISSION_INFO".
*/
public class MissionInfoDao extends AbstractDao<MissionInfo, Long> {

    /**
     * Unquoted table name; createTable and dropTable spell the quoted name out themselves rather
     * than reading this constant, so a rename has to touch all three.
     */
    public static final String TABLENAME = "MISSION_INFO";

    /**
     * Properties of entity MissionInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds the column's ordinal, Java type, entity field name, primary-key flag
         * and SQL column name. The ordinal equals the cursor offset used in readEntity and is one
         * less than the parameter index in bindValues; for example, SessionId has ordinal 6, is
         * bound at index 7 and is read at offset + 6. Only Id is flagged as primary key, and it
         * maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Length = new Property(1, int.class, "length", false, "LENGTH");
        public final static Property Progress = new Property(2, int.class, "progress", false, "PROGRESS");
        public final static Property Status = new Property(3, int.class, "status", false, "STATUS");
        public final static Property Priority = new Property(4, int.class, "priority", false, "PRIORITY");
        /**
         * A boolean field kept in an INTEGER column as 1 or 0; the conversion happens in
         * bindValues and readEntity.
         */
        public final static Property IsRename = new Property(5, boolean.class, "isRename", false, "IS_RENAME");
        public final static Property SessionId = new Property(6, String.class, "sessionId", false, "SESSION_ID");
        public final static Property TenantId = new Property(7, String.class, "tenantId", false, "TENANT_ID");
        public final static Property FileStatusNotifyURL = new Property(8, String.class, "fileStatusNotifyURL", false, "FILE_STATUS_NOTIFY_URL");
        public final static Property CustomParam = new Property(9, String.class, "customParam", false, "CUSTOM_PARAM");
        public final static Property FilePath = new Property(10, String.class, "filePath", false, "FILE_PATH");
        public final static Property TaskId = new Property(11, String.class, "taskId", false, "TASK_ID");
        public final static Property StorageURL = new Property(12, String.class, "storageURL", false, "STORAGE_URL");
        public final static Property FileSessionId = new Property(13, String.class, "fileSessionId", false, "FILE_SESSION_ID");
        public final static Property IndexNO = new Property(14, String.class, "indexNO", false, "INDEX_NO");
        public final static Property UploadTrunkInfoURL = new Property(15, String.class, "uploadTrunkInfoURL", false, "UPLOAD_TRUNK_INFO_URL");
        public final static Property RemoteRootPath = new Property(16, String.class, "remoteRootPath", false, "REMOTE_ROOT_PATH");
        public final static Property MissionType = new Property(17, String.class, "missionType", false, "MISSION_TYPE");
        public final static Property FromApp = new Property(18, String.class, "fromApp", false, "FROM_APP");
        public final static Property CloudFileBaseUrl = new Property(19, String.class, "cloudFileBaseUrl", false, "CLOUD_FILE_BASE_URL");
        public final static Property CloudFileBaseJson = new Property(20, String.class, "cloudFileBaseJson", false, "CLOUD_FILE_BASE_JSON");
        public final static Property Manuscriptid = new Property(21, String.class, "manuscriptid", false, "MANUSCRIPTID");
        public final static Property SmallIcon = new Property(22, String.class, "smallIcon", false, "SMALL_ICON");
        /**
         * UpLoadType, Speed, CloudFIleBaseDownFileType and FileLength, like Length through
         * Priority, use primitive types and map to NOT NULL columns, so they are bound without
         * null checks and read without isNull.
         */
        public final static Property UpLoadType = new Property(23, int.class, "upLoadType", false, "UP_LOAD_TYPE");
        public final static Property Speed = new Property(24, double.class, "speed", false, "SPEED");
        public final static Property CloudFIleBaseDownFileType = new Property(25, int.class, "cloudFIleBaseDownFileType", false, "CLOUD_FILE_BASE_DOWN_FILE_TYPE");
        public final static Property FileLength = new Property(26, long.class, "fileLength", false, "FILE_LENGTH");
        public final static Property FileName = new Property(27, String.class, "fileName", false, "FILE_NAME");
        public final static Property JsonData = new Property(28, String.class, "jsonData", false, "JSON_DATA");
    }


    /**
     * Both constructors pass straight to AbstractDao; the second also hands over the DaoSession
     * this DAO belongs to.
     */
    public MissionInfoDao(DaoConfig config) {
        super(config);
    }
    
    public MissionInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing; with false SQLite raises an error in that
        // case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the id an alias of SQLite's rowid, so inserting a NULL
        // id lets SQLite assign the next row id. Columns backed by Java primitives are NOT NULL,
        // while the TEXT columns accept NULL for unset strings.
        db.execSQL("CREATE TABLE " + constraint + "\"MISSION_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LENGTH\" INTEGER NOT NULL ," + // 1: length
                "\"PROGRESS\" INTEGER NOT NULL ," + // 2: progress
                "\"STATUS\" INTEGER NOT NULL ," + // 3: status
                "\"PRIORITY\" INTEGER NOT NULL ," + // 4: priority
                "\"IS_RENAME\" INTEGER NOT NULL ," + // 5: isRename
                "\"SESSION_ID\" TEXT," + // 6: sessionId
                "\"TENANT_ID\" TEXT," + // 7: tenantId
                "\"FILE_STATUS_NOTIFY_URL\" TEXT," + // 8: fileStatusNotifyURL
                "\"CUSTOM_PARAM\" TEXT," + // 9: customParam
                "\"FILE_PATH\" TEXT," + // 10: filePath
                "\"TASK_ID\" TEXT," + // 11: taskId
                "\"STORAGE_URL\" TEXT," + // 12: storageURL
                "\"FILE_SESSION_ID\" TEXT," + // 13: fileSessionId
                "\"INDEX_NO\" TEXT," + // 14: indexNO
                "\"UPLOAD_TRUNK_INFO_URL\" TEXT," + // 15: uploadTrunkInfoURL
                "\"REMOTE_ROOT_PATH\" TEXT," + // 16: remoteRootPath
                "\"MISSION_TYPE\" TEXT," + // 17: missionType
                "\"FROM_APP\" TEXT," + // 18: fromApp
                "\"CLOUD_FILE_BASE_URL\" TEXT," + // 19: cloudFileBaseUrl
                "\"CLOUD_FILE_BASE_JSON\" TEXT," + // 20: cloudFileBaseJson
                "\"MANUSCRIPTID\" TEXT," + // 21: manuscriptid
                "\"SMALL_ICON\" TEXT," + // 22: smallIcon
                "\"UP_LOAD_TYPE\" INTEGER NOT NULL ," + // 23: upLoadType
                "\"SPEED\" REAL NOT NULL ," + // 24: speed
                "\"CLOUD_FILE_BASE_DOWN_FILE_TYPE\" INTEGER NOT NULL ," + // 25: cloudFIleBaseDownFileType
                "\"FILE_LENGTH\" INTEGER NOT NULL ," + // 26: fileLength
                "\"FILE_NAME\" TEXT," + // 27: fileName
                "\"JSON_DATA\" TEXT);"); // 28: jsonData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is a no-op instead of an error;
        // in either case all stored rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MISSION_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Copies every field of the entity into an insert or update statement, where parameter i holds
     * the column of ordinal i-1. Nullable fields are bound only when non-null, so their parameters
     * otherwise stay NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MissionInfo entity) {
        // Resets every parameter to NULL first. Without this, a statement reused for another
        // entity would keep the previous entity's value in any parameter skipped below because the
        // current field is null.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which on insert lets SQLite pick the row id that
        // updateKeyAfterInsert then stores in the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLength());
        stmt.bindLong(3, entity.getProgress());
        stmt.bindLong(4, entity.getStatus());
        stmt.bindLong(5, entity.getPriority());
        // Stored as 1 for true and 0 for false; readEntity turns any nonzero value back into true.
        stmt.bindLong(6, entity.getIsRename() ? 1L: 0L);
 
        // Each string field is bound only when non-null; for example, an entity with sessionId
        // null and tenantId "t" leaves parameter 7 NULL and binds "t" at parameter 8.
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(7, sessionId);
        }
 
        String tenantId = entity.getTenantId();
        if (tenantId != null) {
            stmt.bindString(8, tenantId);
        }
 
        String fileStatusNotifyURL = entity.getFileStatusNotifyURL();
        if (fileStatusNotifyURL != null) {
            stmt.bindString(9, fileStatusNotifyURL);
        }
 
        String customParam = entity.getCustomParam();
        if (customParam != null) {
            stmt.bindString(10, customParam);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(11, filePath);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(12, taskId);
        }
 
        String storageURL = entity.getStorageURL();
        if (storageURL != null) {
            stmt.bindString(13, storageURL);
        }
 
        String fileSessionId = entity.getFileSessionId();
        if (fileSessionId != null) {
            stmt.bindString(14, fileSessionId);
        }
 
        String indexNO = entity.getIndexNO();
        if (indexNO != null) {
            stmt.bindString(15, indexNO);
        }
 
        String uploadTrunkInfoURL = entity.getUploadTrunkInfoURL();
        if (uploadTrunkInfoURL != null) {
            stmt.bindString(16, uploadTrunkInfoURL);
        }
 
        String remoteRootPath = entity.getRemoteRootPath();
        if (remoteRootPath != null) {
            stmt.bindString(17, remoteRootPath);
        }
 
        String missionType = entity.getMissionType();
        if (missionType != null) {
            stmt.bindString(18, missionType);
        }
 
        String fromApp = entity.getFromApp();
        if (fromApp != null) {
            stmt.bindString(19, fromApp);
        }
 
        String cloudFileBaseUrl = entity.getCloudFileBaseUrl();
        if (cloudFileBaseUrl != null) {
            stmt.bindString(20, cloudFileBaseUrl);
        }
 
        String cloudFileBaseJson = entity.getCloudFileBaseJson();
        if (cloudFileBaseJson != null) {
            stmt.bindString(21, cloudFileBaseJson);
        }
 
        String manuscriptid = entity.getManuscriptid();
        if (manuscriptid != null) {
            stmt.bindString(22, manuscriptid);
        }
 
        String smallIcon = entity.getSmallIcon();
        if (smallIcon != null) {
            stmt.bindString(23, smallIcon);
        }
        stmt.bindLong(24, entity.getUpLoadType());
        // speed is a double and goes to the REAL column at parameter 25 through bindDouble; the
        // neighbouring int and long fields go through bindLong, which widens ints without loss.
        stmt.bindDouble(25, entity.getSpeed());
        stmt.bindLong(26, entity.getCloudFIleBaseDownFileType());
        stmt.bindLong(27, entity.getFileLength());
 
        // Parameters 28 and 29 are the highest indexes, matching the table's 29 columns.
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(28, fileName);
        }
 
        String jsonData = entity.getJsonData();
        if (jsonData != null) {
            stmt.bindString(29, jsonData);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform SQLiteStatement. The two
     * overloads must stay identical, or rows written through one path would differ from rows
     * written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MissionInfo entity) {
        // Cleared for the same reason as in the other overload: a skipped null field must end up
        // as NULL, not as a leftover value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLength());
        stmt.bindLong(3, entity.getProgress());
        stmt.bindLong(4, entity.getStatus());
        stmt.bindLong(5, entity.getPriority());
        stmt.bindLong(6, entity.getIsRename() ? 1L: 0L);
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(7, sessionId);
        }
 
        String tenantId = entity.getTenantId();
        if (tenantId != null) {
            stmt.bindString(8, tenantId);
        }
 
        String fileStatusNotifyURL = entity.getFileStatusNotifyURL();
        if (fileStatusNotifyURL != null) {
            stmt.bindString(9, fileStatusNotifyURL);
        }
 
        String customParam = entity.getCustomParam();
        if (customParam != null) {
            stmt.bindString(10, customParam);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(11, filePath);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(12, taskId);
        }
 
        String storageURL = entity.getStorageURL();
        if (storageURL != null) {
            stmt.bindString(13, storageURL);
        }
 
        String fileSessionId = entity.getFileSessionId();
        if (fileSessionId != null) {
            stmt.bindString(14, fileSessionId);
        }
 
        String indexNO = entity.getIndexNO();
        if (indexNO != null) {
            stmt.bindString(15, indexNO);
        }
 
        String uploadTrunkInfoURL = entity.getUploadTrunkInfoURL();
        if (uploadTrunkInfoURL != null) {
            stmt.bindString(16, uploadTrunkInfoURL);
        }
 
        String remoteRootPath = entity.getRemoteRootPath();
        if (remoteRootPath != null) {
            stmt.bindString(17, remoteRootPath);
        }
 
        String missionType = entity.getMissionType();
        if (missionType != null) {
            stmt.bindString(18, missionType);
        }
 
        String fromApp = entity.getFromApp();
        if (fromApp != null) {
            stmt.bindString(19, fromApp);
        }
 
        String cloudFileBaseUrl = entity.getCloudFileBaseUrl();
        if (cloudFileBaseUrl != null) {
            stmt.bindString(20, cloudFileBaseUrl);
        }
 
        String cloudFileBaseJson = entity.getCloudFileBaseJson();
        if (cloudFileBaseJson != null) {
            stmt.bindString(21, cloudFileBaseJson);
        }
 
        String manuscriptid = entity.getManuscriptid();
        if (manuscriptid != null) {
            stmt.bindString(22, manuscriptid);
        }
 
        String smallIcon = entity.getSmallIcon();
        if (smallIcon != null) {
            stmt.bindString(23, smallIcon);
        }
        // Same index layout as the other overload: 24 upLoadType, 25 speed, 26
        // cloudFIleBaseDownFileType and 27 fileLength.
        stmt.bindLong(24, entity.getUpLoadType());
        stmt.bindDouble(25, entity.getSpeed());
        stmt.bindLong(26, entity.getCloudFIleBaseDownFileType());
        stmt.bindLong(27, entity.getFileLength());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(28, fileName);
        }
 
        String jsonData = entity.getJsonData();
        if (jsonData != null) {
            stmt.bindString(29, jsonData);
        }
    }

    /**
     * Called after an insert with the row id SQLite returned. Storing it in the entity means a
     * later update or delete of the same object targets that row; the same value is returned as
     * the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(MissionInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of failing, and also null for an entity that has no
     * id yet.
     */
    @Override
    public Long getKey(MissionInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once an id is set, either by the caller or by updateKeyAfterInsert. Unlike getKey, it
     * calls getId directly, so it expects a non-null entity.
     */
    @Override
    public boolean hasKey(MissionInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao run update statements for this entity type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The key is the first column of the entity's block in the cursor; offset shifts that block
     * when the entity's columns do not start at index 0. A NULL reads as null rather than the 0
     * that getLong would give.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /**
     * Builds a new entity from the row under the cursor, reading column offset + n for the
     * property with ordinal n. Nullable TEXT columns and the id are checked with isNull, so a NULL
     * becomes a Java null. NOT NULL columns are read directly.
     */
    @Override
    public MissionInfo readEntity(Cursor cursor, int offset) {
        // Values are passed in column order. getShort(offset + 5) != 0 turns the stored 1 or 0
        // back into isRename.
        MissionInfo entity = new MissionInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // length
            cursor.getInt(offset + 2), // progress
            cursor.getInt(offset + 3), // status
            cursor.getInt(offset + 4), // priority
            cursor.getShort(offset + 5) != 0, // isRename
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sessionId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // tenantId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fileStatusNotifyURL
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // customParam
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // filePath
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // taskId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // storageURL
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // fileSessionId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // indexNO
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // uploadTrunkInfoURL
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // remoteRootPath
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // missionType
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // fromApp
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // cloudFileBaseUrl
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // cloudFileBaseJson
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // manuscriptid
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // smallIcon
            cursor.getInt(offset + 23), // upLoadType
            cursor.getDouble(offset + 24), // speed
            cursor.getInt(offset + 25), // cloudFIleBaseDownFileType
            cursor.getLong(offset + 26), // fileLength
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // fileName
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // jsonData
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity with the row under the cursor, using the same
     * offsets as the other readEntity. A reused object therefore ends up equal to a freshly built
     * one, and none of its old state survives, including the id.
     */
    @Override
    public void readEntity(Cursor cursor, MissionInfo entity, int offset) {
        // isNull guards the id like the nullable strings, so a NULL comes back as null instead of
        // the 0 that getLong would return.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLength(cursor.getInt(offset + 1));
        entity.setProgress(cursor.getInt(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setPriority(cursor.getInt(offset + 4));
        entity.setIsRename(cursor.getShort(offset + 5) != 0);
        entity.setSessionId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTenantId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFileStatusNotifyURL(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCustomParam(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFilePath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTaskId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStorageURL(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFileSessionId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIndexNO(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUploadTrunkInfoURL(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRemoteRootPath(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMissionType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFromApp(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCloudFileBaseUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCloudFileBaseJson(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setManuscriptid(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSmallIcon(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setUpLoadType(cursor.getInt(offset + 23));
        entity.setSpeed(cursor.getDouble(offset + 24));
        entity.setCloudFIleBaseDownFileType(cursor.getInt(offset + 25));
        // fileLength is read with getLong, so sizes beyond the int range survive; getInt here
        // would truncate them.
        entity.setFileLength(cursor.getLong(offset + 26));
        entity.setFileName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // Last column, at offset + 28; a cursor read with a given offset must therefore expose at
        // least offset + 29 columns.
        entity.setJsonData(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
     }
    
}
