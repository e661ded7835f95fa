/*
 * Fills a two-column grid of small-video cards, some of which are ad slots. Every card gets a
 * fixed height derived from the screen width. Video cards show a title, a cover image and a like
 * icon that reflects the like state. An ad slot walks through the records supplied via
 * setAdRecords: bindAd tries the record at index retry, and each failure callback from AdAllHelper
 * calls retryBindAd to try the next one. When the records run out, the slot's item is removed from
 * the data after a short delay. Native unified ads are kept in nativeAds so the host can resume or
 * destroy them together.
 */
package com.mg.xyvideo.module.smallvideo.adapter;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mg.xyvideo.R;
import com.mg.xyvideo.common.ad.helper.AdAllHelper;
import com.mg.xyvideo.common.ad.helper.AdAllListener;
import com.mg.xyvideo.databinding.ItemSmallVideoAdBinding;
import com.mg.xyvideo.databinding.ItemSmallVideoBinding;
import com.mg.xyvideo.module.common.data.ADRec25;
import com.mg.xyvideo.module.home.data.VideoBean;
import com.mg.xyvideo.utils.DeviceUtil;
import com.mg.xyvideo.utils.ImageUtil;
import com.mg.xyvideo.utils.UIUtils;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;
import java.util.List;

public class SmallVideoGridAdapter extends BaseMultiItemQuickAdapter<VideoBean, SmallVideoGridAdapter.Holder> {

    private FragmentActivity activity;
    /**
     * Becomes null after destroyAds. From then on, any native ad that finishes loading is
     * destroyed straight away instead of being stored.
     */
    private List<NativeUnifiedADData> nativeAds = new ArrayList<>();
    /**
     * Replaced by setAdRecords; the index into this list is the retry count that bindAd carries.
     */
    private List<ADRec25> adRecords = new ArrayList<>();

    private int cardHeight = 0;

    /**
     * Handed to AdAllHelper.loadAd as the ad types this grid accepts.
     */
    private String supportTypes[] = {"98_creativity", "g_native", "11", "c_flow", "k_flow"};

    public SmallVideoGridAdapter(FragmentActivity activity, ArrayList<VideoBean> list) {
        super(list);
        this.activity = activity;
        // Each card is half the screen width less a 5dp gap, then scaled to a 2:3 shape. For
        // example, with a 1080px screen and 5dp = 15px: (1080 − 15) / 2 × 1.5 = 798.75, truncated
        // to 798.
        cardHeight = (int) ((UIUtils.getScreenWidth(activity) - DeviceUtil.dp2px(activity, 5f)) / 2.0f * 1.5f);
        addItemType(1, R.layout.item_small_video_ad);
        addItemType(2, R.layout.item_small_video);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        if (binding == null) {
            return super.getItemView(layoutResId, parent);
        }
        View view = binding.getRoot();
        view.setTag(R.id.item, binding);
        return view;
    }

    @Override
    protected void convert(Holder helper, VideoBean item) {
        bindVideo(helper, item);
    }

    protected void bindVideo(final Holder holder, final VideoBean video) {
        int itemViewType = holder.getItemViewType();
        if (1 == itemViewType) {
            ItemSmallVideoAdBinding binding = holder.getAdBinding();
            binding.adContainer.removeAllViews();

            // The layout's own height is kept unless the computed height is positive.
            if (cardHeight > 0) {
                ViewGroup.LayoutParams layoutParams = binding.cardLayout.getLayoutParams();
                layoutParams.height = cardHeight;
                binding.cardLayout.setLayoutParams(layoutParams);
            }

            // Starts from retry 0, the first ad record.
            bindAd(video, binding, holder.getAdapterPosition(), holder, 0);

        } else if (2 == itemViewType) {
            ItemSmallVideoBinding binding = holder.getSmallVideoBinding();

            if (cardHeight > 0) {
                ViewGroup.LayoutParams layoutParams = binding.cardLayout.getLayoutParams();
                layoutParams.height = cardHeight;
                binding.cardLayout.setLayoutParams(layoutParams);
            }

            binding.setVideo(video);
            binding.titleText.setText(video.getTitle());
            ImageUtil.loadImageWithPlaceholder(video.getBsyImgUrl(), binding.coverImage, R.drawable.bg_small_video_placeholder);
            // Only the exact text "0" gets the white icon; any other value, including null, shows
            // the red icon in the theme colour.
            if ("0".equals(video.getLove())) {
                ImageUtil.setTextDrawable(binding.praiseView, R.mipmap.ic_praise_48, 0);
                ImageUtil.setTextColor(binding.praiseView, R.color.white);
            } else {
                ImageUtil.setTextDrawable(binding.praiseView, R.mipmap.ic_praise_48_red, 0);
                ImageUtil.setTextColor(binding.praiseView, R.color.color_theme);
            }
        }
    }

