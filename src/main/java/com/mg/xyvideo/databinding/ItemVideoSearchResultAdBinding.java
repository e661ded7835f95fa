/*
 * Binding for a search-result ad row with no expressions. The constructor has mapBindings fill an
 * 8-slot array and casts slots 1 to 7 to the seven view fields; the root in slot 0 is not kept.
 * The lifecycle methods do nothing: invalidateAll and executeBindings are empty,
 * hasPendingBindings is always false and setVariable always refuses, so the class is used only for
 * its fields.
 */
package com.mg.xyvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.R;

/**
 * Holds the views of R.layout.item_video_search_result_ad, a search result's ad row, found by their ids under the root
 * tagged "layout/item_video_search_result_ad_0". The layout binds no expressions.
 */
public class ItemVideoSearchResultAdBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each id's number is its slot in the bindings array, and slot 0 is left for the root, which
    // gives 8 slots.
    sViewsWithIds.put(R.id.template_container, 1);
    sViewsWithIds.put(R.id.native_container, 2);
    sViewsWithIds.put(R.id.self_image_layout, 3);
    sViewsWithIds.put(R.id.self_title_text, 4);
    sViewsWithIds.put(R.id.self_desc_view, 5);
    sViewsWithIds.put(R.id.self_tag_view, 6);
    sViewsWithIds.put(R.id.ad_layout, 7);
  }

  public final RelativeLayout templateContainer;
  public final RelativeLayout nativeContainer;
  public final RelativeLayout selfImageLayout;
  public final TextView selfTitleText;
  public final TextView selfDescView;
  public final View selfTagView;
  public final ViewGroup adLayout;

  public ItemVideoSearchResultAdBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ItemVideoSearchResultAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable local fields, since the layout binds no data.
    super(bindingComponent, root, 0);
    this.templateContainer = (RelativeLayout) bindings[1];
    this.nativeContainer = (RelativeLayout) bindings[2];
    this.selfImageLayout = (RelativeLayout) bindings[3];
    this.selfTitleText = (TextView) bindings[4];
    this.selfDescView = (TextView) bindings[5];
    // Each cast throws ClassCastException if the view under that id is not of the cast type;
    // selfTagView and adLayout are taken as plain View and ViewGroup.
    this.selfTagView = (View) bindings[6];
    this.adLayout = (ViewGroup) bindings[7];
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
