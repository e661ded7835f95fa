/*
 * Opens the schema at version 1. It registers both DAO classes, whose configs then serve every new
 * session, and creates or drops both tables together. A subclass of OpenHelper creates the tables
 * on a new database. DevOpenHelper, on any version change, drops both tables and rebuilds them, so
 * all stored rows are lost; raising SCHEMA_VERSION is what triggers that.
 */
package com.mg.xyvideo.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app's greenDAO schema (VIDEO_BEAN, AD_REPORT): holds the schema version and
 * creates the tables and sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database tables using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        VideoBeanDao.createTable(db, ifNotExists);
        ADReportDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database tables using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        VideoBeanDao.dropTable(db, ifExists);
        ADReportDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(VideoBeanDao.class);
        // Registration builds each DAO's config once here; every session works from copies of
        // these configs.
        registerDaoClass(ADReportDao.class);
    }

    public DaoSession newSession() {
        // The Session identity scope keeps one object per row id within a session, so two loads of
        // the same row return the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the schema on a new database. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is used because the database is new; a table that already exists would make
            // this fail.
            createAllTables(db, false);
        }
    }

    /** On upgrade drops all tables and creates them anew. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
