/*
 * Each test opens channel 1 in a bare BaseActivity and drives row 0's VideoHomePlayer through
 * Robolectric's ShadowMediaPlayer. setUp logs out, clears the watch history and both global ad
 * lists, reports a connected Wi-Fi network, and gives every data source a 60 s media info. A tap
 * on play moves the player to preparing, and it reaches STATE_PLAYING only once the test hands its
 * TextureView a SurfaceTexture through the texture listener. The tests then check the
 * MediaPlayer's data source, the history kept by VideoDataDbManager and, for the ad case, the
 * watch count on the server.
 */
package com.mg.xyvideo.module.home.adapter

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JZMediaSystem
import cn.jzvd.Jzvd
import com.mg.xyvideo.R
import com.mg.xyvideo.TestServer
import com.mg.xyvideo.common.ad.VideoAdManager
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.module.common.data.ADRec25
import com.mg.xyvideo.module.home.FragHomeVideo
import com.mg.xyvideo.module.home.data.VideoCatBean
import com.mg.xyvideo.module.login.UserInfo
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.mine.data.VideoDataDbManager
import com.mg.xyvideo.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.util.DataSource
import server.LocalServer

/** The player of a home list row (VideoHomePlayer), on Robolectric's MediaPlayer. */
@RunWith(RobolectricTestRunner::class)
class VideoListPlayTest {
    private lateinit var server: LocalServer
    private lateinit var activity: BaseActivity

    @Before
    fun setUp() {
        server = TestServer.start()
        UserInfoStore.saveUserInfo(UserInfo(), "")
        VideoDataDbManager.deleteAllVideoBeans()
        // a fresh start: no head or mid ads yet (a test that ran the splash may have left some in this process)
        VideoAdManager.getFirstAdList().clear()
        VideoAdManager.getSecondAdList().clear()
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The active network is set to a connected Wi-Fi NetworkInfo before the activity is built,
        // so the player sees a connection from the start.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // to Robolectric's media player every video is a minute long and shows its first frame as it starts
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource ->
            ShadowMediaPlayer.MediaInfo(60_000, 0).apply {
                // The rendering-start info fires 1 ms into playback, which is the point where the
                // player can show the first frame.
                scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0)
            }
        }
        activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        Jzvd.releaseAllVideos()
    }

    private fun openChannel(id: Int, name: String) {
        val container = FrameLayout(activity).apply { this.id = View.generateViewId() }
        activity.setContentView(container)
        activity.supportFragmentManager.beginTransaction()
            .add(container.id, FragHomeVideo.newInstance(VideoCatBean(id, name, "1"), 1)).commitNow()
        assertTrue(runUntil { adapter().data.isNotEmpty() })
    }

    private fun list() = activity.findViewById<RecyclerView>(R.id.recycler_view)
    private fun adapter() = list().adapter as VideoListAdapter

    private fun holder(position: Int): VideoListAdapter.Holder {
        // No scrolling is done here, since these tests use only row 0, which is already on screen.
        runUntil { list().findViewHolderForAdapterPosition(position) != null }
        return list().findViewHolderForAdapterPosition(position) as VideoListAdapter.Holder
    }


    @Test
    fun tappingPlayStartsTheRowsPlayerAndRecordsTheVideoInWatchHistory() {
        openChannel(1, "搞笑")
        val bean = adapter().data[0]
        val player = holder(0).binding.player
        assertEquals(Jzvd.STATE_NORMAL, player.state)

        player.startButton.performClick()
        // The tap makes this the global current player, in the preparing state, before any surface
        // exists.
        assertSame(player, Jzvd.CURRENT_JZVD)
        assertEquals(Jzvd.STATE_PREPARING, player.state)
        // History is written at the tap: page 1, up to 20 entries, holds just this video.
        assertEquals(listOf(bean.id), VideoDataDbManager.queryVideoBeanPage(1, 20)!!.map { it.id })

        // the screen hands the player its surface: the media player prepares the video and plays it
        player.textureView.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 16, 9)
        assertTrue(runUntil { player.state == Jzvd.STATE_PLAYING })
        // The cast holds because the player's media interface is JZMediaSystem.
        val mediaPlayer: MediaPlayer = (player.mediaInterface as JZMediaSystem).mediaPlayer
        assertTrue(mediaPlayer.isPlaying)
        // The video plays from bean.bsyUrl.
        assertEquals(DataSource.toDataSource(bean.bsyUrl), shadowOf(mediaPlayer).dataSource)
    }

    @Test
    fun aBeforeVideoAdShowsInTheTappedRowWhichStaysAndPlaysItsVideoOnceClosed() {
        // the splash's before-video ad (position type 3), before every video
        VideoAdManager.setFirstLoadAdid(1)
        VideoAdManager.getFirstAdList().add(ADRec25().apply { adId = "103002"; adType = "g_native"; render = "g_template_render" })
        openChannel(1, "搞笑")
        val bean = adapter().data[0]
        // The watch count is read before the tap, so an increase can be seen after playback.
        val views = server.videoFor(bean.id, "0").get("watchCount").asInt
        val player = holder(0).binding.player
        player.startButton.performClick()
        assertTrue(runUntil { player.closeFullAdLayout.visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, player.fullAdRoot.visibility)
        // After 500 ms the row must still hold the same bean and the same player object, so the ad
        // neither replaced nor rebound the row.
        runUntil(500)
        assertSame(bean, adapter().data[0])
        assertSame(player, holder(0).binding.player)

        player.closeFullAdLayout.performClick()
        // Closing the ad hides its root; playback then starts once the surface arrives.
        assertEquals(View.GONE, player.fullAdRoot.visibility)
        player.textureView.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 16, 9)
        assertTrue(runUntil { player.state == Jzvd.STATE_PLAYING })
        assertEquals(DataSource.toDataSource(bean.bsyUrl), shadowOf((player.mediaInterface as JZMediaSystem).mediaPlayer).dataSource)
        // The view is counted on the server only after the video itself plays.
        assertTrue(runUntil { server.videoFor(bean.id, "0").get("watchCount").asInt > views })
        assertEquals(listOf(bean.id), VideoDataDbManager.queryVideoBeanPage(1, 20)!!.map { it.id })
    }
}
