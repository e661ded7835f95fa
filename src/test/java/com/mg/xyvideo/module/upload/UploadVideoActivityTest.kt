/*
 * Robolectric tests drive the video upload screen from start to finish. The screen starts a video
 * picker as soon as it is built and plays the picked file. It enables upload only once there is a
 * video and a title of at least five characters. It stores the video and a PNG cover on the local
 * test server and then publishes them, and on mobile data it asks first. setUp prepares everything
 * the screen reads before setup() builds it: a saved user with id 7, a 15-second media duration, a
 * 3000-byte file in the cache, and Wi-Fi. Each test then answers the picker, mostly through
 * pickVideo, and checks what the server got through uploads() and storedPaths().
 */
package com.mg.xyvideo.module.upload

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import cn.jzvd.Jzvd
import com.mg.xyvideo.R
import com.mg.xyvideo.TestServer
import com.mg.xyvideo.module.login.UserInfo
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.module.main.MainActivity
import com.mg.xyvideo.runUntil
import kotlinx.android.synthetic.main.activity_upload_video.*
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import server.LocalServer
import java.io.File
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UploadVideoActivityTest {
    /**
     * Set by TestServer.start() in setUp before the activity is built, so the screen's requests
     * already reach it.
     */
    private lateinit var server: LocalServer
    private lateinit var controller: ActivityController<UploadVideoActivity>
    private val act get() = controller.get()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Written in setUp with 3000 bytes, which is the videoSize the publish request must carry.
     */
    private val video get() = File(app.cacheDir, "clip.mp4")

    @Before
    fun setUp() {
        server = TestServer.start()
        // The saved user id 7 is what the upload test expects as userId and as the 7_ prefix of
        // stored file names.
        UserInfoStore.saveUserInfo(UserInfo().apply { id = 7; name = "小明" }, "token")
        // Every media source reports 15,000 ms of duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(15_000, 0) }
        // The bytes run 0, 1, 2 and so on, wrapping from 127 to -128, and only have to come back
        // unchanged from the server.
        video.writeBytes(ByteArray(3000) { it.toByte() })
        network(ConnectivityManager.TYPE_WIFI)
        // setup() runs create, start, postCreate, resume and visible, so the picker has already
        // been started when a test begins.
        controller = Robolectric.buildActivity(UploadVideoActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        // Tests that close the screen may already have destroyed it, and the check avoids running
        // the lifecycle a second time.
        if (!act.isDestroyed) controller.pause().stop().destroy()
    }

    /**
     * The mobile-data test calls this after the pick and just before the click, so the type that
     * counts is the one set when upload is pressed.
     */
    private fun network(type: Int) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            type, 0, true, NetworkInfo.State.CONNECTED))
    }


    /**
     * Answers the picker that the screen opened with the video (a file the platform has a frame
     * of, unless withFrame is false), and waits for the storage config the screen asked for.
     */
    private fun pickVideo(withFrame: Boolean = true) {
        val pick = shadowOf(act).nextStartedActivityForResult
        // Robolectric's retriever gives getFrameAtTime() the frame added at time 1
        if (withFrame) ShadowMediaMetadataRetriever.addFrame(video.path, 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))
        assertTrue(runUntil { act.adCheckBean != null })
    }

    @Test
    fun theScreenOpensThePickerAndPlaysThePickAndTheMinePageOpensIt() {
        val pick = shadowOf(act).nextStartedActivityForResult
        // The picker must come back under request code 188 for the screen to accept the result.
        assertEquals(188, pick.requestCode)
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        assertEquals("video/*", pick.intent.type)
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))
        // Runs the main-thread work posted by the result, so the player has the picked file before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(video.path, act.player.jzDataSource.currentUrl.toString())
        // Either state passes, since the check is only that playback has begun.
        assertTrue(act.player.state == Jzvd.STATE_PREPARING || act.player.state == Jzvd.STATE_PLAYING)
        assertFalse(act.isFinishing)

        // A second activity checks the other way in: the upload button on the mine tab must start
        // this screen.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().selectTab(MainActivity.TAB_MINE)
        shadowOf(Looper.getMainLooper()).idle()
        main.get().findViewById<View>(R.id.tv_upload_video).performClick()
        assertEquals(UploadVideoActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component!!.className)
        // A destroyed MainActivity leaves EventBus, which outlives the test.
        main.pause().stop().destroy()
    }

    @Test
    fun cancellingThePickerClosesTheScreen() {
        val pick = shadowOf(act).nextStartedActivityForResult
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_CANCELED, null)
        assertTrue(act.isFinishing)
    }

    @Test
    fun uploadNeedsAPickedVideoAndATitleOfFiveCharacters() {
        // A long enough title with no pick still leaves the button off, so both conditions are
        // needed.
        act.edit_title.setText("五个字标题")
        assertFalse(act.btn_upload.isEnabled)
        pickVideo()
        // This title has 4 characters, one short of the 5 that enable the button.
        act.edit_title.setText("四个字啊")
        assertFalse(act.btn_upload.isEnabled)
        act.edit_title.setText("五个字标题")
        assertTrue(act.btn_upload.isEnabled)
    }

    @Test
    fun uploadStoresTheVideoAndItsCoverThenPublishesIt() {
        pickVideo()
        act.edit_title.setText("我的第一个视频")
        act.edit_content.setText("简介")
        act.btn_upload.performClick()
        // Upload runs off the main thread, and the success toast is the sign that it finished, so
        // the test polls for it with the longer limit of 10000.
        assertTrue(runUntil(10000) { ShadowToast.getTextOfLatestToast() == "上传成功，正在审核中，请耐心等待~" })
        // single() also fails if the publish request was sent more than once.
        val published = server.uploads().single()
        assertEquals("我的第一个视频", published.get("title").asString)
        assertEquals("简介", published.get("brief").asString)
        assertEquals("7", published.get("userId").asString)
        assertEquals("3000", published.get("videoSize").asString)
        val base = server.baseUrl() + "uploads/"
        val videoUrl = published.get("bsyUrl").asString
        // The stored name starts with the user id 7 and an underscore, and the rest of the name is
        // not checked.
        assertTrue(videoUrl, videoUrl.startsWith(base + "uploadVideos/7_") && videoUrl.endsWith(".mp4"))
        assertArrayEquals(video.readBytes(), URL(videoUrl).readBytes())
        val coverUrl = published.get("bsyImgUrl").asString
        assertTrue(coverUrl, coverUrl.startsWith(base + "uploadImgs/7_") && coverUrl.endsWith(".png"))
        val cover = URL(coverUrl).readBytes()
        // Bytes 1 to 3 of the PNG signature spell "PNG", so the cover was encoded as PNG.
        assertEquals("PNG", String(cover, 1, 3))
        // Uploading must leave the picked file in place.
        assertTrue(video.exists())
        // Closing after success waits on the looper clock, which is moved on here by 2 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(act.isFinishing)
    }

    @Test
    fun withoutACoverFrameTheUploadFailsAndSendsNothing() {
        // No frame is registered, so the retriever has no frame to use as the cover.
        pickVideo(withFrame = false)
        act.edit_title.setText("我的第一个视频")
        act.btn_upload.performClick()
        assertTrue(runUntil { ShadowToast.getTextOfLatestToast() == "上传失败" })
        assertTrue(server.uploads().isEmpty())
        // No file was stored either, so the failure comes before the video is sent.
        assertTrue(server.storedPaths().isEmpty())
        assertFalse(act.isFinishing)
    }

    @Test
    fun onMobileDataTheDialogAsksFirst() {
        pickVideo()
        act.edit_title.setText("我的第一个视频")
        network(ConnectivityManager.TYPE_MOBILE)
        act.btn_upload.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Refusing must neither publish within the short wait of 1000 nor store any file.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertFalse(runUntil(1000) { server.uploads().isNotEmpty() })
        assertTrue(server.storedPaths().isEmpty())

        // A second click asks again, so refusing is not remembered.
        act.btn_upload.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(runUntil(10000) { server.uploads().isNotEmpty() })
        // storedPaths() holds paths relative to baseUrl(), which is why the prefix is removed from
        // the published URL.
        assertTrue(server.storedPaths().contains(server.uploads()[0].get("bsyUrl").asString.removePrefix(server.baseUrl())))
    }
}
