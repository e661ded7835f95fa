/*
 * Binds the small-video page. mapBindings fills a 17-slot array, and the constructor casts each
 * slot to its view. setControlListener and invalidateAll each set a dirty bit and request a
 * rebind. executeBindings takes and clears the flags under the lock, and when either bit is set it
 * gives the six tagged views click handlers that call the current listener, or removes them when
 * it is null. Views found only by id get no handlers here.
 */
package com.mg.xyvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.R;

/** Binding for item_small_video_detail: its views found by id and by binding tag, and the controlListener variable. */
public class ItemSmallVideoDetailBindingImpl extends ItemSmallVideoDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 7 to 16 are looked up by these ids. Slots 1 to 6 are the views found by binding tag
    // because their clicks are bound, and slot 0 is the root.
    sViewsWithIds.put(R.id.video_view, 7);
    sViewsWithIds.put(R.id.iv_click, 8);
    sViewsWithIds.put(R.id.iv_head, 9);
    sViewsWithIds.put(R.id.iv_praise, 10);
    sViewsWithIds.put(R.id.tv_praise, 11);
    sViewsWithIds.put(R.id.tv_comment, 12);
    sViewsWithIds.put(R.id.iv_collect, 13);
    sViewsWithIds.put(R.id.tv_collect, 14);
    sViewsWithIds.put(R.id.tv_user_name, 15);
    sViewsWithIds.put(R.id.tv_detail_title, 16);
  }
  private long mDirtyFlags = -1L;
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ItemSmallVideoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 slots: the root at 0, tagged views at 1 to 6 and id views at 7 to 16.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ItemSmallVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[15]
        , (com.mg.video.SmallVideoPlayer) bindings[7]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.ivBack.setTag(null);
    this.llPraise.setTag(null);
    this.llComment.setTag(null);
    this.llCollect.setTag(null);
    this.ivMore.setTag(null);
    this.tvInput.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 stands for a full rebind. Assigning instead of or-ing drops 0x1, which changes
        // nothing because executeBindings tests both bits together.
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
    if (variable == null || variable instanceof com.mg.xyvideo.module.smallvideo.newSmallVideo.SmallVideoControlListener) {
      // A null or a SmallVideoControlListener becomes controlListener and true is returned; any
      // other value returns false, so the caller learns it was not taken.
      setControlListener((com.mg.xyvideo.module.smallvideo.newSmallVideo.SmallVideoControlListener) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setControlListener(@Nullable com.mg.xyvideo.module.smallvideo.newSmallVideo.SmallVideoControlListener controlListener) {
    this.controlListener = controlListener;
    synchronized(this) {
        // Bit 0x1 marks the listener as changed; or-ing it in keeps a pending full rebind (0x2).
        mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are copied and cleared under the lock, so a listener set while binding runs
      // marks the binding dirty again and is bound on the next pass.
      mDirtyFlags = 0;
    }
    // android:onClick="@{() -> controlListener.xxx()}" on the tagged views
    if ((dirtyFlags & 0x3L) != 0) {
      // Copied into a final local so each lambda calls the listener present at bind time. For
      // example, setControlListener(null) sets bit 0x1, and the next pass sets all six click
      // listeners to null.
      final com.mg.xyvideo.module.smallvideo.newSmallVideo.SmallVideoControlListener listener = controlListener;
      this.ivBack.setOnClickListener(listener == null ? null : v -> listener.finishActivity());
      this.llPraise.setOnClickListener(listener == null ? null : v -> listener.onLikeClick());
      this.llComment.setOnClickListener(listener == null ? null : v -> listener.onStartComment());
      this.llCollect.setOnClickListener(listener == null ? null : v -> listener.onCollectClick());
      this.ivMore.setOnClickListener(listener == null ? null : v -> listener.onMoreClick());
      this.tvInput.setOnClickListener(listener == null ? null : v -> listener.onPostComment());
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
