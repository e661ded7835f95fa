package com.mg.xyvideo.module.mine.data

import com.mg.xyvideo.dao.VideoBeanDao
import com.mg.xyvideo.module.home.data.VideoBean

/**
 * 删除视频
 *
 * @receiver VideoBeanDao
 * @param item VideoBean
 */
internal fun VideoBeanDao.deleteVideoBean(item: VideoBean) {
    // Removes the row matching this item's key, leaving other saved videos.
    delete(item)
}
