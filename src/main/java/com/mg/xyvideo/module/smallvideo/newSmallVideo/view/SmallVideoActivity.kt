/*
 * Opens the small-video player. start packs the video and the notification extras into the intent.
 * onCreate builds a bare FrameLayout host and adds SmallVideoDetailFragment with that video as its
 * argument, telling the fragment it is not on the home tab.
 */
package com.mg.xyvideo.module.smallvideo.newSmallVideo.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.module.home.data.VideoBean

/**
 * The small-video player: SmallVideoDetailFragment over the whole screen, starting at one video and
 * going on with the server's next small videos.
 */
class SmallVideoActivity : BaseActivity() {

    companion object {
        private const val FROM_NOTIFY = "from_notify"
        private const val NOTIFY_VIDEO_ID = "notify_video_id"

        /** [fromNotify]: opened from a system notification about the video [notifyVideoId]. */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, bean: VideoBean, fromNotify: Boolean = false, notifyVideoId: String = "") {
            val intent = Intent(context, SmallVideoActivity::class.java)
                .putExtra(SmallVideoDetailFragment.BEAN, bean)
                .putExtra(FROM_NOTIFY, fromNotify)
                .putExtra(NOTIFY_VIDEO_ID, notifyVideoId)
            // A context that is not an Activity has no task to start into, so the new activity
            // needs its own task.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = FrameLayout(this)
        // The container gets a fixed id so the fragment manager can find it again when it restores
        // the fragment.
        content.id = R.id.fl_content
        setContentView(content)
        // After recreation the fragment manager restores the fragment itself; adding another one
        // here would stack a second player.
        if (savedInstanceState == null) {
            val fragment = SmallVideoDetailFragment()
            fragment.arguments = Bundle().apply {
                // Only the video is handed to the fragment; the notification extras stay in the
                // activity's intent.
                putSerializable(SmallVideoDetailFragment.BEAN, intent.getSerializableExtra(SmallVideoDetailFragment.BEAN))
                putBoolean("is_home", false)
            }
            supportFragmentManager.beginTransaction().add(R.id.fl_content, fragment).commit()
        }
    }
}
