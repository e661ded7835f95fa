/*
 * Binds VideoBean items into rows of the item_video_search_result layout in a BaseQuickAdapter
 * list. The adapter calls convert for each row, which hands off to bindVideo. bindVideo loads a
 * center-cropped, rounded cover through Glide and fills the time, title, author and watch-count
 * texts, with fallbacks where the item or its fields are null.
 */
package com.mg.xyvideo.module.home.adapter

import android.graphics.Bitmap
import android.text.TextUtils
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

class GatherAdapter : BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.item_video_search_result) {


    override fun convert(helper: BaseViewHolder?, item: VideoBean?) {
        bindVideo(helper, item)
    }


    /**
     * Skips all binding when the holder is null, so the row keeps whatever it last showed.
     */
    protected fun bindVideo(helper: BaseViewHolder?, item: VideoBean?) {
        if (helper != null) {
            val cover = helper.getView<ImageView>(R.id.iv_cover)
            Glide.with(cover)
                    .load(item?.getBsyImgUrl())
                    .apply(RequestOptions.bitmapTransform(MultiTransformation<Bitmap>(CenterCrop(), RoundedCorners(5)))
                            .placeholder(R.drawable.bg_video_placeholder)
                            .error(R.mipmap.ic_invalid_video))
                    .into(cover)
            /**设置时间*/
            (item?.getVideoTime() ?: "00:00").let {
                // The "00:00" fallback is never seen: the time view is shown only when
                // getVideoTime is non-empty, and gone otherwise.
                helper.setText(R.id.tv_time, it)
                        ?.setGone(R.id.tv_time, !TextUtils.isEmpty(item?.getVideoTime()))
            }
            /**设置标题*/
            (item?.getTitle() ?: "该视频已不存在").let {
                helper.setText(R.id.tv_title, it)
            }
            /**作者*/
            helper.setText(R.id.tv_author, item?.getVideoAuthor())
            /**观看次数*/
            helper.setText(R.id.tv_num, item?.getWatchCount().toString() + "次观看")
        }
    }

}
