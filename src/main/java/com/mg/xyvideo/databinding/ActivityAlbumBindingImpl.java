/*
 * Binds a layout whose toolbar, refresh layout, recycler view and Lottie animation view are found
 * by id and passed up to ActivityAlbumBinding. No variables or observable fields exist, so a
 * binding pass only reads and clears the dirty flag and updates no view.
 */
package com.mg.xyvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.R;

public class ActivityAlbumBindingImpl extends ActivityAlbumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdIndexes = new android.util.SparseIntArray();
    static {
        // Each index must stay unique and below the size 5 given to mapBindings.
        viewIdIndexes.put(R.id.toolBar, 1);
        viewIdIndexes.put(com.mg.xyvideo.R.id.refresh_layout, 2);
        viewIdIndexes.put(com.mg.xyvideo.R.id.recycler_view, 3);
        viewIdIndexes.put(com.mg.xyvideo.R.id.lottieAnimationView, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 5-slot array: slot 0 gets the
        // root ConstraintLayout, slots 1 to 4 the views whose ids are in viewIdIndexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdIndexes));
    }
    private ActivityAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed; each cast index must match
        // viewIdIndexes, for example slot 4 is lottieAnimationView.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (com.mg.xyvideo.views.BallToolBar) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view; setRootTag then attaches this
        // binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single flag; hasPendingBindings
                // stays true until executeBindings() clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock; there are no expressions, so no view
        // changes.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
