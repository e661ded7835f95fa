// Stand-in for the CSJ ad SDK: a loaded feed / draw / native ad with a placeholder view.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

final class FeedAdImpl implements TTDrawFeedAd {
    private final Context context;
    private View adView;
    private DrawVideoListener drawVideoListener;

    FeedAdImpl(Context context) {
        this.context = context;
    }

    @Override
    public String getTitle() {
        return StandIn.TITLE;
    }

    @Override
    public String getDescription() {
        return StandIn.DESCRIPTION;
    }

    @Override
    public String getButtonText() {
        return StandIn.BUTTON_TEXT;
    }

    @Override
    public List<TTImage> getImageList() {
        List<TTImage> images = new ArrayList<>();
        images.add(new TTImage(1, 1, StandIn.IMAGE_URL));
        return images;
    }

    @Override
    public View getAdView() {
        if (adView == null) {
            adView = StandIn.placeholder(context, ViewGroup.LayoutParams.WRAP_CONTENT);
            bindDrawClick();
        }
        return StandIn.detached(adView);
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
            }
        }
        StandIn.whenShown(container, () -> listener.onAdShow(this));
    }

    @Override
    public void setDrawVideoListener(DrawVideoListener listener) {
        drawVideoListener = listener;
        bindDrawClick();
    }

    /** A tap on a draw ad's own view goes to its DrawVideoListener. */
    private void bindDrawClick() {
        if (adView != null && drawVideoListener != null) {
            adView.setOnClickListener(v -> drawVideoListener.onClick());
        }
    }

    @Override
    public void setActivityForDownloadApp(Activity activity) {
    }

    /**
     * Does nothing, so no video event ever arrives; the SDK reports video load, start, pause,
     * progress and completion through this listener.
     */
    @Override
    public void setVideoAdListener(VideoAdListener listener) {
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    @Override
    public void setPauseIcon(Bitmap bitmap, int size) {
    }
}
