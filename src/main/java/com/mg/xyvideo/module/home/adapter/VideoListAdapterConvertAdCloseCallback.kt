package com.mg.xyvideo.module.home.adapter

import android.view.View
import com.mg.xyvideo.common.ad.IVideoAdCloseCallback
import com.mg.xyvideo.views.player.VideoHomePlayer

class VideoListAdapterConvertAdCloseCallback(private val player: VideoHomePlayer) :
    IVideoAdCloseCallback {
    /**
     * After the ad closes, the player shows again and the full-screen ad layer is hidden.
     */
    override fun onAdClosed() {
        player.visibility = View.VISIBLE
        player.mLayoutFullAdRoot.visibility = View.GONE
    }


}
