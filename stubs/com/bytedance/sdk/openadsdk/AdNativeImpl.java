// Stand-in for the CSJ ad SDK: the ad loader behind TTAdNative; answers each load on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

final class AdNativeImpl implements TTAdNative {
    private final Context context;

    AdNativeImpl(Context context) {
        this.context = context;
    }

    private interface Failure {
        void onError(int code, String message);
    }

    /** Fails through the listener when the slot has no code id, else runs the load. */
    private static void answer(AdSlot slot, Failure failure, Runnable load) {
        StandIn.post(() -> {
            if (StandIn.isEmpty(slot.getCodeId())) {
                failure.onError(StandIn.NO_CODE_ID, StandIn.NO_CODE_ID_MSG);
            } else {
                load.run();
            }
        });
    }

    private static <T> List<T> ads(AdSlot slot, Supplier<T> make) {
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
            ads.add(make.get());
        }
        return ads;
    }

    @Override
    public void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener) {
        answer(adSlot, listener::onError, () -> listener.onDrawFeedAdLoad(ads(adSlot, () -> new FeedAdImpl(context))));
    }

    @Override
    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        answer(adSlot, listener::onError, () -> listener.onFeedAdLoad(ads(adSlot, () -> new FeedAdImpl(context))));
    }

    @Override
    public void loadNativeAd(AdSlot adSlot, NativeAdListener listener) {
        answer(adSlot, listener::onError, () -> listener.onNativeAdLoad(ads(adSlot, () -> new FeedAdImpl(context))));
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        answer(adSlot, listener::onError, () -> listener.onNativeExpressAdLoad(ads(adSlot, () -> new ExpressAdImpl(context, adSlot))));
    }

    @Override
    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadNativeExpressAd(adSlot, listener);
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadNativeExpressAd(adSlot, listener);
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        answer(adSlot, listener::onError, () -> {
            listener.onRewardVideoAdLoad(new VideoAdImpl(adSlot));
            listener.onRewardVideoCached();
        });
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        answer(adSlot, listener::onError, () -> {
            listener.onFullScreenVideoAdLoad(new VideoAdImpl(adSlot));
            listener.onFullScreenVideoCached();
        });
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        // The timeout is ignored and onTimeout is never called; the SDK calls onTimeout when a
        // splash load takes longer than timeout.
        answer(adSlot, listener::onError, () -> listener.onSplashAdLoad(new SplashAdImpl(context)));
    }
}
