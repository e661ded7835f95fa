// Stand-in for the KS ad SDK: KsFeedAd, a template feed ad, and its interaction listener.
package com.kwad.sdk.export.i;

import android.content.Context;
import android.view.View;

public interface KsFeedAd {
    void setAdInteractionListener(AdInteractionListener listener);

    View getFeedView(Context context);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }
}
