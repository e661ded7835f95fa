/*
 * Exercises the watch-history screen over the local video database. Rows are listed newest first.
 * In edit mode, rows are ticked by tapping the row or its check box, and delete removes the ticked
 * rows from both the adapter and the database. Tapping a remaining row opens the small-video
 * player, or shows a toast for the entry whose id is 0.
 */
package com.mg.xyvideo.module.mine

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mg.xyvideo.R
import com.mg.xyvideo.TestServer
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.mine.data.VideoDataDbManager
import com.mg.xyvideo.module.smallvideo.newSmallVideo.view.SmallVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WatchHistoryActivityTest {

    /**
     * Stores a watched video with the given type, then sleeps 5 ms so successive inserts are
     * recorded at distinct times and the newest-first order the test asserts is deterministic.
     */
    private fun watch(id: Long, title: String, type: Int) {
        VideoDataDbManager.insert(VideoBean().apply { this.id = id; this.title = title }, type)
        Thread.sleep(5)
    }

    @Test
    fun listsNewestFirstDeletesTickedRowsAndOpensRows() {
        TestServer.start()
        // Clearing the table first keeps rows left by earlier tests out of the list.
        VideoDataDbManager.deleteAllVideoBeans()
        watch(0, "gone", 10)
        watch(1001, "a", 10)
        watch(1002, "b", 20)
        watch(1003, "c", 10)
        val act = Robolectric.setupActivity(WatchHistoryActivity::class.java)
        val list = act.findViewById<RecyclerView>(R.id.rv_history)
        val adapter = list.adapter as WatchHistoryVerticalAdapter
        assertEquals(listOf("c", "b", "a", "gone"), adapter.data.map { it.title })

        act.findViewById<View>(R.id.tv_edit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.checkBox).performClick()
        // Positions 0 and 2 are c and a, so deleting them leaves b and gone; the database page
        // confirms ids 1002 and 0 in that order.
        assertEquals(listOf(0, 2), adapter.getCheckedPositions())
        act.findViewById<View>(R.id.tv_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("b", "gone"), adapter.data.map { it.title })
        assertEquals(listOf(1002L, 0L), VideoDataDbManager.queryVideoBeanPage(1, 20)!!.map { it.id })

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(SmallVideoActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        // Row 1 is now "gone", the entry with id 0, which answers with the not-exist toast instead
        // of starting an activity.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("该视频已不存在", ShadowToast.getTextOfLatestToast())
    }
}
