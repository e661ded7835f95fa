/*
 * Holds the base server address. The ad-rule URL is rebuilt from it on every read, so a later
 * change to BASE_URL carries over.
 */
package com.mg.xyvideo.common

object AppConfig {
    /** The server every request goes to; a start or a test points it at its own server. */
    @JvmField
    var BASE_URL = "http://127.0.0.1:8080/"

    /** Where the ad exposure/click rules are reported; follows [BASE_URL]. */
    val AD_UPDATE_HOST_URL: String
        get() = BASE_URL + "api/ad/calculateAdProbability"
}
