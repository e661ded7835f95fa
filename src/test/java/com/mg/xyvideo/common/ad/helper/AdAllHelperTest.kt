/*
 * Loads ad records through AdAllHelper.loadAd into a RelativeLayout inside a bare activity. It
 * checks what reaches the caller, the screen, the local report table and the stub server. Screen
 * plays the caller: it logs each callback as a short label and, on a failure or an unsupported
 * type, loads the next record. Tests either wait on the main looper alone or, where network or
 * image loading is involved, idle in real time until a condition holds.
 */
package com.mg.xyvideo.common.ad.helper

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bytedance.sdk.openadsdk.AdSlot
import com.mg.global.ADName
import com.mg.xyvideo.R
import com.mg.xyvideo.TestServer
import com.mg.xyvideo.common.AppConfig
import com.mg.xyvideo.common.TTAdManagerHolder
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.dao.ADReportDao
import com.mg.xyvideo.dao.helper.DBHelper
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.utils.statistics.BuryingPoint
import com.mg.xyvideo.webview.WebViewAct
import loan.download.FileDownloadService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.LocalServer
import java.io.File
import java.time.Duration

/** Ads loaded through AdAllHelper the way the screens load them: a list from the server, one record after another. */
@RunWith(RobolectricTestRunner::class)
class AdAllHelperTest {

    /**
     * Passed as the accepted list on every Screen load; the unsupported test uses a type outside
     * this list.
     */
    private val splashTypes = arrayOf("98_creativity", "baidu_splash", "c_open_screen", "g_open_screen", "k_flow")

    private lateinit var server: LocalServer
    private lateinit var activity: BaseActivity
    private lateinit var container: RelativeLayout

    /** Records what reached the caller's handlers; a failure tries the next record, as SplashAct does. */
    private inner class Screen(private val list: List<ADRec25>) : AdAllListener {
        val events = mutableListOf<String>()
        /**
         * Position of the record being loaded; once the list runs out it equals list.size and show
         * does nothing more.
         */
        var index = 0

        fun show(i: Int) {
            index = i
            if (i < list.size) AdAllHelper.loadAd(activity, list[i], container, container, this, splashTypes)
        }

        override fun unSupportAdType() { events += "unsupported"; show(index + 1) }
        override fun loadAdSuccess() { events += "success" }
        override fun onAdExposed() { events += "exposed" }
        /**
         * The labels are this test's own: onAdClosed logs "clicked" and hides the container, and
         * onAdReady logs "closed". The assertions use these labels.
         */
        override fun onAdClosed() { events += "clicked"; container.visibility = View.GONE }
        override fun loadAdFail(errorMsg: String?, adType: String) { events += "fail"; show(index + 1) }
        override fun onAdReady() { events += "closed" }
        override fun dofinish() { events += "finish" }
    }

    @Before
    fun setUp() {
        server = TestServer.start()
        activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        container = RelativeLayout(activity)
        activity.setContentView(container)
    }

    /**
     * Uses a real-time deadline of 10 s rather than looper time, because the awaited work runs on
     * other threads. idle() runs only tasks already due, and the 20 ms sleep gives those threads
     * room to work.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * A synchronous call to the stub server on the test thread; the !! make a missing body or data
     * fail the test at once.
     */
    private fun splashAds(): List<ADRec25> = RDClient.getService(CommonService::class.java)
        .advertList(ADName.positionTypeSplash(), "2", "test", 1).execute().body()!!.data!!

    private fun record(adType: String, adId: String, render: String? = null) =
        ADRec25().apply { this.adType = adType; this.adId = adId; this.render = render; positionId = "100" }

    /**
     * Returns the report rows for one position in insertion order, as their type codes.
     */
    private fun reportTypes(positionId: String) = DBHelper.getInstance().adReportDao.queryBuilder()
        .where(ADReportDao.Properties.PositionId.eq(positionId)).orderAsc(ADReportDao.Properties.Id).list().map { it.type }

    @Test
    fun ownAdShowsItsImageReportsAndOpensItsLink() {
        val list = splashAds()
        val rec = list.first { it.adType == "98_creativity" }
        val exposures = server.exposureCount(rec.positionId)
        // Rows that already exist are counted so the checks below look only at the rows this test
        // adds.
        val reports = reportTypes(rec.positionId!!).size
        // The exposure report for the whole list goes out first, and the server's count for this
        // position must then rise by exactly one.
        BuryingPoint.reportAdExposures(list)
        val screen = Screen(listOf(rec))
        screen.show(0)

        val image = container.getChildAt(0) as ImageView
        idleUntil("the image") { image.drawable is BitmapDrawable }
        // For the own ad, exposure comes before success; the CSJ splash test below sees the
        // opposite order.
        assertEquals(listOf("exposed", "success"), screen.events)
        idleUntil("the server's exposure report") { server.exposureCount(rec.positionId) == exposures + 1 }
        assertEquals(listOf(7, 1, 5), reportTypes(rec.positionId!!).drop(reports))

        image.performClick()
        // The click opens WebViewAct with the record's url in the "url" extra and, through
        // onAdClosed, hides the container.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ComponentName(activity, WebViewAct::class.java), started.component)
        assertEquals(rec.url, started.getStringExtra("url"))
        assertEquals(View.GONE, container.visibility)
        // The click adds one more report row after the three written while showing.
        assertEquals(listOf(7, 1, 5, 6), reportTypes(rec.positionId!!).drop(reports))
    }

