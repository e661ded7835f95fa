/*
 * Builds the small-video tab binding. mapBindings places the root LinearLayout, the refresh layout
 * and the grid in a three-slot array, and the constructor hands those to the base. Setting ctrl
 * flags a rebind, but no view expression reads ctrl, so executeBindings only clears the flags.
 */
package com.mg.xyvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.R;

/** Binding for frag_small_video: its views found by id, and the ctrl variable. */
public class FragSmallVideoBindingImpl extends FragSmallVideoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refresh_layout, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
  }
  /**
   * Bit 0x1 marks a ctrl change and 0x2 a full invalidate; starting at -1 sets every bit, so a
   * rebind is pending from construction on.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragSmallVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root, refresh_layout and recycler_view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragSmallVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base takes recyclerView first, so slot 2 comes before slot 1 here.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, replacing any pending ctrl bit; any nonzero value still counts
        // as pending.
        mDirtyFlags = 0x2L;
    }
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
    // this layout's one variable
    if (variable == null || variable instanceof com.mg.xyvideo.module.smallvideo.viewControl.FragSmallVideoCtrl) {
      // variableId is not checked: any null or FragSmallVideoCtrl is taken as ctrl and reported as
      // set, and any other value returns false.
      setCtrl((com.mg.xyvideo.module.smallvideo.viewControl.FragSmallVideoCtrl) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setCtrl(@Nullable com.mg.xyvideo.module.smallvideo.viewControl.FragSmallVideoCtrl ctrl) {
    // Stores the value, ORs in 0x1 and schedules a pass; several calls before the pass lead to one
    // rebind with the latest value.
    this.ctrl = ctrl;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Flags are read and cleared under the lock, so a change made during the pass sets them
      // again and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
