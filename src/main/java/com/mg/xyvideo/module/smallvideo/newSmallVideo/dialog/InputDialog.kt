/*
 * setVideo must be called before sending, because send returns silently while video is null.
 * Tapping send trims the text, rejects an empty comment with a toast, and posts the comment
 * through addFirstCommentReply with the user from UserInfoStore. onSuccess builds the
 * PostSuccessEvent, clears the box and dismisses the dialog.
 */
package com.mg.xyvideo.module.smallvideo.newSmallVideo.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.erongdu.wireless.network.entity.HttpResult
import com.mg.xyvideo.R
import com.mg.xyvideo.common.BToast
import com.mg.xyvideo.event.PostSuccessEvent
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.module.login.UserInfoStore
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.RequestCallBack
import com.mg.xyvideo.network.api.CommonService
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

/**
 * The comment box: the user writes a comment on a video and sends it. A sent comment is announced
 * with a PostSuccessEvent carrying its id, so the page counts it and reloads its comments.
 */
class InputDialog : DialogFragment() {
    private var video: VideoBean? = null
    /**
     * Held in plain fields, not in arguments, so a recreated dialog starts with a null video and
     * type 0.
     */
    private var type = 0

    /** [type]: 1 a video of the home feed, 0 a small video. */
    fun setVideo(video: VideoBean?, type: Int) {
        this.video = video
        this.type = type
    }

    fun show(manager: FragmentManager) = show(manager, "InputDialog")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_input, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val edit = view.findViewById<EditText>(R.id.et_comment)
        view.findViewById<View>(R.id.tv_send).setOnClickListener { send(edit.text.toString().trim()) }
    }

    private fun send(content: String) {
        // Without a video nothing is sent and no message is shown.
        val bean = video ?: return
        if (content.isEmpty()) {
            BToast.show(context, "请输入评论内容")
            return
        }
        val videoId = bean.id.toString()
        // The video id is sent twice. The last argument is "10" for type 1 and "20" for any other
        // type. The two empty strings are passed as they are.
        RDClient.getService(CommonService::class.java).addFirstCommentReply(
            "1", videoId, content, "", "", UserInfoStore.id.toString(), UserInfoStore.name,
            videoId, if (type == 1) "10" else "20"
        ).enqueue(object : RequestCallBack<HttpResult<String>>() {
            override fun onSuccess(call: Call<HttpResult<String>>, response: Response<HttpResult<String>>) {
                val event = PostSuccessEvent(bean, type)
                // A missing body, missing data or non-numeric data gives commentId 0: data "123"
                // gives 123, and "abc" gives 0.
                event.commentId = response.body()?.data?.toLongOrNull() ?: 0
                event.refreshComment = true
                EventBus.getDefault().post(event)
                // view is null once the dialog's view is gone, and the clear is then skipped.
                // dismissAllowingStateLoss closes the dialog even after its state has been saved,
                // where dismiss would throw.
                view?.findViewById<EditText>(R.id.et_comment)?.setText("")
                dismissAllowingStateLoss()
            }
        })
    }
}
