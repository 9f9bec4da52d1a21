/*
 * Holds one MissionInfoDao built from a private copy of the master's configuration, so each
 * session keeps its own cache of loaded MissionInfo objects. Registering the DAO lets the
 * session's generic entity methods route MissionInfo objects to it.
 */
package com.alnelix.uploadlib.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig missionInfoDaoConfig;

    private final MissionInfoDao missionInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that giving this session its identity scope does not change the master's
        // shared configuration or other sessions.
        missionInfoDaoConfig = daoConfigMap.get(MissionInfoDao.class).clone();
        missionInfoDaoConfig.initIdentityScope(type);

        missionInfoDao = new MissionInfoDao(missionInfoDaoConfig, this);

        registerDao(MissionInfo.class, missionInfoDao);
    }

    /**
     * Drops the cached objects, so the next load reads fresh rows from the database instead of
     * returning objects already in memory.
     */
    public void clear() {
        missionInfoDaoConfig.clearIdentityScope();
    }

    public MissionInfoDao getMissionInfoDao() {
        return missionInfoDao;
    }

}
