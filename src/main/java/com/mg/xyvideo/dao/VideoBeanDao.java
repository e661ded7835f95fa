/*
 * Maps VideoBean objects to rows of the VIDEO_BEAN SQLite table and back, as a greenDAO
 * AbstractDao keyed by a Long id. Writes go through the two bind methods, which fill a prepared
 * statement's 1-based parameters from the entity's getters. Reads go through readBean, which
 * builds a new object, or readFields, which overwrites an existing one; both pull the same fields
 * from a cursor at offset plus a 0-based column index. createTable, both bind methods, both
 * readers and Properties all share one column order, so adding, removing or moving a field means
 * changing all of them in step. After an insert the SQLite row id is written back into the
 * entity's id.
 */
package com.mg.xyvideo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mg.xyvideo.module.home.data.VideoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO mapping VideoBean to the VIDEO_BEAN table with 39 columns. Each override only hands the
 * entity to the named method it calls, so the behaviour lives in those methods.
 */
public class VideoBeanDao extends AbstractDao<VideoBean, Long> {

    /**
     * Table name used, wrapped in double quotes, by both createTable and dropTable, so renaming it
     * here renames the table both methods touch.
     */
    public static final String TABLENAME = "VIDEO_BEAN";

    /**
     * Called by greenDAO after an insert with the new row id; assignRowId stores it on the entity
     * and returns it as the key.
     */
    @Override
    protected Long updateKeyAfterInsert(VideoBean entity, long rowId) {
        return assignRowId(entity, rowId);
    }

    /**
     * Refresh path: fills an already existing entity from the current cursor row instead of
     * allocating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, VideoBean entity, int offset) {
        readFields(cursor, entity, offset);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, VideoBean entity) {
        bindBeanSqlite(stmt, entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, VideoBean entity) {
        bindBeanDatabaseStatement(stmt, entity);
    }

    /**
     * Because checkKeyUnsupported throws unconditionally, every call to hasKey ends in
     * UnsupportedOperationException and never returns a boolean.
     */
    @Override
    public boolean hasKey(VideoBean entity) {
        return checkKeyUnsupported(entity);
    }

    @Override
    public Long getKey(VideoBean entity) {
        return getBeanKey(entity);
    }

