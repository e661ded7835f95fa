package com.mg.xyvideo;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.databinding.FragHomeBindingImpl;

/** The app's layouts that have a binding: the binding for a layout's view, checked by the root's tag. */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    if (layoutId == R.layout.frag_home) {
      if ("layout/frag_home_0".equals(tag)) {
        return new FragHomeBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for frag_home is invalid. Received: " + tag);
    }
    return null;
  }
}
