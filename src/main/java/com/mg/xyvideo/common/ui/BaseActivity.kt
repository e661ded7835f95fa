package com.mg.xyvideo.common.ui

import android.app.ProgressDialog
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * Base screen: a coroutine scope on the main thread that ends with the screen, and a progress
 * dialog while a request runs. A failing request does not cancel the screen's other work.
 */
open class BaseActivity : AppCompatActivity(), CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    private var progress: ProgressDialog? = null

    /** Whether a swipe from the edge closes the screen. */
    open fun isOpenSlideBack(): Boolean = true

    fun showProgress() {
        val dialog = progress ?: ProgressDialog(this).also { progress = it }
        dialog.show()
    }

    fun hideProgress() {
        progress?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideProgress()
        cancel()
    }
}
