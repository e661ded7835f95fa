/*
 * Cycles one line of text through a list, showing each text for a set time and then animating the
 * next one up into place. A runnable on the main-thread handler drives the loop and reposts itself
 * until stopAutoScroll. setText must run first, since it creates the switcher's two TextViews, and
 * a tap on either reports the index of the text in view.
 */
package com.mg.xyvideo.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text that scrolls up to the next of its texts at a fixed pace, round and round; a tap
 * reports the position of the text shown.
 */
public class VerticalTextview extends TextSwitcher {
    /**
     * Tied to the main looper, so the views are only touched on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> textList = new ArrayList<>();
    /**
     * Default pause between texts, in ms, until setTextStillTime changes it.
     */
    private long textStillTime = 3000L;
    /**
     * -1 means no text shown yet; the first tick makes it 0, and taps are ignored until then.
     */
    private int currentId = -1;
    private OnItemClickListener itemClickListener;

    /**
     * Each tick moves to the next text and posts itself again, so the loop runs until its
     * callbacks are removed.
     */
    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            if (!textList.isEmpty()) {
                // Wraps to the start: with 3 texts and currentId 2, the next is 0.
                currentId = (currentId + 1) % textList.size();
                // The text goes in the line not shown, which then scrolls in.
                int next = 1 - getDisplayedChild();
                ((TextView) getChildAt(next)).setText(textList.get(currentId));
                // Switching the child plays the in and out animations set in setAnimTime.
                setDisplayedChild(next);
            }
            // Reposts even when the list is empty, so texts set later appear without a restart.
            handler.postDelayed(this, textStillTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The texts' size (sp), padding (px) and colour. */
    public void setText(float textSize, int padding, int textColor) {
        // setFactory creates the two children; the guard keeps a second call from building them
        // again.
        if (getChildCount() == 0) {
            setFactory(() -> {
                TextView t = new TextView(getContext());
                t.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                t.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                t.setSingleLine(true);
                // Reads currentId at tap time, so the reported position is the text in view.
                t.setOnClickListener(v -> {
                    if (itemClickListener != null && currentId >= 0) {
                        itemClickListener.onItemClick(currentId);
                    }
                });
                return t;
            });
        }
        // Restyles both children, including the hidden one, so each text looks the same when it
        // scrolls in.
        for (int i = 0; i < getChildCount(); i++) {
            TextView t = (TextView) getChildAt(i);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            t.setPadding(padding, padding, padding, padding);
            t.setTextColor(textColor);
        }
    }

    /** How long a text stays (ms). */
    public void setTextStillTime(long time) {
        textStillTime = time;
    }

    /** How long a text takes to scroll in and out (ms). */
    public void setAnimTime(long animDuration) {
        // The new text starts one own height below and rises to its place.
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        setInAnimation(in);
        // The old text rises from its place to one own height above.
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setOutAnimation(out);
    }

    /**
     * Copies the texts; the loop is not restarted, and the reset makes its next tick show the
     * first text.
     */
    public void setTextList(List<String> texts) {
        textList.clear();
        textList.addAll(texts);
        currentId = -1;
    }

    /** Shows the next text now (the first, after setTextList) and goes on scrolling. */
    public void startAutoScroll() {
        // Removing first keeps a second start from running two loops at double pace.
        handler.removeCallbacks(scroll);
        handler.post(scroll);
    }

    public void stopAutoScroll() {
        // Nothing scrolls after this until startAutoScroll runs again.
        handler.removeCallbacks(scroll);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
