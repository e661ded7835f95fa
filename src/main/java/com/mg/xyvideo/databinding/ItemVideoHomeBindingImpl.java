/*
 * setVideo stores the video, sets dirty bit 0x1, fires property id 3 and requests a rebind.
 * invalidateAll, called from the constructor, sets bit 0x2 and requests one as well.
 * executeBindings later takes and clears the flags under the lock and reads the video once. When
 * either bit is present, it writes GONE to tvVideoComment for a zero count and VISIBLE otherwise.
 * The other 34 views are only located and cast, never bound.
 */
package com.mg.xyvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.R;

/**
 * Of these bindings, only this one has an expression: the visibility of tvVideoComment, derived
 * from the video's comment count.
 */
public class ItemVideoHomeBindingImpl extends ItemVideoHomeBinding {

  /**
   * No included layout has bindings of its own.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 0 and 1, rootLayout and tvVideoComment, are found by binding tag rather than listed
   * here. The array size of 35 is
   * the highest slot, 34, plus one.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ll_player, 2);
    sViewsWithIds.put(R.id.group_ad_layout, 3);
    sViewsWithIds.put(R.id.player, 4);
    sViewsWithIds.put(R.id.bg_no_wifi, 5);
    sViewsWithIds.put(R.id.no_wifi_text, 6);
    sViewsWithIds.put(R.id.no_wifi_btn, 7);
    sViewsWithIds.put(R.id.layout_ad_root, 8);
    sViewsWithIds.put(R.id.tv_time, 9);
    sViewsWithIds.put(R.id.rv_item_video_list, 10);
    sViewsWithIds.put(R.id.view_line, 11);
    sViewsWithIds.put(R.id.group_item_video_list, 12);
    sViewsWithIds.put(R.id.main_video_item_bottom_ad_container_cl, 13);
    sViewsWithIds.put(R.id.main_video_item_bottom_ad_root_rl, 14);
    sViewsWithIds.put(R.id.view_line2, 15);
    sViewsWithIds.put(R.id.item_bottom_banner_ad_group, 16);
    sViewsWithIds.put(R.id.layout_to_detail, 17);
    sViewsWithIds.put(R.id.iv_more, 18);
    sViewsWithIds.put(R.id.iv_wechat_share, 19);
    sViewsWithIds.put(R.id.ll_video_comment, 20);
    sViewsWithIds.put(R.id.img_video_comment, 21);
    sViewsWithIds.put(R.id.ll_video_praise, 22);
    sViewsWithIds.put(R.id.iv_praise, 23);
    sViewsWithIds.put(R.id.tv_video_praise, 24);
    sViewsWithIds.put(R.id.ll_video_list_title, 25);
    sViewsWithIds.put(R.id.iv_video_list_title, 26);
    sViewsWithIds.put(R.id.tv_video_list_title, 27);
    sViewsWithIds.put(R.id.tv_video_list_title_sub, 28);
    sViewsWithIds.put(R.id.ll_look_num, 29);
    sViewsWithIds.put(R.id.iv_look_num, 30);
    sViewsWithIds.put(R.id.tv_look_num, 31);
    sViewsWithIds.put(R.id.img_dark_alpha, 32);
    sViewsWithIds.put(R.id.layout_video_bottom, 33);
    sViewsWithIds.put(R.id.tv_wechat_share, 34);
  }
  /**
   * Starts with all bits set, so hasPendingBindings is true from construction, and executeBindings
   * resets it to 0. Every read and write holds the lock on this.
   */
  private long mDirtyFlags = -1L;

  public ItemVideoHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
  }
  private ItemVideoHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast picks its slot by index. Slot 1 becomes tvVideoComment, slot 21
    // (img_video_comment) becomes ivVideoComment, and slot 23 (iv_praise) becomes ivVideoPraise.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.Group) bindings[3]
        , (androidx.constraintlayout.widget.Group) bindings[12]
        , (android.widget.ImageView) bindings[32]
        , (android.widget.ImageView) bindings[21]
        , (androidx.constraintlayout.widget.Group) bindings[16]
        , (android.widget.ImageView) bindings[30]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.FrameLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[29]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[25]
        , (android.widget.LinearLayout) bindings[22]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (com.mg.xyvideo.views.player.VideoHomePlayer) bindings[4]
        , (com.mg.xyvideo.views.MyRecycleView) bindings[10]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[24]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[15]
        , (android.view.View) bindings[33]
        , (android.widget.TextView) bindings[34]
        );
    this.rootLayout.setTag(null);
    // Both views were found by binding tag, and clearing it frees the tag for app code.
    this.tvVideoComment.setTag(null);
    // Lets DataBindingUtil.getBinding on the root return this instance.
    setRootTag(root);
    // Guarantees a first pass even if setVideo is never called. With video still null the count
    // reads as 0, so tvVideoComment starts out GONE.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 means rebind everything and 0x1 means video changed. executeBindings tests 0x3, so
        // either bit refreshes tvVideoComment.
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
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVideo(@Nullable com.mg.xyvideo.module.home.data.VideoBean Video) {
    // The field is written before the flag, so the pass requested below reads the new video.
    this.video = Video;
    synchronized(this) {
      // OR keeps 0x2 if a full pass is still pending.
      mDirtyFlags |= 0x1L;
    }
    // Notifies property-change callbacks added to this binding for id 3.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a setVideo that lands during the rest of the
      // pass sets fresh flags and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local, so the whole pass sees one video even if the field is replaced
    // meanwhile.
    com.mg.xyvideo.module.home.data.VideoBean video = this.video;
    int videoCommentCountVisibility = 0;

    if ((dirtyFlags & 0x3L) != 0) {

        int videoCommentCount = 0;
        boolean videoCommentCountIsVideoCommentZero = false;

        // A null video keeps the count at 0, so tvVideoComment becomes GONE.
        if (video != null) {
          // read Video.commentCount
          videoCommentCount = video.getCommentCount();
        }

        // read Video.commentCount == 0
        videoCommentCountIsVideoCommentZero = (videoCommentCount) == (0);
      if((dirtyFlags & 0x3L) != 0) {
        if(videoCommentCountIsVideoCommentZero) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }

      // read Video.commentCount == 0 ? View.GONE : View.VISIBLE
      videoCommentCountVisibility = ((videoCommentCountIsVideoCommentZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Only zero hides the text: a count of 3 gives VISIBLE, and so would a negative count.
      this.tvVideoComment.setVisibility(videoCommentCountVisibility);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so no field change ever asks for a rebind.
    return false;
  }
}
