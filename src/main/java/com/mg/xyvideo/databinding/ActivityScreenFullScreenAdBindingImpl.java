/*
 * Binds the full-screen ad layout: 14 views are found by id, and one container found without an id
 * entry sits in slot 1; all of them go to ActivityScreenFullScreenAdBinding. No field is observed
 * and no variable is declared, so the binding pass updates nothing and only clears the dirty flag.
 */
package com.mg.xyvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.R;

public class ActivityScreenFullScreenAdBindingImpl extends ActivityScreenFullScreenAdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdIndexes = new android.util.SparseIntArray();
    static {
        // Ids start at slot 2 because slot 0 is the root and slot 1 is the FrameLayout container,
        // which mapBindings finds without this table.
        viewIdIndexes.put(R.id.screen_full_screen_head_cl, 2);
        viewIdIndexes.put(R.id.tv_time, 3);
        viewIdIndexes.put(R.id.tv_date, 4);
        viewIdIndexes.put(R.id.iv_battery, 5);
        viewIdIndexes.put(R.id.tv_battery, 6);
        viewIdIndexes.put(R.id.iv_more, 7);
        viewIdIndexes.put(R.id.screen_ad_rl, 8);
        viewIdIndexes.put(R.id.iv_bg, 9);
        viewIdIndexes.put(R.id.rl_touch, 10);
        viewIdIndexes.put(R.id.lav_touch, 11);
        viewIdIndexes.put(R.id.ic_phone, 12);
        viewIdIndexes.put(R.id.iv_camera, 13);
        viewIdIndexes.put(R.id.rl_spread, 14);
        viewIdIndexes.put(R.id.lav_spread, 15);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityScreenFullScreenAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover the root, the container and the 14 ids up to index 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewIdIndexes));
    }
    private ActivityScreenFullScreenAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor's parameters; for example, tv_time at slot 3 is
        // passed last as a TextClock, and bindings[1] is the container.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextClock) bindings[3]
            );
        // The container's lookup tag is cleared here because it came from slot 1 and not from an
        // id.
        this.containerLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags and requests the first pass.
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
        // Only takes and clears the flags under the lock; no view is changed.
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
