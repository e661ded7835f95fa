/*
 * Fixed position-type strings, one per ad placement. The two const vals are compile-time
 * constants, and the rest are functions returning literals; all are compared or sent as strings.
 */
package com.mg.global

/** The server's ad position types: which list of ads a placement asks for (stubs/server/data.json seeds each). */
object ADName {
    const val searchDefaultAdCodes = "8"
    const val searchResultAdCodes = "9"

    fun positionTypeSplash() = "1"

    fun positionTypeHomeListBanner() = "2"

    fun positionTypeVideoStart() = "3"

    fun positionTypeVideoMiddle() = "4"

    fun positionTypeVideoListVideo() = "5"

    fun positionType4G() = "6"

    fun getHomeTop() = "7"

    fun getWifiNotificationAd() = "10"

    fun getDetailListAdName() = "11"

    fun getRandomVideoAdName() = "12"

    fun positionTypeHomeDetail() = "11"

    fun positionTypeSmallVideoDetail() = "13"

    fun getChannel() = "12"
}
