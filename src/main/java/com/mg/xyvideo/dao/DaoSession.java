/*
 * Builds one DAO per table for a session from the master's configs, and registers each by entity
 * class so the session's generic calls can find them.
 */
package com.mg.xyvideo.dao;

import com.mg.xyvideo.module.home.data.VideoBean;
import com.mg.xyvideo.module.mine.data.ADReport;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session of the app's schema: one DAO per table.
 */
public class DaoSession extends AbstractDaoSession {

    private final VideoBeanDao videoBeanDao;
    private final ADReportDao aDReportDao;

    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Each config is cloned so that this session's identity scope stays separate from other
        // sessions'. get returns null, and clone then throws, if the master did not register that
        // DAO class.
        DaoConfig videoBeanDaoConfig = daoConfigMap.get(VideoBeanDao.class).clone();
        videoBeanDaoConfig.initIdentityScope(type);
        DaoConfig aDReportDaoConfig = daoConfigMap.get(ADReportDao.class).clone();
        aDReportDaoConfig.initIdentityScope(type);

        videoBeanDao = new VideoBeanDao(videoBeanDaoConfig, this);
        aDReportDao = new ADReportDao(aDReportDaoConfig, this);

        // Registering by entity class is what routes session-level insert, load and delete calls
        // to the right DAO.
        registerDao(VideoBean.class, videoBeanDao);
        registerDao(ADReport.class, aDReportDao);
    }

    public VideoBeanDao getVideoBeanDao() {
        return videoBeanDao;
    }

    public ADReportDao getADReportDao() {
        return aDReportDao;
    }
}
