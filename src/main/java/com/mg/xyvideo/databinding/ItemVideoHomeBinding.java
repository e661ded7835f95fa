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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.R;
import com.mg.xyvideo.module.home.data.VideoBean;
import com.mg.xyvideo.views.MyRecycleView;
import com.mg.xyvideo.views.player.VideoHomePlayer;

/**
 * Holds the views of R.layout.item_video_home as final fields, among them the player, the nested
 * video list and three constraint Groups, plus the bindable video that drives the visibility of
 * commentCountText.
 */
public abstract class ItemVideoHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout noWifiBackground;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Group adGroup;

  @NonNull
  public final Group videoListGroup;

  @NonNull
  public final ImageView darkAlphaImage;

  @NonNull
  public final ImageView videoCommentImage;

  @NonNull
  public final Group bottomBannerAdGroup;

  @NonNull
  public final ImageView lookNumImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ImageView praiseImage;

  @NonNull
  public final ImageView videoListTitleImage;

  @NonNull
  public final ImageView wechatShareImage;

  @NonNull
  public final FrameLayout adRootLayout;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final LinearLayout lookNumLayout;

  @NonNull
  public final FrameLayout playerLayout;

  @NonNull
  public final LinearLayout videoCommentLayout;

  @NonNull
  public final LinearLayout videoListTitleLayout;

  @NonNull
  public final LinearLayout praiseLayout;

  @NonNull
  public final ConstraintLayout bottomAdContainer;

  @NonNull
  public final RelativeLayout bottomAdRootLayout;

  @NonNull
  public final TextView noWifiButton;

  @NonNull
  public final TextView noWifiText;

  /**
   * The player and videoList fields are the app's own view classes, so the layout has to declare
   * those exact classes, or the subclass's cast fails.
   */
  @NonNull
  public final VideoHomePlayer player;

  @NonNull
  public final MyRecycleView videoList;

  @NonNull
  public final TextView lookNumText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView videoListTitleText;

  @NonNull
  public final TextView videoListTitleSubText;

  @NonNull
  public final TextView praiseText;

  @NonNull
  public final View lineView;

  @NonNull
  public final View lineView2;

  /**
   * Read in the subclass's executeBindings. Setting it through setVideo schedules a rebind, while
   * assigning this field directly does not.
   */
  @Bindable
  protected VideoBean video;

  /**
   * The 33 view arguments are stored in this order, and the subclass passes them in the same
   * order. Two arguments of the same type swapped would still compile but bind the wrong view.
   */
  protected ItemVideoHomeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout noWifiBackground, ConstraintLayout rootLayout,
      Group adGroup, Group videoListGroup, ImageView darkAlphaImage, ImageView videoCommentImage,
      Group bottomBannerAdGroup, ImageView lookNumImage, ImageView moreImage, ImageView praiseImage,
      ImageView videoListTitleImage, ImageView wechatShareImage, FrameLayout adRootLayout,
      ConstraintLayout detailLayout, LinearLayout lookNumLayout, FrameLayout playerLayout,
      LinearLayout videoCommentLayout, LinearLayout videoListTitleLayout,
      LinearLayout praiseLayout, ConstraintLayout bottomAdContainer,
      RelativeLayout bottomAdRootLayout, TextView noWifiButton, TextView noWifiText,
      VideoHomePlayer player, MyRecycleView videoList, TextView lookNumText, TextView timeText,
      TextView commentCountText, TextView videoListTitleText, TextView videoListTitleSubText,
      TextView praiseText, View lineView, View lineView2) {
    // No observable fields are tracked (count 0), so the video object's own changes never trigger
    // a rebind by themselves.
    super(_bindingComponent, _root, _localFieldCount);
    this.noWifiBackground = noWifiBackground;
    this.rootLayout = rootLayout;
    this.adGroup = adGroup;
    this.videoListGroup = videoListGroup;
    this.darkAlphaImage = darkAlphaImage;
    this.videoCommentImage = videoCommentImage;
    this.bottomBannerAdGroup = bottomBannerAdGroup;
    this.lookNumImage = lookNumImage;
    this.moreImage = moreImage;
    this.praiseImage = praiseImage;
    this.videoListTitleImage = videoListTitleImage;
    this.wechatShareImage = wechatShareImage;
    this.adRootLayout = adRootLayout;
    this.detailLayout = detailLayout;
    this.lookNumLayout = lookNumLayout;
    this.playerLayout = playerLayout;
    this.videoCommentLayout = videoCommentLayout;
    this.videoListTitleLayout = videoListTitleLayout;
    this.praiseLayout = praiseLayout;
    this.bottomAdContainer = bottomAdContainer;
    this.bottomAdRootLayout = bottomAdRootLayout;
    this.noWifiButton = noWifiButton;
    this.noWifiText = noWifiText;
    this.player = player;
    this.videoList = videoList;
    this.lookNumText = lookNumText;
    this.timeText = timeText;
    this.commentCountText = commentCountText;
    this.videoListTitleText = videoListTitleText;
    this.videoListTitleSubText = videoListTitleSubText;
    this.praiseText = praiseText;
    this.lineView = lineView;
    this.lineView2 = lineView2;
  }

  public abstract void setVideo(@Nullable VideoBean video);

  @Nullable
  public VideoBean getVideo() {
    return video;
  }

  @NonNull
  public static ItemVideoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemVideoHomeBinding)DataBindingUtil.<ItemVideoHomeBinding>inflate(inflater, R.layout.item_video_home, root, attachToRoot, bindingComponent);
  }

  /**
   * With no parent, the inflated root gets no layout params until it is added somewhere.
   */
  @NonNull
  public static ItemVideoHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemVideoHomeBinding)DataBindingUtil.<ItemVideoHomeBinding>inflate(inflater, R.layout.item_video_home, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from item_video_home, using the default component.
   */
  public static ItemVideoHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemVideoHomeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemVideoHomeBinding)bind(bindingComponent, view, R.layout.item_video_home);
  }
}
