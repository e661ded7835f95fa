/*
 * @JvmStatic lets Java call getSplashId as a static method of BaiduConstant.
 */
package com.mg.global

/**
 * Baidu slot ids used when an ad record has none.
 */
object BaiduConstant {

    @JvmStatic
    fun getSplashId(): String = "baidu_splash"
}
