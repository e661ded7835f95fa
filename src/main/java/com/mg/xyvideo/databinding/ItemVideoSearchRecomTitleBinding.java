/*
 * Gives typed access to the five views of R.layout.item_video_search_recom_title: an arrow image,
 * a title LinearLayout, two TextViews and a RecyclerView. The layout declares no variables, so
 * there is no setter. The static inflate and bind methods pass the layout id to DataBindingUtil
 * and return a concrete subclass, which fills the fields once in its constructor.
 */
package com.mg.xyvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.xyvideo.R;

public abstract class ItemVideoSearchRecomTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * A RecyclerView nested inside the item. This binding sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numText;

  protected ItemVideoSearchRecomTitleBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowImage, LinearLayout titleLayout, RecyclerView videoList,
      TextView nameText, TextView numText) {
    // The subclass passes 0 local fields, since nothing here is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImage = arrowImage;
    this.titleLayout = titleLayout;
    this.videoList = videoList;
    this.nameText = nameText;
    this.numText = numText;
  }

  @NonNull
  public static ItemVideoSearchRecomTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideoSearchRecomTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The parent lends its layout params to the root even when attachToRoot is false.
    return (ItemVideoSearchRecomTitleBinding)DataBindingUtil.<ItemVideoSearchRecomTitleBinding>inflate(inflater, R.layout.item_video_search_recom_title, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemVideoSearchRecomTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideoSearchRecomTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflated without a parent, so the root gets no parent layout params.
    return (ItemVideoSearchRecomTitleBinding)DataBindingUtil.<ItemVideoSearchRecomTitleBinding>inflate(inflater, R.layout.item_video_search_recom_title, null, false, bindingComponent);
  }

  public static ItemVideoSearchRecomTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemVideoSearchRecomTitleBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an existing view tree inflated from this layout.
    return (ItemVideoSearchRecomTitleBinding)bind(bindingComponent, view, R.layout.item_video_search_recom_title);
  }
}
