/*
 * Declares the view references and the bindable event listener for the home video detail screen. A
 * subclass constructor receives the views that mapBindings located and stores them in these final
 * fields, and it implements setEventListener. The included title layout arrives as its own binding
 * and is registered as a child. The static inflate and bind overloads all resolve to
 * DataBindingUtil with R.layout.activity_home_video_detail, using the default component when none
 * is given.
 */
package com.mg.xyvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.erongdu.wireless.views.NoDoubleClickTextView;
import com.mg.xyvideo.R;
import com.mg.xyvideo.module.home.ActivityHomeVideoDetail;
import com.mg.xyvideo.views.player.VideoHomePlayer;

public abstract class ActivityHomeVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final TextView tvActionLeft;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final Group groupCollection;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView collectionNameText;

  @NonNull
  public final TextView collectionNumText;

  @NonNull
  public final ImageView collectionTagImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View splitView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivActionRight;

  @NonNull
  public final ConstraintLayout bottomReplyLayout;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final FrameLayout playerLayout;

  @NonNull
  public final View line;

  @NonNull
  public final VideoHomePlayer player;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RecyclerView commentRecycleView;

  @NonNull
  public final NoDoubleClickTextView tvActionBack;

  @NonNull
  public final TextView tvActionSecond;

  @NonNull
  public final ConstraintLayout collectionInfoLayout;

  @NonNull
  public final RecyclerView collectionVideosRecycler;

  /**
   * Binding of the included title layout; the constructor registers it through
   * setContainedBinding.
   */
  @NonNull
  public final LayoutHomeDetailTitleBinding titleBinding;

  @NonNull
  public final View dividerView;

  /**
   * Null until setEventListener is called; ActivityHomeVideoDetailBindingImpl reads it at click
   * time, so a listener set later still receives taps.
   */
  @Bindable
  protected ActivityHomeVideoDetail.EventListener eventListener;

  protected ActivityHomeVideoDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView btnRetry, TextView tvActionLeft, FrameLayout flContent,
      Group groupCollection, TextView hintText, TextView collectionNameText,
      TextView collectionNumText, ImageView collectionTagImage, NestedScrollView scrollView,
      View splitView, ImageView image, ImageView ivActionRight, ConstraintLayout bottomReplyLayout,
      ConstraintLayout detailLayout, FrameLayout playerLayout, View line, VideoHomePlayer player,
      RecyclerView recycleView, RecyclerView commentRecycleView, NoDoubleClickTextView tvActionBack,
      TextView tvActionSecond, ConstraintLayout collectionInfoLayout,
      RecyclerView collectionVideosRecycler, LayoutHomeDetailTitleBinding titleBinding,
      View dividerView) {
    // _localFieldCount is the number of observed slots; ActivityHomeVideoDetailBindingImpl passes
    // 1, and that slot is used for the title binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.tvActionLeft = tvActionLeft;
    this.flContent = flContent;
    this.groupCollection = groupCollection;
    this.hintText = hintText;
    this.collectionNameText = collectionNameText;
    this.collectionNumText = collectionNumText;
    this.collectionTagImage = collectionTagImage;
    this.scrollView = scrollView;
    this.splitView = splitView;
    this.image = image;
    this.ivActionRight = ivActionRight;
    this.bottomReplyLayout = bottomReplyLayout;
    this.detailLayout = detailLayout;
    this.playerLayout = playerLayout;
    this.line = line;
    this.player = player;
    this.recycleView = recycleView;
    this.commentRecycleView = commentRecycleView;
    this.tvActionBack = tvActionBack;
    this.tvActionSecond = tvActionSecond;
    this.collectionInfoLayout = collectionInfoLayout;
    this.collectionVideosRecycler = collectionVideosRecycler;
    this.titleBinding = titleBinding;
    // Registers titleBinding as a child binding once it has been stored.
    this.setContainedBinding(titleBinding);
    this.dividerView = dividerView;
  }

  @Nullable
  public ActivityHomeVideoDetail.EventListener getEventListener() {
    return eventListener;
  }

  /**
   * ActivityHomeVideoDetailBindingImpl stores the value, marks it dirty, notifies property id 11
   * and requests a rebind.
   */
  public abstract void setEventListener(@Nullable ActivityHomeVideoDetail.EventListener eventListener);

  @NonNull
  public static ActivityHomeVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil picks the binding class from the layout id, so the cast holds for this
    // layout.
    return (ActivityHomeVideoDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_home_video_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityHomeVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false; the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityHomeVideoDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_home_video_detail, null, false, bindingComponent);
  }

  /**
   * The view must come from activity_home_video_detail, because the layout id passed below decides
   * which binding class is built.
   */
  public static ActivityHomeVideoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityHomeVideoDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityHomeVideoDetailBinding)bind(bindingComponent, view, R.layout.activity_home_video_detail);
  }
}
