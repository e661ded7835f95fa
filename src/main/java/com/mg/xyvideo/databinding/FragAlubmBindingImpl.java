/*
 * Builds the frag_alubm binding from an inflated tree. mapBindings fills slot 0 with the root
 * FrameLayout and slots 1 to 3 with the views listed in sViewsWithIds, and the constructor passes
 * those to the base fields. The layout has no expressions, so the dirty flag only records that a
 * rebind is pending, and executeBindings clears it without touching any view.
 */
package com.mg.xyvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.R;

/** Binding for frag_alubm: its views found by id; no variables. */
public class FragAlubmBindingImpl extends FragAlubmBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Keys are view ids and values are slots in the array mapBindings returns; slot 0 is the root,
    // so numbering starts at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refresh_layout, 1);
    sViewsWithIds.put(R.id.rcv, 2);
    sViewsWithIds.put(R.id.comonlottie, 3);
  }
  /**
   * All bits are set, so hasPendingBindings reports true from construction until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FragAlubmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the array size: the root plus the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragAlubmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, so no observable is watched; slots 3, 2 and 1 become comonlottie, rcv and
    // refreshLayout.
    super(bindingComponent, root, 0
        , (com.airbnb.lottie.LottieAnimationView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the plain tag on the root after mapping; setRootTag then stores this binding on the
    // root so it can be found from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is this layout's only flag and stands for a full rebind.
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings instead of running it immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to bind, so the pass only marks the binding clean; hasPendingBindings
      // returns false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
