/*
 * Shows a like count as text and mirrors the liked flag into the view's selected state, which
 * selector drawables and colour lists in its style can react to.
 */
package com.mg.xyvideo.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A comment's like count; selected while the user likes it. */
public class LikeWidget extends AppCompatTextView {

    public LikeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLikeState(boolean liked, int likeNum) {
        setSelected(liked);
        setText(String.valueOf(likeNum));
    }
}
