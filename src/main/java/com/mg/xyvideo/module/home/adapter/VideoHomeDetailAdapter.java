/*
 * Binds a mixed list for the video detail page: related videos, ad slots, a load-more row, a
 * comment header with a sort control, comments and an empty-comment placeholder, each with its own
 * layout registered in the constructor. An ad row walks the VideoBean's ad config list from index
 * 0. It skips null entries and hands each config to AdAllHelper. On load, render or type failure
 * it retries with the next index, and it removes the row once the list runs out. Native ad objects
 * returned on success are collected so the host can resume or destroy them through the lifecycle
 * methods.
 */
package com.mg.xyvideo.module.home.adapter;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.erongdu.wireless.tools.log.Logger;
import com.mg.xyvideo.GlideApp;
import com.mg.xyvideo.R;
import com.mg.xyvideo.common.TTAdManagerHolder;
import com.mg.xyvideo.common.ad.helper.AdAllHelper;
import com.mg.xyvideo.common.ad.helper.AdAllListener;
import com.mg.xyvideo.model.Comment;
import com.mg.xyvideo.module.common.data.ADRec25;
import com.mg.xyvideo.module.home.data.VideoBean;
import com.mg.xyvideo.module.home.data.VideoMultipleItem;
import com.mg.xyvideo.utils.AndroidUtils;
import com.mg.xyvideo.utils.UIUtils;
import com.mg.xyvideo.utils.binding.StringUtils;
import com.mg.xyvideo.views.widget.LikeWidget;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.warkiz.widget.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoHomeDetailAdapter extends BaseMultiItemQuickAdapter {

    private static final String TAG = "";

    /**
     * Created from the activity in the constructor; nothing in this adapter reads it apart from
     * releaseAdNative, which clears it.
     */
    private TTAdNative adNative;

    //广点通广告
    private List<NativeUnifiedADData> adList = new ArrayList<>();


    private int padding = 0;

    private int cornerRadius = 4;

    private FragmentActivity activity;

    /**
     * Ad source names passed to AdAllHelper.loadAd; onAdError branches on the same strings to
     * decide which layout to reveal.
     */
    private String[] adTags = new String[]{"98_creativity", "1", "c_banner", "c_flow", "g_native", "k_flow"};


    public VideoHomeDetailAdapter(FragmentActivity activity, List<VideoMultipleItem> data) {
        super(data);
        // Ten dp in pixels, used as the left, top and right padding of an ad row's root layout.
        padding = SizeUtils.dp2px(activity, 10f);
        this.activity = activity;
        adNative = TTAdManagerHolder.get().createAdNative(this.activity);
        addItemType(VideoMultipleItem.VIDEO_LIST_TYPE, R.layout.item_home_video_detail_list_video);
        addItemType(VideoMultipleItem.AD, R.layout.item_home_video_detail_list_ad);
        addItemType(VideoMultipleItem.LOOK_MORE_TYPE, R.layout.layout_home_detail_more);
        addItemType(VideoMultipleItem.COMMENT_TYPE, R.layout.item_comment_list);
        addItemType(VideoMultipleItem.COMMENT_NO_DATA_TYPE, R.layout.item_comment_empty);
        addItemType(VideoMultipleItem.COMMENT_ALL_TYPE, R.layout.layout_home_detail_all);
        // Turns the 4 dp default into pixels, so cornerRadius holds pixels for the cover
        // transformation; at 3x density 4 becomes 12.
        cornerRadius = SizeUtils.dp2px(activity, cornerRadius);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        View view = super.getItemView(layoutResId, parent);
        // Only the empty-comment layout is forced to wrap its content; every other item keeps the
        // height inflated from XML.
        if (layoutResId == R.layout.item_comment_empty) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height =ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return view;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindItemData(baseViewHolder, (VideoMultipleItem) item);
    }

    /**
     * Chooses what to bind by the holder's view type, which follows the types registered in the
     * constructor; a view type not listed here leaves the row as inflated.
     */
    protected void bindItemData(final BaseViewHolder holder, VideoMultipleItem item) {
        switch (holder.getItemViewType()) {
            case VideoMultipleItem.VIDEO_LIST_TYPE:
                Logger.d(TAG, "这是一个视频：" + holder.getLayoutPosition());
                VideoBean video = item.getmVideoBean();
                ImageView imageView = holder.getView(R.id.iv_play_cover);
                Glide.with(imageView)
                        .load(video.getBsyImgUrl())
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCorners(cornerRadius))) //圆角
                                .placeholder(R.drawable.bg_video_placeholder)
                                .error(R.mipmap.ic_invalid_video))
                        .into(imageView);
                holder.setText(R.id.tv_time, video.getVideoTime())
                        .setText(R.id.tv_title, video.getTitle())
                        .setText(R.id.tv_author, video.getVideoAuthor())
                        .setText(R.id.tv_count, StringUtils.formatCount(video.getWatchCount()) + "");
                break;
            case VideoMultipleItem.AD:
                Logger.d(TAG, "这是一个广告：" + holder.getLayoutPosition());
                bindAdItem(item.getmVideoBean(), holder, 0);
                break;
            case VideoMultipleItem.COMMENT_ALL_TYPE:
                TextView tvSort = holder.getView(R.id.tv_sort);
                VideoBean videoBean = item.getmVideoBean();
                holder.setVisible(R.id.layout_sort, true);
                // Only video types 10, 20 and 30 keep the sort control visible; any other type
                // hides it, but the click listener below is still attached.
                switch (videoBean.getVideoType()) {
                    case 10:
                        tvSort.setText("");
                        break;
                    case 20:
                        tvSort.setText("");
                        break;
                    case 30:
                        tvSort.setText("");
                        break;
                    default:
                        holder.setVisible(R.id.layout_sort, false);
                        break;
                }
                holder.addOnClickListener(R.id.layout_sort);
                break;
            case VideoMultipleItem.LOOK_MORE_TYPE:
                holder.setText(R.id.load_more_btn, "");
                holder.setVisible(R.id.lav_touch, false);
                holder.setVisible(R.id.view_load, true);
                break;
            case VideoMultipleItem.COMMENT_TYPE:
                Comment comment = item.getmCommentBean();
                ImageView imgComment = holder.getView(R.id.iv_avatar);
                GlideApp.with(activity).load(comment.getFromThumbImg()).placeholder(R.mipmap.ic_avatar_default).circleCrop().into(imgComment);
                LikeWidget likeWidget = holder.getView(R.id.iv_like);
                likeWidget.setLikeState(comment.isHasLike(), comment.getLikeNum());
                holder.addOnClickListener(R.id.iv_like);
                holder.setText(R.id.tv_name, comment.getFromNickname());
                holder.setText(R.id.tv_comment, comment.getContent());
                holder.setText(R.id.tv_date, AndroidUtils.formatTime(comment.getCreateTime()));
                // A reply count is passed into the comment_reply format only when it is above
                // zero.
                holder.setText(R.id.tv_reply, activity.getString(R.string.comment_reply, comment.getReplyNum() > 0 ? String.valueOf(comment.getReplyNum()) : ""));
                break;
            case VideoMultipleItem.COMMENT_NO_DATA_TYPE:
                Comment emptyComment = item.getmCommentBean();
                TextView tvComment = holder.getView(R.id.tv_empty);
                holder.setImageResource(R.id.iv_comment, R.mipmap.bg_empty_comment);
                holder.setVisible(R.id.tv_login, true);
                // A placeholder comment whose id is "login" selects the login prompt text; any
                // other id takes the other branch.
                if ("login".equals(emptyComment.getCommentId())) {
                    tvComment.setText("登录查看评论");
                    holder.setText(R.id.tv_login, "");
                } else {
                    tvComment.setText("");
                    holder.setText(R.id.tv_login, "");
                }
                break;
        }
    }

    /**
     * Tries the ad config at adIndex and moves to the next one on failure. Example: configs [null,
     * A, B] with adIndex 0 skips the null, loads A, retries with B if A fails, and at index 3,
     * past the end, schedules removal of the row.
     */
    private void bindAdItem(final VideoBean video, final BaseViewHolder holder, final int adIndex) {

        final RelativeLayout layoutAds = holder.getView(R.id.layout_ad);
        // Holders are reused, so every ad view is hidden or reset before a new config is bound,
        // and a previous ad's state does not show through.
        layoutAds.setVisibility(View.GONE);
        ConstraintLayout rootLayout = holder.getView(R.id.root_ad);
        rootLayout.setPadding(padding, padding, padding, 0);
        List<ADRec25> advert25VoList = video.getAdvert25VoList();
        // A missing config list or an index past its end means no config is left to try, so the
        // row is dropped instead of being shown empty.
        if (advert25VoList == null || adIndex >= advert25VoList.size()) {
            layoutAds.removeAllViews();
            //自动删除广告Item
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Found by its video when it runs: the list may have changed meanwhile.
                    for (int i = 0; i < getData().size(); i++) {
                        if (((VideoMultipleItem) getData().get(i)).getmVideoBean() == video) {
                            removeItem(i);
                            return;
                        }
                    }
                }
            }, 200);
            return;
        }
        ADRec25 adRec25 = advert25VoList.get(adIndex);
        if (adRec25 == null) {
            //广告信息为空跳过
            bindAdItem(video, holder, adIndex + 1);
            return;
        }

        // Records the chosen config on the VideoBean itself, so the data item reflects which ad
        // this row is showing.
        video.setAd(true);
        video.setmAdRec25(adRec25);
        video.setmAdId(adRec25.getAdId());
        video.setmAdType(adRec25.getAdType());
        final RelativeLayout layoutGDTAdView = holder.getView(R.id.layout_gdt_ad_rl);
        layoutGDTAdView.setVisibility(View.GONE);
        final RelativeLayout layoutTemplateRenderView = holder.getView(R.id.layout_gdt_template_render_rl);
        layoutTemplateRenderView.setBackgroundColor(ContextCompat.getColor(activity, R.color.black));
        layoutTemplateRenderView.setVisibility(View.GONE);
        //添加广告描述
        final TextView tvTitle = holder.getView(R.id.tv_ad_title);
        tvTitle.setText(R.string.advertisement);
        tvTitle.setVisibility(View.VISIBLE);
        final TextView tvTag = holder.getView(R.id.tv_ad);
        tvTag.setText(R.string.advertisement);
        final TextView tvAction = holder.getView(R.id.tv_action);
        tvAction.setVisibility(View.VISIBLE);

        ViewGroup container = layoutAds;
        ViewGroup clickViews = layoutGDTAdView;

        //模板渲染 render=c_template_render 时广告放入根布局
        if ("c_template_render".equals(adRec25.getRender())) {
            rootLayout.setPadding(0, 0, 0, 0);
            container = rootLayout;
        }
        if ("".equals(adRec25.getRender())) {
            clickViews = layoutTemplateRenderView;
            container = layoutTemplateRenderView;
        }
        TextView actionView = tvAction;
        if ("".equals(adRec25.getAdType())) {
            actionView = null;
        }
        AdAllHelper.INSTANCE.loadAd(activity, adRec25, container, clickViews, new AdAllListener() {
            @Override
            public void loadAdSuccessWithNativeUnifiedADData(NativeUnifiedADData data, String source) {
                // adList is null after destroyAds, so ads that finish loading after teardown are
                // not kept.
                if (adList != null) {
                    adList.add(data);
                }
            }


            @Override
            public void dislike() {
                // The position is read when the callback fires, not when the row was bound; a
                // holder that is no longer bound gives -1, which removeItem ignores.
                removeItemSafely(holder.getAdapterPosition());
            }

            @Override
            public void onAdError(String source) {
                // Shows whichever layout matches the reporting source and render mode; a source
                // not matched here leaves every ad layout hidden.
                if ("98_creativity".equals(source)) {
                    layoutAds.setVisibility(View.VISIBLE);
                    tvTitle.setText(adRec25.getTitle());
                    tvTag.setText(R.string.ad);
                    tvAction.setVisibility(View.GONE);
                } else if ("1".equals(source)) {
                    layoutAds.setVisibility(View.VISIBLE);
                } else if ("c_banner".equals(source)) {
                    if ("c_self_render".equals(adRec25.getRender())) {
                        layoutAds.setVisibility(View.VISIBLE);
                    }
                } else if ("c_flow".equals(source)) {
                    if ("c_self_render".equals(adRec25.getRender())) {
                        layoutAds.setVisibility(View.VISIBLE);
                    } else if ("c_template_render".equals(adRec25.getRender())) {
                        layoutAds.setVisibility(View.VISIBLE);
                        tvAction.setVisibility(View.INVISIBLE);
                        tvTitle.setVisibility(View.INVISIBLE);
                    }
                } else if ("g_native".equals(source)) {
                    if ("g_template_render".equals(adRec25.getRender())) {
                        layoutTemplateRenderView.setVisibility(View.VISIBLE);
                    } else {
                        layoutGDTAdView.setVisibility(View.VISIBLE);
                        tvAction.setVisibility(View.GONE);
                    }
                } else if ("k_flow".equals(source)) {
                    //模板渲染 k_flow  k_template_render
                    if ("k_template_render".equals(adRec25.getRender())) {
                        layoutTemplateRenderView.setVisibility(View.VISIBLE);
                        layoutTemplateRenderView.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                    }
                }
            }

            @Override
            public void loadAdFail(final String adType, final String adId) {
                //加载原生广告失败，尝试下一个广告
                bindAdOnUiThread(layoutAds, holder, video, adIndex);
            }

            @Override
            public void unSupportAdType() {
                //不支持的广告类型，尝试下一个广告
                bindAdOnUiThread(layoutAds, holder, video, adIndex);
            }

            @Override
            public void renderAdFail(String adType, String adId) {
                //加载原生广告失败，尝试下一个广告
                bindAdOnUiThread(layoutAds, holder, video, adIndex);
            }

        }, adTags, tvTitle, actionView, null, UIUtils.getScreenWidth(activity), 0f, rootLayout);


    }

    /**
     * Removing an item while RecyclerView is computing layout is not allowed, so in that case the
     * removal is posted to run after the current pass.
     */
    private void removeItemSafely(final int position) {
        if (getRecyclerView() != null && getRecyclerView().isComputingLayout()) {
            getRecyclerView().post(() -> removeItemNow(position));
        } else {
            removeItem(position);
        }
    }

    private void removeItemNow(final int position) {
        removeItem(position);
    }

    /**
     * AdAllHelper callbacks may arrive off the main thread, so the retry is moved onto the UI
     * thread before any view is touched.
     */
    private void bindAdOnUiThread(final RelativeLayout layoutAds, final BaseViewHolder holder, final VideoBean video, final int adIndex) {
        if (activity != null) {
            activity.runOnUiThread(() -> retryAdBinding(layoutAds, video, holder, adIndex));
        }
    }

    private void retryAdBinding(final RelativeLayout layoutAds, final VideoBean video, final BaseViewHolder holder, final int adIndex) {
        // A holder now showing another row keeps that row's content.
        int position = holder.getAdapterPosition();
        // Skips the retry when the holder is unbound, its position is out of range, or it now
        // shows a different VideoBean.
        if (position < 0 || position >= getData().size() || ((VideoMultipleItem) getData().get(position)).getmVideoBean() != video) {
            return;
        }
        // Clears views the failed attempt left in the ad container before the next config adds its
        // own.
        layoutAds.removeAllViews();
        bindAdItem(video, holder, adIndex + 1);
    }

    private void removeItem(int position) {
        try {
            // Out-of-range positions, including -1 from an unbound holder, are ignored, so stale
            // or repeated removals change nothing.
            if (position > -1 && position < getData().size()) {
                getData().remove(position);
                notifyItemRemoved(position);
            }
        } catch (IllegalStateException ignore) {
        }
    }


    //以下为生命周期管理
    public void resumeAds() {
        if (adList != null) {
            for (NativeUnifiedADData data : adList) {
                data.resume();
            }
        }
    }

    /**
     * Destroys every collected native ad and nulls the list; resumeAds and the success callback
     * both check for null, so after this call neither does anything.
     */
    public void destroyAds() {
        if (adList != null) {
            for (NativeUnifiedADData data : adList) {
                data.destroy();
            }
        }
        adList = null;
    }

    public void releaseAdNative() {
        if (adNative != null) {
            adNative = null;
        }
    }




}
