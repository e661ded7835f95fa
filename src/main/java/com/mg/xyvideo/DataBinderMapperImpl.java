/*
 * Maps a layout id and its inflated root view to that layout's binding class. getDataBinder
 * compares the id with each known layout in turn. On a match, the root's tag must equal that
 * layout's layout/NAME_0 string; the binding is then built from the component and the view, and
 * otherwise an IllegalArgumentException names the bad tag. An id that matches none of the layouts
 * gives null.
 */
package com.mg.xyvideo;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.databinding.ActivityHomeVideoDetailBindingImpl;
import com.mg.xyvideo.databinding.ActivityScreenBindingImpl;
import com.mg.xyvideo.databinding.ActivityScreenFullScreenAdBindingImpl;
import com.mg.xyvideo.databinding.ItemVideoHomeAdBindingImpl;
import com.mg.xyvideo.databinding.ItemVideoHomeBindingImpl;
import com.mg.xyvideo.databinding.ItemVideoSearchRecomTitleBindingImpl;
import com.mg.xyvideo.databinding.ItemVideoSearchResultAdBinding;
import com.mg.xyvideo.databinding.ItemVideoSearchResultVideoBinding;
import com.mg.xyvideo.databinding.LayoutHomeDetailTitleBindingImpl;
import com.mg.xyvideo.databinding.FragHomeBindingImpl;
import com.mg.xyvideo.databinding.FragSmallVideoBindingImpl;
import com.mg.xyvideo.databinding.ItemSmallVideoBindingImpl;
import com.mg.xyvideo.databinding.ItemSmallVideoAdBindingImpl;
import com.mg.xyvideo.databinding.FragmentSmallVideoDetailNewBindingImpl;
import com.mg.xyvideo.databinding.ItemSmallVideoDetailBindingImpl;
import com.mg.xyvideo.databinding.ItemSmallVideoDetailAdBindingImpl;
import com.mg.xyvideo.databinding.ActivityAlbumBindingImpl;
import com.mg.xyvideo.databinding.FragAlubmBindingImpl;

/** The app's layouts that have a binding: the binding for a layout's view, checked by the root's tag. */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Read once. A root with no tag gives null, and because equals is called on the literal, this
    // still reaches the throw rather than a NullPointerException.
    Object tag = view.getTag();
    // Example: a root of item_video_home tagged layout/item_video_home_0 gets a new
    // ItemVideoHomeBindingImpl. Tagged with anything else, the call throws with that tag in the
    // message.
    if (layoutId == R.layout.item_video_home) {
      if ("layout/item_video_home_0".equals(tag)) {
        return new ItemVideoHomeBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_video_home is invalid. Received: " + tag);
    }
    // A matching id with a wrong tag throws here, so it never reaches the later checks or the null
    // at the end.
    if (layoutId == R.layout.item_video_home_ad) {
      if ("layout/item_video_home_ad_0".equals(tag)) {
        return new ItemVideoHomeAdBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_video_home_ad is invalid. Received: " + tag);
    }
    // The component is passed to each binding unchanged.
    if (layoutId == R.layout.activity_home_video_detail) {
      if ("layout/activity_home_video_detail_0".equals(tag)) {
        return new ActivityHomeVideoDetailBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_home_video_detail is invalid. Received: " + tag);
    }
    // Layout ids are distinct resource ids, so at most one branch can match, and the order of
    // these checks never changes the result.
    if (layoutId == R.layout.layout_home_detail_title) {
      if ("layout/layout_home_detail_title_0".equals(tag)) {
        return new LayoutHomeDetailTitleBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for layout_home_detail_title is invalid. Received: " + tag);
    }
    // activity_screen and activity_screen_full_screen_ad are separate layouts with their own ids
    // and tags, hence two branches.
    if (layoutId == R.layout.activity_screen) {
      if ("layout/activity_screen_0".equals(tag)) {
        return new ActivityScreenBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_screen is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.activity_screen_full_screen_ad) {
      if ("layout/activity_screen_full_screen_ad_0".equals(tag)) {
        return new ActivityScreenFullScreenAdBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_screen_full_screen_ad is invalid. Received: " + tag);
    }
    // The tag check is exact and case-sensitive: layout/frag_home_1 or layout/Frag_home_0 would
    // throw.
    if (layoutId == R.layout.frag_home) {
      if ("layout/frag_home_0".equals(tag)) {
        return new FragHomeBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for frag_home is invalid. Received: " + tag);
    }
    // item_video_search_recom_title is used under that exact name for the id, the tag and the
    // message.
    if (layoutId == R.layout.item_video_search_recom_title) {
      if ("layout/item_video_search_recom_title_0".equals(tag)) {
        return new ItemVideoSearchRecomTitleBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_video_search_recom_title is invalid. Received: " + tag);
    }
    // Unlike the other branches, the two search result layouts build
    // ItemVideoSearchResultVideoBinding and ItemVideoSearchResultAdBinding themselves rather than
    // an Impl class. Those classes therefore take the (component, view) constructor.
    if (layoutId == R.layout.item_video_search_result_video) {
      if ("layout/item_video_search_result_video_0".equals(tag)) {
        return new ItemVideoSearchResultVideoBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_video_search_result_video is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.item_video_search_result_ad) {
      if ("layout/item_video_search_result_ad_0".equals(tag)) {
        return new ItemVideoSearchResultAdBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_video_search_result_ad is invalid. Received: " + tag);
    }
    // frag_small_video and fragment_small_video_detail_new are different layouts with different
    // tags, and each is matched only by its own id.
    if (layoutId == R.layout.frag_small_video) {
      if ("layout/frag_small_video_0".equals(tag)) {
        return new FragSmallVideoBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for frag_small_video is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.item_small_video) {
      if ("layout/item_small_video_0".equals(tag)) {
        return new ItemSmallVideoBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_small_video is invalid. Received: " + tag);
    }
    // The ad rows use layouts and bindings separate from the matching video rows, each with its
    // own tag.
    if (layoutId == R.layout.item_small_video_ad) {
      if ("layout/item_small_video_ad_0".equals(tag)) {
        return new ItemSmallVideoAdBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_small_video_ad is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.fragment_small_video_detail_new) {
      if ("layout/fragment_small_video_detail_new_0".equals(tag)) {
        return new FragmentSmallVideoDetailNewBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_small_video_detail_new is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.item_small_video_detail) {
      if ("layout/item_small_video_detail_0".equals(tag)) {
        return new ItemSmallVideoDetailBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_small_video_detail is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.item_small_video_detail_ad) {
      if ("layout/item_small_video_detail_ad_0".equals(tag)) {
        return new ItemSmallVideoDetailAdBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_small_video_detail_ad is invalid. Received: " + tag);
    }
    // activity_album and frag_alubm are separate layouts; frag_alubm is matched under that exact
    // spelling in the id, the tag and the message.
    if (layoutId == R.layout.activity_album) {
      if ("layout/activity_album_0".equals(tag)) {
        return new ActivityAlbumBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_album is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.frag_alubm) {
      if ("layout/frag_alubm_0".equals(tag)) {
        return new FragAlubmBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for frag_alubm is invalid. Received: " + tag);
    }
    // Reached for any id not listed above, such as a layout without a binding; callers then get
    // null rather than an exception.
    return null;
  }
}
