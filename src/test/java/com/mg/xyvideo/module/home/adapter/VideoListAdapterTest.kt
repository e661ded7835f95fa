/*
 * Each test builds a bare BaseActivity, adds FragHomeVideo for one channel into a new container,
 * and waits for VideoListAdapter to hold data. Tests then reach rows through holder, which scrolls
 * first so that the RecyclerView binds a view holder at that position, and check views, toasts,
 * started intents and the server's per-user records. setUp logs out, turns both teens switches off
 * and empties the global head and mid ad lists before the activity exists. tearDown releases all
 * Jzvd players, since Jzvd keeps its current player in a static field across tests.
 */
package com.mg.xyvideo.module.home.adapter

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.R
import com.mg.xyvideo.TestServer
import com.mg.xyvideo.common.ad.VideoAdManager
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.home.ActivityHomeVideoDetail
import com.mg.xyvideo.module.home.FragHomeVideo
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.home.data.VideoCatBean
import com.mg.xyvideo.module.login.UserInfo
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.runUntil
import com.mg.xyvideo.views.dialog.VideoMoreDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.LocalServer

/** A home channel's page (FragHomeVideo) with its VideoListAdapter, against the local server. */
@RunWith(RobolectricTestRunner::class)
class VideoListAdapterTest {
    private lateinit var server: LocalServer
    private lateinit var activity: BaseActivity

    @Before
    fun setUp() {
        server = TestServer.start()
        // An empty UserInfo and token, so the server sees the logged-out user "0"; this is the
        // user the tests query with videoFor(id, "0") and that appears as userId=0 in the share
        // link.
        UserInfoStore.saveUserInfo(UserInfo(), "")
        // not in teens mode: the channels' own lists, with their collections' episodes
        SharedBaseInfo.instance.netTeensModelSwitch = 0
        SharedBaseInfo.instance.localTeensModelSwitch = 0
        // a fresh start: no head or mid ads yet (a test that ran the splash may have left some in this process)
        VideoAdManager.getFirstAdList().clear()
        VideoAdManager.getSecondAdList().clear()
        // BaseActivity is built with no layout of its own; openChannel gives it one.
        activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        Jzvd.releaseAllVideos()
    }

    /** Each test logs in as a user of its own, so what one sends doesn't change another's lists. */
    private fun login(id: Int) = UserInfoStore.saveUserInfo(UserInfo().apply { this.id = id }, "token")

    private fun openChannel(id: Int, name: String) {
        // generateViewId gives the container a unique id for the fragment transaction to target.
        val container = FrameLayout(activity).apply { this.id = View.generateViewId() }
        activity.setContentView(container)
        activity.supportFragmentManager.beginTransaction()
            .add(container.id, FragHomeVideo.newInstance(VideoCatBean(id, name, "1"), 1)).commitNow()
        assertTrue(runUntil { adapter().data.isNotEmpty() })
    }

    private fun list() = activity.findViewById<RecyclerView>(R.id.recycler_view)
    private fun adapter() = list().adapter as VideoListAdapter
    /**
     * Ad rows are skipped, so page sizes and ids count videos only.
     */
    private fun videoIds() = adapter().data.filter { !it.isAd }.map { it.id }

    private fun holder(position: Int): VideoListAdapter.Holder {
        list().scrollToPosition(position)
        // The result of runUntil is not asserted here; if the row never appears, the cast of null
        // on the next line fails the test instead.
        runUntil { list().findViewHolderForAdapterPosition(position) != null }
        return list().findViewHolderForAdapterPosition(position) as VideoListAdapter.Holder
    }


    /** Opens the row's "more" menu and taps one of its entries. */
    private fun more(position: Int, entry: Int) {
        holder(position).binding.ivVideoMore.performClick()
        // Idling the main looper carries out the dialog fragment's pending show, so it can be
        // found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(VideoMoreDialog::class.java.simpleName) as VideoMoreDialog
        // share and download are the detail page's: the list doesn't offer them
        assertEquals(View.GONE, dialog.requireDialog().findViewById<View>(R.id.tv_share).visibility)
        assertEquals(View.GONE, dialog.requireDialog().findViewById<View>(R.id.tv_download).visibility)
        dialog.requireDialog().findViewById<View>(entry).performClick()
    }

