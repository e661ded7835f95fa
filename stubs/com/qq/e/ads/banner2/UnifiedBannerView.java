// Stand-in for the GDT ad SDK: UnifiedBannerView, a banner ad that loads into itself (here a placeholder).
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandIn;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Ignored here, so the banner never reloads; GDT's banner reloads itself on this interval.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        StandIn.post(() -> {
            if (destroyed) {
                return;
            }
            AdError error = StandIn.noPosId(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            removeAllViews();
            addView(StandIn.placeholder(getContext(), ViewGroup.LayoutParams.WRAP_CONTENT));
            setOnClickListener(v -> listener.onADClicked());
            listener.onADReceive();
            StandIn.whenShown(this, () -> {
                if (!destroyed) {
                    listener.onADExposure();
                }
            });
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
        setOnClickListener(null);
    }
}
