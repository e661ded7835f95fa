/*
 * Obtained through the static inflate and bind methods, which pass R.layout.item_video_home to
 * DataBindingUtil and cast what it returns. The object is a concrete subclass.
 * ItemVideoHomeBindingImpl, for one, fills every final field once through the protected
 * constructor and implements setVideo, which marks the binding dirty so the next pending-bindings
 * pass updates tvVideoComment. Fields are never reassigned, so a binding stays tied to the one
 * view tree it was built from. getVideo reads back whatever the subclass last stored.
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
 * tvVideoComment.
 */
public abstract class ItemVideoHomeBinding extends ViewDataBinding {
  /**
   * Comes from the view with id bg_no_wifi, slot 5 in ItemVideoHomeBindingImpl. Field names here
   * do not always follow the ids.
   */
  @NonNull
  public final LinearLayout noWifiBackground;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A ConstraintLayout Group: setting its visibility applies that visibility to every view it
   * references in the layout.
   */
  @NonNull
  public final Group adGroup;

  @NonNull
  public final Group groupItemVideoList;

  @NonNull
  public final ImageView imgDarkAlpha;

  @NonNull
  public final ImageView ivVideoComment;

  @NonNull
  public final Group itemBottomBannerAdGroup;

  @NonNull
  public final ImageView ivLookNum;

  @NonNull
  public final ImageView ivVideoMore;

  @NonNull
  public final ImageView ivVideoPraise;

  @NonNull
  public final ImageView ivVideoListTitle;

  @NonNull
  public final ImageView ivWechatShare;

  @NonNull
  public final FrameLayout adRootLayout;

  @NonNull
  public final ConstraintLayout layoutToDetail;

  @NonNull
  public final LinearLayout llLookNum;

  /**
   * A FrameLayout here, while the same id ll_player is cast to ConstraintLayout in
   * ItemVideoHomeAdBinding, because each binding casts to its own layout's type.
   */
  @NonNull
  public final FrameLayout playerLayout;

  @NonNull
  public final LinearLayout llVideoComment;

  @NonNull
  public final LinearLayout llVideoListTitle;

  @NonNull
  public final LinearLayout llVideoPraise;

  @NonNull
  public final ConstraintLayout bottomAdContainer;

  @NonNull
  public final RelativeLayout mainVideoItemBottomAdRootRl;

  @NonNull
  public final TextView noWifiButton;

  @NonNull
  public final TextView noWifiText;

  /**
   * The player and rvItemVideoList fields are the app's own view classes, so the layout has to declare
   * those exact classes, or the subclass's cast fails.
   */
  @NonNull
  public final VideoHomePlayer player;

  @NonNull
  public final MyRecycleView rvItemVideoList;

  @NonNull
  public final TextView tvLookNum;

  @NonNull
  public final TextView tvTime;

  /**
   * Its visibility is written by the subclass on each binding pass that follows a video change or
   * invalidateAll. A visibility set directly from code is overwritten on that pass.
   */
  @NonNull
  public final TextView tvVideoComment;

  @NonNull
  public final TextView tvVideoListTitle;

  @NonNull
  public final TextView videoListTitleSubText;

  @NonNull
  public final TextView tvVideoPraise;

  @NonNull
  public final View lineView;

  @NonNull
  public final View lineView2;

  @NonNull
  public final View layoutVideoBottom;

  @NonNull
  public final TextView tvWechatShare;

  /**
   * Set through setVideo. The subclass flags it dirty, fires property id 3 and schedules a pass,
   * and that pass reads the comment count.
   */
  @Bindable
  protected VideoBean video;

