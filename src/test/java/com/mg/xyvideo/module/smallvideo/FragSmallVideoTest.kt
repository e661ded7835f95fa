/*
 * Tests the small-video tab of the main activity. The tab shows a grid of videos with an ad card;
 * pulling it down reloads the first page, and scrolling to the end appends the next page. Failing
 * ad cards leave without taking videos. A tapped card opens the player activity, which plays that
 * video and, on a swipe, plays the next one and counts its view. setUp starts the server, logs in
 * an empty user, clears the saved video id in both places it is kept, reports a connected Wi-Fi
 * network and opens the tab; tearDown destroys whichever activities were created.
 */
package com.mg.xyvideo.module.smallvideo

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.jzvd.Jzvd
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.R
import com.mg.xyvideo.TestServer
import com.mg.xyvideo.common.ConstHelper
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.login.UserInfo
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.main.MainActivity
import com.mg.xyvideo.module.smallvideo.adapter.SmallVideoDetailAdapter
import com.mg.xyvideo.module.smallvideo.adapter.SmallVideoGridAdapter
import com.mg.xyvideo.module.smallvideo.newSmallVideo.view.SmallVideoActivity
import com.mg.xyvideo.module.smallvideo.newSmallVideo.view.SmallVideoDetailFragment
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.runUntil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkInfo
import server.LocalServer

@RunWith(RobolectricTestRunner::class)
class FragSmallVideoTest {
    private lateinit var server: LocalServer
    private lateinit var main: ActivityController<MainActivity>
    /**
     * Nullable because only the player test builds this activity; tearDown's safe calls skip it
     * otherwise.
     */
    private var player: ActivityController<SmallVideoActivity>? = null

    @Before
    fun setUp() {
        server = TestServer.start()
        UserInfoStore.saveUserInfo(UserInfo(), "")
        // Both saved-video-id stores are emptied so a value set by an earlier test does not carry
        // over.
        ConstHelper.saveVideoId = ""
        SharedBaseInfo.instance.saveVideoId = ""
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The shadow connectivity manager reports an active, connected Wi-Fi network for the app
        // to read.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<View>(R.id.tab_small_video).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        player?.pause()?.stop()?.destroy()
        main.pause().stop().destroy()
    }


    /**
     * Finds the tab's fragment by its tag and returns its view; throws if the tab has not been
     * created.
     */
    private fun page() = main.get().supportFragmentManager.findFragmentByTag(MainActivity.TAB_SMALL_VIDEO)!!.requireView()

    private fun grid() = page().findViewById<RecyclerView>(R.id.recycler_view)

    private fun cards() = (grid().adapter as SmallVideoGridAdapter).data

    private fun card(position: Int): View {
        // Waits until the position is bound, since the grid lays out only after data arrives or
        // after a scroll.
        assertTrue(runUntil { grid().findViewHolderForAdapterPosition(position) != null })
        return grid().findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A finger pulls the list down by 200 px. */
    private fun pullDown(layout: View) {
        // All four events share down time and event time t; moving from y 100 to y 300 at x 100
        // gives the 200 px pull.
        val t = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 200f,
                MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 300f)) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0))
        }
    }

    @Test
    fun theTabShowsAGridOfSmallVideosThatRefreshesWhenPulledAndLoadsMoreAtTheEnd() {
        // Six cards are five videos plus an ad at position 2.
        assertTrue(runUntil { cards().size == 6 })
        assertEquals(listOf(1001L, 1002L, 1003L, 1004L, 1005L), cards().filter { !it.isAd }.map { it.id })
        assertTrue(cards()[2].isAd)
        val loves = server.videoFor(1001, "0").get("loveCount").asInt
        assertEquals(server.videoFor(1001, "0").get("title").asString, card(0).findViewById<TextView>(R.id.title_text).text.toString())
        assertEquals(loves.toString(), card(0).findViewById<TextView>(R.id.praise_view).text.toString())

        // someone likes the first video; a pull reloads the first page with the new count
        RDClient.getService(CommonService::class.java).updateCount("99", "1001", "20", "20").execute()
        pullDown(page().findViewById<SmartRefreshLayout>(R.id.refresh_layout))
        assertTrue(runUntil { card(0).findViewById<TextView>(R.id.praise_view).text == (loves + 1).toString() })
        assertEquals(6, cards().size)

        // at the end of the grid the next page comes
        grid().scrollToPosition(5)
        // Page two adds five cards, 1006 and 2001 to 2004, making 11, of which 10 are videos.
        assertTrue(runUntil { cards().size == 11 })
        assertEquals(listOf(1001L, 1002L, 1003L, 1004L, 1005L, 1006L, 2001L, 2002L, 2003L, 2004L),
            cards().filter { !it.isAd }.map { it.id })
    }

    @Test
    fun twoAdCardsThatFailTogetherBothLeaveTheGridAndTakeNoVideoWithThem() {
        assertTrue(runUntil { cards().size == 6 })
        val adapter = grid().adapter as SmallVideoGridAdapter
        val videos = cards().filter { !it.isAd }.map { it.id }
        // Emptying the ad records and putting two ad cards of item type 1 before the videos sets
        // up both ads failing together; the wait passes once the first cards are the original
        // videos in order.
        adapter.setAdRecords(emptyList())
        adapter.setNewData(ArrayList(listOf(VideoBean().apply { setAd(true); itemType = 1 }, VideoBean().apply { setAd(true); itemType = 1 }) + cards().filter { !it.isAd }))
        assertTrue(runUntil { cards().take(videos.size).map { it.id } == videos })
    }

    @Test
    fun aTappedCardOpensThePlayerOnItAndASwipePlaysTheNextVideo() {
        assertTrue(runUntil { cards().size == 6 })
        card(1).performClick()
        // The card tap starts the player from the main activity, so the intent is read from its
        // shadow and then used to build the player.
        val intent: Intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(SmallVideoActivity::class.java.name, intent.component!!.className)
        assertEquals(1002L, (intent.getSerializableExtra(SmallVideoDetailFragment.BEAN) as VideoBean).id)

        player = Robolectric.buildActivity(SmallVideoActivity::class.java, intent).setup()
        val fragment = player!!.get().supportFragmentManager.fragments.filterIsInstance<SmallVideoDetailFragment>().first()
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.view_pager)
        val videos = { (pager.adapter as SmallVideoDetailAdapter).data }
        // Waits until the fragment has a player and the pager holds more than the tapped video.
        assertTrue(runUntil { fragment.player != null && videos().size > 1 })
        // The first url played is the server base followed by the path for video 1002.
        assertEquals(server.baseUrl() + "files/video/1002.mp4", fragment.player!!.jzDataSource.currentUrl)
        assertTrue(Jzvd.CURRENT_JZVD === fragment.player)

        // the next pages are the videos not seen yet; a swipe plays the next one and counts its view
        val next = videos()[1]
        assertEquals(1001L, next.id)
        val views = server.videoFor(next.id, "0").get("watchCount").asInt
        // Moving the pager without smooth scroll stands in for the swipe; the player must switch
        // to the next bean's bsyUrl, be preparing, and the server's watch count for 1001 must rise
        // by one.
        pager.setCurrentItem(1, false)
        assertTrue(runUntil { fragment.player?.jzDataSource?.currentUrl == next.bsyUrl })
        assertTrue(Jzvd.CURRENT_JZVD === fragment.player)
        assertEquals(Jzvd.STATE_PREPARING, fragment.player!!.state)
        assertTrue(runUntil { server.videoFor(next.id, "0").get("watchCount").asInt == views + 1 })
    }
}
