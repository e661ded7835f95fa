/*
 * Checks that BuryingPoint.insert posts its report to the test server's insert endpoint, filled in
 * with action id, system, mobile type, package name and a userId of 0.
 */
package com.mg.xyvideo.utils.statistics

import android.os.Looper
import com.mg.phonecall.utils.statistics.BuryingPointSub
import com.mg.xyvideo.TestServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BuryingPointTest {

    @Test
    fun insertPostsTheFilledReportToTheServer() {
        val server = TestServer.start()
        // Counting the earlier reports lets the loop spot a new one even if the server already
        // holds some.
        val before = server.received("api/userBuryingPoint/insert").size

        BuryingPoint.insert(BuryingPointSub(), BuryingPoint.indexEvent)

        // The loop polls up to 200 times, 10 ms apart plus idling, for about 2 seconds, and then
        // last() reads the newest report.
        for (i in 0 until 200) {
            if (server.received("api/userBuryingPoint/insert").size > before) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val stored = server.received("api/userBuryingPoint/insert").last()
        assertEquals("xy_index", stored["actionId"].asString)
        assertEquals("android", stored["systemVersion"].asString)
        assertEquals("2", stored["mobileType"].asString)
        assertEquals("com.mg.xyvideo", stored["appPackage"].asString)
        assertEquals("0", stored["userId"].asString)
    }
}
