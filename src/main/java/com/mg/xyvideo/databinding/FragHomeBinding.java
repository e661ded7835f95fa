/*
 * Declares typed fields for the seventeen views of the home tab layout: five ImageViews, several
 * Linear, Frame, Relative and Constraint layouts, a TabLayout with a ViewPager, a VerticalTextview
 * and three TextViews. A subclass fills them through the constructor, and callers read them
 * directly. inflate creates the binding in one call through DataBindingUtil.
 */
package com.mg.xyvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.R;

/** The binding of layout frag_home (the home tab): its views by id, no variables. */
public abstract class FragHomeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAdClose;

  @NonNull
  public final android.widget.ImageView ivAddMenu;

  @NonNull
  public final android.widget.ImageView ivPermissionClose;

  @NonNull
  public final android.widget.ImageView ivSearch;

  @NonNull
  public final android.widget.ImageView ivTeensTipClose;

  @NonNull
  public final android.widget.FrameLayout layoutAd;

  @NonNull
  public final android.widget.LinearLayout layoutHeader;

  @NonNull
  public final android.widget.LinearLayout layoutPermissionTip;

  @NonNull
  public final android.widget.LinearLayout layoutSearch;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutTeensTip;

  @NonNull
  public final android.widget.RelativeLayout layoutTopAd;

  /**
   * tabLayout and viewPager are separate fields; nothing in this class connects them, so the code
   * using the binding must link them.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final android.widget.TextView tvChannel;

  /**
   * The app's own VerticalTextview rather than a platform TextView; its behaviour lives in that
   * class.
   */
  @NonNull
  public final com.mg.xyvideo.views.VerticalTextview tvHotWords;

  @NonNull
  public final android.widget.TextView tvPermissionOpen;

  @NonNull
  public final android.widget.TextView tvTeensMode;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * _bindingComponent is typed Object here and passed straight to ViewDataBinding. Five
   * ImageViews, three LinearLayouts and three TextViews sit in runs, so argument order must match
   * the field names exactly.
   */
  protected FragHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivAdClose,
      android.widget.ImageView ivAddMenu,
      android.widget.ImageView ivPermissionClose,
      android.widget.ImageView ivSearch,
      android.widget.ImageView ivTeensTipClose,
      android.widget.FrameLayout layoutAd,
      android.widget.LinearLayout layoutHeader,
      android.widget.LinearLayout layoutPermissionTip,
      android.widget.LinearLayout layoutSearch,
      androidx.constraintlayout.widget.ConstraintLayout layoutTeensTip,
      android.widget.RelativeLayout layoutTopAd,
      com.google.android.material.tabs.TabLayout tabLayout,
      android.widget.TextView tvChannel,
      com.mg.xyvideo.views.VerticalTextview tvHotWords,
      android.widget.TextView tvPermissionOpen,
      android.widget.TextView tvTeensMode,
      androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdClose = ivAdClose;
    this.ivAddMenu = ivAddMenu;
    this.ivPermissionClose = ivPermissionClose;
    this.ivSearch = ivSearch;
    this.ivTeensTipClose = ivTeensTipClose;
    this.layoutAd = layoutAd;
    this.layoutHeader = layoutHeader;
    this.layoutPermissionTip = layoutPermissionTip;
    this.layoutSearch = layoutSearch;
    this.layoutTeensTip = layoutTeensTip;
    this.layoutTopAd = layoutTopAd;
    this.tabLayout = tabLayout;
    this.tvChannel = tvChannel;
    this.tvHotWords = tvHotWords;
    this.tvPermissionOpen = tvPermissionOpen;
    this.tvTeensMode = tvTeensMode;
    this.viewPager = viewPager;
  }

  /**
   * Inflates frag_home through DataBindingUtil with the default DataBindingComponent and returns
   * the binding created for that layout; root gives the inflated view its layout params and
   * becomes its parent when attachToRoot is true.
   */
  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.frag_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
