/*
 * Robolectric tests cover the Wi-Fi notification singleton: the ongoing notification with date,
 * weekday and Wi-Fi label, the refresh that loads an ad image from the test server, and the
 * targets of its click areas. The first test finds the notification already posted without calling
 * start. The manager is built once per JVM with the first Application, so its Wi-Fi state has to
 * be set through that context, which the refresh test reaches by way of the manager's
 * wifiSettingsIntent. Checks inflate the posted RemoteViews through shown() and poll with waitFor,
 * because the refresh answers on other threads.
 */
package com.mg.xyvideo.module.wifi

import android.app.Notification
import android.app.NotificationManager
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.R
import com.mg.xyvideo.TestServer
import com.mg.xyvideo.module.main.MainActivity
import com.mg.xyvideo.module.wifi.notification.WifiNotificationManager
import com.mg.xyvideo.module.wifi.ui.CloseAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class WifiNotificationManagerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * These are the notifications posted to this test's NotificationManager, as its shadow records
     * them.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** The app's one notification, inflated as the notification shade does. */
    private fun shown(): View = notifications.single().contentView.apply(app, null)

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Runs the main looper until [check] gives a value (the refresh answers on other threads). */
    private fun <T : Any> waitFor(check: () -> T?): T {
        // 400 rounds of a 50 ms sleep bound the wait at about 20 seconds, plus the time spent
        // idling.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            // A non-null result returns from waitFor at once, since repeat is inline and the
            // return leaves the whole function.
            check()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun startShowsDateWeekdayAndWifiState() {
        // The notification must be ongoing, so it cannot be swiped away.
        assertTrue(notifications.single().flags and Notification.FLAG_ONGOING_EVENT != 0)
        val view = shown()
        val now = Calendar.getInstance()
        // Calendar months count from 0, so 1 is added, and both parts get two digits: March 5
        // gives 03 and 05.
        assertEquals(String.format("%02d月%02d日", now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)), view.text(R.id.tv_date))
        // DAY_OF_WEEK runs from 1 on Sunday to 7 on Saturday, so subtracting 1 indexes the
        // seven-character string, which starts with Sunday.
        assertEquals("星期" + "日一二三四五六"[now.get(Calendar.DAY_OF_WEEK) - 1], view.text(R.id.tv_week))
        // No Wi-Fi is set up in this test, so the name field shows its fixed text for that state.
        assertEquals("无线已禁用", view.text(R.id.tv_wifi_name))
    }

    @Test
    fun refreshShowsTheAdImageAndStopRemovesTheNotification() {
        val server = TestServer.start()
        val manager = WifiNotificationManager.getInstance()
        // Wi-Fi on, read through the context the manager was built with (the first Application of this JVM).
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // The intent's shadow keeps the context the intent was created with, which is the
        // manager's own.
        val managerContext = shadowOf(manager.wifiSettingsIntent).savedContext
        val wifi = ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("HomeNet") }
        // The SSID is set on that context's WifiManager, because the manager reads it there and
        // not from this test's app.
        shadowOf(managerContext.getSystemService(WifiManager::class.java)).setConnectionInfo(wifi)

        manager.start() // its thread asks for the ad list at once, then every minute
        // Rebound with Wi-Fi on, and the image loaded (the start shows a stored image too).
        val view = waitFor {
            // Each round inflates the notification again, so the wait sees the latest rebuilt one.
            shown().takeIf {
                it.text(R.id.tv_wifi_name) == "HomeNet" &&
                    (it.findViewById<ImageView>(R.id.img_ad).drawable as? BitmapDrawable)?.bitmap?.width == 640
            }
        }
        view.findViewById<View>(R.id.img_ad).performClick()
        assertEquals("1001", shadowOf(app).nextStartedActivity.getStringExtra("pic_id")) // the Wi-Fi ad's id
        // The refresh records the served image's URL as notifyImgPath.
        assertEquals(server.baseUrl() + "files/ad.png", SharedBaseInfo.instance.notifyImgPath)

        manager.stop()
        // Stopping cancels the notification.
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun areasOpenWifiSettingsTheAdAndClose() {
        // The server's Wi-Fi notification ad: id 1001, position 110.
        WifiNotificationManager.getInstance().showAdNotification("", "1001", "110")
        val view = shown()

        view.findViewById<View>(R.id.wifi_layout).performClick()
        // The Wi-Fi area opens the system Wi-Fi settings.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).nextStartedActivity.action)

        view.findViewById<View>(R.id.img_ad).performClick()
        val ad = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, ad.component!!.className)
        assertEquals("1001", ad.getStringExtra("pic_id"))
        // The ad opens MainActivity, marked as coming from an ad, with the ad id and position id
        // that were passed in.
        assertTrue(ad.getBooleanExtra("isJumFromAd", false))
        assertEquals("110", ad.getStringExtra("positionId"))

        view.findViewById<View>(R.id.layout_close).performClick()
        // The close area starts CloseAct.
        assertEquals(CloseAct::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
