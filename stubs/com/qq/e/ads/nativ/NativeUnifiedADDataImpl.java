// Stand-in for the GDT ad SDK: a loaded self-render ad (two images and text) with placeholder content.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.StandIn;

import java.util.ArrayList;
import java.util.List;

final class NativeUnifiedADDataImpl implements NativeUnifiedADData {
    /** Image with title and description (2 is a video, 3 three images, 4 an icon with text). */
    private static final int PATTERN_2IMAGE_2TEXT = 1;

    private final Context context;
    private NativeADEventListener eventListener;

    NativeUnifiedADDataImpl(Context context) {
        this.context = context;
    }

    @Override
    public String getTitle() {
        return StandIn.TITLE;
    }

    @Override
    public String getDesc() {
        return StandIn.DESCRIPTION;
    }

    @Override
    public String getIconUrl() {
        return StandIn.IMAGE_URL;
    }

    @Override
    public String getImgUrl() {
        return StandIn.IMAGE_URL;
    }

    @Override
    public List<String> getImgList() {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            images.add(StandIn.IMAGE_URL);
        }
        return images;
    }

    @Override
    public int getAdPatternType() {
        return PATTERN_2IMAGE_2TEXT;
    }

    @Override
    public String getCTAText() {
        return StandIn.BUTTON_TEXT;
    }

    @Override
    public boolean isAppAd() {
        return false;
    }

    @Override
    public int getAppStatus() {
        return 0;
    }

    @Override
    public int getProgress() {
        return 0;
    }

    @Override
    public void preloadVideo(VideoPreloadListener listener) {
        StandIn.post(listener::onVideoCached);
    }

    @Override
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        bindClicks(clickViews);
        StandIn.whenShown(container, () -> {
            if (eventListener != null) {
                eventListener.onADExposed();
            }
        });
    }

    @Override
    public void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener) {
        if (mediaView != null) {
            mediaView.removeAllViews();
            mediaView.addView(StandIn.placeholder(context, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void bindCTAViews(List<View> ctaViews) {
        bindClicks(ctaViews);
    }

    private void bindClicks(List<View> views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(v -> {
                    if (eventListener != null) {
                        eventListener.onADClicked();
                    }
                });
            }
        }
    }

    @Override
    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    /**
     * These video controls do nothing in this stub, while the GDT SDK drives the bound media
     * view's video with them.
     */
    @Override
    public void setVideoMute(boolean mute) {
    }

    @Override
    public void startVideo() {
    }

    @Override
    public void pauseVideo() {
    }

    @Override
    public void stopVideo() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        eventListener = null;
    }
}
