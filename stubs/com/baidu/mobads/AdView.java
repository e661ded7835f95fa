// Stand-in for the Baidu ad SDK: AdView, a banner ad that loads into itself (here a placeholder).
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class AdView extends RelativeLayout {
    private AdViewListener listener;

    /** Loads at once; the answer comes on the main thread, after the caller has set its listener. */
    public AdView(Context context, String adPlaceId) {
        super(context);
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (adPlaceId == null || adPlaceId.isEmpty()) {
                listener.onAdFailed("adPlaceId is empty");
                return;
            }
            TextView placeholder = new TextView(context);
            placeholder.setText(StandIn.TEXT);
            placeholder.setTextColor(Color.WHITE);
            placeholder.setBackgroundColor(Color.GRAY);
            placeholder.setGravity(Gravity.CENTER);
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            setOnClickListener(v -> listener.onAdClick(new JSONObject()));
            listener.onAdReady(this);
            StandIn.whenShown(this, () -> listener.onAdShow(new JSONObject()));
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }
}
