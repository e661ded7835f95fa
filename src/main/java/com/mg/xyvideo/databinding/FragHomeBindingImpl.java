/*
 * Creates the home binding from an inflated tree. mapBindings fills an 18-slot array from the id
 * map, and the constructor casts slots 1 to 17 into the base fields in parameter order. The layout
 * declares no variables or expressions, so every rebind hook is a no-op: nothing is ever dirty,
 * setVariable refuses everything, and executeBindings has no work to do.
 */
package com.mg.xyvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mg.xyvideo.R;

/** frag_home binds no expressions: the root is slot 0, the views with ids the slots below. */
public class FragHomeBindingImpl extends FragHomeBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot n is the nth view argument of the base constructor, so adding a view means renumbering
    // here and in the cast list together.
    sViewsWithIds.put(R.id.iv_ad_close, 1);
    sViewsWithIds.put(R.id.iv_add_menu, 2);
    sViewsWithIds.put(R.id.iv_permission_close, 3);
    sViewsWithIds.put(R.id.iv_search, 4);
    sViewsWithIds.put(R.id.iv_teens_tip_close, 5);
    sViewsWithIds.put(R.id.layout_ad, 6);
    sViewsWithIds.put(R.id.layout_header, 7);
    sViewsWithIds.put(R.id.layout_permission_tip, 8);
    sViewsWithIds.put(R.id.layout_search, 9);
    sViewsWithIds.put(R.id.layout_teens_tip, 10);
    sViewsWithIds.put(R.id.layout_top_ad, 11);
    sViewsWithIds.put(R.id.tab_layout, 12);
    sViewsWithIds.put(R.id.tv_channel, 13);
    sViewsWithIds.put(R.id.tv_hot_words, 14);
    sViewsWithIds.put(R.id.tv_permission_open, 15);
    sViewsWithIds.put(R.id.tv_teens_mode, 16);
    sViewsWithIds.put(R.id.view_pager, 17);
  }

  public FragHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 is the root in slot 0 plus the seventeen mapped views; there are no included layouts, so
    // null is passed for them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
  }

  private FragHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view's real class in the layout, otherwise construction throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[11]
        , (com.google.android.material.tabs.TabLayout) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (com.mg.xyvideo.views.VerticalTextview) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (androidx.viewpager.widget.ViewPager) bindings[17]
        );
    // Stores this binding on the root view so it can be looked up from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, because there are no dirty flags to be pending.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id: this layout has no variable to set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
