/*
 * Binds each VideoBean to a video list row. It loads the cover image with Glide, center-cropped
 * with rounded corners, and fills in the duration, title, author and a formatted watch count. The
 * corner radius is converted from dp to pixels once, in init, and reused for every row.
 */
package com.mg.xyvideo.module.album

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mg.xyvideo.R
import com.mg.xyvideo.module.home.data.VideoBean
import com.mg.xyvideo.utils.binding.StringUtils
import com.warkiz.widget.SizeUtils

class AlbumListAdapter(context: Context) : BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.item_home_video_detail_list_video) {
    var context: Context
    /**
     * The value 4 is replaced in init by 4dp in pixels, about 12 px on a screen with density 3.
     */
    private var radius = 4

    init {
        this.context = context
        radius = SizeUtils.dp2px(context, 4f)

    }

    override fun convert(helper: BaseViewHolder, item: VideoBean) {
        convertVideo(helper, item)
    }

    protected fun convertVideo(helper: BaseViewHolder, videoBean: VideoBean) {


        //视频播放封面
        val videoCoverImg = helper.getView<ImageView>(R.id.iv_play_cover)
        val coverUrl = videoBean.bsyImgUrl
        // The cover is cropped first and then rounded, so the corners sit on the final cropped
        // bitmap; the placeholder shows while it loads and the error image if the load fails.
        Glide.with(videoCoverImg).load(coverUrl)
                .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), RoundedCorners(radius)))
                        .placeholder(R.drawable.bg_video_placeholder)
                        .error(R.mipmap.ic_invalid_video)
                )
                .into(videoCoverImg)


        //视频时长
        helper.setText(R.id.tv_time, videoBean.videoTime)
                .setText(R.id.tv_title, videoBean.getTitle())
                .setText(R.id.tv_author, videoBean.getVideoAuthor())
                .setText(R.id.tv_count, StringUtils.formatCount(videoBean.watchCount) + "次观看")


    }

}
