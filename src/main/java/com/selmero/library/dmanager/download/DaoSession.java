/*
 * Owns one DAO per entity type for a single session, all sharing the same database and
 * identity-scope type. The constructor builds each DAO from its own copy of the master's
 * configuration and registers it against its entity class, so generic session calls such as insert
 * or load on an entity find the matching DAO. The getters hand out those same instances.
 */
package com.selmero.library.dmanager.download;

import com.selmero.library.dmanager.Msg.MsgEntity;
import com.selmero.library.dmanager.Msg.MsgEntityDao;
import com.selmero.library.dmanager.Msg.UserInfoEntity;
import com.selmero.library.dmanager.Msg.UserInfoEntityDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity, in the form greenDAO generates.
 */
public class DaoSession extends AbstractDaoSession {

    private final MsgEntityDao msgEntityDao;
    private final UserInfoEntityDao userInfoEntityDao;
    private final TaskEntityDao taskEntityDao;
    private final CoursesEntityDao coursesEntityDao;

    /**
     * type decides how loaded entities are cached for this session; DaoMaster.newSession passes
     * Session unless a type is given.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        msgEntityDao = new MsgEntityDao(config(daoConfigMap, MsgEntityDao.class, type), this);
        userInfoEntityDao = new UserInfoEntityDao(config(daoConfigMap, UserInfoEntityDao.class, type), this);
        taskEntityDao = new TaskEntityDao(config(daoConfigMap, TaskEntityDao.class, type), this);
        coursesEntityDao = new CoursesEntityDao(config(daoConfigMap, CoursesEntityDao.class, type), this);

        registerDao(MsgEntity.class, msgEntityDao);
        registerDao(UserInfoEntity.class, userInfoEntityDao);
        registerDao(TaskEntity.class, taskEntityDao);
        registerDao(CoursesEntity.class, coursesEntityDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning keeps the identity scope created below private to this session instead of shared
        // through the master's map. A DAO class missing from the map makes get return null here.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public MsgEntityDao getMsgEntityDao() {
        return msgEntityDao;
    }

    public UserInfoEntityDao getUserInfoEntityDao() {
        return userInfoEntityDao;
    }

    public TaskEntityDao getTaskEntityDao() {
        return taskEntityDao;
    }

    public CoursesEntityDao getCoursesEntityDao() {
        return coursesEntityDao;
    }
}
