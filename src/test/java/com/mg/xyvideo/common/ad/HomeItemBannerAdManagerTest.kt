/*
 * Builds the home list inside a bare activity and feeds HomeItemBannerAdManager a single own-ad
 * config with a show limit of 2. It then replays, on the first row's binding, the manager calls
 * that a starting video makes. The manager keeps its state in static members, so every field is
 * reset before and after each test. Without that reset, counts from one test would carry into the
 * next.
 */
package com.mg.xyvideo.common.ad

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.mg.xyvideo.R
import com.mg.xyvideo.TestServer
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.databinding.ItemVideoHomeBinding
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.home.FragHomeVideo
import com.mg.xyvideo.module.home.adapter.VideoListAdapter
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.home.data.VideoCatBean
import com.mg.xyvideo.module.login.UserInfo
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The banner under a home list row: an own ad from the config, shown until its show limit. */
@RunWith(RobolectricTestRunner::class)
class HomeItemBannerAdManagerTest {
    private lateinit var activity: BaseActivity

    @Before
    fun setUp() {
        // The reset comes before the fragment is added, so the list loads against a clean manager.
        resetManager()
        val server = TestServer.start()
        UserInfoStore.saveUserInfo(UserInfo(), "")
        activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        activity.supportFragmentManager.beginTransaction()
            .add(container.id, FragHomeVideo.newInstance(VideoCatBean(1, "搞笑", "1"), 1)).commitNow()
        // Waits for at least three items and a bound first row, because the test needs a real row
        // binding and three different videos.
        assertTrue(runUntil { adapter().data.size >= 3 && list().findViewHolderForAdapterPosition(0) != null })
        HomeItemBannerAdManager.updateBannerConfig(listOf(ADRec25().apply {
            adType = ADRec25.TYPE_SELF; adId = "107001"; positionId = "107"
            // maxShowNum "2" is the limit that the third start runs into.
            imgPath = server.baseUrl() + "files/ad.png"; maxShowNum = "2"; firstLoadPosition = "1"
        }))
    }

    @After
    fun tearDown() = resetManager()

    private fun resetManager() {
        HomeItemBannerAdManager.setAdList(emptyList())
        HomeItemBannerAdManager.setMaxShowNum(-1)
        HomeItemBannerAdManager.setFirstLoadPosition(0)
        HomeItemBannerAdManager.setShowCount(0)
        HomeItemBannerAdManager.setCurrentPosition(0)
        HomeItemBannerAdManager.resetLastTitle()
        // shownCount has no setter, so this private field is zeroed through reflection;
        // setInt(null, ...) works only because the field is static.
        HomeItemBannerAdManager::class.java.getDeclaredField("shownCount").apply { isAccessible = true }.setInt(null, 0)
    }

    private fun list() = activity.findViewById<RecyclerView>(R.id.recycler_view)
    private fun adapter() = list().adapter as VideoListAdapter


    /** A video starts in the row, as VideoHomePlayer and the adapter's showBannerAd handle it. */
    private fun startVideo(binding: ItemVideoHomeBinding, bean: VideoBean): Boolean {
        // The order follows the playing flow: count the start, decide, show, then record this
        // title as the last one. The decision for a video therefore sees the previous video's
        // title.
        HomeItemBannerAdManager.incrementShowCount()
        val show = HomeItemBannerAdManager.shouldShowBanner(bean, false)
        if (show) HomeItemBannerAdManager.showBanner(activity, binding, bean, 0)
        HomeItemBannerAdManager.setLastTitle(bean.title)
        return show
    }

    @Test
    fun ownBannerShowsUnderTheRowUntilItsShowLimit() {
        val binding = (list().findViewHolderForAdapterPosition(0) as VideoListAdapter.Holder).binding
        val beans = adapter().data.take(3)
        // Guards the premise that the first three rows are three different videos.
        assertEquals(3, beans.map { it.title }.distinct().size)
        assertEquals(View.GONE, binding.itemBottomBannerAdGroup.visibility)

        var last: View? = null
        for (bean in beans.take(2)) {
            assertTrue(startVideo(binding, bean))
            assertEquals(View.VISIBLE, binding.itemBottomBannerAdGroup.visibility)
            assertEquals(1, binding.mainVideoItemBottomAdRootRl.childCount)
            val image = binding.mainVideoItemBottomAdRootRl.getChildAt(0)
            assertTrue(image is ImageView)
            // Each start puts a new ImageView into the banner root in place of the old one, so the
            // child count stays at 1.
            assertNotSame(last, image)
            last = image
        }

        // the third video: the limit of 2 is reached and no new banner is put in the row
        assertFalse(startVideo(binding, beans[2]))
        assertEquals(1, binding.mainVideoItemBottomAdRootRl.childCount)
        // The second banner stays in place, as the same view.
        assertEquals(last, binding.mainVideoItemBottomAdRootRl.getChildAt(0))
    }
}
