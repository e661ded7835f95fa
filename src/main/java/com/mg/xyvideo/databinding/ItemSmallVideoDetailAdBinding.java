/*
 * Abstract binding for the ad page. It holds one container view, adContainer, where ad content is
 * placed. Variable handling and binding are left to the subclass, which finds the view and passes
 * it up.
 */
package com.mg.xyvideo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding base for item_small_video_detail_ad, an ad's page in the small-video player. */
public abstract class ItemSmallVideoDetailAdBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  protected ItemSmallVideoDetailAdBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
  }
}
