// Stand-in for the KS ad SDK: KsRewardVideoAd and its interaction listener.
package com.kwad.sdk.export.i;

import android.app.Activity;

import com.kwad.sdk.video.VideoPlayConfig;

public interface KsRewardVideoAd {
    boolean isAdEnable();

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity, VideoPlayConfig config);

    interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }
}
