/*
 * Gives typed access to the views of R.layout.item_video_home_ad: twenty-five views held as final
 * fields, plus a bindable VideoBean. Callers get an instance through the static inflate or bind
 * methods, which pass the layout id to DataBindingUtil and cast what it returns. The object
 * returned is a concrete subclass. ItemVideoHomeAdBindingImpl, for one, passes every view into the
 * protected constructor here and implements setVideo. getVideo only reads back the field that
 * subclass writes, and the view fields are set once at construction.
 */
package com.mg.xyvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.R;
import com.mg.xyvideo.module.home.data.VideoBean;

/**
 * Abstract so that the layout-specific subclass supplies the views and the setVideo behavior,
 * while outside code keeps to this type and its public fields.
 */
public abstract class ItemVideoHomeAdBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout adRoot;

  @NonNull
  public final ImageView imgAction;

  @NonNull
  public final ImageView imgDarkAlpha;

  @NonNull
  public final FrameLayout itemHyrainbowAdFl;

  @NonNull
  public final ImageView hyRainbowAdImage;

  @NonNull
  public final TextView tvHyrainbowAdTitle;

  @NonNull
  public final FrameLayout itemVideoHomeGdtNativeUnifiedAdRootFl;

  @NonNull
  public final ImageView ivAdMask;

  @NonNull
  public final ImageView ivAdStart;

  @NonNull
  public final ImageView hyAdStartImage;

  @NonNull
  public final ImageView ivLookNum;

  @NonNull
  public final ImageView ivVideoMore;

  @NonNull
  public final RelativeLayout layoutAd;

  @NonNull
  public final FrameLayout adRootFrame;

  @NonNull
  public final ConstraintLayout layoutToDetail;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout lookNumLayout;

  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvAdTitle;

  @NonNull
  public final TextView tvLookNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View layoutAdBottom;

  @NonNull
  public final ImageView ivAdLogo;

  @Bindable
  protected VideoBean video;

  /**
   * Stores each view as passed, with no null check, so each field is only as valid as the slot the
   * subclass cast into it. _localFieldCount sizes the superclass's table of watched observables,
   * and ItemVideoHomeAdBindingImpl passes 0.
   */
  protected ItemVideoHomeAdBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout adRoot, ImageView imgAction, ImageView imgDarkAlpha,
      FrameLayout itemHyrainbowAdFl, ImageView hyRainbowAdImage, TextView tvHyrainbowAdTitle,
      FrameLayout itemVideoHomeGdtNativeUnifiedAdRootFl, ImageView ivAdMask, ImageView ivAdStart,
      ImageView hyAdStartImage, ImageView ivLookNum, ImageView ivVideoMore,
      RelativeLayout layoutAd, FrameLayout adRootFrame, ConstraintLayout layoutToDetail, View line,
      LinearLayout actionLayout, LinearLayout lookNumLayout, ConstraintLayout playerLayout,
      TextView tvAction, TextView tvAdTitle, TextView tvLookNum, TextView tvTime,
      View layoutAdBottom, ImageView ivAdLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adRoot = adRoot;
    this.imgAction = imgAction;
    this.imgDarkAlpha = imgDarkAlpha;
    this.itemHyrainbowAdFl = itemHyrainbowAdFl;
    this.hyRainbowAdImage = hyRainbowAdImage;
    this.tvHyrainbowAdTitle = tvHyrainbowAdTitle;
    this.itemVideoHomeGdtNativeUnifiedAdRootFl = itemVideoHomeGdtNativeUnifiedAdRootFl;
    this.ivAdMask = ivAdMask;
    this.ivAdStart = ivAdStart;
    this.hyAdStartImage = hyAdStartImage;
    this.ivLookNum = ivLookNum;
    this.ivVideoMore = ivVideoMore;
    this.layoutAd = layoutAd;
    this.adRootFrame = adRootFrame;
    this.layoutToDetail = layoutToDetail;
    this.line = line;
    this.actionLayout = actionLayout;
    this.lookNumLayout = lookNumLayout;
    this.playerLayout = playerLayout;
    this.tvAction = tvAction;
    this.tvAdTitle = tvAdTitle;
    this.tvLookNum = tvLookNum;
    this.tvTime = tvTime;
    this.layoutAdBottom = layoutAdBottom;
    this.ivAdLogo = ivAdLogo;
  }

  /**
   * The subclass decides whether setting the video schedules a rebind; ItemVideoHomeAdBindingImpl
   * only stores the value.
   */
  public abstract void setVideo(@Nullable VideoBean video);

  @Nullable
  public VideoBean getVideo() {
    return video;
  }

  @NonNull
  public static ItemVideoHomeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideoHomeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Attaches to root only when attachToRoot is true. Passing the parent even without attaching
    // lets the item's root take its layout params from that parent.
    return (ItemVideoHomeAdBinding)DataBindingUtil.<ItemVideoHomeAdBinding>inflate(inflater, R.layout.item_video_home_ad, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemVideoHomeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideoHomeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the root view gets no layout params from a
    // parent.
    return (ItemVideoHomeAdBinding)DataBindingUtil.<ItemVideoHomeAdBinding>inflate(inflater, R.layout.item_video_home_ad, null, false, bindingComponent);
  }

  public static ItemVideoHomeAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemVideoHomeAdBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view tree already inflated from item_video_home_ad instead of inflating a new one.
    return (ItemVideoHomeAdBinding)bind(bindingComponent, view, R.layout.item_video_home_ad);
  }
}
