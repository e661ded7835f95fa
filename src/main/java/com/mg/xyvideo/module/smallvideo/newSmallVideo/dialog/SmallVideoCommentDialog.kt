/*
 * Shows a small video's comments in a dialog two thirds of the screen tall. onViewCreated sets up
 * the list, forwards taps to the OnItemClickListener and starts load(true); each load-more request
 * calls load(false). load requests pageNo with a page size of 20, then on success advances pageNo
 * and replaces or appends the rows. setVideo and setOnItemClickListener must be called before the
 * view is created: without a video load returns at once, and without a listener taps do nothing.
 */
package com.mg.xyvideo.module.smallvideo.newSmallVideo.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.erongdu.wireless.network.entity.HttpResult
import com.mg.xyvideo.R
import com.mg.xyvideo.model.Comment
import com.mg.xyvideo.model.DataWithPageNo
import com.mg.xyvideo.module.common.LoginUtils
import com.mg.xyvideo.module.home.CommentType
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.network.RDClient
import com.mg.xyvideo.network.RequestCallBack
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.utils.ImageUtil
import com.mg.xyvideo.views.widget.LikeWidget
import retrofit2.Call
import retrofit2.Response

/** A small video's comments, loaded from the server page by page when the dialog shows; a tapped one opens its replies. */
class SmallVideoCommentDialog : DialogFragment() {

    interface OnItemClickListener {
        fun onItemClick(comment: Comment)
    }

    private var video: VideoBean? = null
    /**
     * Optional; while it is null, taps on comments do nothing.
     */
    private var listener: OnItemClickListener? = null
    /**
     * Next page to request, starting at 1. Only onSuccess moves it on, so a failed load asks for
     * the same page next time.
     */
    private var pageNo = 1
    private val adapter = object : BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.item_comment_list) {
        override fun convert(helper: BaseViewHolder, item: Comment) {
            helper.setText(R.id.tv_name, item.fromNickname)
                .setText(R.id.tv_comment, item.content)
                .setText(R.id.tv_date, item.createTime)
                .setText(R.id.tv_reply, if (item.replyNum > 0) "${item.replyNum}回复" else "回复")
            helper.getView<LikeWidget>(R.id.iv_like).setLikeState(item.isHasLike, item.likeNum)
            ImageUtil.loadImage(item.fromThumbImg, helper.getView(R.id.iv_avatar))
        }
    }

    fun setVideo(video: VideoBean?) {
        this.video = video
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun show(manager: FragmentManager) = show(manager, "SmallVideoCommentDialog")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_small_video_comment, container, false)

    override fun onStart() {
        super.onStart()
        // Set in onStart, when the dialog's window exists. On a screen 1920 pixels tall the height
        // is 1920 * 2 / 3 = 1280.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, resources.displayMetrics.heightPixels * 2 / 3)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.rv_comments)
        list.layoutManager = LinearLayoutManager(view.context)
        // getItem returns null for a position outside the data, and that tap is skipped.
        adapter.setOnItemClickListener { _, _, position -> adapter.getItem(position)?.let { listener?.onItemClick(it) } }
        adapter.setOnLoadMoreListener({ load(false) }, list)
        list.adapter = adapter
        load(true)
    }

    private fun load(reset: Boolean) {
        val bean = video ?: return
        // A reset restarts at page 1 and, on success, replaces the rows instead of appending them.
        if (reset) pageNo = 1
        // The count is the VideoBean's commentCount, read again on each load rather than taken
        // from the response.
        view?.findViewById<TextView>(R.id.tv_comment_count)?.text = getString(R.string.small_video_comments, bean.commentCount)
        // pageNo is sent as text with a page size of "20", the same 20 used below to detect the
        // last page. The other literal arguments are passed as they are.
        RDClient.getService(CommonService::class.java).queryVideoReply(
            pageNo.toString(), "20", bean.id.toString(), "20", "1", "1", LoginUtils.getUserId(), CommentType.DEFAULT
        ).enqueue(object : RequestCallBack<HttpResult<DataWithPageNo<List<Comment>>>>() {
            override fun onSuccess(call: Call<HttpResult<DataWithPageNo<List<Comment>>>>,
                                   response: Response<HttpResult<DataWithPageNo<List<Comment>>>>) {
                // A missing body or missing data is treated as an empty page.
                val comments = response.body()?.data?.data.orEmpty()
                pageNo++
                if (reset) adapter.setNewData(comments.toMutableList()) else adapter.addData(comments)
                // Fewer than 20 rows marks the end: 47 comments load as 20, 20 and 7, and the 7
                // stops paging. Exactly 40 comments need one more, empty request.
                if (comments.size < 20) adapter.loadMoreEnd(true) else adapter.loadMoreComplete()
                // Checks all loaded rows, not just this page, so the empty note shows only when no
                // comment has loaded at all.
                view?.findViewById<View>(R.id.tv_empty)?.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
            }
        })
    }
}
