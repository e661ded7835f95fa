package com.mg.xyvideo.module.mine.data

import com.mg.xyvideo.dao.VideoBeanDao
import com.mg.xyvideo.module.home.data.VideoBean

/**
 * 分页查询
 *
 * @receiver VideoBeanDao
 * @param page Int
 * @param pageSize Int
 * @return MutableList<VideoBean>
 */
internal fun VideoBeanDao.queryVideoBeanPage(page: Int, pageSize: Int): MutableList<VideoBean>? {
    // Page is 1-based: page 3, pageSize 20 gives offset 40, newest historyTime first.
    return queryBuilder().orderDesc(VideoBeanDao.Properties.HistoryTime).offset((page - 1) * pageSize).limit(pageSize).list()
}
