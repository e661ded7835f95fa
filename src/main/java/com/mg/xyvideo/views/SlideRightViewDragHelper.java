package com.mg.xyvideo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The lock screen's slide bar: holds the slide hint. */
public class SlideRightViewDragHelper extends FrameLayout {

    public SlideRightViewDragHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
