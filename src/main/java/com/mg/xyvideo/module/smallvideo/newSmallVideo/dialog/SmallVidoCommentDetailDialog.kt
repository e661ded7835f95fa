/*
 * Shows one comment in a dialog, with the comment's replies fetched from the server in a list
 * below it. The caller sets the comment, and optionally a height, before calling show.
 * onViewCreated writes the author and text, then starts the reply query. The callback rebuilds the
 * reply rows on the main thread, because RDClient posts callbacks there. If no comment is set, the
 * dialog stays empty and sends no request.
 */
package com.mg.xyvideo.module.smallvideo.newSmallVideo.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.erongdu.wireless.network.entity.HttpResult
import com.mg.xyvideo.R
import com.mg.xyvideo.model.Comment
import com.mg.xyvideo.model.CommentWithReply
import com.mg.xyvideo.module.common.LoginUtils
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.RequestCallBack
import com.mg.xyvideo.network.api.CommonService
import retrofit2.Call
import retrofit2.Response

/** A comment and its replies, loaded from the server when the dialog shows. */
class SmallVidoCommentDetailDialog : DialogFragment() {
    private var comment: Comment? = null
    /**
     * Height of the dialog window, applied in onStart, while the width always fills the parent; it
     * defaults to wrap content.
     */
    private var dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    fun setDialogHeight(height: Int) {
        dialogHeight = height
    }

    fun setComment(comment: Comment) {
        this.comment = comment
    }

    fun show(manager: FragmentManager) = show(manager, "SmallVidoCommentDetailDialog")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_comment_detail, container, false)

    override fun onStart() {
        super.onStart()
        // This runs on every start, so a height set while the dialog is showing takes effect the
        // next time the dialog starts.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a comment there is nothing to show or query, so the views keep their layout
        // defaults.
        val shown = comment ?: return
        view.findViewById<TextView>(R.id.tv_name).text = shown.fromNickname
        view.findViewById<TextView>(R.id.tv_comment).text = shown.content
        RDClient.getService(CommonService::class.java).queryCommentReplyByCommentId(shown.commentId, LoginUtils.getUserId())
            .enqueue(object : RequestCallBack<HttpResult<CommentWithReply>>() {
                override fun onSuccess(call: Call<HttpResult<CommentWithReply>>, response: Response<HttpResult<CommentWithReply>>) {
                    // The answer can arrive after the view is gone; getView() is then null and the
                    // answer is dropped.
                    val replies = getView()?.findViewById<LinearLayout>(R.id.ll_replies) ?: return
                    // Clears earlier rows, so a repeated answer does not list the replies twice.
                    replies.removeAllViews()
                    // A missing body, data or reply list gives no rows. Each reply becomes one
                    // plain TextView; nickname A and content hi give "A：hi", with a full-width
                    // colon.
                    for (reply in response.body()?.data?.replyList.orEmpty()) {
                        val text = TextView(replies.context)
                        text.text = "${reply.fromNickname}：${reply.content}"
                        replies.addView(text)
                    }
                }
            })
    }
}
