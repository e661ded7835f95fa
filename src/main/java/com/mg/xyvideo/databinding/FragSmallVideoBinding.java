/*
 * Gives typed access to the small-video tab's RecyclerView and SmartRefreshLayout, and holds the
 * bindable ctrl variable. Subclasses implement setCtrl and decide how a change schedules a rebind,
 * while getCtrl reads back the field.
 */
package com.mg.xyvideo.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.module.smallvideo.viewControl.FragSmallVideoCtrl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binding base for frag_small_video, the small-video tab: the grid under pull-to-refresh. */
public abstract class FragSmallVideoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected FragSmallVideoCtrl ctrl;

  protected FragSmallVideoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /** The controller that runs the tab. */
  public abstract void setCtrl(@Nullable FragSmallVideoCtrl ctrl);

  @Nullable
  public FragSmallVideoCtrl getCtrl() {
    // Returns the last value given to setCtrl, or null before any call.
    return ctrl;
  }
}
