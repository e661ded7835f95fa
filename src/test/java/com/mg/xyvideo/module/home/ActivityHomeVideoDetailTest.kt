/*
 * Exercises ActivityHomeVideoDetail under Robolectric against the test LocalServer. video builds
 * the VideoBean a list would pass from the server's record, open launches the page with it, and
 * small helpers read the related list, the comment list, the bottom bar and dialogs by tag. setUp
 * logs out, clears local history and the ad lists, lets the shadow media player play any source,
 * and reports a connected Wi-Fi network. tearDown destroys the page and any MainActivity and
 * releases every player. Most tests act through taps, then check the page's views and the server's
 * own record through videoFor and hasAction.
 */
package com.mg.xyvideo.module.home

import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.mg.xyvideo.R
import com.mg.xyvideo.TestServer
import com.mg.xyvideo.common.AppConfig
import com.mg.xyvideo.common.ad.VideoAdManager
import com.mg.xyvideo.event.EventBackFromDetail
import com.mg.xyvideo.module.home.adapter.VideoHomeDetailAdapter
import com.mg.xyvideo.module.home.adapter.VideoHomeItemListAdapter
import com.mg.xyvideo.module.home.adapter.VideoListAdapter
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.home.data.VideoMultipleItem
import com.mg.xyvideo.module.login.LoginActivity
import com.mg.xyvideo.module.login.UserInfo
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.main.MainActivity
import com.mg.xyvideo.module.mine.data.VideoDataDbManager
import com.mg.xyvideo.runUntil
import com.mg.xyvideo.views.dialog.VideoMoreDialog
import com.mg.xyvideo.views.player.VideoHomePlayer
import com.mg.xyvideo.views.widget.LikeWidget
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.util.DataSource
import server.LocalServer
import java.net.ServerSocket
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ActivityHomeVideoDetailTest {
    /**
     * Assigned from TestServer.start() in setUp. Its records are read back to see what the page
     * sent.
     */
    private lateinit var server: LocalServer
    private lateinit var controller: ActivityController<ActivityHomeVideoDetail>
    /**
     * Set only by the share test, which also builds MainActivity. tearDown destroys it when
     * present.
     */
    private var main: ActivityController<MainActivity>? = null
    private val act get() = controller.get()

    @Before
    fun setUp() {
        server = TestServer.start()
        // An empty UserInfo with an empty token is the logged-out state; login() replaces it.
        UserInfoStore.saveUserInfo(UserInfo(), "")
        VideoDataDbManager.deleteAllVideoBeans()
        // a fresh start: no head or mid ads yet (a test that ran the splash may have left some in this process)
        VideoAdManager.getFirstAdList().clear()
        VideoAdManager.getSecondAdList().clear()
        // to Robolectric's media player every video is a minute long and shows its first frame as it starts
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource ->
            ShadowMediaPlayer.MediaInfo(60_000, 0).apply {
                scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0)
            }
        }
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Reports an active, connected Wi-Fi network to any code that checks connectivity.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }

    /** Closes the page, which releases its player (its progress timer would outlive the test). */
    @After
    fun tearDown() {
        // isInitialized covers a test that fails before open. isDestroyed skips pages a test
        // already closed itself.
        if (::controller.isInitialized && !act.isDestroyed) controller.pause().stop().destroy()
        main?.pause()?.stop()?.destroy()
        Jzvd.releaseAllVideos()
    }

    /**
     * User id 7 with a token. Tests that log in read the server's records as user "7" to see this
     * user's changes.
     */
    private fun login() = UserInfoStore.saveUserInfo(UserInfo().apply { id = 7; name = "测试用户" }, "token")

    /** A video as a list hands it to the detail page (the server's record of it). */
    private fun video(id: Long) = VideoBean().apply {
        // The record is read as user "0". Fields are copied one by one, as a list row would hold
        // them, with the stream URL pointing at the test server.
        val v = server.videoFor(id, "0")
        this.id = id
        catId = v.get("catId").asInt
        catName = v.get("catName").asString
        title = v.get("title").asString
        videoAuthor = v.get("videoAuthor").asString
        bsyUrl = url(id)
        commentCount = v.get("commentCount").asInt
        watchCount = v.get("watchCount").asInt
        collectionCount = v.get("collectionCount").asInt
        loveCount = v.get("loveCount").asInt
        collection = v.get("collection").asString
        love = v.get("love").asString
        createdAt = v.get("createdAt").asString
        // gatherId and totalWeight are copied only when the record has them, as the collection
        // videos 2001–2004 do.
        if (v.has("gatherId")) {
            gatherId = v.get("gatherId").asInt
            totalWeight = v.get("totalWeight").asString
        }
    }

    private fun url(id: Long) = server.baseUrl() + "files/video/$id.mp4"

    private fun open(bean: VideoBean) {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityHomeVideoDetail::class.java).putExtra("BEAN", bean)
        // setup() runs create through resume, so the page's first requests are in flight when this
        // returns.
        controller = Robolectric.buildActivity(ActivityHomeVideoDetail::class.java, intent).setup()
    }


    /** A tap, a second after the last one (a faster repeat is ignored as a double tap). */
    private fun tap(view: View) {
        // Advancing the main looper a second also runs any posted work that has come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(view.performClick())
    }

    /**
     * Both lists use VideoHomeDetailAdapter, and every item is cast to VideoMultipleItem.
     */
    private fun rows(id: Int): List<VideoMultipleItem> =
        (act.findViewById<RecyclerView>(id).adapter as VideoHomeDetailAdapter).data.map { it as VideoMultipleItem }

    /**
     * Rows of type 2 carry a related video. The tests below also meet type 8 (an ad row) and type
     * 3 (the load-more row) in this list.
     */
    private fun related() = rows(R.id.recycle_view).filter { it.itemType == 2 }.map { it.getmVideoBean().id }

    /**
     * Rows of type 4 carry a comment.
     */
    private fun comments() = rows(R.id.recycle_view_comment).filter { it.itemType == 4 }.map { it.getmCommentBean().content }

    /** The laid-out row at an adapter position of a list. */
    private fun row(listId: Int, position: Int): View {
        val list = act.findViewById<RecyclerView>(listId)
        // A holder exists only after its row is laid out, so the helper waits for it.
        assertTrue(runUntil { list.findViewHolderForAdapterPosition(position) != null })
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun player() = act.findViewById<VideoHomePlayer>(R.id.player)

    /** The bottom bar: 0 write a comment, 1 comment count, 2 collect, 3 more. */
    private fun bar(i: Int): TextView? =
        (act.findViewById<ViewGroup>(R.id.layout_bottom_reply).getChildAt(0) as ViewGroup).getChildAt(i) as? TextView

    /**
     * The fourth child of the bar is returned as a plain View because it is only clicked.
     */
    private fun moreButton(): View = (act.findViewById<ViewGroup>(R.id.layout_bottom_reply).getChildAt(0) as ViewGroup).getChildAt(3)

    private fun <T : DialogFragment> dialog(tag: String): T {
        // Waits for the fragment's view, not just the fragment, because callers go on to call
        // requireView.
        assertTrue(runUntil { act.supportFragmentManager.findFragmentByTag(tag)?.view != null })
        @Suppress("UNCHECKED_CAST")
        return act.supportFragmentManager.findFragmentByTag(tag) as T
    }

    @Test
    fun openingPlaysTheVideoListsRelatedVideosAndCommentsAndCountsTheView() {
        login()
        open(video(1001))
        assertEquals(url(1001), player().jzDataSource.currentUrl)
        assertEquals("猫咪第一次见到雪", act.findViewById<TextView>(R.id.title_text).text.toString())
        assertTrue(runUntil { related().isNotEmpty() && comments().isNotEmpty() })
        assertEquals(listOf(1002L, 1003L, 1004L), related())
        assertEquals(listOf("我家猫也这样", "它的表情太可爱了", "第一次见雪都这样吧"), comments())

        // the screen hands the player its surface: the media player prepares the video and plays it
        player().textureView.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 16, 9)
        assertTrue(runUntil { player().state == Jzvd.STATE_PLAYING })
        // The server's watch count rises from 15000 to 15001 once playback starts.
        assertTrue(runUntil { server.videoFor(1001, "7").get("watchCount").asInt == 15001 })
        // The played video is the only history entry, since setUp cleared the database.
        assertEquals(listOf(1001L), VideoDataDbManager.queryVideoBeanPage(1, 20)!!.map { it.id })
    }

    @Test
    fun theRelatedListShowsTheServersOwnAdRow() {
        open(video(1001))
        assertTrue(runUntil { related().isNotEmpty() })
        // The server's ad row is type 8 and sits at index 1, among the related rows.
        val at = rows(R.id.recycle_view).indexOfFirst { it.itemType == 8 }
        assertEquals(1, at)
        val ad = { row(R.id.recycle_view, at) }
        // The row is fetched again on each check because a rebind may swap the holder.
        assertTrue(runUntil { ad().findViewById<ViewGroup>(R.id.layout_ad).childCount > 0 })
        // After another half second, the row is still type 8 and still visible, so it was not
        // dropped after loading.
        runUntil(500)
        assertEquals(8, rows(R.id.recycle_view)[at].itemType)
        assertEquals(View.VISIBLE, ad().findViewById<View>(R.id.layout_ad).visibility)
        assertEquals("Detail list", ad().findViewById<TextView>(R.id.tv_ad_title).text.toString())
    }

    @Test
    fun everyOpeningListsRelatedVideos() {
        // Five open-and-close cycles, each of which must still get a related list.
        repeat(5) {
            open(video(1001))
            assertTrue(runUntil { related().isNotEmpty() })
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun aTappedRelatedVideoPlaysAndLoadMoreAppendsTheNextPage() {
        open(video(1001))
        assertTrue(runUntil { related().isNotEmpty() })
        // 1003's row is found by its data, because the ad row shifts adapter positions.
        tap(row(R.id.recycle_view, rows(R.id.recycle_view).indexOfFirst { it.itemType == 2 && it.getmVideoBean().id == 1003L }))
        assertEquals(url(1003), player().jzDataSource.currentUrl)
        assertEquals("外婆学用智能手机", act.findViewById<TextView>(R.id.title_text).text.toString())

        // Tapping the last type 3 row appends 1005 and 1006. The list still ends in a load-more
        // row.
        tap(row(R.id.recycle_view, rows(R.id.recycle_view).indexOfLast { it.itemType == 3 }))
        assertTrue(runUntil { related().size == 5 })
        assertEquals(listOf(1002L, 1003L, 1004L, 1005L, 1006L), related())
        assertEquals(3, rows(R.id.recycle_view).last().itemType)
    }

    @Test
    fun aCollectionVideoTappedInTheRelatedListKeepsTheLoadMoreRow() {
        open(video(2002))
        // For collection video 2002, the related list is the collection's other episodes.
        assertTrue(runUntil { related() == listOf(2001L, 2003L, 2004L) })
        // a collection's video has the page load its first answer again, for its collection
        tap(row(R.id.recycle_view, rows(R.id.recycle_view).indexOfFirst { it.getmVideoBean().id == 2003L }))
        runUntil(500)
        // After the tap and the reload, the same three ids and the trailing load-more row remain.
        assertEquals(listOf(2001L, 2003L, 2004L), related())
        assertEquals(3, rows(R.id.recycle_view).last().itemType)
    }

    @Test
    fun anAdRowWithNoAdsGoesAloneThoughItIsBoundAgainFirst() {
        open(video(1001))
        assertTrue(runUntil { related().isNotEmpty() })
        val before = rows(R.id.recycle_view)
        val list = act.findViewById<RecyclerView>(R.id.recycle_view)
        val adapter = list.adapter as VideoHomeDetailAdapter
        // a layout pass binds the rows at once: the empty ad row, then the same row again
        val layout = {
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
        }
        // Inserts a type 8 row with an empty ad list at position 1. The layout lambda measures and
        // lays out the list at its own size, so each call binds pending changes at once. The row
        // is bound by the first call, then rebound after notifyItemChanged.
        adapter.addData(1, listOf(VideoMultipleItem(8, VideoBean().apply { advert25VoList = listOf() })))
        layout()
        assertEquals(8, list.findViewHolderForAdapterPosition(1)!!.itemViewType)
        adapter.notifyItemChanged(1)
        layout()
        runUntil(500)
        // before was captured ahead of the insert, so equality means the empty ad row is gone and
        // nothing else changed.
        assertEquals(before, rows(R.id.recycle_view))
    }

    @Test
    fun theCollectionStripListsTheEpisodesAndATappedOnePlays() {
        open(video(2002))
        val strip = act.findViewById<RecyclerView>(R.id.video_detail_collection_videos_rv)
        // A lambda, so each check reads the adapter's current data.
        val episodes = { (strip.adapter as VideoHomeItemListAdapter).data.map { it as VideoBean } }
        assertTrue(runUntil { episodes().isNotEmpty() })
        assertEquals(View.VISIBLE, strip.visibility)
        assertEquals(listOf(2001L, 2002L, 2003L, 2004L), episodes().map { it.id })
        // isCurrentVideo is set only on the episode now playing.
        assertEquals(listOf(2002L), episodes().filter { it.isCurrentVideo }.map { it.id })

        // Position 2 is 2003 in the episode order checked above.
        tap(row(R.id.video_detail_collection_videos_rv, 2))
        assertEquals(url(2003), player().jzDataSource.currentUrl)
        assertEquals(listOf(2003L), episodes().filter { it.isCurrentVideo }.map { it.id })
    }

    @Test
    fun commentsSortLikeAndANewCommentIsAdded() {
        login()
        open(video(1001))
        assertTrue(runUntil { comments().size == 3 })
        // The sort control sits in the comment list's row 0, above the comments.
        val sortButton = { row(R.id.recycle_view_comment, 0).findViewById<View>(R.id.layout_sort) }
        tap(sortButton())
        // tv_zheng sorts oldest first, as the next assert shows; tv_dao gives the reverse order.
        tap(act.sortPopup.contentView.findViewById(R.id.tv_zheng))
        assertTrue(runUntil { comments().first() == "它的表情太可爱了" })
        assertEquals(listOf("它的表情太可爱了", "我家猫也这样", "第一次见雪都这样吧"), comments())
        tap(sortButton())
        tap(act.sortPopup.contentView.findViewById(R.id.tv_dao))
        assertTrue(runUntil { comments().first() == "第一次见雪都这样吧" })

        // like the newest comment: its count goes up, and the server keeps it
        val like = row(R.id.recycle_view_comment, 1).findViewById<LikeWidget>(R.id.iv_like)
        // With tv_dao chosen, row 1 holds the newest comment, which starts at 2 likes.
        assertEquals("2", like.text.toString())
        tap(like)
        // The row is read again because the like rebinds it.
        assertTrue(runUntil { row(R.id.recycle_view_comment, 1).findViewById<LikeWidget>(R.id.iv_like).text == "3" })
        assertTrue(row(R.id.recycle_view_comment, 1).findViewById<LikeWidget>(R.id.iv_like).isSelected)
        tap(sortButton())
        tap(act.sortPopup.contentView.findViewById(R.id.tv_zheng))
        assertTrue(runUntil { comments().first() == "它的表情太可爱了" })
        // Sorted oldest first again, the same comment is at index 3 with 3 likes and the liked
        // flag set.
        assertEquals(3, rows(R.id.recycle_view_comment)[3].getmCommentBean().likeNum)
        assertTrue(rows(R.id.recycle_view_comment)[3].getmCommentBean().isHasLike)

        // write a comment
        val count = bar(1)!!.text.toString().toInt()
        tap(bar(0)!!)
        // Tapping the write-comment slot opens the dialog tagged "InputDialog".
        val input = dialog<DialogFragment>("InputDialog").requireView()
        input.findViewById<EditText>(R.id.et_comment).setText("雪真大")
        tap(input.findViewById(R.id.tv_send))
        assertTrue(runUntil { comments().contains("雪真大") })
        // the list comes back in the order picked last, oldest first
        assertEquals(listOf("它的表情太可爱了", "我家猫也这样", "第一次见雪都这样吧", "雪真大"), comments())
        // Both the bar and the server's commentCount rise by one.
        assertEquals((count + 1).toString(), bar(1)!!.text.toString())
        assertEquals(count + 1, server.videoFor(1001, "7").get("commentCount").asInt)
    }

    @Test
    fun aCommentTappedWhileTheNextVideosCommentsAreComingOpensIt() {
        login()
        open(video(1001))
        assertTrue(runUntil { comments().size == 3 })
        // 1004 has no comments: its empty list takes the place of these a second later
        tap(row(R.id.recycle_view, rows(R.id.recycle_view).indexOfFirst { it.itemType == 2 && it.getmVideoBean().id == 1004L }))
        // Clicked at once, without tap's one-second wait, while 1004's comments are still coming.
        row(R.id.recycle_view_comment, 3).performClick()
        dialog<DialogFragment>("SmallVidoCommentDetailDialog")
        // 1004's answer then replaces the list with a type 7 row followed by a type 5 row.
        assertTrue(runUntil { rows(R.id.recycle_view_comment).map { it.itemType } == listOf(7, 5) })
    }

    @Test
    fun loggedOutTheCommentsAskForALoginAndTheCommentBarOpensIt() {
        open(video(1001))
        assertTrue(runUntil { rows(R.id.recycle_view_comment).any { it.itemType == 5 } })
        // Logged out, the comment list holds a type 5 row whose commentId is "login".
        assertEquals("login", rows(R.id.recycle_view_comment).first { it.itemType == 5 }.getmCommentBean().commentId)
        tap(bar(0)!!)
        // The login page is started for a result, not with a plain start.
        assertEquals(LoginActivity::class.java.name, shadowOf(act).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun collectTogglesTheIconAndCountOnTheServer() {
        login()
        open(video(1001))
        val collect = bar(2)!!
        // The resource id that the collect label's left drawable was created from.
        val icon = { shadowOf(collect.compoundDrawables[0]).createdFromResId }
        assertEquals("30", collect.text.toString())
        tap(collect)
        // Collecting raises the count from 30 to 31 and turns the icon red. Undoing returns it to
        // 30 and gray, and the server's collection flag follows as "1" and then "0".
        assertTrue(runUntil { collect.text == "31" })
        assertEquals(R.mipmap.ic_collect_72_red, icon())
        assertEquals("1", server.videoFor(1001, "7").get("collection").asString)
        tap(collect)
        assertTrue(runUntil { collect.text == "30" })
        assertEquals(R.mipmap.ic_collect_72_gray, icon())
        assertEquals("0", server.videoFor(1001, "7").get("collection").asString)
    }

    @Test
    fun theMoreMenuLikesSharesAndReports() {
        login()
        open(video(1001))
        tap(moreButton())
        val menu = dialog<VideoMoreDialog>("VideoMoreDialog").requireView()
        // the page handles share and download, not the list's "not interested" and report
        assertEquals(View.GONE, menu.findViewById<View>(R.id.tv_not_interested).visibility)
        assertEquals(View.GONE, menu.findViewById<View>(R.id.tv_report).visibility)
        // A like from the menu sets the server's love flag to "1" and its loveCount to 121.
        tap(menu.findViewById(R.id.tv_like))
        assertTrue(runUntil { server.videoFor(1001, "7").get("love").asString == "1" })
        assertEquals(121, server.videoFor(1001, "7").get("loveCount").asInt)

        tap(moreButton())
        tap(dialog<VideoMoreDialog>("VideoMoreDialog").requireView().findViewById(R.id.tv_share))
        // Share and download each leave a server action for user "7" and video 1001, recorded as
        // "60" and "70".
        assertTrue(runUntil { server.hasAction("7", 1001, "60") })

        tap(moreButton())
        tap(dialog<VideoMoreDialog>("VideoMoreDialog").requireView().findViewById(R.id.tv_download))
        assertTrue(runUntil { server.hasAction("7", 1001, "70") })
    }

    @Test
    fun aSharePanelButtonSharesTheServersTextOnceOnTheHomeFeedAndTheDetailPage() {
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // Installs the two packages the share buttons target, so each has an app to start.
        for (name in listOf("com.tencent.mm", "com.tencent.mobileqq")) packages.installPackage(PackageInfo().apply { packageName = name })
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().also { main = it }.get()
        // the channel list comes from the server before the first channel's page lists its videos
        assertTrue(runUntil { home.findViewById<RecyclerView>(R.id.recycler_view)?.findViewHolderForAdapterPosition(0) != null })
        val list = home.findViewById<RecyclerView>(R.id.recycler_view)
        val bean = (list.adapter as VideoListAdapter).data[0]
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_moment).performClick()
        assertTrue(runUntil { shadowOf(home).peekNextStartedActivity() != null })
        val moment = shadowOf(home).nextStartedActivity
        assertEquals("com.tencent.mm", moment.`package`)
        // The share text ends with the share link for the feed's first video, with userId=0.
        assertTrue(moment.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("share/video?id=${bean.id}&userId=0"))
        // The queue is empty after one share: a single tap starts exactly one share.
        assertEquals(null, shadowOf(home).peekNextStartedActivity())

        // the detail page, opened over the home feed, shares once, from itself
        open(video(1001))
        tap(player().findViewById(R.id.iv_qq))
        assertTrue(runUntil { shadowOf(act).peekNextStartedActivity() != null })
        val qq = shadowOf(act).nextStartedActivity
        assertEquals("com.tencent.mobileqq", qq.`package`)
        assertTrue(qq.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("share/video?id=1001&userId=0"))
        assertEquals(null, shadowOf(act).peekNextStartedActivity())
        // The home activity underneath started nothing, so the detail page's tap shared only once.
        assertEquals(null, shadowOf(home).peekNextStartedActivity())
    }

    /**
     * An EventBus subscriber that records every EventBackFromDetail posted while it is registered.
     */
    class BackCatcher {
        val events = mutableListOf<EventBackFromDetail>()

        @Subscribe
        fun onBack(event: EventBackFromDetail) {
            events += event
        }
    }

    @Test
    fun backClosesThePageAndTellsTheListWhichVideo() {
        val catcher = BackCatcher()
        EventBus.getDefault().register(catcher)
        open(video(1001))
        act.onBackPressed()
        assertTrue(act.isFinishing)
        // The page is destroyed before unregistering, so an event posted while closing is still
        // caught.
        controller.pause().stop().destroy()
        EventBus.getDefault().unregister(catcher)
        assertEquals(listOf(1001L), catcher.events.map { it.videoId })
    }

    @Test
    fun aFailedLoadShowsRetryAndRetryLoadsThePage() {
        val serverUrl = AppConfig.BASE_URL
        // Binds port 0 to get a free port and closes the socket at once, leaving a local address
        // whose requests fail.
        AppConfig.BASE_URL = ServerSocket(0).use { "http://127.0.0.1:${it.localPort}/" }
        open(video(1001))
        val error = act.findViewById<View>(R.id.layout_detail_cl)
        assertTrue(runUntil { error.visibility == View.VISIBLE })
        assertTrue(related().isEmpty())

        // The working server is restored before retry, so the second load succeeds.
        AppConfig.BASE_URL = serverUrl
        tap(act.findViewById(R.id.btn_retry))
        assertTrue(runUntil { related().isNotEmpty() })
        // A successful retry hides the error layout again.
        assertEquals(View.GONE, error.visibility)
    }
}
