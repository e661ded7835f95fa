/*
 * Gives typed access to a video card's views (card frame, cover image, like-count text and title)
 * and holds the bindable video variable. Subclasses implement setVideo and refresh praiseView from
 * it, while getVideo reads back the field.
 */
package com.mg.xyvideo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.module.home.data.VideoBean;

/** Binding base for item_small_video, a small video's card in the grid. */
public abstract class ItemSmallVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cardLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView praiseView;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected VideoBean video;

  protected ItemSmallVideoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout cardLayout, ImageView coverImage, TextView praiseView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.coverImage = coverImage;
    this.praiseView = praiseView;
    this.titleText = titleText;
  }

  /** The card's video; its like count shows on praiseView. */
  public abstract void setVideo(@Nullable VideoBean video);

  @Nullable
  public VideoBean getVideo() {
    // Returns the last value given to setVideo, or null before any call.
    return video;
  }
}
