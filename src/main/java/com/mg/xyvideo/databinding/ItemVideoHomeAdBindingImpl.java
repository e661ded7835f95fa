/*
 * Builds the concrete binding for item_video_home_ad. Its constructor has mapBindings walk the
 * inflated tree into a 25-slot array, casts each slot into the matching field of
 * ItemVideoHomeAdBinding, releases the tags used for lookup and queues a first binding pass. The
 * layout binds no expressions, so the dirty flag only marks and clears a pending pass.
 * executeBindings touches no view, and setVideo just stores the value.
 */
package com.mg.xyvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.R;

public class ItemVideoHomeAdBindingImpl extends ItemVideoHomeAdBinding {

  /**
   * No included layout carries bindings of its own, so mapBindings looks for none.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps a view id to its slot in the bindings array. Slots 0 and 1 are missing because the root
   * and itemVideoHomeGdtNativeUnifiedAdRootFl are found by their binding tags instead. The array size of 25 passed to
   * mapBindings is the highest slot, 24, plus one.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ll_player, 2);
    sViewsWithIds.put(R.id.layout_ad_root, 3);
    sViewsWithIds.put(R.id.layout_ad, 4);
    sViewsWithIds.put(R.id.iv_ad_start, 5);
    sViewsWithIds.put(R.id.tv_time, 6);
    sViewsWithIds.put(R.id.item_hyrainbow_ad_fl, 7);
    sViewsWithIds.put(R.id.item_hyrainbow_ad_img, 8);
    sViewsWithIds.put(R.id.item_hyrainbow_ad_title, 9);
    sViewsWithIds.put(R.id.iv_hy_ad_start, 10);
    sViewsWithIds.put(R.id.iv_ad_mask, 11);
    sViewsWithIds.put(R.id.line, 12);
    sViewsWithIds.put(R.id.layout_to_detail, 13);
    sViewsWithIds.put(R.id.iv_more, 14);
    sViewsWithIds.put(R.id.ll_action, 15);
    sViewsWithIds.put(R.id.img_action, 16);
    sViewsWithIds.put(R.id.tv_action, 17);
    sViewsWithIds.put(R.id.ll_look_num, 18);
    sViewsWithIds.put(R.id.iv_look_num, 19);
    sViewsWithIds.put(R.id.tv_look_num, 20);
    sViewsWithIds.put(R.id.img_dark_alpha, 21);
    sViewsWithIds.put(R.id.tv_ad_title, 22);
    sViewsWithIds.put(R.id.layout_ad_bottom, 23);
    sViewsWithIds.put(R.id.iv_ad_logo, 24);
  }
  /**
   * Starts with every bit set, so pending work is reported even before invalidateAll runs.
   * invalidateAll narrows it to 0x2 and executeBindings resets it to 0, always under the lock on
   * this.
   */
  private long mDirtyFlags = -1L;

  public ItemVideoHomeAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns 25 slots, indexed by the values in sViewsWithIds plus the two tagged
    // views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private ItemVideoHomeAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields because no observable is watched. Each cast picks a slot by index:
    // slot 16, the view with id img_action, becomes imgAction, and slot 3, layout_ad_root, becomes
    // adRootFrame.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (android.view.View) bindings[12]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[23]
        , (android.widget.ImageView) bindings[24]
        );
    // Both views were found through their binding tags, and clearing those tags frees the tag for
    // app code.
    this.adRoot.setTag(null);
    this.itemVideoHomeGdtNativeUnifiedAdRootFl.setTag(null);
    // Stores this binding on the root view, so DataBindingUtil.getBinding on the root returns this
    // instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    boolean variableSet = true;
    // variable id 3 is the video
    if (3 == variableId) {
      // A non-VideoBean argument under id 3 throws ClassCastException from this cast.
      setVideo((com.mg.xyvideo.module.home.data.VideoBean) variable);
    }
    else {
      // Any other id reports false, telling the caller this layout has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVideo(@Nullable com.mg.xyvideo.module.home.data.VideoBean Video) {
    // Only stores the value: no dirty bit is set and no rebind is requested, and no view here
    // depends on the video.
    this.video = Video;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        long dirtyFlags = mDirtyFlags;
        // Clearing the flags is the whole pass. Afterward hasPendingBindings returns false until
        // invalidateAll runs again.
        mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default: 
        return false;
    }
  }
}