    private void bindAd(final VideoBean video, final ItemSmallVideoAdBinding binding, final int position, Holder holder, final int retry) {
        // Every attempt re-enters here with the same binding, so labels and containers are reset
        // so that a failed attempt leaves nothing visible behind.
        binding.adLabel.setText(R.string.advertisement);
        binding.adLogo.setVisibility(View.VISIBLE);
        binding.adContainer.setVisibility(View.GONE);
        binding.adContainer.removeAllViews();
        binding.selfRenderContainer.setVisibility(View.GONE);


        // This ends the retry chain. Once every record has been tried, or if the list is empty,
        // the slot is removed instead of staying blank.
        if (retry >= adRecords.size()) {
            removeItem(video);
            return;
        }

        ADRec25 adRec25 = null;
        if (adRecords != null && adRecords.size() > 0 && retry < adRecords.size()) {
            adRec25 = adRecords.get(retry);
        }
        if (adRec25 != null) {

            // The chosen record is written onto the VideoBean, so the item records which ad it is
            // showing.
            video.setAd(true);
            video.setADRec25(adRec25);
            video.setmAdId(adRec25.getAdId());
            video.setmAdType(adRec25.getAdType());

            binding.adTitle.setText("");
            binding.adTitle.setVisibility(View.VISIBLE);

            ADRec25 adRec = video.getADRec25();
            if (adRec == null) {
                retryBindAd(binding, video, position, holder, retry);
                return;
            }
            binding.adContainer.setVisibility(View.GONE);
            binding.selfRenderContainer.setVisibility(View.GONE);

            // A "g_template_render" record draws into adContainer; every other render uses the
            // self-render container.
            RelativeLayout adView = "g_template_render".equals(adRec.getRender()) ? binding.adContainer : binding.selfRenderContainer;

            AdAllHelper.INSTANCE.loadAd(activity, adRec, binding.adContainer, adView, new AdAllListener() {
                @Override
                public void unSupportAdType() {
                    // An unsupported type, a load failure and a render failure all advance to the
                    // next record, so one slot can try each record once in order.
                    retryBindAd(binding, video, position, holder, retry);
                }

                @Override
                public void loadAdSuccessWithNativeUnifiedADData(NativeUnifiedADData nativeUnifiedADData, String source) {
                    binding.selfRenderContainer.setVisibility(View.VISIBLE);
                    // If destroyAds has already run, a late-arriving ad is destroyed at once,
                    // since nothing would ever resume or destroy it afterwards.
                    if (nativeAds != null) {
                        nativeAds.add(nativeUnifiedADData);
                    } else {
                        nativeUnifiedADData.destroy();
                    }
                }

                @Override
                public void loadAdFail(String adType, String render) {
                    retryBindAd(binding, video, position, holder, retry);
                }

                @Override
                public void renderAdFail(String adType, String render) {
                    retryBindAd(binding, video, position, holder, retry);
                }

                @Override
                public void onAdError(String render) {
                    // Adjusts the slot for the reported render type. "98_creativity" hides the
                    // logo and swaps the label. "1" or "c_banner" shows adContainer. "c_flow"
                    // shows it only for a "c_self_render" record, and "g_native" only for a
                    // "g_template_render" record.
                    if (render.equals("98_creativity")) {
                        binding.adLogo.setVisibility(View.GONE);
                        binding.adLabel.setText(R.string.ad);
                    } else if (render.equals("1") || render.equals("c_banner")) {
                        binding.adContainer.setVisibility(View.VISIBLE);
                    } else {
                        if ("c_flow".equals(render)) {
                            if ("c_self_render".equals(adRec.getRender())) {
                                binding.adContainer.setVisibility(View.VISIBLE);
                            }
                        } else if ("g_native".equals(render)) {
                            if ("g_template_render".equals(adRec.getRender())) {
                                binding.adContainer.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }, supportTypes, binding.adTitle, binding.adLogo, null, UIUtils.getScreenWidth(activity) / 2.0f - 5, 251);

        } else {
            removeItem(video);
        }

    }

    private void retryBindAd(final ItemSmallVideoAdBinding binding, final VideoBean video, final int position, Holder holder, final int retry) {
        // Recursion depth is bounded by the size of adRecords, because bindAd stops once retry
        // reaches it.
        bindAd(video, binding, position, holder, retry + 1);
    }

    /**
     * Only slots bound after this call see the new list; slots that were already bound keep the
     * records they chose.
     */
    public void setAdRecords(List<ADRec25> adRecords) {
        this.adRecords = adRecords;
    }

    static class Holder extends BaseViewHolder {

        public Holder(View view) {
            super(view);
        }

        public ItemSmallVideoBinding getSmallVideoBinding() {
            return (ItemSmallVideoBinding) itemView.getTag(R.id.item);
        }

        public ItemSmallVideoAdBinding getAdBinding() {
            return (ItemSmallVideoAdBinding) itemView.getTag(R.id.item);
        }

    }

    private void removeItem(final VideoBean video) {
        try {
            // Removal waits 100 ms so the data list is not changed while RecyclerView is still
            // binding this item. The Handler runs on the looper of the thread that calls it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The item is looked up again because its position may have changed during the
                    // delay. An item that is already gone is skipped.
                    int position = getData().indexOf(video);
                    if (position > -1 && getData() != null && position < getData().size()) {
                        notifyItemRemoved(position);
                        getData().remove(position);
                    }

                }
            }, 100);
        } catch (IllegalStateException ignored) {
        }

    }


    /**
     * 恢复广告
     */
    public void resumeAds() {
        // Resumes every stored native ad; does nothing once destroyAds has set the list to null.
        if (nativeAds != null) {
            for (NativeUnifiedADData ad : nativeAds) {
                ad.resume();
            }
        }
    }

    public void destroyAds() {
        if (nativeAds != null) {
            for (NativeUnifiedADData ad : nativeAds) {
                ad.destroy();
            }
        }
        // Nulling the list stops resumeAds and makes later ad loads destroy their ads instead of
        // storing them.
        nativeAds = null;
    }

}
