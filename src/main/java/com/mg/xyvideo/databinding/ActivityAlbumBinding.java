/*
 * Gives typed, non-null access to four views of the album activity's layout, so callers read these
 * fields instead of looking views up by id. The fields are set once, in the constructor, and never
 * change.
 */
package com.mg.xyvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.mg.xyvideo.views.BallToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binding base for activity_album, an album's videos: the title bar, the list under pull-to-refresh, the loading animation. */
public abstract class ActivityAlbumBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BallToolBar titleBar;

  /**
   * Receives views already located in the inflated tree and stores each one in the field of the
   * same name; _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected ActivityAlbumBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView lottieView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, BallToolBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieView = lottieView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }
}
