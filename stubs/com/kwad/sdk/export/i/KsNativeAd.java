// Stand-in for the KS ad SDK: KsNativeAd, a self-render ad, and its listeners.
package com.kwad.sdk.export.i;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.export.config.KSAdVideoPlayConfig;
import com.kwad.sdk.nativead.KsAppDownloadListener;

import java.util.List;

public interface KsNativeAd {
    String getAdDescription();

    String getActionDescription();

    String getAppName();

    /** 1 video, 2 single image. */
    int getMaterialType();

    /** 1 app download, 2 web page. */
    int getInteractionType();

    List<KsImage> getImageList();

    View getVideoView(Context context, KSAdVideoPlayConfig config);

    void setVideoPlayListener(VideoPlayListener listener);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);

    void setDownloadListener(KsAppDownloadListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }

    interface VideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayComplete();

        void onVideoPlayError(int what, int extra);
    }
}
