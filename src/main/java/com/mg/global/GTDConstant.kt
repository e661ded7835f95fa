/*
 * @JvmStatic lets Java call both getters as static methods of GTDConstant.
 */
package com.mg.global

/**
 * GDT slot ids used when an ad record has none.
 */
object GTDConstant {

    @JvmStatic
    fun getNativeExpressAdId(): String = "gdt_native_express"

    @JvmStatic
    fun getSplashAdId(): String = "gdt_splash"
}
