// Stand-in for the CSJ ad SDK: TTSplashAd, a splash ad.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTSplashAd {
    View getSplashView();
}
