// Stand-in for the erongdu base library's DividerLine (com.erongdu.wireless.views.recyclerView): a
// RecyclerView decoration that leaves a gap of the given size (in pixels) below each row.
package com.erongdu.wireless.views.recyclerView;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerLine extends RecyclerView.ItemDecoration {
    private final int size;

    public DividerLine(int size) {
        this.size = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, size);
    }
}
