/*
 * Holds typed references to fifteen views of the full-screen-ad lock-screen layout. These include
 * image views, three Lottie animation views, the relative layouts around the spread, touch and ad
 * areas, a header ConstraintLayout, and battery, date and time texts. The constructor fills every
 * field once, and callers use the fields directly.
 */
package com.mg.xyvideo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/** Binding base for activity_screen_full_screen_ad, the lock-screen page with a full-screen ad. */
public abstract class ActivityScreenFullScreenAdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icPhone;

  /**
   * Typed as a LottieAnimationView, not an ImageView, so it is driven as an animation; the battery
   * text is the separate tvBattery.
   */
  @NonNull
  public final LottieAnimationView ivBattery;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LottieAnimationView lavSpread;

  @NonNull
  public final LottieAnimationView lavTouch;

  /**
   * Typed FrameLayout, unlike the RelativeLayout containers below it.
   */
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final RelativeLayout rlSpread;

  @NonNull
  public final RelativeLayout rlTouch;

  @NonNull
  public final RelativeLayout screenAdRl;

  @NonNull
  public final ConstraintLayout screenFullScreenHeadCl;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvDate;

  /**
   * A TextClock, so the shown time updates from the system clock with no code here setting it.
   */
  @NonNull
  public final TextClock tvTime;

  /**
   * Adjacent parameters share types (ImageViews, LottieAnimationViews, RelativeLayouts,
   * TextViews), so a swap compiles silently; each argument is stored in the field of the same
   * name.
   */
  protected ActivityScreenFullScreenAdBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView icPhone, LottieAnimationView ivBattery, ImageView ivBg,
      ImageView ivCamera, ImageView ivMore, LottieAnimationView lavSpread,
      LottieAnimationView lavTouch, FrameLayout containerLayout, RelativeLayout rlSpread,
      RelativeLayout rlTouch, RelativeLayout screenAdRl, ConstraintLayout screenFullScreenHeadCl,
      TextView tvBattery, TextView tvDate, TextClock tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icPhone = icPhone;
    this.ivBattery = ivBattery;
    this.ivBg = ivBg;
    this.ivCamera = ivCamera;
    this.ivMore = ivMore;
    this.lavSpread = lavSpread;
    this.lavTouch = lavTouch;
    this.containerLayout = containerLayout;
    this.rlSpread = rlSpread;
    this.rlTouch = rlTouch;
    this.screenAdRl = screenAdRl;
    this.screenFullScreenHeadCl = screenFullScreenHeadCl;
    this.tvBattery = tvBattery;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }
}
