/*
 * Gives typed access to the small-video player page's SmartRefreshLayout and the ViewPager2 that
 * pages through the videos. Both fields are set once by the constructor.
 */
package com.mg.xyvideo.databinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binding base for fragment_small_video_detail_new, the small-video player's pages. */
public abstract class FragmentSmallVideoDetailNewBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * refreshLayout comes before viewPager, the same order the implementation passes them.
   */
  protected FragmentSmallVideoDetailNewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
  }
}
