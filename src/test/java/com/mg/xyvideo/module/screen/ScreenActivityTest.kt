/*
 * Tests the lock-screen flow. A screen-off broadcast makes the app start the lock-screen activity
 * only while it may draw overlays. On that activity, a slide across most of the bar or the left
 * button finishes it, while the right button opens the main activity and finishes. Each lock
 * screen is built from the very intent the app started on screen-off.
 */
package com.mg.xyvideo.module.screen

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.R
import com.mg.xyvideo.module.main.MainActivity
import com.mg.xyvideo.module.screen.ui.ScreenActivity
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
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class ScreenActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // SharedBaseInfo outlives a test: a fresh install has both lock-screen switches on.
        SharedBaseInfo.instance.edit().clear().commit()
    }

    /** The screen goes off, as the system tells the app; returns the activity the app then started. */
    private fun screenOff(): Intent? {
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        // Null when the app started nothing in reply to the broadcast, which is how the
        // no-permission case is detected.
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Each call sends a fresh screen-off broadcast and builds the activity from the intent it
     * produced, so the overlay permission must be granted first.
     */
    private fun lockScreen() = Robolectric.buildActivity(ScreenActivity::class.java, screenOff()).setup().get()

    @Test
    fun screenOffStartsTheLockScreenOnlyWithTheOverlayPermission() {
        ShadowSettings.setCanDrawOverlays(true)
        assertEquals(ScreenActivity::class.java.name, screenOff()!!.component!!.className)
        ShadowSettings.setCanDrawOverlays(false)
        assertNull(screenOff())
    }

    @Test
    fun slideAndCloseCloseItAndEnterOpensTheApp() {
        ShadowSettings.setCanDrawOverlays(true)
        var screen = lockScreen()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.btn_setting).visibility)
        val bar = screen.findViewById<View>(R.id.get_order_drag_helper)
        // Sends down at x 0, a move to toX and up at toX, all at y 10 with the current uptime; a
        // quarter of the bar's width leaves the screen open while the last pixel finishes it, so
        // the threshold lies between.
        fun slide(toX: Float) = listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to toX, MotionEvent.ACTION_UP to toX)
            .forEach { (action, x) -> bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 10f, 0)) }
        slide(bar.width / 4f)
        assertFalse(screen.isFinishing)
        slide(bar.width - 1f)
        assertTrue(screen.isFinishing)

        screen = lockScreen()
        screen.findViewById<View>(R.id.btn_left).performClick()
        assertTrue(screen.isFinishing)

        screen = lockScreen()
        screen.findViewById<View>(R.id.btn_right).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }
}
