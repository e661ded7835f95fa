/*
 * Moves its first child right with the finger and, on release past half its width, runs the
 * listener. The hint always returns to its start on release or cancel.
 */
package com.mg.xyvideo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** The lock screen's slide bar: the slide hint follows the finger right; let go past half the bar, it reports the slide. */
public class SlideRightViewDragHelper extends FrameLayout {
    private float downX;
    private Runnable onSlideRight;

    public SlideRightViewDragHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSlideRightListener(Runnable listener) {
        onSlideRight = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Left drags clamp to 0, so the hint never moves left of its start.
        float dx = Math.max(0, event.getX() - downX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // The hint is child 0; the layout needs at least one child.
                getChildAt(0).setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
                // With a width of 600, releasing 320 px right of the down point passes 300 and
                // fires.
                if (dx > getWidth() / 2f) {
                    // The listener must be set before the first slide that passes half.
                    onSlideRight.run();
                }
                // falls through: the hint goes back
            case MotionEvent.ACTION_CANCEL:
                getChildAt(0).setTranslationX(0);
                break;
        }
        // Taking every event keeps the moves and the release coming to this view.
        return true;
    }
}
