package com.mg.xyvideo.module.common

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.R
import com.mg.xyvideo.TestServer
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.home.data.VideoCatBean
import com.mg.xyvideo.module.main.MainActivity
import com.mg.xyvideo.utils.SPUtil
import com.mg.xyvideo.views.dialog.UserProtocolAndPrivacyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActTest {
    private val app = RuntimeEnvironment.getApplication()
    private val info get() = SharedBaseInfo.instance

    @Before
    fun setUp() {
        TestServer.start()
        // SharedBaseInfo outlives a test: start each from a fresh install.
        info.edit().clear().commit()
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    private fun launch(): SplashAct = Robolectric.buildActivity(SplashAct::class.java, Intent(app, SplashAct::class.java)).setup().get()

    private fun launchAgreed(): SplashAct {
        SPUtil.putBoolean(app, "isNotFirstUse", true)
        return launch()
    }

    /** Runs the main looper, in 20 ms steps of app time with real time for the network between, until [done] or [millis]. */
    private fun runUntil(millis: Long = 8000, done: () -> Boolean = { false }): Boolean {
        for (i in 0 until millis / 20) {
            if (done()) return true
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        return done()
    }

    private fun startedMain(splash: SplashAct): Boolean =
        shadowOf(splash).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name

    private fun ad(adType: String, adId: String, imgPath: String? = null) = ADRec25().apply {
        this.adType = adType; this.adId = adId; this.imgPath = imgPath; id = adId; positionId = "101"
    }

    @Test
    fun privacyDialogGatesTheFirstLaunch() {
        val first = launch()
        runUntil(1000)
        val dialog = first.supportFragmentManager.findFragmentByTag("UserProtocolAndPrivacyDialog") as UserProtocolAndPrivacyDialog
        assertTrue(dialog.isAdded)
        assertFalse(info.hasLoadChannelFromSplash)
        assertFalse(startedMain(first))

        dialog.requireView().findViewById<View>(R.id.tv_agree).performClick()
        assertTrue(runUntil { info.hasLoadChannelFromSplash })

        val later = launch()
        assertNull(later.supportFragmentManager.findFragmentByTag("UserProtocolAndPrivacyDialog"))
        assertTrue(runUntil { startedMain(later) || later.findViewById<View>(R.id.btn_skip).visibility == View.VISIBLE })
    }

    @Test
    fun channelListIsPreloaded() {
        launchAgreed()
        assertTrue(runUntil { info.hasLoadChannelFromSplash })
        val channels = Gson().fromJson(info.userChannel, Array<VideoCatBean>::class.java)
        // "音乐" is in state "2" and id 5 "游戏" is in excludeCatIds.
        assertEquals(listOf("推荐", "搞笑", "影视", "美食", "体育"), channels.map { it.name })
    }

    @Test
    fun abFlagsAndLockScreenAreSaved() {
        info.openScreenLockStatus = false
        launchAgreed()
        assertTrue(runUntil { info.openScreenLockStatus && info.indexVideoShow })
        assertEquals("14", info.openScreenLockStatusType)
        assertTrue(info.userABRedPoint)
        assertFalse(info.userABSMallVideo)
        assertFalse(info.userABAppStartDefault)
    }

    @Test
    fun splashAdShowsAndCountsDownUntilSkipped() {
        val splash = launchAgreed()
        val skip = splash.findViewById<TextView>(R.id.btn_skip)
        assertTrue(runUntil { skip.visibility == View.VISIBLE })
        assertEquals("跳过 05", skip.text.toString())
        val image = splash.findViewById<android.view.ViewGroup>(R.id.la_ad_parent).getChildAt(0)
        assertTrue(image is ImageView || (image as android.view.ViewGroup).getChildAt(0) is ImageView)
        runUntil(1000)
        assertEquals("跳过 04", skip.text.toString())
        assertFalse(startedMain(splash))

        skip.performClick()
        assertTrue(startedMain(splash))
    }

    @Test
    fun failedAdsMakeWayForTheNextRecord() {
        // The platform SDKs fail a load without a slot id.
        info.splashAd = listOf(ad("c_open_screen", ""), ad(ADRec25.TYPE_SELF, "1", TestServer.start().baseUrl() + "files/ad.png"))
        val splash = launchAgreed()
        assertTrue(runUntil { splash.findViewById<View>(R.id.btn_skip).visibility == View.VISIBLE })

        info.splashAd = listOf(ad("c_open_screen", ""), ad("g_open_screen", ""))
        val next = launchAgreed()
        assertTrue(runUntil { startedMain(next) })
        assertEquals(View.GONE, next.findViewById<View>(R.id.btn_skip).visibility)
    }

    @Test
    fun noNetworkOpensMainAtOnce() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        val splash = launchAgreed()
        assertTrue(startedMain(splash))
        // Nothing after the no-network exit ran: the first-splash permission step is still ahead.
        assertTrue(info.isSplashFirst)
    }
}
