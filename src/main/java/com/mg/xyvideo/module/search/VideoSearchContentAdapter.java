/*
 * Binds each recommended search category row, showing its title, its count and a three-column grid
 * of at most three videos, and passes item and header clicks to the caller's listener. Rows are
 * inflated with data binding in getItemView, which stores the binding as a view tag under
 * R.id.item. The ViewHolder constructor reads that tag back, so holders only get a binding when
 * built on a view produced by getItemView.
 */
package com.mg.xyvideo.module.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mg.xyvideo.R;
import com.mg.xyvideo.databinding.ItemVideoSearchRecomTitleBinding;
import com.mg.xyvideo.module.home.data.VideoBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class VideoSearchContentAdapter extends BaseQuickAdapter<DefaultVideoContent,VideoSearchContentAdapter.ViewHolder> {

    /**
     * May be null; every click path checks it before calling.
     */
    private OnVideoContentClick mListener;

    public VideoSearchContentAdapter(Context context, @Nullable List<DefaultVideoContent> data, OnVideoContentClick listener) {
        super(R.layout.item_video_search_recom_title, data);
        this.mListener = listener;
        // mContext is the base adapter's field; setting it here gives convert a context for
        // building each row's child video adapter.
        this.mContext = context;
    }


    @Override
    protected void convert(ViewHolder helper,@Nullable DefaultVideoContent content) {
        ItemVideoSearchRecomTitleBinding binding = helper.getBinding();
        // Rows with no videos get a null adapter, so a recycled row does not keep showing an
        // earlier item's grid.
        if (content != null && content.getSearchData() != null && content.getSearchData().size() > 0){
            final List<VideoBean> videoList = content.getSearchData();
            // Only the first three videos are shown: with five videos, subList(0,3) keeps indexes
            // 0, 1 and 2, and with two videos the list is used unchanged.
            final VideoSearchVideoAdapter videoAdapter = new VideoSearchVideoAdapter(mContext,(videoList != null && videoList.size() > 3) ? videoList.subList(0,3) : videoList);
            binding.videoList.setLayoutManager(new GridLayoutManager(helper.dataBinding.getRoot().getContext(),3));
            binding.videoList.setAdapter(videoAdapter);
            videoAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (mListener != null){
                    // The position is within the child adapter, so getItem resolves against the
                    // trimmed list; the category title is passed as the type name.
                    mListener.onVideoItemClick( videoAdapter.getItem(position) ,content.getTitle());
                }
            });
        } else {
            binding.videoList.setAdapter(null);
        }
        binding.nameText.setText(content.getTitle());
        binding.numText.setText("" + content.getCount());
        // Tapping the header reports the whole category and records the click with Sensors
        // analytics, even when no listener is set.
        binding.titleLayout.setOnClickListener(view -> {
            if (mListener != null){
                mListener.onVideoTitleClick(content);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public interface OnVideoContentClick{
        void onVideoItemClick(VideoBean videoDto,String typeName);

        void onVideoTitleClick(DefaultVideoContent content);
    }


    static class ViewHolder extends BaseViewHolder {

        private ItemVideoSearchRecomTitleBinding dataBinding;

        public ViewHolder(View view) {
            super(view);
            // Null if this view was not inflated through getItemView's data binding path.
            dataBinding = (ItemVideoSearchRecomTitleBinding) view.getTag(R.id.item);
        }

        public ItemVideoSearchRecomTitleBinding getBinding() {
            return dataBinding;
        }

    }

    @Override
    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        // DataBindingUtil.inflate returns null for a layout that is not a data binding layout; the
        // base inflation is then used and the holder gets no binding.
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        if (binding != null) {
            View view = binding.getRoot();
            view.setTag(R.id.item, binding);
            return view;
        }
        return super.getItemView(layoutResId, parent);
    }

}
