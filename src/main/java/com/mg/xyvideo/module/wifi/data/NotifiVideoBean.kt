/*
 * Adds no fields to VideoBean; updateVideoBean returns its argument unchanged, typed as a
 * VideoBean.
 */
package com.mg.xyvideo.module.wifi.data

import com.mg.xyvideo.module.home.data.VideoBean

/** A small video opened from a notification; it is a video record. */
class NotifiVideoBean : VideoBean() {
    fun updateVideoBean(bean: NotifiVideoBean): VideoBean = bean
}
