// Stand-in for the CSJ ad SDK: TTDrawFeedAd, a full-screen (draw) feed ad.
package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;

public interface TTDrawFeedAd extends TTFeedAd {
    void setDrawVideoListener(DrawVideoListener listener);

    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setPauseIcon(Bitmap bitmap, int size);

    interface DrawVideoListener {
        void onClickRetry();

        void onClick();
    }
}
