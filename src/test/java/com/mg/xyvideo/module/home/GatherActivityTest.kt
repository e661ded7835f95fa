/*
 * A Robolectric test that opens GatherActivity for collection "301" as if coming from search. It
 * waits for GatherAdapter to fill from the test server, then checks the title, the episode ids
 * 2001 to 2006 in order, and that the first row shows the server's own title. It then checks that
 * tapping a row starts ActivityHomeVideoDetail with that row's VideoBean, and that the "from"
 * extra comes back on the detail page as "isFrom".
 */
package com.mg.xyvideo.module.home

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mg.xyvideo.runUntil
import org.robolectric.RuntimeEnvironment
import com.mg.xyvideo.R
import com.mg.xyvideo.TestServer
import com.mg.xyvideo.module.home.adapter.GatherAdapter
import com.mg.xyvideo.module.home.data.VideoBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GatherActivityTest {


    @Test
    fun aCollectionListsItsEpisodesAndATapOpensOneInTheDetailPage() {
        val server = TestServer.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), GatherActivity::class.java)
            .putExtra("gatherId", "301").putExtra("from", "gather_from_search")
        val activity = Robolectric.buildActivity(GatherActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as GatherAdapter
        assertTrue(runUntil { adapter.data.isNotEmpty() })
        assertEquals("山路", activity.findViewById<TextView>(R.id.tv_gather_title).text.toString())
        assertEquals((2001L..2006L).toList(), adapter.data.map { it.id })
        // Compared against the server's record for video 2001 as seen by user "0", rather than
        // against a fixed string.
        assertEquals(server.videoFor(2001, "0").get("title").asString,
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_title).text.toString())

        // Row 1 holds video 2002, which is the id the detail intent must carry.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityHomeVideoDetail::class.java.name, detail.component!!.className)
        assertEquals(2002L, (detail.getSerializableExtra("BEAN") as VideoBean).id)
        assertEquals("gather_from_search", detail.getStringExtra("isFrom"))
    }
}
