// Stand-in for the KS ad SDK: KsDrawAd, a full-screen (draw) video ad, and its interaction listener.
package com.kwad.sdk.export.i;

import android.content.Context;
import android.view.View;

public interface KsDrawAd {
    void setAdInteractionListener(AdInteractionListener listener);

    View getDrawView(Context context);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();
    }
}
