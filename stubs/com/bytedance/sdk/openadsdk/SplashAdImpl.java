// Stand-in for the CSJ ad SDK: a loaded splash ad; its countdown ends five seconds after it is shown.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

final class SplashAdImpl implements TTSplashAd {
    private static final long COUNTDOWN_MS = 5000;
    private final View view;
    private AdInteractionListener listener;

    SplashAdImpl(Context context) {
        view = StandIn.placeholder(context, ViewGroup.LayoutParams.MATCH_PARENT);
        // Only onAdTimeOver is ever called; the SDK also calls onAdShow once the splash is shown.
        StandIn.whenShown(view, () -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (listener != null) {
                listener.onAdTimeOver();
            }
        }, COUNTDOWN_MS));
    }

    @Override
    public View getSplashView() {
        return view;
    }

    @Override
    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
