/*
 * Follows the same pattern as a screen, at page level: a main-thread scope cancelled in onDestroy,
 * and one progress dialog built on first use.
 */
package com.mg.xyvideo.common.ui

import android.app.ProgressDialog
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * Base page of a screen: a coroutine scope on the main thread that ends with the page, and a
 * progress dialog while a request runs.
 */
open class BaseFragment : Fragment(), CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    private var progress: ProgressDialog? = null

    fun showProgress() {
        // requireContext throws when the page is not attached, so call this only while it is.
        val dialog = progress ?: ProgressDialog(requireContext()).also { progress = it }
        dialog.show()
    }

    fun hideProgress() {
        progress?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideProgress()
        // Once cancelled, the scope stays cancelled for this page instance, even if the page is
        // shown again.
        cancel()
    }
}
