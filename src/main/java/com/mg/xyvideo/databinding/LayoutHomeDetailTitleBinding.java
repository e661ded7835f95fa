/*
 * Abstract binding for the detail title block. It keeps the title, avatar, author and info views
 * as final fields, set once by the subclass that finds them. It declares no variables, so content
 * reaches these views only through code that sets them directly.
 */
package com.mg.xyvideo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding base for layout_home_detail_title, the title block included in the video detail page. */
public abstract class LayoutHomeDetailTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView titleText;

  protected LayoutHomeDetailTitleBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView authorText, ImageView avatarImage, TextView infoText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.avatarImage = avatarImage;
    this.infoText = infoText;
    this.titleText = titleText;
  }
}
