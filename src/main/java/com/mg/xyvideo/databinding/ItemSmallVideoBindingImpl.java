/*
 * Builds the video card's binding. Three views are found by id, and praiseView, which carries an
 * expression, takes slot 1 through its binding tag. Setting the video or invalidating flags a
 * rebind. executeBindings then writes the video's love count into praiseView, leaving the text as
 * it was when video is null.
 */
package com.mg.xyvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.R;

/** Binding for item_small_video: its views found by id and by binding tag, and the video variable. */
public class ItemSmallVideoBindingImpl extends ItemSmallVideoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // praise_view is missing from this map because it is located by its binding tag and takes slot
    // 1; the id'd views start at 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_layout, 2);
    sViewsWithIds.put(R.id.cover_image, 3);
    sViewsWithIds.put(R.id.title_text, 4);
  }
  private long mDirtyFlags = -1L;
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ItemSmallVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root, praiseView and the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemSmallVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 becomes praiseView, the third argument; slots 2, 3 and 4 become cardLayout,
    // coverImage and titleText.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the binding tag on praiseView once mapBindings has used it to find the view.
    this.praiseView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full invalidate and 0x1 a video change; executeBindings acts on either bit.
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
    if (variable == null || variable instanceof com.mg.xyvideo.module.home.data.VideoBean) {
      // variableId is not checked: any null or VideoBean is taken as video, and any other value
      // returns false.
      setVideo((com.mg.xyvideo.module.home.data.VideoBean) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setVideo(@Nullable com.mg.xyvideo.module.home.data.VideoBean video) {
    // Stores the value, ORs in 0x1 and schedules a pass; quick repeated calls end in one rebind
    // with the latest video.
    this.video = video;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Reads and clears the flags under the lock, so a setVideo during the pass flags a new
      // rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // praise_view: @{String.valueOf(video.loveCount)}
    if ((dirtyFlags & 0x3L) != 0 && video != null) {
      // After setVideo the flags are 0x1, and 0x1 & 0x3 is nonzero, so a video with loveCount 12
      // sets the text to "12"; with video null the text keeps its previous value.
      this.praiseView.setText(String.valueOf(video.getLoveCount()));
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
