package com.mg.xyvideo.module.mine.data

import com.mg.xyvideo.dao.VideoBeanDao

/**
 * 删除所有数据
 *
 * @receiver VideoBeanDao
 */
internal fun VideoBeanDao.deleteAllVideoBeans() {
    // Clears every stored row whatever its videoType, not just one type.
    deleteAll()
}
