// Stand-in for the KS ad SDK: KsAdSDK, the entry point that hands out the ad loader.
package com.kwad.sdk;

import android.content.Context;

import com.kwad.sdk.export.i.IAdRequestManager;

public class KsAdSDK {
    private static final IAdRequestManager LOAD_MANAGER = new StandIn.LoadManager();

    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig config) {
        // Always true and sets nothing up, unlike the SDK's init.
        return true;
    }

    public static String getSDKVersion() {
        return "0.0.0";
    }

    public static IAdRequestManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
