/*
 * Binding for a search-result video row. The constructor has mapBindings find the seven ids under
 * the root, filling an 8-slot array, and casts slots 1 to 7 to the cover image, the five texts and
 * the info layout; slot 0, the root, is not stored. With no expressions, the lifecycle overrides
 * are stubs: nothing is ever pending or bound, and every variable is refused.
 */
package com.mg.xyvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.R;

/**
 * Holds the views of R.layout.item_video_search_result_video, a search result's video row, found by their ids under the root
 * tagged "layout/item_video_search_result_video_0". The layout binds no expressions.
 */
public class ItemVideoSearchResultVideoBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The numbers are slots in the bindings array, starting at 1 because slot 0 holds the root.
    sViewsWithIds.put(R.id.cover_image, 1);
    sViewsWithIds.put(R.id.duration_text, 2);
    sViewsWithIds.put(R.id.title_text, 3);
    sViewsWithIds.put(R.id.author_text, 4);
    sViewsWithIds.put(R.id.gather_title_text, 5);
    sViewsWithIds.put(R.id.count_text, 6);
    sViewsWithIds.put(R.id.info_layout, 7);
  }

  public final ImageView coverImage;
  public final TextView durationText;
  public final TextView titleText;
  public final TextView authorText;
  public final TextView gatherTitleText;
  public final TextView countText;
  /**
   * Typed as plain View, so any view class under info_layout passes the cast.
   */
  public final View infoLayout;

  public ItemVideoSearchResultVideoBinding(DataBindingComponent bindingComponent, View root) {
    // 8 is one more than the highest slot, 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ItemVideoSearchResultVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.coverImage = (ImageView) bindings[1];
    this.durationText = (TextView) bindings[2];
    this.titleText = (TextView) bindings[3];
    this.authorText = (TextView) bindings[4];
    this.gatherTitleText = (TextView) bindings[5];
    this.countText = (TextView) bindings[6];
    this.infoLayout = (View) bindings[7];
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
