package com.mg.global

/** The server's ad position types: which list of ads a placement asks for. */
object ADName {
    const val searchDefaultAdCodes = "13"
    const val searchResultAdCodes = "14"

    fun positionTypeSplash() = "1"

    fun positionTypeHomeListBanner() = "2"

    fun positionTypeVideoStart() = "3"

    fun positionTypeVideoMiddle() = "4"

    fun positionTypeVideoListVideo() = "5"

    fun positionType4G() = "6"

    fun getHomeTop() = "7"

    fun getWifiNotificationAd() = "8"

    fun getDetailListAdName() = "9"

    fun getRandomVideoAdName() = "10"

    fun positionTypeHomeDetail() = "11"

    fun positionTypeSmallVideoDetail() = "12"

    fun getChannel() = "15"
}
