package com.mg.xyvideo.common.ui

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * Base screen: a coroutine scope on the main thread that ends with the screen. A failing request
 * does not cancel the screen's other work.
 */
open class BaseActivity : AppCompatActivity(), CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    /** Whether a swipe from the edge closes the screen. */
    open fun isOpenSlideBack(): Boolean = true

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
