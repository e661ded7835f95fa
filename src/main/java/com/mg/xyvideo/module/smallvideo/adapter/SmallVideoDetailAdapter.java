/*
 * Binds a full-screen list of small videos that has ad slots mixed in. Each VideoBean's item type
 * picks the layout: type 1 is the ad layout and type 2 the video layout. getItemView stores each
 * item's data binding on its root view under R.id.item, and Holder's getters cast it back. For
 * video items, most binding is delegated to the owning SmallVideoDetailFragment, and the adapter
 * sets up a looping JZ player on the proxied URL. For ad items, it places a preloaded express,
 * draw-feed or KsDrawAd view into the container and reports show and click events through
 * AdBuryReport.
 */
package com.mg.xyvideo.module.smallvideo.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaSystem;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.erongdu.wireless.tools.log.Logger;
import com.kwad.sdk.export.i.KsDrawAd;
import com.mg.xyvideo.MyApplication;
import com.mg.xyvideo.R;
import com.mg.xyvideo.common.ad.AdBuryReport;
import com.mg.xyvideo.databinding.ItemSmallVideoDetailAdBinding;
import com.mg.xyvideo.databinding.ItemSmallVideoDetailBinding;
import com.mg.xyvideo.module.common.data.ADRec25;
import com.mg.xyvideo.module.home.data.VideoBean;
import com.mg.xyvideo.module.smallvideo.newSmallVideo.SmallVideoControlListener;
import com.mg.xyvideo.module.smallvideo.newSmallVideo.view.SmallVideoDetailFragment;
import com.mg.xyvideo.utils.DeviceUtil;
import com.mg.xyvideo.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class SmallVideoDetailAdapter extends BaseMultiItemQuickAdapter<VideoBean, SmallVideoDetailAdapter.Holder> {


    /**
     * BaseMultiItemQuickAdapter picks the layout from each item's type: type 1 maps to the ad
     * layout and type 2 to the video layout.
     */
    public SmallVideoDetailAdapter(SmallVideoDetailFragment fragment, @Nullable List<VideoBean> data) {
        super(data);
        this.fragment = fragment;
        addItemType(1, R.layout.item_small_video_detail_ad);
        addItemType(2, R.layout.item_small_video_detail);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        // DataBindingUtil.inflate returns null for a layout without data binding; in that case the
        // plain inflation below is used and nothing is tagged.
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        if (binding == null) {
            return super.getItemView(layoutResId, parent);
        }
        View view = binding.getRoot();
        // Keyed by R.id.item so that Holder can read the binding back without keeping a field of
        // its own.
        view.setTag(R.id.item, binding);
        return view;
    }

    SmallVideoControlListener controlListener;

    SmallVideoDetailFragment fragment;

    public void setControlListener(SmallVideoControlListener controlListener) {
        this.controlListener = controlListener;
    }

    @Override
    protected void convert(Holder helper, VideoBean item) {
        bindVideo(helper, item);
    }

    protected void bindVideo(final Holder holder, final VideoBean video) {
        int itemViewType = holder.getItemViewType();
        if (1 == itemViewType) {
            ItemSmallVideoDetailAdBinding binding = holder.getAdBinding();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            binding.adContainer.setTag("slide");
            // A recycled holder may still hold the previous ad's views, so the container is
            // emptied before anything new is placed in it.
            binding.adContainer.removeAllViews();
            if (video.getADRec25() == null) {
                return;
            }

            // The branch is chosen by the item's ad type, then by render. "c_draw_flow" with
            // "c_template_render" shows the express view, and any other render shows the draw-feed
            // view with overlay buttons. The "k_draw_flow" branch tests the ad record's type
            // instead.
            if ("c_draw_flow".equals(video.getmAdType())) {
                if ("c_template_render".equals(video.getADRec25().getRender())) {
                    binding.adContainer.removeAllViews();
                    View expressView = video.getTTNativeExpressAd().getExpressAdView();
                    // A view can have only one parent, so the preloaded ad view is detached from
                    // any earlier container first; addView would otherwise throw
                    // IllegalStateException.
                    if (expressView.getParent() != null) {
                        ((ViewGroup) expressView.getParent()).removeView(expressView);
                    }
                    binding.adContainer.addView(expressView);
                } else {
                    binding.adContainer.removeAllViews();
                    View drawView = video.getmTTDrawFeedAd().getAdView();
                    if (drawView.getParent() != null) {
                        ((ViewGroup) drawView.getParent()).removeView(drawView);
                    }
                    binding.adContainer.addView(drawView, params);
                    // Once the draw view is in place, addTTDrawFeedAd lays its title and action
                    // buttons over it and registers the click areas.
                    addTTDrawFeedAd(mContext, video.getmTTDrawFeedAd(), video.getADRec25(), binding.adContainer);
                }
            } else if ("k_draw_flow".equals(video.getADRec25().getAdType())) {
                addKsDrawAd(video.getKsDrawAd(), video.getADRec25(), binding.adContainer);
            }
        } else if (2 == itemViewType) {
            ItemSmallVideoDetailBinding binding = holder.getItemBinding();
            // Tags the item root with its adapter position as text, so position 3 becomes "3".
            holder.getItemBinding().getRoot().setTag(holder.getAdapterPosition() + "");
            if (controlListener != null) {
                binding.setControlListener(controlListener);
            }

            // The fragment binds the item's remaining fields; false is passed through as its
            // second argument.
            fragment.bindItem(video, false, binding);

            // Prefixing "" turns a null URL into the text "null" instead of throwing. The player
            // receives the application proxy's URL rather than the raw address.
            String proxyUrl = MyApplication.getProxy(mContext).getProxyUrl("" + video.getBsyUrl());
            JZDataSource jzDataSource = new JZDataSource(proxyUrl);
            // Looping makes the clip restart by itself when it ends.
            jzDataSource.looping = true;
            binding.videoPlayer.setUp(jzDataSource, 0, JZMediaSystem.class);

            ImageUtil.loadImage(video.getBsyImgUrl(), binding.videoPlayer.thumbImageView);
        }
    }

    /**
     * The listener is set before the view is fetched. Clicks and shows each report a fixed code
     * together with the ad record.
     */
    private void addKsDrawAd(KsDrawAd ksDrawAd, ADRec25 rec25, ViewGroup parent) {
        ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                AdBuryReport.INSTANCE.reportBuryPoint(mContext, 6, rec25);
            }

            @Override
            public void onAdShow() {
                AdBuryReport.INSTANCE.reportBuryPoint(mContext, 5, rec25);
            }
        });
        View ksDrawView = ksDrawAd.getDrawView(mContext);
        // A view is added only when it has no parent, so a draw view still attached elsewhere is
        // left out rather than moved as in the other branches.
        if (ksDrawView != null && ksDrawView.getParent() == null) {
            parent.addView(ksDrawView);
        }
    }

    /**
     * Lays two buttons over the draw-feed view along the bottom edge. The action button sits at
     * the end and the title button at the start. The title button is registered as an ordinary
     * click view and the action button as a creative view, such as download or call.
     */
    public void addTTDrawFeedAd(Context context, TTDrawFeedAd ad, ADRec25 rec25, ViewGroup group) {
        Button actionBtn = new Button(context);
        actionBtn.setText(ad.getButtonText());

        Button titleBtn = new Button(context);
        titleBtn.setText(ad.getTitle());

        // Both buttons are three times as wide as they are high. For example, if dp2px yields 150
        // for 50dp and 30 for 10dp, each button is 450 by 150 with a 30 margin.
        int btnHeight = DeviceUtil.dp2px(context, 50f);
        int btnMargin = DeviceUtil.dp2px(context, 10f);
        FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(btnHeight * 3, btnHeight);
        btnParams.gravity = GravityCompat.END | Gravity.BOTTOM;
        btnParams.rightMargin = btnMargin;
        btnParams.bottomMargin = btnMargin;
        group.addView(actionBtn, btnParams);

        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(btnHeight * 3, btnHeight);
        titleParams.gravity = GravityCompat.START | Gravity.BOTTOM;
        titleParams.leftMargin = btnMargin;
        titleParams.bottomMargin = btnMargin;
        group.addView(titleBtn, titleParams);

        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(titleBtn);
        //触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(actionBtn);
        // group is the container the SDK watches for exposure and clicks. Both click kinds report
        // the same code, and a show reports two codes in a row.
        ad.registerViewForInteraction(group, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                Logger.d(TAG, "getVideos onDrawFeedAdLoad  onAdClicked");
                AdBuryReport.INSTANCE.reportBuryPoint(mContext, 6, rec25);
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                Logger.d(TAG, "getVideos onDrawFeedAdLoad  onAdCreativeClick");
                AdBuryReport.INSTANCE.reportBuryPoint(mContext, 6, rec25);
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                Logger.d(TAG, "getVideos onDrawFeedAdLoad  onAdShow");
                AdBuryReport.INSTANCE.reportBuryPoint(mContext, 3, rec25);
                AdBuryReport.INSTANCE.reportBuryPoint(mContext, 5, rec25);
            }
        });
    }


    /**
     * Both getters cast the same tag, so the caller must use the one that matches the item's view
     * type or a ClassCastException follows.
     */
    static class Holder extends BaseViewHolder {


        public Holder(View view) {
            super(view);
        }

        public ItemSmallVideoDetailBinding getItemBinding() {
            return (ItemSmallVideoDetailBinding) itemView.getTag(R.id.item);
        }

        public ItemSmallVideoDetailAdBinding getAdBinding() {
            return (ItemSmallVideoDetailAdBinding) itemView.getTag(R.id.item);
        }


    }
}
