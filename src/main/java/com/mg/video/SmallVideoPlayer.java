/*
 * Subclasses JzvdStd and only forwards the plain and XML-inflation constructors, so layouts can
 * name this class; all behaviour comes from JzvdStd.
 */
package com.mg.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/** The player of a small video's page: the library's standard player, full page, looping its video. */
public class SmallVideoPlayer extends JzvdStd {

    public SmallVideoPlayer(Context context) {
        super(context);
    }

    public SmallVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
