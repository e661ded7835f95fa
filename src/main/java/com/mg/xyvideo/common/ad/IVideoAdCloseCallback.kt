/*
 * Declares only onAdClose, with no default body, so every implementer must supply it.
 */
package com.mg.xyvideo.common.ad

/**
 * Tells the host of a player that the ad shown inside the player was closed.
 */
interface IVideoAdCloseCallback {
    fun onAdClose()
}
