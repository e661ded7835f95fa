/*
 * const val makes both ids compile-time constants, which Java sees as static fields.
 */
package com.mg.global

/**
 * CSJ slot ids used when an ad record has none.
 */
object TTADConstant {
    const val drawFeedCodeId = "csj_draw_feed"
    const val splashCodeId = "csj_splash"
}
