// Stand-in for the Baidu ad SDK: SplashLpCloseListener, the events of a splash ad.
package com.baidu.mobads;

public interface SplashLpCloseListener {
    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();

    void onLpClosed();
}
