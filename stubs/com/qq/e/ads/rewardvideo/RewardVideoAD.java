// Stand-in for the GDT ad SDK: RewardVideoAD, a reward video ad; showing it plays through at once.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandIn;

public class RewardVideoAD {
    /** A loaded ad stays valid this long. */
    private static final long VALID_MS = 30 * 60 * 1000L;

    private final String posId;
    private final RewardVideoADListener listener;
    private long expireTimestamp;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StandIn.post(() -> {
            AdError error = StandIn.noPosId(posId);
            if (error != null) {
                listener.onError(error);
                return;
            }
            expireTimestamp = SystemClock.elapsedRealtime() + VALID_MS;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /** In SystemClock.elapsedRealtime() time. */
    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD() {
        StandIn.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward();
            listener.onADClose();
        });
    }
}
