/*
 * Robolectric tests of the home page inside MainActivity, run against the local test server,
 * covering channel tabs, hot words, the channel picker, a failed load with retry, the top ad,
 * teens mode and dark mode. Every activity is opened through start, which records its controller
 * so that tearDown can pause, stop and destroy each one in that order. setUp restarts the server
 * and clears SharedBaseInfo, so tabs and channels saved by one test never reach the next. It also
 * resets the two global ConstHelper flags that the ad and dark-mode tests change.
 */
package com.mg.xyvideo.module.home

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.R
import com.mg.xyvideo.TestServer
import com.mg.xyvideo.common.AppConfig
import com.mg.xyvideo.common.ConstHelper
import com.mg.xyvideo.event.EventSlideDark
import com.mg.xyvideo.module.common.SplashAct
import com.mg.xyvideo.module.home.adapter.VideoListAdapter
import com.mg.xyvideo.module.home.data.VideoCatBean
import com.mg.xyvideo.module.main.ChannelActivity
import com.mg.xyvideo.module.main.MainActivity
import com.mg.xyvideo.module.teens.TeensModelSwitchActivity
import com.mg.xyvideo.runUntil
import com.mg.xyvideo.utils.SPUtil
import com.mg.xyvideo.views.VerticalTextview
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.LocalServer

