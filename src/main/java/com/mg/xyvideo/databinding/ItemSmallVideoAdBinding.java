/*
 * Gives typed access to an ad card's six views in the small-video grid: the outer FrameLayout, two
 * RelativeLayout containers, and label, title and logo texts. They are set once by the constructor
 * and read directly by callers.
 */
package com.mg.xyvideo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding base for item_small_video_ad, an ad's card in the small-video grid. */
public abstract class ItemSmallVideoAdBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final TextView adLabel;

  @NonNull
  public final TextView adLogo;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final FrameLayout cardLayout;

  @NonNull
  public final RelativeLayout selfRenderContainer;

  /**
   * Three TextViews follow one another (adLabel, adLogo, adTitle), so a swap compiles silently;
   * each argument is stored in its namesake field.
   */
  protected ItemSmallVideoAdBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout adContainer, TextView adLabel, TextView adLogo, TextView adTitle, FrameLayout cardLayout, RelativeLayout selfRenderContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.adLabel = adLabel;
    this.adLogo = adLogo;
    this.adTitle = adTitle;
    this.cardLayout = cardLayout;
    this.selfRenderContainer = selfRenderContainer;
  }
}
