/*
 * Lets the user pick one local video, preview it, enter a title and description, and publish it.
 * onCreate opens the gallery picker and, in parallel, fetches the upload configuration into
 * adCheckBean. The picked file comes back through onActivityResult, which stores selectedMedia,
 * starts the preview and sets uploadReady. Tapping upload goes straight to startUpload on Wi-Fi,
 * or through UploadCheckDialog otherwise. startUpload passes the file and configuration to
 * VideoUpModel, and its success callback leads to upLoadMessage, which posts the metadata and
 * closes the screen.
 */
package com.mg.xyvideo.module.upload

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import cn.jzvd.Jzvd

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.mg.extenstions.await
import com.mg.extenstions.launch
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.utils.NetworkUtils
import com.mg.xyvideo.utils.log.LogUtil
import com.mg.xyvideo.views.dialog.UploadCheckDialog

import kotlinx.android.synthetic.main.activity_upload_video.*
import kotlinx.android.synthetic.main.jz_layout_std.view.*
import kotlinx.coroutines.delay

import loan.util.StatusBarUtil

/**
 * 上传视频
 */
public class UploadVideoActivity : BaseActivity(), UploadCheckDialog.OnItemClickListener {


    var checkDialog: UploadCheckDialog? = null
    /**
     * Filled asynchronously by initBaiShanYun and stays null until that request returns, and
     * startUpload refuses to run while it is null.
     */
    var adCheckBean: VideoAdCheckBean? = null
    /**
     * Set only from the picker result, and startUpload silently does nothing while it is null.
     */
    var selectedMedia: LocalMedia? = null