  /**
   * The 35 view arguments are stored in this order, and the subclass passes them in the same
   * order. Two arguments of the same type swapped would still compile but bind the wrong view.
   */
  protected ItemVideoHomeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout noWifiBackground, ConstraintLayout rootLayout,
      Group adGroup, Group groupItemVideoList, ImageView imgDarkAlpha, ImageView ivVideoComment,
      Group itemBottomBannerAdGroup, ImageView ivLookNum, ImageView ivVideoMore, ImageView ivVideoPraise,
      ImageView ivVideoListTitle, ImageView ivWechatShare, FrameLayout adRootLayout,
      ConstraintLayout layoutToDetail, LinearLayout llLookNum, FrameLayout playerLayout,
      LinearLayout llVideoComment, LinearLayout llVideoListTitle,
      LinearLayout llVideoPraise, ConstraintLayout bottomAdContainer,
      RelativeLayout mainVideoItemBottomAdRootRl, TextView noWifiButton, TextView noWifiText,
      VideoHomePlayer player, MyRecycleView rvItemVideoList, TextView tvLookNum, TextView tvTime,
      TextView tvVideoComment, TextView tvVideoListTitle, TextView videoListTitleSubText,
      TextView tvVideoPraise, View lineView, View lineView2, View layoutVideoBottom,
      TextView tvWechatShare) {
    // _localFieldCount sizes the superclass's table of watched observables;
    // ItemVideoHomeBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.noWifiBackground = noWifiBackground;
    this.rootLayout = rootLayout;
    this.adGroup = adGroup;
    this.groupItemVideoList = groupItemVideoList;
    this.imgDarkAlpha = imgDarkAlpha;
    this.ivVideoComment = ivVideoComment;
    this.itemBottomBannerAdGroup = itemBottomBannerAdGroup;
    this.ivLookNum = ivLookNum;
    this.ivVideoMore = ivVideoMore;
    this.ivVideoPraise = ivVideoPraise;
    this.ivVideoListTitle = ivVideoListTitle;
    this.ivWechatShare = ivWechatShare;
    this.adRootLayout = adRootLayout;
    this.layoutToDetail = layoutToDetail;
    this.llLookNum = llLookNum;
    this.playerLayout = playerLayout;
    this.llVideoComment = llVideoComment;
    this.llVideoListTitle = llVideoListTitle;
    this.llVideoPraise = llVideoPraise;
    this.bottomAdContainer = bottomAdContainer;
    this.mainVideoItemBottomAdRootRl = mainVideoItemBottomAdRootRl;
    this.noWifiButton = noWifiButton;
    this.noWifiText = noWifiText;
    this.player = player;
    this.rvItemVideoList = rvItemVideoList;
    this.tvLookNum = tvLookNum;
    this.tvTime = tvTime;
    this.tvVideoComment = tvVideoComment;
    this.tvVideoListTitle = tvVideoListTitle;
    this.videoListTitleSubText = videoListTitleSubText;
    this.tvVideoPraise = tvVideoPraise;
    this.lineView = lineView;
    this.lineView2 = lineView2;
    this.layoutVideoBottom = layoutVideoBottom;
    this.tvWechatShare = tvWechatShare;
  }

  /**
   * Takes effect on the next binding pass, not at once. A caller that needs tvVideoComment updated
   * before returning, as in a RecyclerView bind step, can follow with executePendingBindings.
   */
  public abstract void setVideo(@Nullable VideoBean video);

  @Nullable
  public VideoBean getVideo() {
    return video;
  }

  @NonNull
  public static ItemVideoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With a parent and attachToRoot false, the item's root gets layout params from that parent
    // without being added to it.
    return (ItemVideoHomeBinding)DataBindingUtil.<ItemVideoHomeBinding>inflate(inflater, R.layout.item_video_home, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemVideoHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the root view gets no layout params from one.
    return (ItemVideoHomeBinding)DataBindingUtil.<ItemVideoHomeBinding>inflate(inflater, R.layout.item_video_home, null, false, bindingComponent);
  }

  public static ItemVideoHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemVideoHomeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an already inflated item_video_home view tree rather than inflating anew.
    return (ItemVideoHomeBinding)bind(bindingComponent, view, R.layout.item_video_home);
  }
}
