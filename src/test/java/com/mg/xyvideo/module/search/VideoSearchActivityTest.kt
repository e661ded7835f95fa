/*
 * Covers the video search screen against the test server. On open it shows hot words and
 * recommended collections. Searching lists matching videos with paging and an empty view, and
 * failed ad rows drop out without taking videos. Searched words form a most-recent-first history
 * that can be cleared, a blank box is refused, and a result opens its detail or collection page.
 * Each test starts with the server running, the stored history cleared and a freshly set-up
 * activity, so history never leaks between tests.
 */
package com.mg.xyvideo.module.search

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.R
import com.mg.xyvideo.TestServer
import com.mg.xyvideo.module.home.ActivityHomeVideoDetail
import com.mg.xyvideo.module.home.GatherActivity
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VideoSearchActivityTest {
    private lateinit var act: VideoSearchActivity

    @Before
    fun setUp() {
        TestServer.start()
        // Clearing the stored history before the activity is built means it starts with no history
        // section.
        SharedBaseInfo.instance.videoSearchLocalHistory = null
        act = Robolectric.buildActivity(VideoSearchActivity::class.java).setup().get()
    }

    /** Runs the main looper in 20 ms steps of app time, with real time for the network between. */
    private fun runUntil(what: String, done: () -> Boolean) = assertTrue(what, runUntil(done = done))

    private fun <T : View> view(id: Int): T = act.findViewById(id)

    /**
     * Only the texts in the container's first row are read, in order.
     */
    private fun words(id: Int) = view<ViewGroup>(id).getChildAt(0).let { row ->
        (0 until (row as ViewGroup).childCount).map { (row.getChildAt(it) as TextView).text.toString() }
    }

    private fun results() = view<RecyclerView>(R.id.rv_search_result).adapter as VideoSearchResultAdapter

    /**
     * Results mix row types; only rows of type video count, so ad or other rows never change the
     * sizes asserted.
     */
    private fun videoTitles() = results().data.filter { it.type == "video" }.map { it.video.title }

    /**
     * Sets the text, then fires the IME search action, the same path as the keyboard's search key.
     */
    private fun search(word: String) {
        view<EditText>(R.id.et_search).setText(word)
        view<EditText>(R.id.et_search).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * Null when no history object is stored, which the clear and blank-input tests expect.
     */
    private fun history() = SharedBaseInfo.instance.videoSearchLocalHistory?.getmList()

    @Test
    fun opening_shows_hot_words_and_recommended_collections() {
        runUntil("hot words and recommendations") {
            view<View>(R.id.ll_hot_search).visibility == View.VISIBLE && view<View>(R.id.ll_bottom).visibility == View.VISIBLE
        }
        assertEquals(listOf("搞笑合集", "美食教程", "体育集锦", "经典影视"), words(R.id.view_search_key))
        val recom = view<RecyclerView>(R.id.rv_search_recom)
        assertEquals(listOf("山路", "美食教程"), (recom.adapter as VideoSearchContentAdapter).data.map { it.title })
        // The collection rows are laid out after the data arrives, so the test waits for a child;
        // the first, 山路, shows a count of 6, but its inner list holds 3 videos.
        runUntil("the first collection's videos") { recom.childCount > 0 }
        val first = recom.getChildAt(0)
        assertEquals("山路", first.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("6", first.findViewById<TextView>(R.id.tv_num).text.toString())
        assertEquals(3, first.findViewById<RecyclerView>(R.id.rv_video).adapter!!.itemCount)

        // a row bound again to a collection with no videos shows none of the last collection's
        (recom.adapter as VideoSearchContentAdapter).setNewData(mutableListOf(DefaultVideoContent().apply { title = "空合集"; count = "0" }))
        runUntil("the empty collection") { recom.getChildAt(0)?.findViewById<TextView>(R.id.tv_name)?.text.toString() == "空合集" }
        // A missing inner adapter counts as zero, so either no adapter or an empty one passes.
        assertEquals(0, recom.getChildAt(0).findViewById<RecyclerView>(R.id.rv_video).adapter?.itemCount ?: 0)
    }

    @Test
    fun searching_lists_matches_pages_on_scroll_and_shows_empty_view() {
        runUntil("hot words") { view<View>(R.id.ll_hot_search).visibility == View.VISIBLE }
        // Child 1 of the first row is the second hot word, 美食教程, which fills the box and runs its
        // search.
        view<ViewGroup>(R.id.view_search_key).getChildAt(0).let { (it as ViewGroup).getChildAt(1).performClick() }
        runUntil("the hot word's videos") { videoTitles().isNotEmpty() }
        assertEquals("美食教程", view<EditText>(R.id.et_search).text.toString())
        assertEquals(listOf("美食教程 第一课 家常红烧肉", "美食教程 第二课 清蒸鲈鱼", "美食教程 第三课 手工水饺"), videoTitles())

        search("的")
        runUntil("the first page") { videoTitles().size == 10 }
        assertTrue(videoTitles().all { it.contains("的") })
        val list = view<RecyclerView>(R.id.rv_search_result)
        // Scrolling to the adapter's last item loads page two; the word 的 matches 12 videos, 10 on
        // the first page and 2 on the next.
        list.scrollToPosition(results().itemCount - 1)
        runUntil("the next page") { videoTitles().size == 12 }
        assertEquals("周末的露营早餐", videoTitles().last())

        search("火星")
        // Waits both for the data to empty and for an empty-state text view to appear inside the
        // list.
        runUntil("the empty view") { results().data.isEmpty() && list.findViewById<TextView>(R.id.tv_empty) != null }
        assertEquals("没有找到相关视频", list.findViewById<TextView>(R.id.tv_empty).text.toString())
    }

    @Test
    fun two_ad_rows_that_fail_together_both_leave_and_take_no_video_with_them() {
        search("火星")
        runUntil("no results") { view<RecyclerView>(R.id.rv_search_result).findViewById<TextView>(R.id.tv_empty) != null }
        val rows = (1..4).map { VideoSearchBean.SearchDataBean().apply { type = "video"; video = VideoBean().apply { title = "视频$it" } } }
        // Two ad rows come first and four videos after; once both ads are gone, all four videos
        // must remain in order, so removing the second ad must not remove a video in its place.
        results().setNewData(mutableListOf(VideoSearchBean.SearchDataBean().apply { type = "ad" }, VideoSearchBean.SearchDataBean().apply { type = "ad" }) + rows)
        runUntil("the ad rows to leave") { results().data.none { it.type == "ad" } }
        assertEquals(listOf("视频1", "视频2", "视频3", "视频4"), videoTitles())
    }

    @Test
    fun searched_words_go_to_the_top_of_the_history_and_deleting_hides_it() {
        search("的")
        search("火星")
        // Searching 的 again moves it back to the top rather than adding a duplicate, so three
        // searches leave two words.
        search("的")
        assertEquals(listOf("的", "火星"), history())
        assertEquals(listOf("的", "火星"), words(R.id.view_history_key))
        assertEquals(View.VISIBLE, view<View>(R.id.ll_history_search).visibility)

        view<View>(R.id.v_history_del).performClick()
        assertEquals(View.GONE, view<View>(R.id.ll_history_search).visibility)
        assertEquals(null, history())
    }

    @Test
    fun an_empty_box_does_not_search() {
        // A box holding only spaces counts as empty: the toast shows, the default panel stays and
        // nothing is saved to history.
        search("  ")
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, view<View>(R.id.rv_search_result).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.ll_default).visibility)
        assertEquals(null, history())
    }

    @Test
    fun a_result_opens_its_detail_page_and_its_collection_opens_the_collection_page() {
        search("美食教程")
        runUntil("the results") { videoTitles().size == 3 }
        val list = view<RecyclerView>(R.id.rv_search_result)
        runUntil("the first row") { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val app = shadowOf(RuntimeEnvironment.getApplication())

        row.performClick()
        val detail = app.nextStartedActivity
        assertEquals(ActivityHomeVideoDetail::class.java.name, detail.component!!.className)
        // The detail page receives the tapped result's VideoBean under the key BEAN; the first
        // result for 美食教程 is id 7001.
        assertEquals(7001L, (detail.getSerializableExtra("BEAN") as VideoBean).id)

        assertEquals("美食教程", row.findViewById<TextView>(R.id.gather_title_text).text.toString())
        // The info area opens the collection page, passing the collection id 302 as a string
        // extra.
        row.findViewById<View>(R.id.info_layout).performClick()
        val gather = app.nextStartedActivity
        assertEquals(GatherActivity::class.java.name, gather.component!!.className)
        assertEquals("302", gather.getStringExtra("gatherId"))
    }
}
