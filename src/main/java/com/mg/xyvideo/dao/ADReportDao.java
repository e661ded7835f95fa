/*
 * Maps ADReport objects to rows of the AD_REPORT table for greenDAO. It creates and drops the
 * table, binds an entity's fields to statement slots 1 to 6 for writes, and builds entities from
 * cursor columns. Properties, createTable, bindValues and readEntity must keep the same column
 * order, since each relies on the same positions. SQLite assigns the row id by autoincrement, and
 * it is written back to the entity after insert.
 */
package com.mg.xyvideo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mg.xyvideo.module.mine.data.ADReport;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO mapping ADReport to the AD_REPORT table.
 */
public class ADReportDao extends AbstractDao<ADReport, Long> {

    public static final String TABLENAME = "AD_REPORT";

    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property PositionId = new Property(2, String.class, "positionId", false, "POSITION_ID");
        public final static Property AdId = new Property(3, String.class, "adId", false, "AD_ID");
        public final static Property AdType = new Property(4, String.class, "adType", false, "AD_TYPE");
        public final static Property Time = new Property(5, long.class, "time", false, "TIME");
    }

    public ADReportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is CREATE TABLE IF NOT EXISTS, so it does nothing on
        // an existing table; with false, that call fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"POSITION_ID\" TEXT," + // 2: positionId
                "\"AD_ID\" TEXT," + // 3: adId
                "\"AD_TYPE\" TEXT," + // 4: adType
                "\"TIME\" INTEGER NOT NULL );"); // 5: time
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, ADReport entity) {
        // Clearing first means a null field leaves its slot unbound, so it is stored as NULL
        // rather than keeping a value bound for the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // When no id is bound, SQLite assigns the next autoincrement value.
            stmt.bindLong(1, id);
        }
        // type and time are primitives, so they are always bound, which matches their NOT NULL
        // columns.
        stmt.bindLong(2, entity.getType());
        if (entity.getPositionId() != null) {
            stmt.bindString(3, entity.getPositionId());
        }
        if (entity.getAdId() != null) {
            stmt.bindString(4, entity.getAdId());
        }
        if (entity.getAdType() != null) {
            stmt.bindString(5, entity.getAdType());
        }
        stmt.bindLong(6, entity.getTime());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ADReport entity) {
        // Does the same binding as the method above for the platform's statement type, so the two
        // must change together.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        if (entity.getPositionId() != null) {
            stmt.bindString(3, entity.getPositionId());
        }
        if (entity.getAdId() != null) {
            stmt.bindString(4, entity.getAdId());
        }
        if (entity.getAdType() != null) {
            stmt.bindString(5, entity.getAdType());
        }
        stmt.bindLong(6, entity.getTime());
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset, the same position readEntity reads the id from.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected ADReport readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, because getLong on a NULL returns 0 and
        // the two cases would be indistinguishable.
        return new ADReport(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getLong(offset + 5));
    }

    @Override
    protected void readEntity(Cursor cursor, ADReport entity, int offset) {
        // Reading into an existing entity is refused, so any greenDAO call that refreshes an
        // entity in place throws here.
        throw new UnsupportedOperationException("ADReport rows are only inserted and deleted");
    }

    @Override
    protected Long updateKeyAfterInsert(ADReport entity, long rowId) {
        // Writing the new row id into the entity lets later updates and deletes find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(ADReport entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(ADReport entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
