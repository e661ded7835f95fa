/*
 * Binds the screen layout by locating 13 views by id plus the root ConstraintLayout and passing
 * them up to ActivityScreenBinding. Nothing is observed and no variable is declared, so a binding
 * pass only clears the dirty flag.
 */
package com.mg.xyvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.R;

public class ActivityScreenBindingImpl extends ActivityScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdIndexes = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root, so ids take slots 1 to 13; the size 14 given to mapBindings must
        // stay one above the largest index.
        viewIdIndexes.put(R.id.layou1, 1);
        viewIdIndexes.put(R.id.tv_time, 2);
        viewIdIndexes.put(R.id.tv_date, 3);
        viewIdIndexes.put(R.id.btn_setting, 4);
        viewIdIndexes.put(R.id.web_layout, 5);
        viewIdIndexes.put(R.id.ad_layout, 6);
        viewIdIndexes.put(R.id.get_order_drag_helper, 7);
        viewIdIndexes.put(R.id.get_order_ll_slide, 8);
        viewIdIndexes.put(R.id.get_order_tv_left_time, 9);
        viewIdIndexes.put(R.id.layout_close, 10);
        viewIdIndexes.put(R.id.btn_left, 11);
        viewIdIndexes.put(R.id.btn_right, 12);
        viewIdIndexes.put(R.id.img_bg, 13);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array from the tree under root using viewIdIndexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIdIndexes));
    }
    private ActivityScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor's parameters, not the slot numbers: ad_layout at
        // slot 6 comes first and web_layout at slot 5 comes last, so both must change together.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[4]
            , (com.mg.xyvideo.views.SlideRightViewDragHelper) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.webkit.WebView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the lookup tag on the root layout before setRootTag attaches this binding to
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty flag and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with one flag; hasPendingBindings stays
                // true until executeBindings() clears it.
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
        // No variable is declared, so any id is accepted and true is returned without storing
        // anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only takes and clears the flags; no view is updated.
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
