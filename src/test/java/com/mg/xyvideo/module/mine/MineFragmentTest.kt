/*
 * Drives the mine tab of the main activity against the test server and checks its games row. The
 * row holds four game entrances with player counts. A played game moves to the front with its
 * count raised by one once the page resumes. The game-center link opens a dialog, and the activity
 * is torn down at the end so nothing it registered carries into later tests.
 */
package com.mg.xyvideo.module.mine

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import com.mg.xyvideo.R
import com.mg.xyvideo.TestServer
import com.mg.xyvideo.module.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    @Test
    fun minePageShowsFourGameEntrancesWithPlayerCounts() {
        TestServer.start()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val act = controller.get()
        act.selectTab(MainActivity.TAB_MINE)
        // Idling the main looper lets the tab switch and any work it posted finish before the
        // views are read.
        shadowOf(Looper.getMainLooper()).idle()

        val games = act.findViewById<LinearLayout>(R.id.ll_games)
        assertEquals(4, games.childCount)
        assertEquals("游戏1\n6000人在玩", (games.getChildAt(0) as TextView).text.toString())

        // a game played comes first, with one more player, when the page shows again
        games.getChildAt(2).performClick()
        // The new order is only checked after a pause and resume, so the list must be rebuilt on
        // resume and not merely on the click.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("游戏3\n4001人在玩", (games.getChildAt(0) as TextView).text.toString())
        assertEquals("游戏1\n6000人在玩", (games.getChildAt(1) as TextView).text.toString())

        act.findViewById<TextView>(R.id.tv_game_center).performClick()
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())
        // A destroyed MainActivity leaves EventBus, which outlives the test.
        controller.pause().stop().destroy()
    }
}
