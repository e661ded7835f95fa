/*
 * A black, full-size overlay with a centred white title, which starts hidden. showLockLayout and
 * hideLockLayout switch its visibility and keep lockShowing in step, so isLockShowing answers from
 * the flag rather than from the view. showStartLock and resetLock only forward to those two. A tap
 * anywhere on the overlay runs startAd, which hides the overlay first and then notifies the
 * listener, so the listener always sees the lock already closed.
 */
package com.mg.xyvideo.views.player;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The lock over an incentive video: it covers the player until the user watches the reward ad
 * (startAd); then the complete-listener runs and the player goes on.
 */
public class JiliadView extends FrameLayout {

    public interface OnAdPlayComplainListener {
        void onAdPlayComplain();
    }

    private final TextView titleText;
    /**
     * Holds at most one listener, and a later set replaces it; while it is null, startAd only
     * hides the overlay.
     */
    private OnAdPlayComplainListener listener;
    private boolean lockShowing;

    public JiliadView(Context context) {
        super(context);
        setTag("JiliadView");
        setBackgroundColor(Color.BLACK);
        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> startAd());
        setVisibility(GONE);
    }

    public void setOnAdPlayComplainListener(OnAdPlayComplainListener listener) {
        this.listener = listener;
    }

    /** Plays the reward ad; once it has played, the lock opens. */
    public void startAd() {
        hideLockLayout();
        if (listener != null) {
            listener.onAdPlayComplain();
        }
    }

    public void showLockLayout() {
        lockShowing = true;
        setVisibility(VISIBLE);
    }

    public void hideLockLayout() {
        lockShowing = false;
        setVisibility(GONE);
    }

    /** The lock before an incentive video starts at all. */
    public void showStartLock() {
        showLockLayout();
    }

    public void resetLock() {
        hideLockLayout();
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public boolean isLockShowing() {
        return lockShowing;
    }
}
