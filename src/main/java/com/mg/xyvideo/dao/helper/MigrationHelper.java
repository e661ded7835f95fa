/*
 * Rebuilds the table of each DAO passed in to match that DAO's current schema while keeping its
 * rows. For each DAO in turn, the rows are copied into a _TEMP table and that copy's column names
 * are read. The real table is then dropped and recreated through the DAO's static dropTable and
 * createTable. Finally, the columns found both in the copy and in the DAO's current column list
 * are copied back, and the copy is dropped.
 */
package com.mg.xyvideo.dao.helper;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Schema upgrade that keeps the rows: each DAO's table is copied to a temp table, dropped and
 * created anew, and the columns both versions have are copied back.
 */
public class MigrationHelper {

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = "\"" + config.tablename + "\"";
            String temp = "\"" + config.tablename + "_TEMP\"";
            // A leftover table with this name would make the CREATE below fail, so it is removed
            // first.
            db.execSQL("DROP TABLE IF EXISTS " + temp);
            db.execSQL("CREATE TABLE " + temp + " AS SELECT * FROM " + table);
            List<String> oldColumns = new ArrayList<>();
            // table_info returns one row per column of the copy; its name field records which
            // columns the old schema had.
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + temp + ")", null)) {
                while (cursor.moveToNext()) {
                    oldColumns.add(cursor.getString(cursor.getColumnIndex("name")));
                }
            }
            try {
                // Both methods are static, so the receiver is null; the flags are greenDAO's
                // ifExists and ifNotExists, and no guard is needed on create because the table was
                // just dropped.
                daoClass.getMethod("dropTable", Database.class, boolean.class).invoke(null, db, true);
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
            } catch (ReflectiveOperationException e) {
                // A DAO class without these methods stops the loop here; tables handled earlier in
                // the loop stay migrated.
                throw new IllegalStateException(e);
            }
            List<String> common = new ArrayList<>();
            for (String column : config.allColumns) {
                // With old columns A,B and new columns A,C, only "A" is copied back: B's data is
                // dropped, and C gets whatever the new table definition gives it.
                if (oldColumns.contains(column)) {
                    common.add("\"" + column + "\"");
                }
            }
            String columns = String.join(",", common);
            db.execSQL("INSERT INTO " + table + " (" + columns + ") SELECT " + columns + " FROM " + temp);
            db.execSQL("DROP TABLE " + temp);
        }
    }
}
