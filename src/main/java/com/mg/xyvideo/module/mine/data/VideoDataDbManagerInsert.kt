package com.mg.xyvideo.module.mine.data

import com.mg.xyvideo.dao.VideoBeanDao
import com.mg.xyvideo.module.home.data.VideoBean

/**
 * 插入视频数据
 *
 * @receiver VideoBeanDao
 * @param item VideoBean
 * @param type Int
 */
internal fun VideoBeanDao.insertVideoBean(item: VideoBean,type:Int) {
    // Stamped at insert so the page query lists newest entries first.
    item.historyTime = System.currentTimeMillis()
    item.videoType=type
    insert(item)
}
