/*
 * Gives each screen a main-thread coroutine scope and one reusable progress dialog, both ended in
 * onDestroy. It also handles share events from the event bus: only the screen on top of the
 * activity stack acts on one, passing the share text to UmengShare for the named platform.
 */
package com.mg.xyvideo.common.ui

import android.app.ProgressDialog
import androidx.appcompat.app.AppCompatActivity
import com.erongdu.wireless.tools.utils.ActivityStackManager
import com.mg.xyvideo.event.PostShareVideoList
import com.mg.xyvideo.module.share.UmengShare
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.coroutines.CoroutineContext

/**
 * Base screen: a coroutine scope on the main thread that ends with the screen, and a progress
 * dialog while a request runs. A failing request does not cancel the screen's other work.
 */
open class BaseActivity : AppCompatActivity(), CoroutineScope {

    /**
     * The job is made once per screen, so after onDestroy cancels it, coroutines launched on this
     * scope are cancelled at once.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    private var progress: ProgressDialog? = null

    /** Whether a swipe from the edge closes the screen. */
    open fun isOpenSlideBack(): Boolean = true

    fun showProgress() {
        // The dialog is built on first use and kept, so repeated calls show the same one.
        val dialog = progress ?: ProgressDialog(this).also { progress = it }
        dialog.show()
    }

    fun hideProgress() {
        progress?.dismiss()
    }

    /** A player's share panel posts the server's share text; the screen on top hands it to the platform. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostShareVideoList(event: PostShareVideoList) {
        // Every subscribed screen receives the event, so this check stops the share from running
        // once per screen.
        if (ActivityStackManager.getCurrentActivity() !== this) return
        // A platform other than these four strings is ignored.
        when (event.platform) {
            "wechat" -> UmengShare.shareToWeixin(this, event.title, event.content, event.imgUrl, event.shareUrl)
            "moment" -> UmengShare.shareToWeixinCircle(this, event.title, event.content, event.imgUrl, event.shareUrl)
            "qq" -> UmengShare.shareToQQ(this, event.title, event.content, event.imgUrl, event.shareUrl)
            "zone" -> UmengShare.shareToQzone(this, event.title, event.content, event.imgUrl, event.shareUrl)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed as the screen is destroyed so that it does not outlive its
        // window.
        hideProgress()
        cancel()
    }
}
