/*
 * A singleton gives access to the contact_local table through ORMLite. Each call fetches the DAO
 * from the app's DatabaseManager. SQL errors become a log line and a fallback value, except in
 * addContactLocal, which passes them on to the caller.
 */
package com.cydelix.db.dao;

import com.cydelix.TangSdkApp;
import com.cydelix.db.bean.BeanContactLocal;
import com.cydelix.net.utils.LogUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The local contacts table (the phone's address book as imported for invitations).
 */
public class DaoContactLocal {
    private static final String TAG = "DaoContactLocal";
    private static final DaoContactLocal INSTANCE = new DaoContactLocal();

    public static DaoContactLocal getInstance() {
        return INSTANCE;
    }

    /**
     * The id type is Void because the bean marks no id column, so id-based DAO methods have
     * nothing to use.
     */
    private Dao<BeanContactLocal, Void> dao() throws SQLException {
        return TangSdkApp.getDbManager().getDao(BeanContactLocal.class);
    }

    /** The address book has to be imported while the table holds nothing. */
    public boolean isNeedSyncData() {
        try {
            // An empty table means the import is due; a failed count also answers true, so the
            // import is tried again.
            return dao().countOf() == 0;
        } catch (SQLException e) {
            LogUtil.e(TAG, "isNeedSyncData: " + e);
            return true;
        }
    }

    public void clearContactLocal() {
        try {
            // clearTable deletes every row but keeps the table itself.
            TableUtils.clearTable(TangSdkApp.getDbManager().getConnectionSource(), BeanContactLocal.class);
        } catch (SQLException e) {
            LogUtil.e(TAG, "clearContactLocal: " + e);
        }
    }

    public void addContactLocal(BeanContactLocal bean) throws SQLException {
        // The SQLException is not caught here, so the caller learns which insert failed.
        dao().create(bean);
    }

    public List<BeanContactLocal> getAllContact() {
        try {
            return dao().queryForAll();
        } catch (SQLException e) {
            LogUtil.e(TAG, "getAllContact: " + e);
            // On error an empty list comes back instead of null, so callers can loop over the
            // result without a check.
            return new ArrayList<>();
        }
    }
}
