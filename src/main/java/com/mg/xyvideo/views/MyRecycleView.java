/*
 * A RecyclerView with the code and XML constructors, for the episode strip of a list row.
 */
package com.mg.xyvideo.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The horizontal episode strip of a home list row. */
public class MyRecycleView extends RecyclerView {
    public MyRecycleView(Context context) {
        super(context);
    }

    public MyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
