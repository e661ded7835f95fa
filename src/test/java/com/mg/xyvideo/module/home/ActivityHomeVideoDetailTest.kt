package com.mg.xyvideo.module.home

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mg.xyvideo.R
import com.mg.xyvideo.TestServer
import com.mg.xyvideo.module.home.adapter.VideoHomeDetailAdapter
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.home.data.VideoMultipleItem
import com.mg.xyvideo.module.login.UserInfo
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.mine.data.VideoDataDbManager
import com.mg.xyvideo.views.player.VideoHomePlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import server.LocalServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ActivityHomeVideoDetailTest {
    private lateinit var server: LocalServer

    @Before
    fun setUp() {
        server = TestServer.start()
        UserInfoStore.saveUserInfo(UserInfo(), "")
        VideoDataDbManager.deleteAllVideoBeans()
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }

    private fun login() = UserInfoStore.saveUserInfo(UserInfo().apply { id = 7; name = "测试用户" }, "token")

    /** A video as the home list hands it to the detail page (the data file's record). */
    private fun video(id: Long) = VideoBean().apply {
        val v = server.videoFor(id, "0")
        this.id = id
        catId = v.get("catId").asInt
        catName = v.get("catName").asString
        title = v.get("title").asString
        videoAuthor = v.get("videoAuthor").asString
        bsyUrl = v.get("bsyUrl").asString.replace("{base}", server.baseUrl())
        commentCount = v.get("commentCount").asInt
        watchCount = v.get("watchCount").asInt
        collectionCount = v.get("collectionCount").asInt
        collection = v.get("collection").asString
        love = v.get("love").asString
        createdAt = v.get("createdAt").asString
        if (v.has("gatherId")) {
            gatherId = v.get("gatherId").asInt
            totalWeight = v.get("totalWeight").asString
        }
    }

    private fun open(bean: VideoBean): ActivityHomeVideoDetail {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityHomeVideoDetail::class.java)
            .putExtra("BEAN", bean)
        return Robolectric.buildActivity(ActivityHomeVideoDetail::class.java, intent).setup().get()
    }

    /** Runs the main looper in 20 ms steps of app time, with real time for the network between. */
    private fun runUntil(millis: Long = 5000, done: () -> Boolean): Boolean {
        for (i in 0 until millis / 20) {
            if (done()) return true
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        return done()
    }

    private fun rows(act: ActivityHomeVideoDetail, id: Int): List<VideoMultipleItem> =
        (act.findViewById<RecyclerView>(id).adapter as VideoHomeDetailAdapter).data.map { it as VideoMultipleItem }

    private fun related(act: ActivityHomeVideoDetail) =
        rows(act, R.id.recycle_view).filter { it.itemType == 2 }.map { it.getmVideoBean().id }

    private fun comments(act: ActivityHomeVideoDetail) =
        rows(act, R.id.recycle_view_comment).filter { it.itemType == 4 }.map { it.getmCommentBean().content }

    private fun player(act: ActivityHomeVideoDetail) = act.findViewById<VideoHomePlayer>(R.id.player)

    /** The bottom bar: 0 write a comment, 1 comment count, 2 collect, 3 more. */
    private fun bar(act: ActivityHomeVideoDetail, i: Int): View =
        (act.findViewById<ViewGroup>(R.id.layout_bottom_reply).getChildAt(0) as ViewGroup).getChildAt(i)

    @Test
    fun openingPlaysTheVideoListsRelatedVideosAndCommentsAndCountsTheView() {
        login()
        val act = open(video(1001))
        assertEquals(server.baseUrl() + "files/video/1001.mp4", player(act).jzDataSource.currentUrl)
        assertTrue(runUntil { related(act).isNotEmpty() && comments(act).isNotEmpty() })
        assertEquals(listOf(1002L, 1003L, 1004L), related(act))
        assertEquals(listOf("我家猫也这样", "它的表情太可爱了", "第一次见雪都这样吧"), comments(act))

        player(act).onStatePlaying()
        assertTrue(runUntil { server.videoFor(1001, "7").get("watchCount").asInt == 15001 })
        assertEquals(listOf(1001L), VideoDataDbManager.queryVideoBeanPage(1, 20)!!.map { it.id })
    }
}
