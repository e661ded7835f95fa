/*
 * Binds a plain video list where each row shows a title, a duration and a rounded cover image. The
 * row for the video currently playing gets a distinct title color.
 */
package com.mg.xyvideo.module.home.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mg.xyvideo.R;
import com.mg.xyvideo.module.home.data.VideoBean;

import java.util.List;

public class VideoHomeItemListAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoBean video) {
        bindItemData(baseViewHolder, video);
    }

    public VideoHomeItemListAdapter(int layoutResId, @Nullable List<VideoBean> data) {
        super(layoutResId, data);
    }


    protected void bindItemData(final BaseViewHolder holder, final VideoBean video) {
        holder.setText(R.id.tv_item_video_title, video.getTitle());
        holder.setText(R.id.tv_item_video_time, video.getVideoTime());
        // Both branches set the color, so a recycled row never keeps the highlight from the video
        // it showed before.
        if (video.isCurrentVideo()) {
            holder.setTextColor(R.id.tv_item_video_title, holder.itemView.getResources().getColor(R.color.color_ff5765));
        } else {
            holder.setTextColor(R.id.tv_item_video_title, holder.itemView.getResources().getColor(R.color.color_333333));
        }
        // The cover is only rounded, with a 4 dp radius, and is not center-cropped; while it loads
        // the default item background is shown.
        Glide.with(mContext)
                .load(video.getBsyImgUrl())
                .apply(RequestOptions.bitmapTransform(new MultiTransformation(new RoundedCorners(SizeUtils.dp2px(4f))))
                        .placeholder(R.drawable.itembg_defalut))
                .into((ImageView) holder.getView(R.id.iv_item_video_cover));
    }


}
