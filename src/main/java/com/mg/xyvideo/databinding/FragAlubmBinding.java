/*
 * Gives typed access to the album page's three views: the Lottie loading animation, the
 * RecyclerView and its SmartRefreshLayout. The fields are filled once by the constructor.
 */
package com.mg.xyvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binding base for frag_alubm, the album page: the album list under pull-to-refresh and the loading animation. */
public abstract class FragAlubmBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView comonlottie;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stores the already-located views; _localFieldCount goes to ViewDataBinding as is.
   */
  protected FragAlubmBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView comonlottie, RecyclerView rcv, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comonlottie = comonlottie;
    this.rcv = rcv;
    this.refreshLayout = refreshLayout;
  }
}
