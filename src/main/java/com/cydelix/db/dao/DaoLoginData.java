/*
 * Looks up one saved login through ORMLite's DAO, using userId as the table's primary key.
 */
package com.cydelix.db.dao;

import com.cydelix.TangSdkApp;
import com.cydelix.db.bean.BeanLoginData;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * Reads the saved logins.
 */
public class DaoLoginData {
    private static final DaoLoginData INSTANCE = new DaoLoginData();

    public static DaoLoginData getInstance() {
        return INSTANCE;
    }

    /** The login saved for this user, or null. */
    public BeanLoginData getLoginDataByUserId(int userId) {
        try {
            Dao<BeanLoginData, Integer> dao = TangSdkApp.getDbManager().getDao(BeanLoginData.class);
            // queryForId gives null when no row matches; a SQL error also gives null, so the
            // caller cannot tell the two apart.
            return dao.queryForId(userId);
        } catch (SQLException e) {
            return null;
        }
    }
}