    private fun pullDown(view: View) {
        // One drag with a shared downTime: down at y=10, moves to 60 and 300, and up at 300, each
        // event 50 ms after the last and all at x=5, a 290 px pull downward.
        val t = SystemClock.uptimeMillis()
        for ((i, pair) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f,
            MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 300f).withIndex()) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50L, pair.first, 5f, pair.second, 0))
        }
    }

    @Test
    fun aChannelListsItsVideosRefreshesOnPullAndLoadsMoreAtTheEnd() {
        openChannel(1, "搞笑")
        val first = videoIds()
        // The first page is five videos, all from channel 1 on the server.
        assertEquals(5, first.size)
        for (id in first) assertEquals(1, server.videoFor(id, "0").get("catId").asInt)
        assertEquals(server.videoFor(first[0], "0").get("title").asString, holder(0).binding.player.titleTextView.text.toString())
        // the server's feed ads stand at the places its first ad names (3rd and 6th)
        assertTrue(adapter().data[2].isAd && adapter().data[5].isAd)

        pullDown(activity.findViewById(R.id.refresh_layout))
        // Waits only until the ids change, which is how the refresh shows it has finished.
        assertTrue(runUntil { videoIds() != first })
        val refreshed = videoIds()
        assertEquals(5, refreshed.size)
        // the next page goes on after the first one's last video
        val all = (1001L..1006L).toList()
        // The ids cycle through 1001 to 1006: if the first page ended at 1005 the refresh starts
        // at 1006, and if it ended at 1006, (5 + 1) % 6 = 0 wraps back to 1001.
        assertEquals(all[(all.indexOf(first.last()) + 1) % all.size], refreshed[0])

        val count = adapter().data.size
        // Scrolling to the last row is what triggers loading the next page.
        list().scrollToPosition(count - 1)
        assertTrue(runUntil { adapter().data.size > count })
        // Loading more appends: the refreshed five stay in front, followed by five new videos.
        assertEquals(refreshed, videoIds().take(5))
        assertEquals(10, videoIds().size)
    }

    @Test
    fun aRowShowsItsCommentCountOnlyWhenItsVideoHasComments() {
        openChannel(1, "搞笑")
        // indexOfFirst gives -1 when no row matches, so both lookups rely on channel 1's data
        // having videos with and without comments.
        val none = adapter().data.indexOfFirst { !it.isAd && it.commentCount == 0 }
        val some = adapter().data.indexOfFirst { !it.isAd && it.commentCount > 0 }
        assertEquals(View.GONE, holder(none).binding.tvVideoComment.visibility)
        assertEquals(View.VISIBLE, holder(some).binding.tvVideoComment.visibility)
        assertEquals("${adapter().data[some].commentCount}", holder(some).binding.tvVideoComment.text.toString())
    }

    @Test
    fun likeAndCollectChangeTheRowAndReachTheServer() {
        // User 61 is used only by this test, so its server-side like and collect records start
        // clean.
        login(61)
        openChannel(1, "搞笑")
        val bean = adapter().data[0]
        val count = bean.loveCount
        holder(0).binding.llVideoPraise.performClick()
        assertTrue(runUntil { holder(0).binding.tvVideoPraise.text.toString() == "${count + 1}" })
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast())
        // createdFromResId shows that the icon was swapped to the red praise image.
        assertEquals(R.mipmap.ic_video_praise_red, shadowOf(holder(0).binding.ivVideoPraise.drawable).createdFromResId)
        assertEquals("1", server.videoFor(bean.id, "61").get("love").asString)
        assertEquals(count + 1, server.videoFor(bean.id, "61").get("loveCount").asInt)

        val collections = bean.collectionCount
        more(0, R.id.tv_collect)
        assertTrue(runUntil { ShadowToast.getTextOfLatestToast() == "收藏成功" })
        // The adapter's own bean is updated in place, so the object read before the tap shows the
        // new state.
        assertEquals("1", bean.collection)
        assertEquals(collections + 1, bean.collectionCount)
        assertEquals("1", server.videoFor(bean.id, "61").get("collection").asString)
    }

    @Test
    fun notInterestedRemovesTheRowAndReportIsAnswered() {
        login(62)
        openChannel(1, "搞笑")
        val bean = adapter().data[0]
        more(0, R.id.tv_not_interested)
        // The toast appears at once, while the row's removal is waited for.
        assertEquals("将减少此类型推荐", ShadowToast.getTextOfLatestToast())
        assertTrue(runUntil { adapter().data.none { it.id == bean.id } })

        // After the removal, row 0 is the next video, which is then reported.
        more(0, R.id.tv_report)
        assertTrue(runUntil { ShadowToast.getTextOfLatestToast() == "举报成功" })
    }

    @Test
    fun theRowsShareButtonShowsItsImageAndWord() {
        openChannel(1, "搞笑")
        val binding = holder(0).binding
        assertTrue(binding.ivWechatShare.isShown)
        assertEquals(R.mipmap.ic_wechat_share, shadowOf(binding.ivWechatShare.drawable).createdFromResId)
        assertEquals("分享", binding.tvWechatShare.text.toString())
    }

    @Test
    fun shareAsksTheServerForTheTextAndHandsItToWeChat() {
        openChannel(1, "搞笑")
        val bean = adapter().data[0]
        holder(0).binding.ivWechatShare.performClick()
        // Without WeChat installed, the tap only shows a toast and starts nothing.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())

        // Registering the package name lets the installed-check pass on the second tap.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        holder(0).binding.ivWechatShare.performClick()
        assertTrue(runUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("com.tencent.mm", share.`package`)
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text starts with the title and a newline and ends with the share link built
        // from the server's base URL, the video id and userId=0.
        assertTrue(text, text.startsWith(bean.title + "\n"))
        assertTrue(text, text.endsWith(server.baseUrl() + "share/video?id=${bean.id}&userId=0"))
    }

    @Test
    fun aCollectionVideosEpisodeStripListsItsEpisodesAndATapPlaysOne() {
        openChannel(2, "影视")
        val bean = adapter().data[0]
        // The strip should show exactly these episode ids from the row's collection data.
        val window = bean.videoGatherVoBean!!.searchData.map { it.id }
        val player = holder(0).binding.player
        // The strip is checked only after the row's player has gone fullscreen and started.
        player.gotoScreenFullscreen()
        player.startVideo()
        val strip = holder(0).binding.rvItemVideoList
        assertTrue(runUntil { strip.adapter != null && strip.findViewHolderForAdapterPosition(0) != null })
        assertEquals(View.VISIBLE, holder(0).binding.groupItemVideoList.visibility)
        assertEquals(window, (strip.adapter as VideoHomeItemListAdapter).data.map { it.id })

        // a collection's video plays in the detail page, from the home list's collection entry ("53")
        val pick = window.indexOfFirst { it != bean.id }
        strip.findViewHolderForAdapterPosition(pick)!!.itemView.performClick()
        assertTrue(runUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityHomeVideoDetail::class.java.name, detail.component!!.className)
        assertEquals(window[pick], (detail.getSerializableExtra("BEAN") as VideoBean).id)
        assertEquals("53", detail.getStringExtra("isFrom"))
        // The tapped episode also replaces the bean in the row.
        assertEquals(window[pick], adapter().data[0].id)
    }

    @Test
    fun anEpisodeStripLoadsMoreEpisodesAtOneEndAndThenAtTheOther() {
        openChannel(2, "影视")
        // Starting at episode 2003 leaves room to load more at both ends.
        val at = adapter().data.indexOfFirst { it.id == 2003L }
        val player = holder(at).binding.player
        player.gotoScreenFullscreen()
        player.startVideo()
        val strip = holder(at).binding.rvItemVideoList
        val ids = { (strip.adapter as VideoHomeItemListAdapter?)?.data.orEmpty().map { it.id } }
        // The first window runs from one episode before 2003 to two after it.
        assertTrue(runUntil { ids() == listOf(2002L, 2003L, 2004L, 2005L) })
        strip.smoothScrollBy(2000, 0)
        // Scrolling 2000 px to the right adds the last episode (five in all); scrolling back to
        // the left adds the first (six), giving 2001 to 2006 in order.
        assertTrue(runUntil { ids().size == 5 })
        strip.smoothScrollBy(-2000, 0)
        assertTrue(runUntil { ids().size == 6 })
        assertEquals((2001L..2006L).toList(), ids())
    }

    @Test
    fun anAdRowShowsItsAdAndOneWithNoUsableAdIsRemoved() {
        openChannel(1, "搞笑")
        // the feed's ad row: the server's first ad for it is the app's own image ad
        val ad = holder(2).adBinding
        assertTrue(runUntil { ad.layoutAd.childCount > 0 })
        assertEquals(View.VISIBLE, ad.layoutAd.visibility)

        // A hand-built ad row inserted at the top; the test expects the adapter to drop it once
        // the row is bound.
        val empty = VideoBean().apply {
            setIsAd(true)
            itemType = 1
            advert25VoList = listOf(ADRec25().apply { adType = "c_flow"; render = "c_template_render"; adId = "" })
        }
        adapter().addData(0, listOf(empty))
        list().scrollToPosition(0)
        // !== compares identity, so any other object at position 0 means the inserted row has
        // gone.
        assertTrue(runUntil { adapter().data[0] !== empty })
        assertFalse(adapter().data.contains(empty))
        // Only the inserted row is removed; the rest of the list stays.
        assertNotEquals(0, adapter().data.size)
    }
}
