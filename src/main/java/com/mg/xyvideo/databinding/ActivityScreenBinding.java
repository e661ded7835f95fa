/*
 * Holds typed references to thirteen views of the lock-screen layout: three buttons, a
 * SlideRightViewDragHelper with its LinearLayout and TextView, a background image, date and time
 * texts, an ad container, a close layout and a WebView. All are final and are filled once by the
 * constructor.
 */
package com.mg.xyvideo.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.views.SlideRightViewDragHelper;

/** Binding base for activity_screen, the lock-screen page. */
public abstract class ActivityScreenBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final Button btnSetting;

  /**
   * A field despite its getter-like name; it holds the SlideRightViewDragHelper view itself.
   */
  @NonNull
  public final SlideRightViewDragHelper getOrderDragHelper;

  @NonNull
  public final LinearLayout getOrderLlSlide;

  @NonNull
  public final TextView getOrderTvLeftTime;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final LinearLayout layou1;

  @NonNull
  public final ConstraintLayout layoutClose;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  /**
   * Exposed like the other views; nothing in this class loads content into it.
   */
  @NonNull
  public final WebView webLayout;

  /**
   * Three Buttons in a row, followed by several LinearLayouts and TextViews, mean that swapped
   * arguments of the same type still compile and only surface as the wrong view behind a field, so
   * callers must keep the order aligned.
   */
  protected ActivityScreenBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout adLayout, Button btnLeft, Button btnRight,
      Button btnSetting, SlideRightViewDragHelper getOrderDragHelper, LinearLayout getOrderLlSlide,
      TextView getOrderTvLeftTime, ImageView imgBg, LinearLayout layou1,
      ConstraintLayout layoutClose, TextView tvDate, TextView tvTime, WebView webLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.btnSetting = btnSetting;
    this.getOrderDragHelper = getOrderDragHelper;
    this.getOrderLlSlide = getOrderLlSlide;
    this.getOrderTvLeftTime = getOrderTvLeftTime;
    this.imgBg = imgBg;
    this.layou1 = layou1;
    this.layoutClose = layoutClose;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.webLayout = webLayout;
  }
}