    /**
     * Returns the primary key from the first of this entity's columns, at the same offset readBean
     * uses for id.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return readLongKey(cursor, offset);
    }

    @Override
    public VideoBean readEntity(Cursor cursor, int offset) {
        return readBean(cursor, offset);
    }

    /**
     * Used when the DAO is built from a config alone, without a session.
     */
    public VideoBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session to the base class together with the config.
     */
    public VideoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement has no guard, so running it against a database that
        // already has the table fails with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here defines the layout used everywhere else: column n of this table is
        // bind parameter n+1 and cursor column offset+n. Only _id, CAT_ID, the four counters,
        // STATE, VIDEO_TYPE and the two HISTORY columns are NOT NULL; they match the primitive
        // getters, which the bind methods always bind.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"CAT_ID\" INTEGER NOT NULL ," + // 1: catId
                "\"TITLE\" TEXT," + // 2: title
                "\"COLOR_TITLE\" TEXT," + // 3: colorTitle
                "\"URL\" TEXT," + // 4: url
                "\"URL_AUDIO\" TEXT," + // 5: urlAudio
                "\"URL_IMG\" TEXT," + // 6: urlImg
                "\"LOCAL_URL\" TEXT," + // 7: localUrl
                "\"LOCAL_AUDIO_URL\" TEXT," + // 8: localAudioUrl
                "\"LOCAL_IMG_URL\" TEXT," + // 9: localImgUrl
                "\"BSY_URL\" TEXT," + // 10: bsyUrl
                "\"BSY_AUDIO_URL\" TEXT," + // 11: bsyAudioUrl
                "\"BSY_IMG_URL\" TEXT," + // 12: bsyImgUrl
                "\"BSY_HEAD_URL\" TEXT," + // 13: bsyHeadUrl
                "\"COLLECTION_COUNT\" INTEGER NOT NULL ," + // 14: collectionCount
                "\"LOVE_COUNT\" INTEGER NOT NULL ," + // 15: loveCount
                "\"COMMENT_COUNT\" INTEGER NOT NULL ," + // 16: commentCount
                "\"WATCH_COUNT\" INTEGER NOT NULL ," + // 17: watchCount
                "\"CREATED_AT\" TEXT," + // 18: createdAt
                "\"GATHER_ID\" INTEGER," + // 19: gatherId
                "\"GATHER_TITLE\" TEXT," + // 20: gatherTitle
                "\"GROUP_ID\" TEXT," + // 21: groupId
                "\"UPDATED_AT\" TEXT," + // 22: updatedAt
                "\"VIDEO_SIZE\" TEXT," + // 23: videoSize
                "\"STATE\" INTEGER NOT NULL ," + // 24: state
                "\"COLLECTION\" TEXT," + // 25: collection
                "\"LOVE\" TEXT," + // 26: love
                "\"COLLECTION_TIME\" TEXT," + // 27: collectionTime
                "\"COLLECTION_ID\" TEXT," + // 28: collectionId
                "\"VIDEO_AUTHOR\" TEXT," + // 29: videoAuthor
                "\"VIDEO_TIME\" TEXT," + // 30: videoTime
                "\"IS_HOME_RECOMMEND\" TEXT," + // 31: isHomeRecommend
                "\"VIDEO_TYPE\" INTEGER NOT NULL ," + // 32: videoType
                "\"LABEL\" INTEGER," + // 33: label
                "\"CAT_NAME\" TEXT," + // 34: catName
                "\"URL_HEADIMG\" TEXT," + // 35: urlHeadimg
                "\"HISTORY_TIME\" INTEGER NOT NULL ," + // 36: historyTime
                "\"HISTORY_PROGRESS\" INTEGER NOT NULL ," + // 37: historyProgress
                "\"M_CURRENT_LIST_INDEX\" INTEGER);"); // 38: mCurrentListIndex
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists the DROP fails when the table is missing, and with it the call is a
        // no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /**
     * Fills the 39 parameters of an insert or update statement from the entity using the generic
     * DatabaseStatement API. Parameter numbers are 1-based, one above the column index in
     * createTable: title is column 2 and parameter 3.
     */
    protected final void bindBeanDatabaseStatement(DatabaseStatement stmt, VideoBean entity) {
        // Statements are reused between rows, and null fields below are skipped rather than bound,
        // so without clearing, a skipped parameter would keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();
        // The id is always bound, so the row is written with the entity's own id value; because
        // _id is the INTEGER PRIMARY KEY, writing a second row with an id already in the table
        // breaks the key's uniqueness.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCatId());

        String title = entity.getTitle();
        // A null string is left unbound, which after clearBindings stores SQL NULL. Example: title
        // "A" and colorTitle null bind parameter 3 to "A" and leave parameter 4 NULL.
        if (title != null) {
            stmt.bindString(3, title);
        }

        String colorTitle = entity.getColorTitle();
        if (colorTitle != null) {
            stmt.bindString(4, colorTitle);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String urlAudio = entity.getUrlAudio();
        if (urlAudio != null) {
            stmt.bindString(6, urlAudio);
        }

        String urlImg = entity.getUrlImg();
        if (urlImg != null) {
            stmt.bindString(7, urlImg);
        }

        String localUrl = entity.getLocalUrl();
        if (localUrl != null) {
            stmt.bindString(8, localUrl);
        }

        String localAudioUrl = entity.getLocalAudioUrl();
        if (localAudioUrl != null) {
            stmt.bindString(9, localAudioUrl);
        }

        String localImgUrl = entity.getLocalImgUrl();
        if (localImgUrl != null) {
            stmt.bindString(10, localImgUrl);
        }

        String bsyUrl = entity.getBsyUrl();
        if (bsyUrl != null) {
            stmt.bindString(11, bsyUrl);
        }

        String bsyAudioUrl = entity.getBsyAudioUrl();
        if (bsyAudioUrl != null) {
            stmt.bindString(12, bsyAudioUrl);
        }

        String bsyImgUrl = entity.getBsyImgUrl();
        if (bsyImgUrl != null) {
            stmt.bindString(13, bsyImgUrl);
        }

        String bsyHeadUrl = entity.getBsyHeadUrl();
        if (bsyHeadUrl != null) {
            stmt.bindString(14, bsyHeadUrl);
        }
        // These counters come from primitive getters, so they are always bound and can never be
        // NULL, matching their NOT NULL columns.
        stmt.bindLong(15, entity.getCollectionCount());
        stmt.bindLong(16, entity.getLoveCount());
        stmt.bindLong(17, entity.getCommentCount());
        stmt.bindLong(18, entity.getWatchCount());

        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(19, createdAt);
        }

        // gatherId is a boxed Integer: a null value leaves parameter 20 NULL, any other value is
        // bound as a long through intValue.
        Integer gatherId = entity.getGatherId();
        if (gatherId != null) {
            stmt.bindLong(20, gatherId.intValue());
        }

        String gatherTitle = entity.getGatherTitle();
        if (gatherTitle != null) {
            stmt.bindString(21, gatherTitle);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(22, groupId);
        }

        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(23, updatedAt);
        }

        String videoSize = entity.getVideoSize();
        if (videoSize != null) {
            stmt.bindString(24, videoSize);
        }
        // state is primitive and bound unconditionally into its NOT NULL column.
        stmt.bindLong(25, entity.getState());

        String collection = entity.getCollection();
        if (collection != null) {
            stmt.bindString(26, collection);
        }

        String love = entity.getLove();
        if (love != null) {
            stmt.bindString(27, love);
        }

        String collectionTime = entity.getCollectionTime();
        if (collectionTime != null) {
            stmt.bindString(28, collectionTime);
        }

        String collectionId = entity.getCollectionId();
        if (collectionId != null) {
            stmt.bindString(29, collectionId);
        }

        String videoAuthor = entity.getVideoAuthor();
        if (videoAuthor != null) {
            stmt.bindString(30, videoAuthor);
        }

        String videoTime = entity.getVideoTime();
        if (videoTime != null) {
            stmt.bindString(31, videoTime);
        }

        String isHomeRecommend = entity.getIsHomeRecommend();
        if (isHomeRecommend != null) {
            stmt.bindString(32, isHomeRecommend);
        }
        // videoType is always bound; its column is NOT NULL.
        stmt.bindLong(33, entity.getVideoType());

        // label is nullable like gatherId; null leaves parameter 34 NULL.
        Integer label = entity.getLabel();
        if (label != null) {
            stmt.bindLong(34, label.intValue());
        }

        String catName = entity.getCatName();
        if (catName != null) {
            stmt.bindString(35, catName);
        }

        String urlHeadimg = entity.getUrlHeadimg();
        if (urlHeadimg != null) {
            stmt.bindString(36, urlHeadimg);
        }
        // Both history values are longs written into NOT NULL INTEGER columns.
        stmt.bindLong(37, entity.getHistoryTime());
        stmt.bindLong(38, entity.getHistoryProgress());

        // The last parameter, 39, matches column 38; a null index stays NULL.
        Integer mCurrentListIndex = entity.getMCurrentListIndex();
        if (mCurrentListIndex != null) {
            stmt.bindLong(39, mCurrentListIndex.intValue());
        }
    }

    /**
     * Same binding as bindBeanDatabaseStatement, parameter for parameter, but against Android's
     * SQLiteStatement; any field change has to be made in both methods or the two write paths will
     * store different rows.
     */
    protected final void bindBeanSqlite(SQLiteStatement stmt, VideoBean entity) {
        // Clearing first keeps NULL for skipped null fields instead of values from the previous
        // bind.
        stmt.clearBindings();
        // Primary key and category id are primitives and bound on every call.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCatId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String colorTitle = entity.getColorTitle();
        if (colorTitle != null) {
            stmt.bindString(4, colorTitle);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String urlAudio = entity.getUrlAudio();
        if (urlAudio != null) {
            stmt.bindString(6, urlAudio);
        }

        String urlImg = entity.getUrlImg();
        if (urlImg != null) {
            stmt.bindString(7, urlImg);
        }

        String localUrl = entity.getLocalUrl();
        if (localUrl != null) {
            stmt.bindString(8, localUrl);
        }

        String localAudioUrl = entity.getLocalAudioUrl();
        if (localAudioUrl != null) {
            stmt.bindString(9, localAudioUrl);
        }

        String localImgUrl = entity.getLocalImgUrl();
        if (localImgUrl != null) {
            stmt.bindString(10, localImgUrl);
        }

        String bsyUrl = entity.getBsyUrl();
        if (bsyUrl != null) {
            stmt.bindString(11, bsyUrl);
        }

        String bsyAudioUrl = entity.getBsyAudioUrl();
        if (bsyAudioUrl != null) {
            stmt.bindString(12, bsyAudioUrl);
        }

        String bsyImgUrl = entity.getBsyImgUrl();
        if (bsyImgUrl != null) {
            stmt.bindString(13, bsyImgUrl);
        }

        String bsyHeadUrl = entity.getBsyHeadUrl();
        if (bsyHeadUrl != null) {
            stmt.bindString(14, bsyHeadUrl);
        }
        // Counters are primitive and never skipped.
        stmt.bindLong(15, entity.getCollectionCount());
        stmt.bindLong(16, entity.getLoveCount());
        stmt.bindLong(17, entity.getCommentCount());
        stmt.bindLong(18, entity.getWatchCount());

        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(19, createdAt);
        }

        // Null gatherId stays unbound, so SQL NULL; otherwise bound as a long.
        Integer gatherId = entity.getGatherId();
        if (gatherId != null) {
            stmt.bindLong(20, gatherId.intValue());
        }

        String gatherTitle = entity.getGatherTitle();
        if (gatherTitle != null) {
            stmt.bindString(21, gatherTitle);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(22, groupId);
        }

        String updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindString(23, updatedAt);
        }

        String videoSize = entity.getVideoSize();
        if (videoSize != null) {
            stmt.bindString(24, videoSize);
        }
        // Always bound: state is a primitive int.
        stmt.bindLong(25, entity.getState());

        String collection = entity.getCollection();
        if (collection != null) {
            stmt.bindString(26, collection);
        }

        String love = entity.getLove();
        if (love != null) {
            stmt.bindString(27, love);
        }

        String collectionTime = entity.getCollectionTime();
        if (collectionTime != null) {
            stmt.bindString(28, collectionTime);
        }

        String collectionId = entity.getCollectionId();
        if (collectionId != null) {
            stmt.bindString(29, collectionId);
        }

        String videoAuthor = entity.getVideoAuthor();
        if (videoAuthor != null) {
            stmt.bindString(30, videoAuthor);
        }

        String videoTime = entity.getVideoTime();
        if (videoTime != null) {
            stmt.bindString(31, videoTime);
        }

        String isHomeRecommend = entity.getIsHomeRecommend();
        if (isHomeRecommend != null) {
            stmt.bindString(32, isHomeRecommend);
        }
        // Always bound: videoType is a primitive int.
        stmt.bindLong(33, entity.getVideoType());

        // Nullable label: bound only when present.
        Integer label = entity.getLabel();
        if (label != null) {
            stmt.bindLong(34, label.intValue());
        }

        String catName = entity.getCatName();
        if (catName != null) {
            stmt.bindString(35, catName);
        }

        String urlHeadimg = entity.getUrlHeadimg();
        if (urlHeadimg != null) {
            stmt.bindString(36, urlHeadimg);
        }
        // History time and progress are longs, always bound.
        stmt.bindLong(37, entity.getHistoryTime());
        stmt.bindLong(38, entity.getHistoryProgress());

        // Final parameter 39; left NULL when the index is null.
        Integer mCurrentListIndex = entity.getMCurrentListIndex();
        if (mCurrentListIndex != null) {
            stmt.bindLong(39, mCurrentListIndex.intValue());
        }
    }

    /**
     * The key sits in the first of this entity's columns, so it is read at offset + 0; _id is NOT
     * NULL, so no null check is made.
     */
    public Long readLongKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * 读取实体属性
     */
    public VideoBean readBean(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row; offset is the cursor column where this entity's
        // columns start, so with offset 5 the title is read from column 7. Constructor arguments
        // must follow column order. Nullable columns are checked with isNull so SQL NULL becomes
        // Java null; primitive columns are read directly because their NOT NULL constraint
        // guarantees a value.
        VideoBean entity = new VideoBean(
                cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // catId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // colorTitle
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // urlAudio
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // urlImg
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // localUrl
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // localAudioUrl
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // localImgUrl
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // bsyUrl
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // bsyAudioUrl
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // bsyImgUrl
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // bsyHeadUrl
                cursor.getInt(offset + 14), // collectionCount
                cursor.getInt(offset + 15), // loveCount
                cursor.getInt(offset + 16), // commentCount
                cursor.getInt(offset + 17), // watchCount
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // createdAt
                cursor.isNull(offset + 19) ? null : Integer.valueOf(cursor.getInt(offset + 19)), // gatherId
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // gatherTitle
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // groupId
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // updatedAt
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // videoSize
                cursor.getInt(offset + 24), // state
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // collection
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // love
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // collectionTime
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // collectionId
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // videoAuthor
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // videoTime
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // isHomeRecommend
                cursor.getInt(offset + 32), // videoType
                cursor.isNull(offset + 33) ? null : Integer.valueOf(cursor.getInt(offset + 33)), // label
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // catName
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // urlHeadimg
                cursor.getLong(offset + 36), // historyTime
                cursor.getLong(offset + 37), // historyProgress
                cursor.isNull(offset + 38) ? null : Integer.valueOf(cursor.getInt(offset + 38)) // mCurrentListIndex
        );
        // The returned object is new on each call; readFields is the variant that reuses an
        // existing one.
        return entity;
    }

    /**
     * 读取实体属性，设置实体属性
     */
    public void readFields(Cursor cursor, VideoBean entity, int offset) {
        // Overwrites every field of the given entity from the row, so nothing from its earlier
        // state survives, including the id.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCatId(cursor.getInt(offset + 1));
        // Each nullable column is tested with isNull first, so a NULL cell sets the field to null
        // instead of a default value.
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setColorTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrlAudio(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrlImg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLocalUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLocalAudioUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLocalImgUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBsyUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBsyAudioUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBsyImgUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBsyHeadUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCollectionCount(cursor.getInt(offset + 14));
        entity.setLoveCount(cursor.getInt(offset + 15));
        entity.setCommentCount(cursor.getInt(offset + 16));
        entity.setWatchCount(cursor.getInt(offset + 17));
        entity.setCreatedAt(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // Boxed Integer columns are wrapped with Integer.valueOf only when present; a NULL
        // gatherId becomes null, not 0.
        entity.setGatherId(cursor.isNull(offset + 19) ? null : Integer.valueOf(cursor.getInt(offset + 19)));
        entity.setGatherTitle(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setGroupId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUpdatedAt(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setVideoSize(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setState(cursor.getInt(offset + 24));
        entity.setCollection(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setLove(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCollectionTime(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setCollectionId(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setVideoAuthor(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setVideoTime(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setIsHomeRecommend(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setVideoType(cursor.getInt(offset + 32));
        entity.setLabel(cursor.isNull(offset + 33) ? null : Integer.valueOf(cursor.getInt(offset + 33)));
        entity.setCatName(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setUrlHeadimg(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        // History values are read as longs to match the long properties and the bindLong writes.
        entity.setHistoryTime(cursor.getLong(offset + 36));
        entity.setHistoryProgress(cursor.getLong(offset + 37));
        // Last column, offset + 38; the readers consume exactly 39 columns starting at offset.
        entity.setMCurrentListIndex(cursor.isNull(offset + 38) ? null : Integer.valueOf(cursor.getInt(offset + 38)));
    }

    /**
     * Because _id is declared INTEGER PRIMARY KEY, SQLite's row id for the insert equals the
     * stored _id, so it is safe to copy it back as the entity's id.
     */
    protected final Long assignRowId(VideoBean entity, long rowId) {
        // Keeps the in-memory object in step with its row, so a later update or delete through
        // this DAO targets the row just inserted.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Boxes the primitive id for greenDAO's identity handling; a null entity yields null rather
     * than an exception.
     */
    public Long getBeanKey(VideoBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Ignores its argument and always throws, so this method never returns; hasKey passes that
     * exception to its callers.
     */
    public boolean checkKeyUnsupported(VideoBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true permits update calls on VideoBean rows through this DAO.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Property descriptors used to build queries against this table. The first argument is the
     * column index and must match createTable and the readers. The Java type marks nullability:
     * int and long fields have NOT NULL columns, while Integer and String fields may be null.
     */
    public static class Properties {
        /**
         * The only property flagged true as primary key, mapped to the _id column.
         */
        public final static  Property  id                = new Property(0,           long.class,    "id", true, "_id");
        public final static  Property  catId             = new Property(1,            int.class,    "catId", false, "CAT_ID");
        public final static  Property  title             = new Property(2,         String.class,    "title", false, "TITLE");
        public final static  Property  colorTitle        = new Property(3,       String.class, "colorTitle", false, "COLOR_TITLE");
        public final static  Property  url               = new Property(4,           String.class, "url", false, "URL");
        public final static  Property  urlAudio          = new Property(5,       String.class, "urlAudio", false, "URL_AUDIO");
        public final static  Property  urlImg            = new Property(6,       String.class, "urlImg", false, "URL_IMG");
        public final static  Property  localUrl          = new Property(7,       String.class,    "localUrl", false, "LOCAL_URL");
        public final static  Property  localAudioUrl     = new Property(8,       String.class, "localAudioUrl", false, "LOCAL_AUDIO_URL");
        public final static  Property  localImgUrl       = new Property(9,       String.class, "localImgUrl", false, "LOCAL_IMG_URL");
        public final static  Property  bsyUrl            = new Property(10,      String.class,    "bsyUrl", false, "BSY_URL");
        public final static  Property  bsyAudioUrl       = new Property(11,      String.class, "bsyAudioUrl", false, "BSY_AUDIO_URL");
        public final static  Property  bsyImgUrl         = new Property(12,      String.class, "bsyImgUrl", false, "BSY_IMG_URL");
        public final static  Property  bsyHeadUrl        = new Property(13,      String.class, "bsyHeadUrl", false, "BSY_HEAD_URL");
        public final static  Property  collectionCount   = new Property(14,        int.class, "collectionCount", false, "COLLECTION_COUNT");
        public final static  Property  loveCount         = new Property(15,        int.class, "loveCount", false, "LOVE_COUNT");
        public final static  Property  commentCount      = new Property(16,        int.class, "commentCount", false, "COMMENT_COUNT");
        public final static  Property  watchCount        = new Property(17,          int.class,     "watchCount", false, "WATCH_COUNT");
        public final static  Property  createdAt         = new Property(18,       String.class,    "createdAt", false, "CREATED_AT");
        /**
         * Integer.class rather than int.class, matching the nullable GATHER_ID column and the
         * isNull checks on read.
         */
        public final static  Property  gatherId          = new Property(19,         Integer.class,    "gatherId", false, "GATHER_ID");
        public final static  Property  gatherTitle       = new Property(20,       String.class, "gatherTitle", false, "GATHER_TITLE");
        public final static  Property  groupId           = new Property(21,       String.class,    "groupId", false, "GROUP_ID");
        public final static  Property  updatedAt         = new Property(22,       String.class,    "updatedAt", false, "UPDATED_AT");
        public final static  Property  videoSize         = new Property(23,       String.class,    "videoSize", false, "VIDEO_SIZE");
        public final static  Property  state             = new Property(24,           int.class,      "state", false, "STATE");
        public final static  Property  collection        = new Property(25,       String.class, "collection", false, "COLLECTION");
        public final static  Property  love              = new Property(26,       String.class, "love", false, "LOVE");
        public final static  Property  collectionTime    = new Property(27,       String.class, "collectionTime", false, "COLLECTION_TIME");
        public final static  Property  collectionId      = new Property(28,       String.class, "collectionId", false, "COLLECTION_ID");
        public final static  Property  videoAuthor       = new Property(29,       String.class, "videoAuthor", false, "VIDEO_AUTHOR");
        public final static  Property  videoTime         = new Property(30,       String.class,    "videoTime", false, "VIDEO_TIME");
        public final static  Property  isHomeRecommend   = new Property(31,       String.class,    "isHomeRecommend", false, "IS_HOME_RECOMMEND");
        public final static  Property  videoType         = new Property(32,           int.class,      "videoType", false, "VIDEO_TYPE");

        /**
         * Nullable like gatherId: the LABEL column has no NOT NULL and is read through isNull.
         */
        public final static  Property  label             = new Property(33,         Integer.class,       "label", false, "LABEL");
        public final static  Property  catName           = new Property(34,          String.class,     "catName", false, "CAT_NAME");
        public final static  Property  urlHeadimg        = new Property(35,          String.class,    "urlHeadimg", false, "URL_HEADIMG");
        /**
         * long.class matches the bindLong writes and the getLong reads of column 36.
         */
        public final static  Property  historyTime       = new Property(36,         long.class,   "historyTime", false, "HISTORY_TIME");
        public final static  Property  historyProgress     = new Property(37,         long.class,      "historyProgress", false, "HISTORY_PROGRESS");
        /**
         * Index 38 is the last column; a new field must take index 39 here and the next position
         * in createTable, both bind methods and both readers.
         */
        public final static  Property  mCurrentListIndex   = new Property(38,         Integer.class,   "mCurrentListIndex", false, "M_CURRENT_LIST_INDEX");
    }

}
