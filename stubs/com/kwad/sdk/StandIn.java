// Stand-in for the KS ad SDK: the loader behind KsAdSDK.getLoadManager() and the loaded ads, with placeholder views.
package com.kwad.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.export.config.KSAdVideoPlayConfig;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsDrawAd;
import com.kwad.sdk.export.i.KsFeedAd;
import com.kwad.sdk.export.i.KsImage;
import com.kwad.sdk.export.i.KsNativeAd;
import com.kwad.sdk.export.i.KsRewardVideoAd;
import com.kwad.sdk.nativead.KsAppDownloadListener;
import com.kwad.sdk.protocol.model.AdScene;
import com.kwad.sdk.video.VideoPlayConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import standin.AdStandIn;

final class StandIn extends AdStandIn {
    private static final int NO_POS_ID = 40003;
    private static final String NO_POS_ID_MSG = "posId is empty";

    private StandIn() {
    }

    private interface Failure {
        void onError(int code, String msg);
    }

    /** Fails through the listener when the scene has no position id, else runs the load. */
    private static void answer(AdScene scene, Failure failure, Runnable load) {
        post(() -> {
            // Only a posId of zero or less fails, with NO_POS_ID; any other id loads without a
            // network request, where the SDK asks its ad server and can fail for other reasons.
            if (scene.posId <= 0) {
                failure.onError(NO_POS_ID, NO_POS_ID_MSG);
            } else {
                load.run();
            }
        });
    }

    private static <T> List<T> ads(AdScene scene, Supplier<T> make) {
        List<T> ads = new ArrayList<>();
        // Math.max makes at least one ad: adNum 0 gives one, adNum 3 gives three, while the SDK
        // hands back however many its server fills.
        for (int i = 0; i < Math.max(1, scene.adNum); i++) {
            ads.add(make.get());
        }
        return ads;
    }

    static final class LoadManager implements IAdRequestManager {
        @Override
        public void loadFeedAd(AdScene scene, FeedAdListener listener) {
            answer(scene, listener::onError, () -> listener.onFeedAdLoad(ads(scene, FeedAd::new)));
        }

        @Override
        public void loadNativeAd(AdScene scene, NativeAdListener listener) {
            answer(scene, listener::onError, () -> listener.onNativeAdLoad(ads(scene, NativeAd::new)));
        }

        @Override
        public void loadDrawAd(AdScene scene, DrawAdListener listener) {
            answer(scene, listener::onError, () -> listener.onDrawAdLoad(ads(scene, DrawAd::new)));
        }

        @Override
        public void loadRewardVideoAd(AdScene scene, RewardVideoAdListener listener) {
            answer(scene, listener::onError, () -> listener.onRewardVideoAdLoad(ads(scene, RewardVideoAd::new)));
        }
    }

    private static final class FeedAd implements KsFeedAd {
        private AdInteractionListener listener;
        private View view;

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public View getFeedView(Context context) {
            if (view == null) {
                view = placeholder(context, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                });
                whenShown(view, () -> {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                });
            }
            return view;
        }
    }

    private static final class NativeAd implements KsNativeAd {
        /** Material type: a video. */
        private static final int MATERIAL_VIDEO = 1;
        /** Interaction type: opens a web page. */
        private static final int INTERACTION_H5 = 2;

        @Override
        public String getAdDescription() {
            return DESCRIPTION;
        }

        @Override
        public String getActionDescription() {
            return BUTTON_TEXT;
        }

        @Override
        public String getAppName() {
            return "";
        }

        @Override
        public int getMaterialType() {
            return MATERIAL_VIDEO;
        }

        @Override
        public int getInteractionType() {
            return INTERACTION_H5;
        }

        @Override
        public List<KsImage> getImageList() {
            List<KsImage> images = new ArrayList<>();
            images.add(new KsImage(IMAGE_URL));
            return images;
        }

        @Override
        public View getVideoView(Context context, KSAdVideoPlayConfig config) {
            return placeholder(context, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public void setVideoPlayListener(VideoPlayListener listener) {
        }

        @Override
        public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClicked(v, this));
            }
            whenShown(container, () -> listener.onAdShow(this));
        }

        @Override
        public void setDownloadListener(KsAppDownloadListener listener) {
        }
    }

    private static final class DrawAd implements KsDrawAd {
        private AdInteractionListener listener;
        private View view;

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public View getDrawView(Context context) {
            if (view == null) {
                view = placeholder(context, ViewGroup.LayoutParams.MATCH_PARENT);
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                });
                whenShown(view, () -> {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                });
            }
            return view;
        }
    }

    /** Showing it plays through at once. */
    private static final class RewardVideoAd implements KsRewardVideoAd {
        private RewardAdInteractionListener listener;

        @Override
        public boolean isAdEnable() {
            return true;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity, VideoPlayConfig config) {
            // No screen opens and neither activity nor config is used; the SDK plays the video on
            // its own full-screen page and reports the reward after playback.
            post(() -> {
                RewardAdInteractionListener l = listener;
                if (l != null) {
                    l.onVideoPlayStart();
                    l.onVideoPlayEnd();
                    l.onRewardVerify();
                    l.onPageDismiss();
                }
            });
        }
    }
}
