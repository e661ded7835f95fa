/*
 * Returns TTAdSdk's manager on every call without caching it; @JvmStatic gives Java a static
 * get().
 */
package com.mg.xyvideo.common

import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * Hands out the CSJ ad manager.
 */
object TTAdManagerHolder {

    @JvmStatic
    fun get(): TTAdManager = TTAdSdk.getAdManager()
}
