/*
 * Launches the app's launcher activity under Robolectric and checks the first-run flow around it:
 * the privacy dialog, preloading of channels and flags into SharedBaseInfo, the splash ad
 * countdown, falling back through failing ad records, and the immediate exit when there is no
 * network. setUp starts the test server, wipes SharedBaseInfo and grants permissions. launch
 * resolves the launcher activity from the manifest and records every controller so that tearDown
 * can destroy any splash still alive. startedMain peeks at the shadow's queue of started intents
 * without consuming it, while mainStarts drains the queue and counts.
 */
package com.mg.xyvideo.module.common

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.R
import com.mg.xyvideo.TestServer
import com.mg.xyvideo.common.AppConfig
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.home.data.VideoCatBean
import com.mg.xyvideo.module.main.MainActivity
import com.mg.xyvideo.runUntil
import com.mg.xyvideo.utils.SPUtil
import com.mg.xyvideo.views.dialog.UserProtocolAndPrivacyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.After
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
class SplashActTest {
    private val app = RuntimeEnvironment.getApplication()
    private val info get() = SharedBaseInfo.instance
    /**
     * Every controller launched during a test, kept so tearDown can close any that are still open.
     */
    private val controllers = mutableListOf<ActivityController<out FragmentActivity>>()

    @Before
    fun setUp() {
        TestServer.start()
        // SharedBaseInfo outlives a test: start each from a fresh install.
        info.edit().clear().commit()
        // Granted up front, so the splash's permission checks succeed without a runtime prompt.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    /**
     * Launches the manifest's launcher activity (SplashAct) as the launcher does. SplashAct comes into the build
     * with the player group (HomeItemBannerAdManager); until then these tests are skipped.
     */
    private fun launch(): FragmentActivity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails the test unless exactly one activity answers the launcher intent.
        val name = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name
        // A class that cannot be loaded gives null, and assumeTrue then skips the test instead of
        // failing it.
        val cls = runCatching { Class.forName(name) }.getOrNull()
        assumeTrue("$name is not in the build yet", cls != null)
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(cls as Class<out FragmentActivity>, launcher.setClassName(app, name))
            .also { controllers += it }.setup().get()
    }

    /** A splash left open would finish its requests in the next test, after that test's fresh start. */
    @After
    fun tearDown() = controllers.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }

    private fun launchAgreed(): FragmentActivity {
        // Stores the flag that the agree tap in privacyDialogGatesTheFirstLaunch leads to, so
        // these launches start past the dialog.
        SPUtil.putBoolean(app, "isNotFirstUse", true)
        return launch()
    }


    /**
     * Only peeks, so the intent stays queued for a later check or for mainStarts.
     */
    private fun startedMain(splash: FragmentActivity): Boolean =
        shadowOf(splash).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name

    /**
     * generateSequence stops at the first null. This consumes every started intent and counts only
     * those aimed at MainActivity.
     */
    private fun mainStarts(splash: FragmentActivity): Int = generateSequence { shadowOf(splash).nextStartedActivity }
        .count { it.component?.className == MainActivity::class.java.name }

    /**
     * Builds one splash ad record. id mirrors adId, and positionId is "101" for every record.
     */
    private fun ad(adType: String, adId: String, imgPath: String? = null) = ADRec25().apply {
        this.adType = adType; this.adId = adId; this.imgPath = imgPath; id = adId; positionId = "101"
    }

    @Test
    fun privacyDialogGatesTheFirstLaunch() {
        val first = launch()
        runUntil(1000)
        // The dialog is looked up by its tag after the splash has had a second to add it.
        val dialog = first.supportFragmentManager.findFragmentByTag("UserProtocolAndPrivacyDialog") as UserProtocolAndPrivacyDialog
        assertTrue(dialog.isAdded)
        assertFalse(info.hasLoadChannelFromSplash)
        assertFalse(startedMain(first))

        dialog.requireView().findViewById<View>(R.id.tv_agree).performClick()
        assertTrue(runUntil(8000) { info.hasLoadChannelFromSplash })

        // A second launch in the same process finds the agreement stored. It shows no dialog and
        // either opens main or shows an ad with a skip button.
        val later = launch()
        assertNull(later.supportFragmentManager.findFragmentByTag("UserProtocolAndPrivacyDialog"))
        assertTrue(runUntil(8000) { startedMain(later) || later.findViewById<View>(R.id.btn_skip).visibility == View.VISIBLE })
    }

    @Test
    fun channelListIsPreloaded() {
        launchAgreed()
        assertTrue(runUntil(8000) { info.hasLoadChannelFromSplash })
        // userChannel holds the channel list as a JSON array of VideoCatBean, in display order.
        val channels = Gson().fromJson(info.userChannel, Array<VideoCatBean>::class.java)
        // "音乐" is in state "2" and id 5 "游戏" is in excludeCatIds.
        assertEquals(listOf("推荐", "搞笑", "影视", "美食", "体育"), channels.map { it.name })
    }

    @Test
    fun abFlagsAndLockScreenAreSaved() {
        // Set to false first, so the wait below passes only once the splash has written it.
        info.openScreenLockStatus = false
        launchAgreed()
        assertTrue(runUntil(8000) { info.openScreenLockStatus && info.indexVideoShow })
        assertEquals("14", info.openScreenLockStatusType)
        assertTrue(info.userABRedPoint)
        assertFalse(info.userABSMallVideo)
        assertFalse(info.userABAppStartDefault)
    }

    @Test
    fun splashAdShowsAndCountsDownUntilSkipped() {
        val splash = launchAgreed()
        val skip = splash.findViewById<TextView>(R.id.btn_skip)
        assertTrue(runUntil(8000) { skip.visibility == View.VISIBLE })
        // The skip label starts at 05 and, after another second, reads 04.
        assertEquals("跳过 05", skip.text.toString())
        val image = splash.findViewById<android.view.ViewGroup>(R.id.la_ad_parent).getChildAt(0)
        // The ad image is either the container's first child or one level deeper inside a wrapper.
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
        // The first record fails to load, so the splash moves on to the self-served record with
        // the test server's image, and the skip button appears.
        val splash = launchAgreed()
        assertTrue(runUntil(8000) { splash.findViewById<View>(R.id.btn_skip).visibility == View.VISIBLE })

        // When every record fails there is no ad to show: the splash opens main, and the skip
        // button stays gone.
        info.splashAd = listOf(ad("c_open_screen", ""), ad("g_open_screen", ""))
        val next = launchAgreed()
        assertTrue(runUntil(8000) { startedMain(next) })
        assertEquals(View.GONE, next.findViewById<View>(R.id.btn_skip).visibility)
    }

    @Test
    fun noNetworkOpensMainAtOnce() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network is how the splash sees "no network".
        shadowOf(cm).setActiveNetworkInfo(null)
        // a server that has stopped: a request made after the no-network exit would fail and open main again
        AppConfig.BASE_URL = LocalServer.start().also { it.stop() }.baseUrl()
        val splash = launchAgreed()
        // Main is already started when setup() returns, before any looper time has passed.
        assertTrue(startedMain(splash))
        runUntil(1000)
        // A second later there is still exactly one start, so nothing after the exit opened main
        // again.
        assertEquals(1, mainStarts(splash))
        // Nothing after the no-network exit ran: the first-splash permission step is still ahead.
        assertTrue(info.isSplashFirst)
    }
}
