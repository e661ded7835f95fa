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
 * Holds the views of R.layout.item_video_home_ad as final fields, plus the bindable video.
 * Instances come from inflate or bind, which go through DataBindingUtil so that the concrete
 * subclass registered for this layout is built.
 */
public abstract class ItemVideoHomeAdBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout adRoot;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final ImageView darkAlphaImage;

  @NonNull
  public final FrameLayout hyRainbowAdFrame;

  @NonNull
  public final ImageView hyRainbowAdImage;

  @NonNull
  public final TextView hyRainbowAdTitle;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView adMaskImage;

  @NonNull
  public final ImageView adStartImage;

  @NonNull
  public final ImageView hyAdStartImage;

  @NonNull
  public final ImageView lookNumImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final FrameLayout adRootFrame;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout lookNumLayout;

  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView adTitleText;

  @NonNull
  public final TextView lookNumText;

  @NonNull
  public final TextView timeText;

  /**
   * Written only by the subclass's setVideo. getVideo returns whatever was last set, null
   * included.
   */
  @Bindable
  protected VideoBean video;

  /**
   * Each view argument is stored in this same order, so the subclass must pass them in exactly
   * this order. Swapping two views of the same type still compiles but points a field at the wrong
   * view.
   */
  protected ItemVideoHomeAdBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout adRoot, ImageView actionImage, ImageView darkAlphaImage,
      FrameLayout hyRainbowAdFrame, ImageView hyRainbowAdImage, TextView hyRainbowAdTitle,
      FrameLayout adContainer, ImageView adMaskImage, ImageView adStartImage,
      ImageView hyAdStartImage, ImageView lookNumImage, ImageView moreImage,
      RelativeLayout adLayout, FrameLayout adRootFrame, ConstraintLayout detailLayout, View lineView,
      LinearLayout actionLayout, LinearLayout lookNumLayout, ConstraintLayout playerLayout,
      TextView actionText, TextView adTitleText, TextView lookNumText, TextView timeText) {
    // A _localFieldCount of 0 means no observable fields are tracked, which is why the subclass's
    // onFieldChange never reports a change.
    super(_bindingComponent, _root, _localFieldCount);
    this.adRoot = adRoot;
    this.actionImage = actionImage;
    this.darkAlphaImage = darkAlphaImage;
    this.hyRainbowAdFrame = hyRainbowAdFrame;
    this.hyRainbowAdImage = hyRainbowAdImage;
    this.hyRainbowAdTitle = hyRainbowAdTitle;
    this.adContainer = adContainer;
    this.adMaskImage = adMaskImage;
    this.adStartImage = adStartImage;
    this.hyAdStartImage = hyAdStartImage;
    this.lookNumImage = lookNumImage;
    this.moreImage = moreImage;
    this.adLayout = adLayout;
    this.adRootFrame = adRootFrame;
    this.detailLayout = detailLayout;
    this.lineView = lineView;
    this.actionLayout = actionLayout;
    this.lookNumLayout = lookNumLayout;
    this.playerLayout = playerLayout;
    this.actionText = actionText;
    this.adTitleText = adTitleText;
    this.lookNumText = lookNumText;
    this.timeText = timeText;
  }

  public abstract void setVideo(@Nullable VideoBean video);

  @Nullable
  public VideoBean getVideo() {
    return video;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the view is not added to it, as
   * a RecyclerView adapter needs.
   */
  @NonNull
  public static ItemVideoHomeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideoHomeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemVideoHomeAdBinding)DataBindingUtil.<ItemVideoHomeAdBinding>inflate(inflater, R.layout.item_video_home_ad, root, attachToRoot, bindingComponent);
  }

  /**
   * With no parent, the inflated root gets no layout params until it is added to one.
   */
  @NonNull
  public static ItemVideoHomeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideoHomeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemVideoHomeAdBinding)DataBindingUtil.<ItemVideoHomeAdBinding>inflate(inflater, R.layout.item_video_home_ad, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from item_video_home_ad, using the default component.
   */
  public static ItemVideoHomeAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemVideoHomeAdBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemVideoHomeAdBinding)bind(bindingComponent, view, R.layout.item_video_home_ad);
  }
}
