// Stand-in for the CSJ ad SDK: a loaded template ad whose rendered view is a placeholder.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Render here always succeeds, unlike the CSJ SDK, whose rendering can fail; the download listener
 * and dislike settings are ignored.
 */
final class ExpressAdImpl implements TTNativeExpressAd {
    /** Opens a landing page (not a download). */
    private static final int INTERACTION_TYPE_LANDING_PAGE = 3;

    private final View view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;

    ExpressAdImpl(Context context, AdSlot slot) {
        width = slot.getExpressViewAcceptedWidth();
        height = slot.getExpressViewAcceptedHeight();
        view = StandIn.placeholder(context, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, INTERACTION_TYPE_LANDING_PAGE);
            }
        });
        StandIn.whenShown(view, () -> {
            if (listener != null) {
                listener.onAdShow(view, INTERACTION_TYPE_LANDING_PAGE);
            }
        });
    }

    @Override
    public void render() {
        StandIn.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, width, height);
            }
        });
    }

    @Override
    public View getExpressAdView() {
        return StandIn.detached(view);
    }

    @Override
    public int getInteractionType() {
        return INTERACTION_TYPE_LANDING_PAGE;
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    @Override
    public List<FilterWord> getFilterWords() {
        // One fixed dislike reason, where the SDK gives those sent with the ad.
        List<FilterWord> words = new ArrayList<>();
        words.add(new FilterWord("1", "不感兴趣"));
        return words;
    }

    @Override
    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }
}
