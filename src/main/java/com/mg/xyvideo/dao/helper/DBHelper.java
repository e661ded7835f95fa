/*
 * Keeps one greenDAO session over a writable SQLite database opened with the application Context
 * and hands out its VideoBeanDao and ADReportDao. getInstance returns the held helper, first
 * rebuilding it if the application Context has changed. The inner open helper decides what happens
 * when the stored schema version differs from the current one.
 */
package com.mg.xyvideo.dao.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.mg.xyvideo.dao.ADReportDao;
import com.mg.xyvideo.dao.DaoMaster;
import com.mg.xyvideo.dao.DaoSession;
import com.mg.xyvideo.dao.VideoBeanDao;

import loan.BaseApplication;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * greenDao数据库操作
 */
public class DBHelper {

    private static final String databaseName = "mhdata.db";
    private final Context context;
    private final SQLiteDatabase database;
    private final DaoMaster daoMaster;
    private final DaoSession daoSession;

    /**
     * The field is set when the JVM first initializes this holder, which happens on the first
     * getInstance call; getInstance may replace it later.
     */
    private static class Instance {
        static DBHelper instance = new DBHelper();
    }

    private DBHelper() {
        context = BaseApplication.getContext();
        // getWritableDatabase creates or opens the file and runs DevOpenHelper's onCreate,
        // onUpgrade or onDowngrade as needed before DaoMaster wraps it.
        database = new DevOpenHelper(context, databaseName, null).getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    public static DBHelper getInstance() {
        // A new Application (a test host builds one per test) gets its own database.
        if (Instance.instance.context != BaseApplication.getContext()) {
            // DAOs taken from the old session still hold the database closed here.
            Instance.instance.database.close();
            Instance.instance = new DBHelper();
        }
        return Instance.instance;
    }

    public VideoBeanDao getVideoBeanDao(){
        return daoSession.getVideoBeanDao();
    }

    public ADReportDao getADReportDao(){
        return daoSession.getADReportDao();
    }


    private class DevOpenHelper extends DaoMaster.DevOpenHelper {

        DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }


        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Moving to a lower version discards all stored data: every table is dropped if
            // present, then onCreate builds them empty.
            DaoMaster.dropAllTables(new StandardDatabase(db), true);
            onCreate(db);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            if (oldVersion >= newVersion)
                return;
            // Only the VideoBeanDao table goes through MigrationHelper, and only when the version
            // went up.
            MigrationHelper.migrate((StandardDatabase) db, VideoBeanDao.class);
        }
    }

}
