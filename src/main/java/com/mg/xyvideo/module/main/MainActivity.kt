/*
 * Hosts the bottom tab bar and shows one fragment per tab inside fl_content. onCreate maps each
 * tab name to its TextView, routes clicks to selectTab, sets the red dots from SharedBaseInfo and
 * opens the start tab. selectTab posts EventBus events, marks the tab views, clears dots and calls
 * showPage, which keeps every page it has made alive and only hides or shows them. readAdExtras
 * runs on creation and on every new intent. The activity registers on EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.mg.xyvideo.module.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ad.AdBuryReport
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.event.EventRefreshMainTab
import com.mg.xyvideo.event.EventVideoReResume
import com.mg.xyvideo.module.album.AlbumFragment
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.home.FragHome
import com.mg.xyvideo.module.mine.MineFragment
import com.mg.xyvideo.module.smallvideo.FragSmallVideo
import org.greenrobot.eventbus.EventBus

/**
 * The main screen: the home page, the small-video tab "Two", the album tab "Four" and the mine page behind bottom tabs.
 */
class MainActivity : BaseActivity() {
    companion object {
        /**
         * These names are the keys of tabs and also the fragment tags that showPage looks pages up
         * by, so they must stay distinct.
         */
        const val TAB_HOME = "One"
        const val TAB_SMALL_VIDEO = "Two"
        const val TAB_MINE = "Three"
        const val TAB_ALBUM = "Four"

        /** Opens the main screen as the task's only screen: the splash closes, and Back leaves the app. */
        fun newIntent(context: Context): Intent = Intent(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    private lateinit var tabs: Map<String, TextView>
    /**
     * Empty until the first selectTab call, which lets selectTab tell the start-up call apart from
     * a real tab change.
     */
    var currentTab = ""
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Must run after setContentView, so the views exist, and before selectTab, which iterates
        // this map; lateinit would throw if selectTab ran first.
        tabs = mapOf(
            TAB_HOME to findViewById(R.id.tab_home),
            TAB_SMALL_VIDEO to findViewById(R.id.tab_small_video),
            TAB_ALBUM to findViewById(R.id.tab_album),
            TAB_MINE to findViewById(R.id.tab_mine)
        )
        tabs.forEach { (name, view) -> view.setOnClickListener { selectTab(name) } }
        // Group B of the A/B test sees a red point on a tab until it is first opened.
        val info = SharedBaseInfo.instance
        findViewById<View>(R.id.dot_home).visibility =
            if (info.userABRedPoint && info.setHomeNewRedPoint) View.VISIBLE else View.GONE
        findViewById<View>(R.id.dot_small_video).visibility =
            if (info.userABRedPoint && info.setNewRedPoint) View.VISIBLE else View.GONE
        // Group B starts on the mine page, group A on the home page.
        selectTab(if (info.userABAppStartDefault) TAB_MINE else TAB_HOME)
        // The launching intent may carry the notification ad extras; later intents reach
        // readAdExtras through onNewIntent instead.
        readAdExtras(intent)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent current, so later reads see the new extras rather than the
        // launch ones.
        setIntent(intent)
        readAdExtras(intent)
    }

    fun selectTab(name: String) {
        // A tap on the tab shown reloads its page; a tab that comes back resumes its video.
        if (name == currentTab) {
            EventBus.getDefault().post(EventRefreshMainTab(name, "tab $name tapped again"))
        } else if (currentTab.isNotEmpty()) {
            EventBus.getDefault().post(EventVideoReResume())
        }
        currentTab = name
        // Exactly one tab view ends up selected, as long as name is one of the four keys.
        tabs.forEach { (tab, view) -> view.isSelected = tab == name }
        // A name outside the four constants still updates currentTab and deselects every tab, but
        // shows no page.
        when (name) {
            TAB_HOME -> {
                // Clearing the stored flag keeps the dot hidden on later launches, because
                // onCreate reads the same flag.
                SharedBaseInfo.instance.setHomeNewRedPoint = false
                findViewById<View>(R.id.dot_home).visibility = View.GONE
                showPage(TAB_HOME) { FragHome() }
            }
            TAB_SMALL_VIDEO -> {
                SharedBaseInfo.instance.setNewRedPoint = false
                findViewById<View>(R.id.dot_small_video).visibility = View.GONE
                showPage(TAB_SMALL_VIDEO) { FragSmallVideo() }
            }
            TAB_MINE -> showPage(TAB_MINE) { MineFragment() }
            TAB_ALBUM -> showPage(TAB_ALBUM) { AlbumFragment() }
        }
    }

    /** Shows the tab's page (made on first use) and hides the others. */
    private fun showPage(tab: String, create: () -> Fragment) {
        // Hides every fragment with another tag, then shows the existing page or adds a new one.
        // create is invoked only when no fragment holds the tag, so each page is built once and
        // keeps its state across tab switches.
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.filter { it.tag != tab }.forEach { transaction.hide(it) }
        val page = supportFragmentManager.findFragmentByTag(tab)
        if (page == null) transaction.add(R.id.fl_content, create(), tab) else transaction.show(page)
        // commit runs the transaction later on the main thread, not before this method returns.
        transaction.commit()
    }

    /** A tap on the notification's ad image opens this screen with the ad's ids: it counts as a click on that ad. */
    private fun readAdExtras(intent: Intent) {
        // Only intents flagged isJumFromAd are reported, and a missing flag counts as false.
        // pic_id or positionId is null in the record when that extra is absent.
        if (intent.getBooleanExtra("isJumFromAd", false)) {
            val rec = ADRec25()
            rec.id = intent.getStringExtra("pic_id")
            rec.positionId = intent.getStringExtra("positionId")
            AdBuryReport.reportBuryPoint(this, 5, rec)
        }
    }
}
