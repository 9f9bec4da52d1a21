/*
 * Builds the greenDAO session that owns one SaveMissionDao: it clones that DAO's config from the
 * map, gives the copy an identity scope of the requested type, and registers the DAO for
 * SaveMission entities.
 */
package com.alnelix.dycmmedit.dbinfo;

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

    private final DaoConfig saveMissionDaoConfig;

    private final SaveMissionDao saveMissionDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the config in the shared map untouched, so each session built from that
        // map gets its own identity scope and cache of entities.
        saveMissionDaoConfig = daoConfigMap.get(SaveMissionDao.class).clone();
        saveMissionDaoConfig.initIdentityScope(type);

        saveMissionDao = new SaveMissionDao(saveMissionDaoConfig, this);

        registerDao(SaveMission.class, saveMissionDao);
    }
    
    /**
     * Empties the identity scope's cached entities; rows stored in the database are not affected.
     */
    public void clear() {
        saveMissionDaoConfig.clearIdentityScope();
    }

    public SaveMissionDao getSaveMissionDao() {
        return saveMissionDao;
    }

}