    var configJson = "{\n" +
            "        \"bucket\":\"oss/p\",\n" +
            "        \"videoImgKey\":\"pro-videos-laidian/uploadImgs/202006\",\n" +
            "        \"secretKey\":\"YOUR_SECRET_KEY\",\n" +
            "        \"accessKey\":\"YOUR_ACCESS_KEY\",\n" +
            "        \"advSign\":\"0\",\n" +
            "        \"url\":\"http://ss.bscstorage.com\",\n" +
            "        \"videoKey\":\"pro-videos-laidian/uploadVideos/202006\"\n" +
            "    }"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_video)
        StatusBarUtil.fitToolbar(toolbar)
        StatusBarUtil.setStatusBar(this)
        toolbar.setTitle("")
        toolbar.setNavigationIcon(R.mipmap.ic_back_nav)
        toolbar.setNavigationOnClickListener { finish() }
        edit_title.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The button needs both a title of at least five characters and a picked video.
                // This is re-checked only when the title text changes.
                if (s != null) btn_upload.isEnabled = s.length >= 5 && uploadReady
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        btn_upload.setOnClickListener {
            // On Wi-Fi the upload starts at once.
            if (NetworkUtils.isWifi()) {
                startUpload()
            } else {
                // Off Wi-Fi (on mobile data), the dialog lets the user confirm, which then calls
                // startUpload.
                checkDialog = UploadCheckDialog.newInstance()
                checkDialog?.show(supportFragmentManager, "check")
            }
        }
        // Request code 188 must match the check in onActivityResult. Only one video can be picked,
        // and the picker opens as soon as the screen is created.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofVideo())
            .maxSelectNum(1)
            .forResult(188)
        initBaiShanYun()
    }

    /**
     * Called by UploadCheckDialog when the user confirms uploading without Wi-Fi, so the dialog is
     * closed before the upload starts.
     */
    override fun onUploadConfirmed() {
        if (checkDialog != null && checkDialog!!.isShowing) {
            checkDialog!!.dismiss()
        }
        startUpload()
    }

    /**
     * 获取上传白山云配置
     */
    private fun initBaiShanYun() {
        // Runs without an error handler here, so a failed request leaves adCheckBean null until
        // startUpload tries again.
        launch {
            val resultData = RDClient.getService(CommonService::class.java)
                .baishanyunConfig()
                .await()
            adCheckBean = resultData.data
        }
    }

    /**
     * 开始上传
     */
    private fun startUpload() {
        // A missing configuration triggers a new fetch and asks the user to tap again, rather than
        // waiting for the result.
        if (adCheckBean == null) {
            initBaiShanYun()
            Toast.makeText(this, "数据初始化失败，请重试", Toast.LENGTH_SHORT).show()
            return
        }
        // This returns before showProgress, so no progress indicator is left showing when no video
        // was picked.
        val selectBean = selectedMedia ?: return
        showProgress()
        // 优先使用当前页面作为上下文，否则退回到应用上下文
        val context: Context = when (val owner: Any = this) {
            is FragmentActivity -> owner
            is Fragment -> owner.activity ?: MyApplication.instance.context
            else -> MyApplication.instance.context
        }
        // The callbacks below receive transfer events for the file at the picked path. Only
        // onError and onUploadSuccess change the screen.
        VideoUpModel(context)
            .uploadVideo(selectBean.path, adCheckBean, object : VideoUpModel.onUpProgressChange {
                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                    //上传进度 id 任务id， bytesCurrent 当前上传大小，bytesTotal 总大小
                    val percentDone = ((bytesCurrent / bytesTotal.toFloat()) * 100).toInt()
                    LogUtil.e("msg========onProgressChanged" + bytesCurrent + "/" + bytesTotal + " percentDone== " + (if (percentDone > 100) 100 else percentDone) + " %")
                }

                override fun onStateChanged(id: Int, state: TransferState?) {
                    //上传状态 id 任务id，state 当前上传状态，具体参考：com.amazonaws.mobileconnectors.s3.transferutility.TransferState
                    // 监听对单个任务的操作，一般用不上
                    LogUtil.e("msg========onStateChanged" + state.toString())
                }

                override fun onError(id: Int, ex: java.lang.Exception?) {
                    //上传出错回调
                    LogUtil.e("msg========onError")
                    // Hides the progress indicator so the user can try again.
                    showUploadFailed()
                }

                // videoPath and imgPath are the stored video and cover locations, and length is
                // the file size. All three are forwarded to the publication request.
                override fun onUploadSuccess(videoPath: String, imgPath: String, length: Long) {
                    LogUtil.e("msg========$videoPath  imagepath== $imgPath")
                    //上传成功
                    upLoadMessage(videoPath, imgPath, length)
                }
            })
    }

    private fun showUploadFailed() {
        Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show()
        hideProgress()
    }

    /**
     * 第三方视频文件信息上传服务器
     * @param videoPath : 视频地址
     * @param imgPath ： 视频封面图地址
     * @param length : 视频大小
     */
    private fun upLoadMessage(videoPath: String, imgPath: String, length: Long) {
        val title = edit_title.text.trim().toString()
        val content = edit_content.text.trim().toString()
        // The duration is read from the preview player, so it depends on the picked video having
        // been loaded into it.
        val duration = player.duration.toString()
        launch {
            val resultData = //上传
                RDClient.getService(CommonService::class.java)
                    .publication(title, content, duration, length, videoPath, imgPath)
                    .await(onError = {
                        showUploadFailed()
                        true
                    }, onFailure = {
                        showUploadFailed()
                        true
                    })
                    .data

            // Reached after the publication request returns its data. The progress indicator is
            // hidden before the success message is shown.
            hideProgress()
            Toast.makeText(this@UploadVideoActivity, "上传成功，正在审核中，请耐心等待~", Toast.LENGTH_SHORT)
                .show()
            // The pause lets the success toast be seen before the screen closes.
            delay(2000)
            finish()
        }
    }

    override fun onUploadCancelled() {
        //什么都不干，取消
    }


    /**
     * Becomes true only after a video is picked, and gates the upload button together with the
     * title length.
     */
    private var uploadReady = false
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {//成功
                // Only requests made with code 188 from onCreate are handled. The first selected
                // item is both stored and loaded into the preview player.
                if (requestCode == 188) {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    selectedMedia = selectList.first()
                    player.setUp(selectList.first().path, "")
                    player.fullscreen.visibility = View.INVISIBLE
                    // Simulates a tap on the player's start control to begin the preview
                    // automatically.
                    player.start.performClick()
                    uploadReady = true
                }
            }
            // Backing out of the picker without choosing a video closes this screen, since there
            // is nothing to upload.
            Activity.RESULT_CANCELED -> {//取消
                finish()
            }
            else -> {

            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Releases the preview player when the screen is destroyed.
        Jzvd.releaseAllVideos()
    }

}
