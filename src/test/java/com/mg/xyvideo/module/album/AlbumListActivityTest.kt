/*
 * Drives AlbumListActivity under Robolectric against the local server that TestServer starts
 * before each test. open builds the activity from album_id and title extras. runUntil waits for
 * the asynchronous page load to reach the adapter, and drag fakes a swipe on the refresh layout to
 * fetch the next page. One test follows an album through its title, two pages and a tap into the
 * detail page. The other two check that an unknown album and an unreachable server each end
 * loading with the list shown and empty.
 */
package com.mg.xyvideo.module.album

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.mg.xyvideo.R
import com.mg.xyvideo.TestServer
import com.mg.xyvideo.common.AppConfig
import com.mg.xyvideo.module.home.ActivityHomeVideoDetail
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.LocalServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AlbumListActivityTest {

    @Before
    fun startServer() {
        TestServer.start()
    }


    /**
     * setup() runs create through resume, so the first page request is already sent when this
     * returns.
     */
    private fun open(albumId: String, title: String): AlbumListActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AlbumListActivity::class.java)
            .putExtra("album_id", albumId).putExtra("title", title)
        return Robolectric.buildActivity(AlbumListActivity::class.java, intent).setup().get()
    }

    /**
     * Sends one gesture (down, two moves, up) 50 ms apart, all sharing down time t. A negative dy
     * moves the finger upward. With dy = -300 at density 1, the moves land 150 and 300 pixels
     * above the centre.
     */
    private fun drag(view: View, dy: Float) {
        val t = SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + dy, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y + dy, 0))
    }

    @Test
    fun anAlbumShowsItsTitleAndVideosPagesOnAndATapOpensTheDetail() {
        val activity = open("1", "本周热门")
        val adapter = activity.mAdapter
        // The first page holds eight videos, 1001–1006 and 2001–2002, in the order asserted below.
        assertTrue(runUntil { adapter.data.size == 8 })
        assertEquals("本周热门", (activity.binding.titleBar.getChildAt(1) as TextView).text.toString())
        assertEquals(listOf(1001L, 1002L, 1003L, 1004L, 1005L, 1006L, 2001L, 2002L), adapter.data.map { it.id })

        val list = activity.binding.recyclerView
        // The list is scrolled to its last row, and 100 ms of main-looper time lets it lay out
        // before the drag.
        list.scrollToPosition(adapter.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // 300 dp is converted to pixels, so the pull covers the same distance at any screen
        // density.
        drag(activity.binding.refreshLayout, -300 * list.resources.displayMetrics.density)
        // The second page appends three videos, bringing the total from 8 to 11.
        assertTrue(runUntil { adapter.data.size == 11 })
        assertEquals(listOf(2003L, 4001L, 6001L), adapter.data.drop(8).map { it.id })

        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Position 2 is video 1003 in the order checked above. The holder exists only because the
        // list was scrolled back to the top and idled.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityHomeVideoDetail::class.java.name, detail.component!!.className)
        val video = detail.getSerializableExtra("BEAN") as VideoBean
        assertEquals(1003L, video.id)
        assertEquals("1", video.album_id)
        assertEquals("本周热门", video.album_name)
        assertEquals("71", detail.getStringExtra("isFrom"))
    }

    @Test
    fun anAlbumTheServerDoesNotHaveEndsItsLoadingWithAnEmptyList() {
        // the server answers an error for an album it doesn't have
        val activity = open("999", "没有的专辑")
        // Loading ends by showing refreshLayout and hiding lottieView, so the test waits on
        // visibility because no data ever arrives.
        assertTrue(runUntil { activity.binding.refreshLayout.visibility == View.VISIBLE })
        assertEquals(View.GONE, activity.binding.lottieView.visibility)
        assertTrue(activity.mAdapter.data.isEmpty())
    }

    @Test
    fun aFailedLoadEndsLoadingAndShowsTheEmptyState() {
        // a server that has stopped: the request fails
        val gone = LocalServer.start()
        gone.stop()
        AppConfig.BASE_URL = gone.baseUrl()
        val activity = open("1", "本周热门")
        val binding = activity.binding
        assertTrue(runUntil { binding.refreshLayout.visibility == View.VISIBLE })
        assertEquals(View.GONE, binding.lottieView.visibility)
        assertTrue(activity.mAdapter.data.isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // With no data, the list's first child after the idle pass is the adapter's empty view.
        val empty = binding.recyclerView.getChildAt(0)
        assertEquals("暂无数据", empty.findViewById<TextView>(R.id.tv_empty).text.toString())
    }
}
