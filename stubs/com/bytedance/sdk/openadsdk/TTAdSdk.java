// Stand-in for the CSJ ad SDK: TTAdSdk, the entry point that hands out the ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new AdNativeImpl(context);
        }

        @Override
        public String getSDKVersion() {
            // A fixed string; the real SDK returns its own version.
            return "0.0.0";
        }
    };

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
