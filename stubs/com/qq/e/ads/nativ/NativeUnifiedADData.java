// Stand-in for the GDT ad SDK: NativeUnifiedADData, one loaded self-render ad.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface NativeUnifiedADData {
    Map<String, Object> ext = new HashMap<>();

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    int getAdPatternType();

    String getCTAText();

    boolean isAppAd();

    int getAppStatus();

    int getProgress();

    void preloadVideo(VideoPreloadListener listener);

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews);

    void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener);

    void bindCTAViews(List<View> ctaViews);

    void setNativeAdEventListener(NativeADEventListener listener);

    void setVideoMute(boolean mute);

    void startVideo();

    void pauseVideo();

    void stopVideo();

    void resume();

    void destroy();
}
