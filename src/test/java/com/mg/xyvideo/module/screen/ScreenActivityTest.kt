package com.mg.xyvideo.module.screen

import android.content.Intent
import android.os.Looper
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.module.screen.ui.ScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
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
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun screenOffStartsTheLockScreenOnlyWithTheOverlayPermission() {
        ShadowSettings.setCanDrawOverlays(true)
        assertEquals(ScreenActivity::class.java.name, screenOff()!!.component!!.className)
        ShadowSettings.setCanDrawOverlays(false)
        assertNull(screenOff())
    }
}