    @Test
    fun ownDownloadAdDownloadsItsFile() {
        val rec = ADRec25().apply {
            adType = "98_creativity"; adId = "106001"; positionId = "106"; linkType = 1
            imgPath = AppConfig.BASE_URL + "files/ad.png"; downUrl = AppConfig.BASE_URL + "files/ad.png"
        }
        val app = activity.application
        // The download needs storage permission and a bound FileDownloadService. bindService is
        // made to return this in-process service's binder, so the download runs inside the test.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val service = Robolectric.setupService(FileDownloadService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(activity, FileDownloadService::class.java), service.onBind(Intent()))
        Screen(listOf(rec)).show(0)

        container.getChildAt(0).performClick()
        // Off Wi-Fi the user confirms first.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Both toasts are matched on their exact text, so a change of wording breaks the test.
        idleUntil("the download") { ShadowToast.showedToast("下载完成：ad.png") }
        assertTrue(ShadowToast.showedToast("开始下载广告"))
        assertTrue(File(app.getExternalFilesDir("download"), "ad.png").length() > 0)
    }

    @Test
    fun sdkAdsReachTheirStandInsAndTheCaller() {
        for (rec in listOf(record("c_open_screen", "101002"), record("g_open_screen", "101003"),
                record("baidu_splash", "101004"), record("k_flow", "101005", "k_template_render"))) {
            // Cleared between records so that childCount counts only the current ad's views.
            container.removeAllViews()
            val screen = Screen(listOf(rec))
            screen.show(0)
            idleUntil(rec.adType + " exposure") { "exposed" in screen.events }
            assertTrue(rec.adType, "success" in screen.events)
            assertTrue(rec.adType, container.childCount > 0)
        }
    }

    @Test
    fun csjSplashEndsWhenItsCountdownEnds() {
        val screen = Screen(listOf(record("c_open_screen", "101002")))
        screen.show(0)
        idleUntil("the splash") { "exposed" in screen.events }
        // Moves looper time on by 5 s, so the splash countdown runs out without real waiting;
        // success, exposure and finish must then arrive in that order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(listOf("success", "exposed", "finish"), screen.events)
    }

    @Test
    fun ksRewardVideoReportsItsPlayAndCloseToTheCaller() {
        // The list is empty: the reward video is loaded directly with its own accepted type, and a
        // failure would try no further record.
        val screen = Screen(emptyList())
        AdAllHelper.loadAd(activity, record("k_inspire_video", "101008"), container, container, screen, arrayOf("k_inspire_video"))
        // A single idle, with no time advanced, is all the test allows for success, exposure and
        // close to arrive.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("success", "exposed", "closed"), screen.events)
    }

    @Test
    fun gdtSelfRenderAdClearsOnlyItsOwnRow() {
        val rows = List(2) { LayoutInflater.from(activity).inflate(R.layout.gdt_native_unified_ad, container, false) as ViewGroup }
        // Both rows start with the same title, so clearing can be seen on one row and not on the
        // other.
        val titles = rows.map { container.addView(it); it.findViewById<TextView>(R.id.text_title).apply { text = "上一条广告" } }
        // The second row is the target, and no listener is given.
        AdAllHelper.loadAd(activity, record("g_native", "101007", "g_self_render"), container, rows[1], null, arrayOf("g_native"))
        assertEquals(listOf("上一条广告", ""), titles.map { it.text.toString() })
    }

    @Test
    fun csjFeedListenerHandsItsAdToTheCaller() {
        val rec = record("c_flow", "101009", "c_self_render")
        val beans = mutableListOf<VideoBean>()
        val listener = object : AdAllListener {
            override fun onVideoAdShow(videoBean: VideoBean, adType: String?) { beans += videoBean }
        }
        TTAdManagerHolder.get().createAdNative(activity).loadFeedAd(AdSlot.Builder().setCodeId(rec.adId).build(),
            TTFeedAdListener(rec, listener, activity, activity, null, null, TextView(activity), container))
        shadowOf(Looper.getMainLooper()).idle()
        // single() also checks that exactly one ad reached the caller.
        assertEquals(rec, beans.single().aDRec25)
    }

    @Test
    fun emptySlotIdFailsToTheNextRecord() {
        val own = splashAds().first { it.adType == "98_creativity" }
        val screen = Screen(listOf(record("c_open_screen", ""), record("g_open_screen", ""), own))
        screen.show(0)
        // Each of the first two records fails and moves Screen on, so the own ad loads as index 2.
        idleUntil("the own ad") { screen.index == 2 && "exposed" in screen.events }
        assertEquals(listOf("fail", "fail", "exposed", "success"), screen.events)
    }

    @Test
    fun unsupportedTypeGoesToUnSupportAdType() {
        val screen = Screen(listOf(record("c_draw_flow", "101006", "c_template_render")))
        screen.show(0)
        // No idling is needed: the unsupported path reaches the caller synchronously.
        assertEquals(listOf("unsupported"), screen.events)
    }
}
