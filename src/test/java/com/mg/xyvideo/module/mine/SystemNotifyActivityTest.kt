/*
 * Checks the system-notification list of a logged-in user against a local server. The first page
 * holds 20 rows, and scrolling to the last row fetches the next page. Tapping a row's detail area
 * starts either the web page or the video detail, depending on the row's type. The second test
 * starts its own server on an enlarged copy of the stub data, to show that a page which comes back
 * full still lets a third page load.
 */
package com.mg.xyvideo.module.mine

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.mg.xyvideo.R
import com.mg.xyvideo.TestServer
import com.mg.xyvideo.common.AppConfig
import com.mg.xyvideo.module.home.ActivityHomeVideoDetail
import com.mg.xyvideo.module.login.UserInfo
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.notification.SystemNotifyActivity
import com.mg.xyvideo.module.notification.SystemNotifyAdapter
import com.mg.xyvideo.runUntil
import com.mg.xyvideo.webview.WebViewAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.LocalServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SystemNotifyActivityTest {


    @Test
    fun notificationsListPageOnAndOpenTheirLinkOrVideo() {
        TestServer.start()
        // Saving a user with id 7 makes the list include notifications addressed to that user as
        // well as the shared ones.
        UserInfoStore.saveUserInfo(UserInfo().apply { id = 7 }, "token")
        val act = Robolectric.setupActivity(SystemNotifyActivity::class.java)
        val list = act.findViewById<RecyclerView>(R.id.swipe_target)
        val adapter = list.adapter as SystemNotifyAdapter
        assertTrue(runUntil { adapter.data.size == 20 })
        // newest first: the user's own notification, then those for everyone
        assertEquals("您的反馈已处理", adapter.data[0].title)

        // Position 19 is the last of the first 20 rows, and reaching it loads the next page; the
        // user has 24 notifications in all, so page two adds 4.
        list.scrollToPosition(19)
        assertTrue(runUntil { adapter.data.size == 24 })

        // Scrolls so the row gets bound, idles so its view holder exists, clicks its detail area,
        // then polls for the next started activity and keeps it; returns null if none shows up
        // while runUntil polls.
        fun detail(position: Int): Intent? {
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.layout_detail).performClick()
            var next: Intent? = null
            runUntil { shadowOf(act).nextStartedActivity?.also { next = it } != null }
            return next
        }
        // position 3 is a web link, position 2 a video
        assertEquals("2", adapter.data[3].type)
        val web = detail(3)!!
        assertEquals(WebViewAct::class.java.name, web.component!!.className)
        assertEquals("3", adapter.data[2].type)
        assertEquals(ActivityHomeVideoDetail::class.java.name, detail(2)!!.component!!.className)
    }

    @Test
    fun aFullSecondPageStillLoadsTheThird() {
        // the data file with 21 more notifications for everyone: 45 for the user, page 2 is full
        val data = JsonParser.parseString(File("stubs/server/data.json").readText()).asJsonObject
        val notes = data.getAsJsonArray("notifications")
        // Copying the first notification 21 times raises the user's total from 24 to 45, so page
        // two (rows 21 to 40) comes back with a full 20 rows and a third request must fetch the
        // last 5.
        repeat(21) { notes.add(notes[0].deepCopy()) }
        val file = File.createTempFile("data", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        System.setProperty("server.data", file.path)
        // The property is cleared in finally, so later servers in the same JVM read the default
        // data file even if this start throws.
        val server = try { LocalServer.start() } finally { System.clearProperty("server.data") }
        // Pointing AppConfig.BASE_URL at this server sends the activity's requests here instead of
        // to the shared test server.
        AppConfig.BASE_URL = server.baseUrl()
        UserInfoStore.saveUserInfo(UserInfo().apply { id = 7 }, "token")
        val list = Robolectric.setupActivity(SystemNotifyActivity::class.java).findViewById<RecyclerView>(R.id.swipe_target)
        val adapter = list.adapter as SystemNotifyAdapter
        assertTrue(runUntil { adapter.data.size == 20 })
        list.scrollToPosition(19)
        assertTrue(runUntil { adapter.data.size == 40 })
        list.scrollToPosition(39)
        assertTrue(runUntil { adapter.data.size == 45 })
        server.stop()
    }
}
