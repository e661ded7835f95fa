// Stand-in for the GDT ad SDK: SplashAD, a splash ad shown in a container (here a placeholder).
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandIn;

public class SplashAD {
    /** A loaded ad stays valid this long. */
    private static final long VALID_MS = 30 * 60 * 1000L;

    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Activity activity, View skipContainer, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The skip view and fetchDelay are ignored, and onADTick and onADDismissed never come, whereas
     * the GDT SDK counts the splash down and then dismisses it.
     */
    public void fetchAndShowIn(ViewGroup container) {
        StandIn.post(() -> {
            AdError error = StandIn.noPosId(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            View view = StandIn.placeholder(container.getContext(), ViewGroup.LayoutParams.MATCH_PARENT);
            view.setOnClickListener(v -> listener.onADClicked());
            container.addView(view);
            listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MS);
            listener.onADPresent();
            StandIn.whenShown(view, listener::onADExposure);
        });
    }
}
