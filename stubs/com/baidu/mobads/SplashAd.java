// Stand-in for the Baidu ad SDK: SplashAd, a splash ad that loads and shows itself in a container.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.component.XAdView;

public class SplashAd {
    /** Loads at once into adsParent; the answer comes on the main thread. */
    public SplashAd(Context context, ViewGroup adsParent, SplashLpCloseListener listener, String adPlaceId, boolean canClick) {
        StandIn.post(() -> {
            if (adPlaceId == null || adPlaceId.isEmpty()) {
                listener.onAdFailed("adPlaceId is empty");
                return;
            }
            XAdView adView = new XAdView(context);
            ImageView image = new ImageView(context);
            image.setImageDrawable(new ColorDrawable(Color.GRAY));
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            adView.addView(image, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            TextView label = new TextView(context);
            label.setText(StandIn.TEXT);
            label.setTextColor(Color.WHITE);
            label.setGravity(Gravity.CENTER);
            adView.addView(label, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            if (canClick) {
                adView.setOnClickListener(v -> listener.onAdClick());
            }
            adsParent.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Nothing later calls onAdDismissed or onLpClosed, and there is no countdown or skip;
            // the Baidu SDK calls onAdDismissed when the splash ends.
            listener.onAdPresent();
        });
    }
}
