/*
 * Abstract binding for one small-video page. The constructor receives the sixteen views its
 * subclass found and keeps them as final fields for page code to use directly, and controlListener
 * is the layout's one variable. The subclass implements setControlListener so that storing a
 * listener also schedules a rebind that wires the page's click handlers. getControlListener
 * returns whatever was last stored, which is null until then.
 */
package com.mg.xyvideo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.video.SmallVideoPlayer;
import com.mg.xyvideo.module.smallvideo.newSmallVideo.SmallVideoControlListener;

/** Binding base for item_small_video_detail, a small video's page in the player. */
public abstract class ItemSmallVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  /**
   * This is a FrameLayout despite the iv prefix; the subclass fills it from the iv_click id.
   */
  @NonNull
  public final FrameLayout ivClick;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llPraise;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvPraise;

  @NonNull
  public final TextView tvUserName;

  /**
   * The player view, which the subclass takes from the video_view id, so the field name differs
   * from the id.
   */
  @NonNull
  public final SmallVideoPlayer videoPlayer;

  @Bindable
  protected SmallVideoControlListener controlListener;

  protected ItemSmallVideoDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, FrameLayout ivClick, ImageView ivCollect, ImageView ivHead, ImageView ivMore, ImageView ivPraise, LinearLayout llCollect, LinearLayout llComment, LinearLayout llPraise, TextView tvCollect, TextView tvComment, TextView tvDetailTitle, TextView tvInput, TextView tvPraise, TextView tvUserName, SmallVideoPlayer videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivClick = ivClick;
    this.ivCollect = ivCollect;
    this.ivHead = ivHead;
    this.ivMore = ivMore;
    this.ivPraise = ivPraise;
    this.llCollect = llCollect;
    this.llComment = llComment;
    this.llPraise = llPraise;
    this.tvCollect = tvCollect;
    this.tvComment = tvComment;
    this.tvDetailTitle = tvDetailTitle;
    this.tvInput = tvInput;
    this.tvPraise = tvPraise;
    this.tvUserName = tvUserName;
    this.videoPlayer = videoPlayer;
  }

  /** Hears the page's buttons: back, like, comments, collect, more and the comment box. */
  public abstract void setControlListener(@Nullable SmallVideoControlListener controlListener);

  /**
   * Returns the stored listener as is: null before any set, or after null was set.
   */
  @Nullable
  public SmallVideoControlListener getControlListener() {
    return controlListener;
  }
}
