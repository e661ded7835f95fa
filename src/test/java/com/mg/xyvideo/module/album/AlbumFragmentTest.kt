/*
 * Runs the album tab of MainActivity against the stub server, which serves eight albums on the
 * first page and two more on the second. The tests cover paging through pull-up and refresh, and a
 * failed load-more that leaves the page number alone so the next try asks for page 2 again. They
 * also cover the two click targets of a row. Every MainActivity built is kept so that tearDown can
 * take it through to destroy.
 */
package com.mg.xyvideo.module.album

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mg.xyvideo.R
import com.mg.xyvideo.TestServer
import com.mg.xyvideo.common.AppConfig
import com.mg.xyvideo.module.home.ActivityHomeVideoDetail
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.main.MainActivity
import com.mg.xyvideo.runUntil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import server.LocalServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AlbumFragmentTest {

    private val controllers = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun startServer() {
        TestServer.start()
    }

    @After
    fun tearDown() {
        // A destroyed MainActivity leaves EventBus, which outlives the test.
        controllers.forEach { it.pause().stop().destroy() }
    }


    private fun openAlbumTab(): Pair<MainActivity, AlbumFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { controllers += it }.setup().get()
        activity.findViewById<View>(R.id.tab_album).performClick()
        // Lets the tab's fragment transaction and first layout run, so the fragment can then be
        // found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentByTag(MainActivity.TAB_ALBUM) as AlbumFragment
        return activity to page
    }

    /** A finger drag of dy pixels on the view. */
    private fun drag(view: View, dy: Float) {
        // All four events share one down time, so they form one gesture; a negative dy drags
        // upward.
        val t = SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + dy, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y + dy, 0))
    }

    @Test
    fun theAlbumTabListsAlbumsRefreshesAndLoadsMore() {
        val (_, page) = openAlbumTab()
        val adapter = page.mAdapter
        assertTrue(runUntil { adapter.data.size == 8 })
        assertEquals((1..8).map { it.toString() }, adapter.data.map { it.id })
        val list = page.requireView().findViewById<RecyclerView>(R.id.rcv)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The first row shows the album's title and its video count.
        assertEquals("本周热门", first.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("11个视频", first.findViewById<TextView>(R.id.tv_num).text.toString())

        // pulling up at the end of the list loads page 2, which is appended
        val layout = page.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // The list must be at its end and laid out before the pull-up can trigger a load-more.
        list.scrollToPosition(adapter.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The drag is -300 dp converted to pixels, so the same gesture works at any density.
        drag(layout, -300 * layout.resources.displayMetrics.density)
        assertTrue(runUntil { adapter.data.size == 10 })
        assertEquals((1..10).map { it.toString() }, adapter.data.map { it.id })

        // a refresh reloads page 1 in place of the list
        layout.autoRefresh()
        assertTrue(runUntil { adapter.data.size == 8 })
        // After a refresh the page counter is back to 1, so a later load-more asks for page 2.
        assertEquals(1, page.page)
    }

    @Test
    fun aFailedLoadMoreLeavesThePageToAskAgain() {
        val (_, page) = openAlbumTab()
        val adapter = page.mAdapter
        assertTrue(runUntil { adapter.data.size == 8 })
        // a server that has stopped: the load-more fails
        AppConfig.BASE_URL = LocalServer.start().also { it.stop() }.baseUrl()
        page.loadData(false)
        // The failed load-more leaves the page at 1 instead of moving it on to 2.
        assertTrue(runUntil { page.page == 1 })
        // Restores the base URL to this test's server, which is the same one as before since the
        // application has not changed.
        TestServer.start()
        page.loadData(false)
        // The retry asks for page 2 and gets the same two albums the first test saw.
        assertTrue(runUntil { adapter.data.size == 10 })
        assertEquals((1..10).map { it.toString() }, adapter.data.map { it.id })
    }

    @Test
    fun aTitleOpensTheAlbumsListAndACoverOpensItsFirstVideo() {
        val (activity, page) = openAlbumTab()
        assertTrue(runUntil { page.mAdapter.data.isNotEmpty() })
        val list = page.requireView().findViewById<RecyclerView>(R.id.rcv)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView

        row.findViewById<View>(R.id.layout_title).performClick()
        // The title click starts AlbumListActivity straight away, so a single read of
        // nextStartedActivity finds it.
        val album = shadowOf(activity).nextStartedActivity
        assertEquals(AlbumListActivity::class.java.name, album.component!!.className)
        assertEquals("1", album.getStringExtra("album_id"))
        assertEquals("本周热门", album.getStringExtra("title"))

        row.findViewById<View>(R.id.iv_pic).performClick()
        var detail: android.content.Intent? = null
        // The start that follows the cover click is waited for by polling. nextStartedActivity
        // hands each intent out only once, so it is kept in detail.
        assertTrue(runUntil { detail = shadowOf(activity).nextStartedActivity; detail != null })
        assertEquals(ActivityHomeVideoDetail::class.java.name, detail!!.component!!.className)
        // The video carries the album's id and name, and its id is that of the album's first video
        // as the server gives it.
        val video = detail!!.getSerializableExtra("BEAN") as VideoBean
        assertEquals(1001L, video.id)
        assertEquals("1", video.album_id)
        assertEquals("本周热门", video.album_name)
        assertEquals("70", detail!!.getStringExtra("isFrom"))
    }
}
