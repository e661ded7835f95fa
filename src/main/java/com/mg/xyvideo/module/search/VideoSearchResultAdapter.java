/*
 * Binds a mixed list of search results in which each entry is either a video card or an ad slot,
 * picked by view type VIDEO or AD. Video rows load a rounded cover with Glide and show either
 * collection info, which opens GatherActivity on tap, or the author and watch count. Ad rows walk
 * the entry's list of ad configs: showAd tries one index, and a load or render failure calls it
 * again with the next index until the list runs out, when the row is removed after a short delay.
 * Loaded Gdt native ads are kept in mGdtAdList so the host can resume them with resumeGdtAd and
 * destroy them with releaseGdtAd.
 */
package com.mg.xyvideo.module.search;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.erongdu.wireless.tools.log.Logger;
import com.mg.xyvideo.R;
import com.mg.xyvideo.common.SensorsUtils;
import com.mg.xyvideo.common.TTAdManagerHolder;
import com.mg.xyvideo.common.ad.helper.AdAllHelper;
import com.mg.xyvideo.common.ad.helper.AdAllListener;
import com.mg.xyvideo.databinding.ItemVideoSearchResultAdBinding;
import com.mg.xyvideo.databinding.ItemVideoSearchResultVideoBinding;
import com.mg.xyvideo.module.common.data.ADRec25;
import com.mg.xyvideo.module.home.GatherActivity;
import com.mg.xyvideo.module.home.data.VideoGatherVoBean;
import com.mg.xyvideo.utils.UIUtils;
import com.mg.xyvideo.utils.binding.StringUtils;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class VideoSearchResultAdapter extends BaseMultiItemQuickAdapter<VideoSearchBean.SearchDataBean, VideoSearchResultAdapter.ViewHolder> {


    /**
     * View type values registered with addItemType in the constructor; each entry's item type
     * selects both its layout and its branch in convert.
     */
    public static final int AD = 0;
    public static final int VIDEO = 1;
    /**
     * A 5dp corner radius converted to pixels once, when the class loads.
     */
    private static final int IMG_CORNER = SizeUtils.dp2px(5);
    private static final String TAG = VideoSearchResultAdapter.class.getSimpleName();
    /**
     * Passed to AdAllHelper.loadAd as the list of ad types this adapter accepts.
     */
    String[] SUPPORT_AD_TYPES = new String[]{"c_flow", "g_native", "k_flow"};
    /**
     * Set to null by releaseGdtAd; after that, any newly loaded Gdt ad is destroyed at once
     * instead of kept.
     */
    private List<NativeUnifiedADData> mGdtAdList = new ArrayList<>();
    private TTAdNative mTTAdNative;
    private Context mContext;

    //构造方法，必须传
    public VideoSearchResultAdapter(Context context) {
        super(null);
        mContext = context;
        // The ad native is created when the adapter is built; releaseAdManager only drops this
        // reference.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        addItemType(VIDEO, R.layout.item_video_search_result_video);
        addItemType(AD, R.layout.item_video_search_result_ad);

    }


    @Override
    protected void convert(ViewHolder helper, VideoSearchBean.SearchDataBean item) {
        if (helper.getItemViewType() == VIDEO) {
            ItemVideoSearchResultVideoBinding videoBinding = helper.getVideoBinding();
            // Any exception while binding, for example from a null video, is printed, and the row
            // keeps whatever was set before the failure.
            try {
                Glide.with(videoBinding.coverImage).load(item.getVideo().getBsyImgUrl())
                        .apply(RequestOptions
                                .bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCorners(IMG_CORNER)))
                                .placeholder(R.drawable.bg_video_placeholder)
                                .error(R.mipmap.ic_invalid_video))
                        .into(videoBinding.coverImage);
                videoBinding.durationText.setText(item.getVideo().getVideoTime());
                //标题高亮处理
                videoBinding.titleText.setText(Html.fromHtml(item.getVideo().getColorTitle()));
                //合辑
                if (item.getVideo().checkIsGatherId()&&item.getVideo().getVideoGatherVoBean() != null){
                    VideoGatherVoBean videoGatherVoBean = item.getVideo().getVideoGatherVoBean();
                    videoBinding.authorText.setVisibility(View.GONE);
                    videoBinding.gatherTitleText.setVisibility(View.VISIBLE);
                    videoBinding.gatherTitleText.setText(videoGatherVoBean.getTitle()+"");
                    videoBinding.countText.setText(videoGatherVoBean.getCount()+"");
                    videoBinding.infoLayout.setOnClickListener(view -> {
                        SensorsUtils.INSTANCE.trackGatherClick(item.getVideo().getGatherId()+"",videoGatherVoBean.getTitle(),"","");
                        GatherActivity.Companion.start(mContext,item.getVideo().getGatherId()+"","gather_from_search_result");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                }else {
                    // Both branches set visibility and the click listener explicitly because
                    // holders are recycled between collection and plain videos.
                    videoBinding.authorText.setVisibility(View.VISIBLE);
                    videoBinding.gatherTitleText.setVisibility(View.GONE);
                    videoBinding.authorText.setText(item.getVideo().getVideoAuthor());
                    videoBinding.countText.setText(StringUtils.formatCount(item.getVideo().getWatchCount()));
                    videoBinding.infoLayout.setOnClickListener(null);
                }

            }catch (Exception e){
                e.printStackTrace();
            }

        } else if (helper.getItemViewType() == AD) {
            // Each bind starts again from the first ad config.
            showAd(helper,helper.getAdBinding(),item.getAdvertCodeVos(),0);
        }else{
            // Any other view type is only logged and left unbound.
            Logger.log(TAG,""+helper.getItemViewType());
        }
    }

    /**
     * 展示广告流广告
     */

    private void showAd(ViewHolder helper, ItemVideoSearchResultAdBinding adBinding,List<ADRec25> adRecs,int adIndex) {
        // A missing list, an index past the end or a null entry removes the row. With two configs
        // that both fail, index 0 fails, then 1 fails, then 2 is not less than 2, so the row is
        // removed.
        if (adRecs == null){
            safeRemoveErrorItem(helper.getAdapterPosition());
            return;
        }
        if (adIndex >= adRecs.size()){
            safeRemoveErrorItem(helper.getAdapterPosition());
            return;
        }
        ADRec25 adRec25 = adRecs.size() > 0 ? adRecs.get(adIndex) : null;
        if (adRec25 == null){
            safeRemoveErrorItem(helper.getAdapterPosition());
            return;
        }
        // Every sub-container is hidden before loading so a recycled holder shows none of a
        // previous ad; only the success callbacks make parts visible again.
        adBinding.templateContainer.setVisibility(View.GONE);
        adBinding.nativeContainer.setVisibility(View.GONE);
        adBinding.selfImageLayout.setVisibility(View.GONE);
        adBinding.selfTitleText.setVisibility(View.GONE);
        adBinding.selfDescView.setVisibility(View.GONE);
        adBinding.selfTagView.setVisibility(View.GONE);
        // An empty ad type hides the ad layout but keeps the row in the list.
        if (TextUtils.isEmpty(adRec25.getAdType())) {
            adBinding.adLayout.setVisibility(View.GONE);
            return;
        }
        final String adType = adRec25.getAdType();
        final String render = adRec25.getRender();
        // The render value picks the views: g_template_render uses the template container and any
        // other value uses the native one, only c_self_render gets the self image layout, and
        // g_self_render gets no title view.
        final RelativeLayout container = ("g_template_render".equals(render) ? adBinding.templateContainer : adBinding.nativeContainer);
        final RelativeLayout imageLayout = "c_self_render".equals(render) ? adBinding.selfImageLayout : adBinding.templateContainer;
        final TextView titleView = "g_self_render".equals(render) ? null : adBinding.selfTitleText;

        // Each callback checks the holder's current position and that the entry there is still of
        // type "ad" before showing anything, because the holder may have moved or been rebound by
        // the time it runs.
        AdAllHelper.INSTANCE.loadAd(mContext, adRec25, imageLayout, container, new AdAllListener() {
            @Override
            public void unSupportAdType() {
                safeRemoveErrorItem(helper.getAdapterPosition());
            }

            @Override
            public void dislike() {
                safeRemoveErrorItem(helper.getAdapterPosition());
            }

            @Override
            public void loadAdSuccess() {
                // Only c_flow with c_self_render and k_flow with k_template_render make views
                // visible here; other combinations leave them hidden.
                if ("c_flow".equals(adType)){
                    if ("c_self_render".equals(render)){
                        int position = helper.getAdapterPosition();
                        if (position < 0 || position >= getData().size()) {
                            return;
                        }
                        if (!getData().get(position).getType().equals("ad")) {
                            return;
                        }
                        adBinding.adLayout.setVisibility(View.VISIBLE);
                        adBinding.selfImageLayout.setVisibility(View.VISIBLE);
                        adBinding.selfTitleText.setVisibility(View.VISIBLE);
                        adBinding.selfDescView.setVisibility(View.VISIBLE);
                        adBinding.selfTagView.setVisibility(View.VISIBLE);
                    }
                }else if ("k_flow".equals(adType)) {
                    if ("k_template_render".equals(render)) {
                        int position = helper.getAdapterPosition();
                        if (position < 0 || position >= getData().size()) {
                            return;
                        }
                        if (!getData().get(position).getType().equals("ad")) {
                            return;
                        }
                        adBinding.adLayout.setVisibility(View.VISIBLE);
                        adBinding.templateContainer.setVisibility(View.VISIBLE);
                        return;
                    }

                }
            }

            @Override
            public void renderAdSuccess(String platformKey) {
                // Shows the template container whatever the render value.
                int position = helper.getAdapterPosition();
                if (position < 0 || position >= getData().size()) {
                    return;
                }
                if (!getData().get(position).getType().equals("ad")) {
                    return;
                }
                adBinding.adLayout.setVisibility(View.VISIBLE);
                adBinding.templateContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void loadAdSuccessWithNativeUnifiedADData(NativeUnifiedADData adData, String platformKey) {
                int position = helper.getAdapterPosition();
                if (position < 0 || position >= getData().size()) {
                    return;
                }
                if (!getData().get(position).getType().equals("ad")) {
                    return;
                }

                //记录gdt广告，供恢复与释放
                if (mGdtAdList != null){
                    mGdtAdList.add(adData);
                } else {
                    adData.destroy();
                }
                adBinding.adLayout.setVisibility(View.VISIBLE);
                adBinding.nativeContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void renderAdFail(String platformKey, String adId) {
                // A failure moves to the next config in the same list; the row is removed once
                // none are left.
                adErrorOperator(helper,adRecs,adIndex);
            }

            @Override
            public void loadAdFail(String platformKey, String adId) {
                adErrorOperator(helper,adRecs,adIndex);
            }
        }, SUPPORT_AD_TYPES, adBinding.selfDescView, titleView, null, UIUtils.getScreenWidth(mContext) - 15.0F, 0f, adBinding.adLayout);
    }

    //广告加载出错操作
    private void adErrorOperator(ViewHolder helper ,List<ADRec25> adRecs,int index){
        showAd(helper,helper.getAdBinding(),adRecs,index + 1);
    }


    /**
     * The item is looked up now and its index found again after 200 ms, since rows may shift in
     * between. An index of -1 or out of range removes nothing. The Handler is bound to the calling
     * thread's looper.
     */
    private void safeRemoveErrorItem(final int position) {
        final VideoSearchBean.SearchDataBean item = getItem(position);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                removeErrorAdItem(getData().indexOf(item));
            }
        }, 200);
    }

    /**
     * An IllegalStateException from the removal or the notification is ignored.
     */
    private void removeErrorAdItem(final int position) {
        try {
            if (position > -1 && position < getData().size()) {
                getData().remove(position);
                notifyItemRemoved(position);
            }
        } catch (IllegalStateException e) {
        }
    }


    //恢复广点通广告
    public void resumeGdtAd(){
        // Does nothing after releaseGdtAd, since the list is then null.
        if (mGdtAdList != null){
            for (NativeUnifiedADData nativeUnifiedADData: mGdtAdList) {
                nativeUnifiedADData.resume();
            }
        }
    }

    //释放广点通广告
    public void releaseGdtAd(){
        if (mGdtAdList != null){
            for (NativeUnifiedADData nativeUnifiedADData: mGdtAdList) {
                nativeUnifiedADData.destroy();
            }
        }
        // Nulling the list makes later resume calls no-ops and makes later loads destroy their ads
        // straight away.
        mGdtAdList = null;
    }

    public void releaseAdManager(){
        // Only clears the reference; the ad native object gets no other cleanup here.
        if (mTTAdNative != null){
            mTTAdNative = null;
        }
    }




    static class ViewHolder extends BaseViewHolder {

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * Both getters read the same tag, so the caller must pick the one that matches the view
         * type; the wrong one throws ClassCastException.
         */
        ItemVideoSearchResultAdBinding getAdBinding(){
            return (ItemVideoSearchResultAdBinding) itemView.getTag(R.id.item);
        }

        ItemVideoSearchResultVideoBinding getVideoBinding(){
            return (ItemVideoSearchResultVideoBinding) itemView.getTag(R.id.item);
        }
    }

    @Override
    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        // A layout without data binding falls back to plain inflation and no tag is stored, so
        // both binding getters return null.
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        if (binding != null) {
            View view = binding.getRoot();
            view.setTag(R.id.item, binding);
            return view;
        }
        return super.getItemView(layoutResId, parent);
    }

}
