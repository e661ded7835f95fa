/*
 * Reads and writes VideoBean rows for the watch history. insert stamps historyTime before writing,
 * and queryVideoBeanPage orders by that stamp, so the ordering only holds for rows written through
 * insert. WatchHistoryActivity pages through the query and deletes rows item by item.
 */
package com.mg.xyvideo.module.mine.data

import com.mg.xyvideo.dao.VideoBeanDao
import com.mg.xyvideo.dao.helper.DBHelper
import com.mg.xyvideo.module.home.data.VideoBean

/**
 * Watch history in the local database (VIDEO_BEAN through DBHelper).
 */
object VideoDataDbManager {

    /**
     * Fetched from DBHelper on each use rather than kept in a field.
     */
    private val dao: VideoBeanDao
        get() = DBHelper.getInstance().videoBeanDao

    /**
     * 插入视频数据
     *
     * @param item VideoBean
     * @param type Int
     */
    fun insert(item: VideoBean, type: Int) {
        // Stamped at insert so the page query lists newest entries first.
        item.historyTime = System.currentTimeMillis()
        // Stored with the row as given; no query here filters by it.
        item.videoType=type
        // The id is the key: a video watched again replaces its row.
        dao.insertOrReplace(item)
    }

    /**
     * 删除视频
     *
     * @param item VideoBean
     */
    fun deleteVideoBean(item: VideoBean) {
        // Removes the row matching this item's key, leaving other saved videos.
        dao.delete(item)
    }

    /**
     * 删除所有数据
     */
    fun deleteAllVideoBeans() {
        // Clears every stored row whatever its videoType, not just one type.
        dao.deleteAll()
    }

    /**
     * 分页查询
     *
     * @param page Int
     * @param pageSize Int
     * @return MutableList<VideoBean>
     */
    fun queryVideoBeanPage(page: Int, pageSize: Int): MutableList<VideoBean>? {
        // Page is 1-based: page 3, pageSize 20 gives offset 40, newest historyTime first.
        return dao.queryBuilder().orderDesc(VideoBeanDao.Properties.historyTime).offset((page - 1) * pageSize).limit(pageSize).list()
    }
}
