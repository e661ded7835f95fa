package com.mg.xyvideo.common.ui

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/** Base page of a screen: a coroutine scope on the main thread that ends with the page. */
open class BaseFragment : Fragment(), CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
