/*
 * Binds each VideoBean to one row: Glide loads the cover into iv_cover, and the title goes into
 * tv_title.
 */
package com.mg.xyvideo.module.search;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mg.xyvideo.R;
import com.mg.xyvideo.module.home.data.VideoBean;

import java.util.List;

/** The videos of one recommended collection: cover and title, three to a row. */
public class VideoSearchVideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    public VideoSearchVideoAdapter(Context context, List<VideoBean> data) {
        super(R.layout.item_video_search_video, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {
        ImageView cover = helper.getView(R.id.iv_cover);
        // Glide.with(cover) ties the request to the view, so a recycled row's earlier load is
        // replaced. The placeholder shows while loading, and ic_invalid_video shows when the load
        // fails.
        Glide.with(cover).load(item.getBsyImgUrl())
                .apply(RequestOptions.placeholderOf(R.drawable.bg_video_placeholder).error(R.mipmap.ic_invalid_video))
                .into(cover);
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
