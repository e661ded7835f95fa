// Stand-in for the CSJ ad SDK: a loaded full-screen or reward video ad; showing it plays through at once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

final class VideoAdImpl implements TTFullScreenVideoAd, TTRewardVideoAd {
    private final AdSlot slot;
    private FullScreenVideoAdInteractionListener fullScreenListener;
    private RewardAdInteractionListener rewardListener;

    VideoAdImpl(AdSlot slot) {
        this.slot = slot;
    }

    @Override
    public int getFullVideoAdType() {
        return TTAdConstant.AD_TYPE_COMMON_VIDEO;
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        fullScreenListener = listener;
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        StandIn.post(() -> {
            FullScreenVideoAdInteractionListener l = fullScreenListener;
            if (l != null) {
                l.onAdShow();
                l.onVideoComplete();
                l.onAdClose();
            }
        });
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String customScene) {
        showFullScreenVideoAd(activity);
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        // Nothing plays and the activity is unused: every show reports show, complete, a verified
        // reward and close at once; the SDK plays the video and calls these as playback goes.
        StandIn.post(() -> {
            RewardAdInteractionListener l = rewardListener;
            if (l != null) {
                String name = slot.getRewardName();
                l.onAdShow();
                l.onVideoComplete();
                l.onRewardVerify(true, slot.getRewardAmount(), name == null ? "" : name);
                l.onAdClose();
            }
        });
    }

    @Override
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String customScene) {
        showRewardVideoAd(activity);
    }
}
