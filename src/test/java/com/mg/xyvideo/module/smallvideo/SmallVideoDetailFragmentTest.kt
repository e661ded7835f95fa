/*
 * Tests the small-video player page opened directly with a video bean. It covers liking by button
 * or double tap and collecting, which opens login when logged out. It checks that a like answered
 * after a swipe still lands on its own video, and that the comment list works and a posted comment
 * counts once. It also checks the more menu's not-interested and report actions and the back
 * button. Side effects are checked against the server's own record of the video; setUp starts the
 * server with an empty user and a connected Wi-Fi network, and each test opens the activity
 * itself.
 */
package com.mg.xyvideo.module.smallvideo

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.R
import com.mg.xyvideo.TestServer
import com.mg.xyvideo.common.ConstHelper
import com.mg.xyvideo.model.Comment
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.login.LoginActivity
import com.mg.xyvideo.module.login.UserInfo
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.smallvideo.adapter.SmallVideoDetailAdapter
import com.mg.xyvideo.module.smallvideo.newSmallVideo.view.SmallVideoActivity
import com.mg.xyvideo.module.smallvideo.newSmallVideo.view.SmallVideoDetailFragment
import com.mg.xyvideo.runUntil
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SmallVideoDetailFragmentTest {
    private lateinit var server: LocalServer
    private lateinit var controller: ActivityController<SmallVideoActivity>
    /**
     * Getters, so each use reads the current activity and its first SmallVideoDetailFragment anew.
     */
    private val act get() = controller.get()
    private val fragment get() = act.supportFragmentManager.fragments.filterIsInstance<SmallVideoDetailFragment>().first()

    @Before
    fun setUp() {
        server = TestServer.start()
        UserInfoStore.saveUserInfo(UserInfo(), "")
        ConstHelper.saveVideoId = ""
        SharedBaseInfo.instance.saveVideoId = ""
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }

    @After
    fun tearDown() {
        // The isInitialized check covers a test that ends before open; the isDestroyed check
        // avoids destroying a finished activity again.
        if (::controller.isInitialized && !act.isDestroyed) controller.pause().stop().destroy()
    }

    /**
     * Logs in user 21 with a name and a token; the server's likes and collections are then read
     * for user id "21".
     */
    private fun login() = UserInfoStore.saveUserInfo(UserInfo().apply { id = 21; name = "小视频用户" }, "token")

    /** A small video as the grid hands it to the player (the server's record of it). */
    private fun video(id: Long) = VideoBean().apply {
        // The server record is read for the user stored at the time of the call.
        val v = server.videoFor(id, UserInfoStore.id.toString())
        this.id = id
        catId = v.get("catId").asInt
        catName = v.get("catName").asString
        title = v.get("title").asString
        videoAuthor = v.get("videoAuthor").asString
        // The record's url carries a {base} placeholder, which is replaced with this server's base
        // URL so the player fetches from it.
        bsyUrl = v.get("bsyUrl").asString.replace("{base}", server.baseUrl())
        commentCount = v.get("commentCount").asInt
        watchCount = v.get("watchCount").asInt
        collectionCount = v.get("collectionCount").asInt
        loveCount = v.get("loveCount").asInt
        collection = v.get("collection").asString
        love = v.get("love").asString
    }

    private fun open(bean: VideoBean) {
        val intent = Intent(RuntimeEnvironment.getApplication(), SmallVideoActivity::class.java)
            .putExtra(SmallVideoDetailFragment.BEAN, bean)
        // The bean travels in the intent under SmallVideoDetailFragment.BEAN, the same extra the
        // grid sets.
        controller = Robolectric.buildActivity(SmallVideoActivity::class.java, intent).setup()
    }


    private fun tap(view: View) {
        // Advances a second of app time before every click so pending posted work runs; asserting
        // performClick's result makes an unhandled click fail the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(view.performClick())
    }

    /** The laid-out page of a position. */
    private fun page(position: Int): View {
        // Pages are found by a tag equal to their position as a string; the wait covers the pager
        // binding the page after data arrives or the position changes.
        assertTrue(runUntil { fragment.view?.findViewWithTag<View>("$position") != null })
        return fragment.requireView().findViewWithTag("$position")
    }

    private fun text(position: Int, id: Int) = page(position).findViewById<TextView>(id).text.toString()

    private fun <T : DialogFragment> dialog(tag: String): T {
        // Waits until a child fragment with the tag exists and has a view; the cast is unchecked,
        // so a wrong type fails only where the result is used.
        assertTrue(runUntil { fragment.childFragmentManager.findFragmentByTag(tag)?.view != null })
        @Suppress("UNCHECKED_CAST")
        return fragment.childFragmentManager.findFragmentByTag(tag) as T
    }

    /** Two taps 150 ms apart. */
    private fun doubleTap(view: View) {
        // Down and up at 0 and 50 ms, then again at 150 and 200 ms, all at point 200,300 with one
        // down time t.
        val t = SystemClock.uptimeMillis()
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to 0L, MotionEvent.ACTION_UP to 50L,
                MotionEvent.ACTION_DOWN to 150L, MotionEvent.ACTION_UP to 200L)) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + at, action, 200f, 300f, 0))
        }
    }

    @Test
    fun likeByButtonOrDoubleTapAndCollectReachTheServerAndLoggedOutCollectOpensLogin() {
        open(video(1003))
        // While logged out, collect starts the login activity.
        tap(page(0).findViewById(R.id.ll_collect))
        assertEquals(LoginActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)

        login()
        // The record taken before the taps gives the base counts; each tap must raise the shown
        // count by one and set love or collection to "1" on the server.
        val before = server.videoFor(1003, "21")
        tap(page(0).findViewById(R.id.ll_praise))
        assertTrue(runUntil { text(0, R.id.tv_praise) == (before.get("loveCount").asInt + 1).toString() })
        assertEquals("1", server.videoFor(1003, "21").get("love").asString)
        tap(page(0).findViewById(R.id.ll_collect))
        assertTrue(runUntil { text(0, R.id.tv_collect) == (before.get("collectionCount").asInt + 1).toString() })
        assertEquals("1", server.videoFor(1003, "21").get("collection").asString)

        // a double tap on the next video likes it, with a heart that goes away when it has played
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.view_pager)
        assertTrue(runUntil { (pager.adapter as SmallVideoDetailAdapter).data.size > 1 })
        val next = (pager.adapter as SmallVideoDetailAdapter).data[1]
        pager.setCurrentItem(1, false)
        val tapArea = page(1).findViewById<FrameLayout>(R.id.iv_click)
        // Waits until the fragment's player is page 1's video view, so the double tap lands on the
        // page that is playing.
        assertTrue(runUntil { fragment.player === page(1).findViewById<View>(R.id.video_view) })
        val heart = mutableListOf<String>()
        // The listener records each child added to or removed from the tap area, which is how the
        // heart appearing and leaving is observed.
        tapArea.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) { heart += "shown" }
            override fun onChildViewRemoved(parent: View, child: View) { heart += "gone" }
        })
        doubleTap(tapArea)
        assertTrue(runUntil { server.videoFor(next.id, "21").get("love").asString == "1" })
        // The heart must appear and leave exactly once, in that order.
        assertTrue(runUntil { heart == listOf("shown", "gone") })
    }

    @Test
    fun aLikeAnsweredAfterASwipeCountsOnTheLikedVideo() {
        login()
        open(video(1003))
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.view_pager)
        val videos = { (pager.adapter as SmallVideoDetailAdapter).data }
        assertTrue(runUntil { videos().size > 1 })
        // The like is tapped on page 0 and the pager moves to page 1 before any answer is awaited,
        // so the reply must update the bean it was sent for: video 0 ends liked and video 1 stays
        // "0".
        tap(page(0).findViewById(R.id.ll_praise))
        pager.setCurrentItem(1, false)
        assertTrue(runUntil { videos()[0].love == "1" })
        assertEquals("0", videos()[1].love)
    }

    @Test
    fun theCommentListShowsTheVideosCommentsAndAPostedCommentCountsOnce() {
        login()
        val count = server.videoFor(2001, "21").get("commentCount").asInt
        open(video(2001))
        tap(page(0).findViewById(R.id.ll_comment))
        val list = dialog<DialogFragment>("SmallVideoCommentDialog").requireView().findViewById<RecyclerView>(R.id.rv_comments)
        @Suppress("UNCHECKED_CAST")
        val comments = { (list.adapter as BaseQuickAdapter<Comment, *>).data.map { it.content } }
        assertTrue(runUntil { comments().contains("等第二集") })
        // The header shows the server's comment count followed by 条评论.
        assertEquals("${count}条评论", dialog<DialogFragment>("SmallVideoCommentDialog").requireView()
            .findViewById<TextView>(R.id.tv_comment_count).text.toString())
        // Dismissing the comment dialog leaves the page's input free to tap next.
        dialog<DialogFragment>("SmallVideoCommentDialog").dismiss()

        tap(page(0).findViewById(R.id.tv_input))
        val input = dialog<DialogFragment>("InputDialog").requireView()
        input.findViewById<EditText>(R.id.et_comment).setText("山里的风真大")
        tap(input.findViewById(R.id.tv_send))
        assertTrue(runUntil { text(0, R.id.tv_comment) == (count + 1).toString() })
        // Two more seconds of app time pass after the count reaches count plus one, and it must
        // not change, and the server must also hold count plus one, so the post is counted exactly
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals((count + 1).toString(), text(0, R.id.tv_comment))
        assertEquals(count + 1, server.videoFor(2001, "21").get("commentCount").asInt)

        tap(page(0).findViewById(R.id.ll_comment))
        // Reopening the comment dialog must list the comment just posted.
        val shown = dialog<DialogFragment>("SmallVideoCommentDialog").requireView().findViewById<RecyclerView>(R.id.rv_comments)
        @Suppress("UNCHECKED_CAST")
        assertTrue(runUntil { (shown.adapter as BaseQuickAdapter<Comment, *>).data.any { it.content == "山里的风真大" } })
    }

    @Test
    fun theMoreMenuSendsNotInterestedAndReportAndBackClosesThePlayer() {
        login()
        open(video(1004))
        tap(page(0).findViewById(R.id.iv_more))
        val menu = dialog<DialogFragment>("VideoMoreDialog").requireView()
        // share and download are the detail page's: the player doesn't offer them
        assertEquals(View.GONE, menu.findViewById<View>(R.id.tv_share).visibility)
        assertEquals(View.GONE, menu.findViewById<View>(R.id.tv_download).visibility)
        tap(menu.findViewById(R.id.tv_not_interested))
        // The server must record action "60" for user 21 on video 1004 after not-interested, and
        // action "70" after report.
        assertTrue(runUntil { server.hasAction("21", 1004, "60") })

        tap(page(0).findViewById(R.id.iv_more))
        tap(dialog<DialogFragment>("VideoMoreDialog").requireView().findViewById(R.id.tv_report))
        assertTrue(runUntil { server.hasAction("21", 1004, "70") })

        tap(page(0).findViewById(R.id.iv_back))
        // The back icon finishes the player activity.
        assertTrue(act.isFinishing)
    }
}
