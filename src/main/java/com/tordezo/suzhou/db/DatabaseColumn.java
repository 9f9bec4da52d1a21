/*
 * Base for table definitions, where each subclass supplies a table name, a content Uri and a map
 * of column definitions. getTableCreateor turns that map into a CREATE TABLE IF NOT EXISTS
 * statement. getSubClasses loads the classes named in SUBCLASSES by reflection so callers can walk
 * every table definition.
 */
package com.tordezo.suzhou.db;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * DatabaseColumn
 * description : Table columns definitions
 */
public abstract class DatabaseColumn implements BaseColumns {
    public static final String DATABASE_NAME = "dyapp.db";

    public static final int DATABASE_VERSION = 1;

    public static final String AUTHORITY = "com.dyapp.provider";
    /**
     * The table name of this column.
     *
     * @return
     */
    public abstract String getTableName();

    /**
     * The <code>Uri</code> to query data of this column.
     *
     * @return
     */
    public abstract Uri getTableContent();

    /**
     * Keys are column names and values are the SQL type and constraints written after each name;
     * columns appear in the statement in this map's iteration order.
     */
    protected abstract Map<String, String> getTableMap();

    public static final String[] SUBCLASSES = {"com.tordezo.app.db.TestColumn"};


    public String getTableCreateor() {
        return getTableCreator(getTableName(), getTableMap());
    }

    private static final String getTableCreator(String tableName, Map<String, String> tableColumnMap) {
        String[] strTableColNames = tableColumnMap.keySet().toArray(new String[0]);

        StringBuilder builder = new StringBuilder();

        builder.append("CREATE TABLE IF NOT EXISTS ");
        builder.append(tableName);
        builder.append("( ");

        int count = strTableColNames.length;
        for (int i = 0; i < count; i++) {
            String fieldParams = tableColumnMap.get(strTableColNames[i]);
            builder.append(strTableColNames[i]);
            builder.append(" ");
            builder.append(fieldParams);
            // Commas go only between entries: a map iterating as _id to "INTEGER PRIMARY KEY" then
            // name to "TEXT" yields "CREATE TABLE IF NOT EXISTS t( _id INTEGER PRIMARY KEY,name
            // TEXT)".
            if (i < count - 1) {
                builder.append(",");
            }
        }

        builder.append(")");
        return builder.toString();
    }

    public static final Class<DatabaseColumn>[] getSubClasses() {
        List<Class<DatabaseColumn>> subClasses = new ArrayList<Class<DatabaseColumn>>();

        for (int i = 0; i < SUBCLASSES.length; i++) {
            Class<DatabaseColumn> clz = null;
            try {
                // The cast is unchecked, so nothing here confirms that the loaded class extends
                // DatabaseColumn.
                clz = (Class<DatabaseColumn>) Class.forName(SUBCLASSES[i]);
                subClasses.add(clz);
            } catch (ClassNotFoundException e) {
                // A name that cannot be loaded is skipped after its stack trace is printed, so the
                // returned array can be shorter than SUBCLASSES or empty.
                e.printStackTrace();
            }
        }

        Class<DatabaseColumn>[] clzs = subClasses.toArray(new Class[0]);
        return clzs;
    }
}
