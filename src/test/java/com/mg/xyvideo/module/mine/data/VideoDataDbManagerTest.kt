/*
 * Checks the video database helper directly. Two inserts 5 ms apart come back newest first with
 * their video types kept. Deleting one bean leaves only the other id, and deleting all leaves an
 * empty first page.
 */
package com.mg.xyvideo.module.mine.data

import com.mg.xyvideo.module.home.data.VideoBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoDataDbManagerTest {

    private fun video(id: Long, title: String) = VideoBean().apply { this.id = id; this.title = title }

    @Test
    fun watchHistoryListsNewestFirstAndDeletes() {
        val first = video(1, "first")
        VideoDataDbManager.insert(first, 10)
        // The pause gives the second insert a later time, which the newest-first order depends on.
        Thread.sleep(5)
        VideoDataDbManager.insert(video(2, "second"), 20)

        val page = VideoDataDbManager.queryVideoBeanPage(1, 20)!!
        assertEquals(listOf("second", "first"), page.map { it.title })
        assertEquals(listOf(20, 10), page.map { it.videoType })

        VideoDataDbManager.deleteVideoBean(first)
        assertEquals(listOf(2L), VideoDataDbManager.queryVideoBeanPage(1, 20)!!.map { it.id })

        VideoDataDbManager.deleteAllVideoBeans()
        assertEquals(0, VideoDataDbManager.queryVideoBeanPage(1, 20)!!.size)
    }
}