@RunWith(RobolectricTestRunner::class)
class FragHomeTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, not a stored value, so every read goes through SharedBaseInfo.instance at the
     * moment of use.
     */
    private val info get() = SharedBaseInfo.instance
    /**
     * Every controller built by start, in start order; tearDown walks this list.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        // The retry test points AppConfig.BASE_URL at a stopped server and then calls
        // TestServer.start again to get working loads back, so it relies on this call to restore
        // the server the app talks to.
        TestServer.start()
        // commit rather than apply, so the cleared preferences are written before any activity of
        // the test reads them.
        info.edit().clear().commit()
        // Both flags are process-wide; the ad test's close button sets isShowHomeAd to false, and
        // the dark-mode test relies on starting in light mode.
        ConstHelper.isShowHomeAd = true
        ConstHelper.setDarkMode(false)
    }

    @After
    fun tearDown() {
        // Destroyed pages leave EventBus, which outlives a test.
        controllers.forEach { it.pause().stop().destroy() }
    }

    /**
     * The default intent opens the class itself; the controller is added to the list before setup,
     * so tearDown also reaches an activity whose later assertions fail.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).also { controllers += it }.setup().get()


    private val MainActivity.tabs get() = findViewById<TabLayout>(R.id.tab_layout)
    private val MainActivity.pager get() = findViewById<ViewPager>(R.id.view_pager)
    /**
     * Checks only the view's own visibility, not its parents' (unlike isShown, which
     * switchTeensMode uses).
     */
    private fun MainActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    /**
     * The !! holds because every index below tabCount has a tab.
     */
    private fun MainActivity.tabNames() = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }

    /**
     * Waits for the channel request to fill the tabs, and fails the test if runUntil gives up
     * first.
     */
    private fun home(): MainActivity = start(MainActivity::class.java).also { main ->
        assertTrue(runUntil { main.tabs.tabCount > 0 })
    }

    @Test
    fun channelTabsComeFromTheServerAndASwipeStoresTheChannel() {
        val main = home()
        // "音乐" is in state "2" and id 5 "游戏" is in excludeCatIds.
        assertEquals(listOf("推荐", "搞笑", "影视", "美食", "体育"), main.tabNames())
        // Moving the pager, not the tabs, must both store the channel's id and select the matching
        // tab; index 2 here is the channel with id 2.
        main.pager.currentItem = 2
        assertEquals(2, info.catId)
        assertEquals(2, main.tabs.selectedTabPosition)
    }

    @Test
    fun hotWordsScrollAndOpenSearch() {
        val main = home()
        val words = main.findViewById<VerticalTextview>(R.id.tv_hot_words)
        // Reads whichever child VerticalTextview currently shows; the cast expects that child to
        // be a TextView.
        val shown = { (words.currentView as TextView).text.toString() }
        assertTrue(runUntil { shown() == "搞笑合集" })
        // After the first word appears, this 3000 ms wait is where the view should move on to the
        // next word.
        runUntil(3000)
        assertEquals("美食教程", shown())

        // nextStartedActivity takes each intent off the queue, so the second check sees only the
        // search bar's own intent.
        words.currentView.performClick()
        assertEquals("com.mg.xyvideo.module.search.VideoSearchActivity", shadowOf(main).nextStartedActivity.component!!.className)
        main.findViewById<View>(R.id.layout_search).performClick()
        assertEquals("com.mg.xyvideo.module.search.VideoSearchActivity", shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aChannelPickedOnTheChannelPageSelectsItsTab() {
        // the channels saved by an earlier run, one of them ("影视", state "0") without a tab
        info.userChannel = Gson().toJson(listOf(VideoCatBean(0, "推荐", "1"), VideoCatBean(1, "搞笑", "1"),
            VideoCatBean(2, "影视", "0"), VideoCatBean(4, "美食", "1"), VideoCatBean(6, "体育", "1")))
        val main = home()
        // The tabs follow the saved channels rather than the server's list: the four with state
        // "1" get tabs, and the one in state "0" does not.
        assertEquals(listOf("推荐", "搞笑", "美食", "体育"), main.tabNames())
        main.findViewById<View>(R.id.iv_add_menu).performClick()
        // Started for a result, so ChannelActivity's pick can come back through receiveResult
        // below.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(ChannelActivity::class.java.name, request.intent.component!!.className)

        val channel = start(ChannelActivity::class.java, request.intent)
        val grid = channel.findViewById<GridView>(R.id.gv_channel)
        // Finds the grid position by its item rather than by a fixed index, so the test does not
        // depend on the grid's order; first throws if the channel is absent.
        val position = (0 until grid.adapter.count).first { grid.adapter.getItem(it) == "美食" }
        grid.performItemClick(null, position, position.toLong())
        assertTrue(channel.isFinishing)

        // The channel page's result code and intent are handed to the main page by hand.
        shadowOf(main).receiveResult(request.intent, shadowOf(channel).resultCode, shadowOf(channel).resultIntent)
        assertEquals("美食", main.tabNames()[main.pager.currentItem])
    }

    @Test
    fun aFailedChannelLoadShowsTheErrorViewAndRetryLoadsTheTabs() {
        // Starting and then stopping a LocalServer gives an address with nothing listening, so the
        // channel request fails.
        val dead = LocalServer.start()
        AppConfig.BASE_URL = dead.baseUrl()
        dead.stop()
        val main = start(MainActivity::class.java)
        assertTrue(runUntil { main.shown(R.id.load_state_error) })
        // No tabs exist while the error view is shown.
        assertEquals(0, main.tabs.tabCount)

        TestServer.start()
        main.findViewById<View>(R.id.load_state_retry).performClick()
        assertTrue(runUntil { main.tabs.tabCount > 0 })
        assertFalse(main.shown(R.id.load_state_error))
        assertEquals("推荐", main.tabNames()[0])
    }

    @Test
    fun theOwnTopAdShowsAndItsCloseButtonHidesIt() {
        val main = home()
        assertTrue(runUntil { main.shown(R.id.layout_ad) })
        // The container holds exactly one view, the ad itself.
        assertEquals(1, main.findViewById<android.view.ViewGroup>(R.id.layout_top_ad).childCount)

        main.findViewById<View>(R.id.iv_ad_close).performClick()
        assertFalse(main.shown(R.id.layout_ad))
        // The close button also clears the global flag, which setUp sets back for the next test.
        assertFalse(ConstHelper.isShowHomeAd)
    }

    /** Taps the home page's way into teens mode and switches it there with the password. */
    private fun switchTeensMode(main: MainActivity) {
        val wayIn = main.findViewById<View>(R.id.tv_teens_mode)
        // isShown also needs every ancestor to be visible, so this proves the entry can really be
        // reached.
        assertTrue(wayIn.isShown)
        wayIn.performClick()
        // The teens page is built from the intent the home page tried to start.
        val teens = start(TeensModelSwitchActivity::class.java, shadowOf(main).nextStartedActivity)
        teens.findViewById<EditText>(R.id.et_teens_pwd).setText("1234")
        teens.findViewById<View>(R.id.btn_teens_switch).performClick()
    }

    /**
     * The safe calls give an empty list until the recycler view and its adapter exist, so runUntil
     * can poll this from the very start.
     */
    private fun MainActivity.videoIds() =
        (findViewById<RecyclerView>(R.id.recycler_view)?.adapter as VideoListAdapter?)?.data.orEmpty().map { it.id }

    @Test
    fun theServersSwitchLetsTeensModeHideSearchAndLoadTheTeensLists() {
        // the start-up work asks the server's switch (on in its data)
        SPUtil.putBoolean(app, "isNotFirstUse", true)
        // The splash page is started only for its start-up work; its controller is still destroyed
        // in tearDown.
        start(SplashAct::class.java)
        assertTrue(runUntil { info.netTeensModelSwitch == 1 })
        val main = home()
        assertTrue(main.shown(R.id.layout_search))
        assertFalse(main.shown(R.id.layout_teens_tip))

        switchTeensMode(main)
        assertEquals(1, info.localTeensModelSwitch)
        assertTrue(main.shown(R.id.layout_teens_tip))

        // A new MainActivity shows how the page is built while teens mode is on: no search bar and
        // no add-menu button.
        val again = home()
        assertFalse(again.shown(R.id.layout_search))
        assertFalse(again.shown(R.id.iv_add_menu))
        assertTrue(runUntil { again.videoIds().isNotEmpty() })
        // containsAll accepts any subset of the teens videos, so a partly loaded list still
        // passes, but no other video may appear.
        assertTrue(listOf(1001L, 1002L, 4001L, 6001L).containsAll(again.videoIds()))

        switchTeensMode(again)
        assertEquals(0, info.localTeensModelSwitch)
        // Switching again sets the local switch back to 0, and a newly built home page shows
        // search again.
        assertTrue(home().shown(R.id.layout_search))
    }

    @Test
    fun darkModeSwitchesTheHeaderColours() {
        val main = home()
        val header = main.findViewById<View>(R.id.layout_header)
        info.openDark = true
        // The assertions straight after post expect the page to have handled EventSlideDark,
        // reading openDark, before post returns.
        EventBus.getDefault().post(EventSlideDark())
        assertTrue(ConstHelper.isDarkMode())
        assertEquals(ContextCompat.getColor(main, R.color.dark_theme_bg), (header.background as ColorDrawable).color)
        assertEquals(ContextCompat.getColor(main, R.color.color_646464), main.findViewById<TextView>(R.id.tv_channel).currentTextColor)

        info.openDark = false
        EventBus.getDefault().post(EventSlideDark())
        assertEquals(ContextCompat.getColor(main, R.color.white), (header.background as ColorDrawable).color)
    }
}
