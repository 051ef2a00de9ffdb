/*
 * Builds this session's SaveModuleBeanDao from the master's shared config map and registers it, so
 * the session's generic insert, load and delete calls find the DAO by entity class.
 */
package com.example.goodlesson.greendao;

import com.example.goodlesson.ui.buildcourse.bean.SaveModuleBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding the app's DAOs; entities read in one session share an identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig saveModuleBeanDaoConfig;

    private final SaveModuleBeanDao saveModuleBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity scope stays apart from other sessions
        // built from the same map. A missing map entry throws NullPointerException on clone.
        saveModuleBeanDaoConfig = daoConfigMap.get(SaveModuleBeanDao.class).clone();
        saveModuleBeanDaoConfig.initIdentityScope(type);

        saveModuleBeanDao = new SaveModuleBeanDao(saveModuleBeanDaoConfig, this);

        registerDao(SaveModuleBean.class, saveModuleBeanDao);
    }

    public SaveModuleBeanDao getSaveModuleBeanDao() {
        return saveModuleBeanDao;
    }
}
