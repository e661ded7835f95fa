/*
 * Hosts the small-video tab by inflating a data-bound layout and handing it to a
 * FragSmallVideoCtrl, which does the real work. The fragment forwards its resume and destroy-view
 * lifecycle calls, plus two EventBus events, to that controller. It stays registered on the
 * default EventBus from onCreate to onDestroy, which is longer than the view exists. An event can
 * therefore arrive before onCreateView has created ctrl, which is why every forwarding method
 * checks ctrl for null.
 */
package com.mg.xyvideo.module.smallvideo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.mg.xyvideo.R;
import com.mg.xyvideo.common.ui.BaseFragment;
import com.mg.xyvideo.databinding.FragSmallVideoBinding;
import com.mg.xyvideo.event.EventRefreshMainTab;
import com.mg.xyvideo.event.PostSuccessEvent;
import com.mg.xyvideo.module.smallvideo.viewControl.FragSmallVideoCtrl;

import loan.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragSmallVideo extends BaseFragment {

    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the unregister in onDestroy, so the fragment receives events
        // for its whole lifetime, not just while its view exists.
        EventBus.getDefault().register(this);
    }

    private FragSmallVideoCtrl ctrl;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root to the
        // container itself.
        FragSmallVideoBinding binding = DataBindingUtil.inflate(inflater, R.layout.frag_small_video, container, false);
        // Top padding equal to the status bar height keeps the content from being drawn underneath
        // the status bar.
        binding.getRoot().setPadding(0, StatusBarUtil.getStatusBarHeight(), 0, 0);
        ctrl = new FragSmallVideoCtrl(getActivity(), binding);
        binding.setCtrl(ctrl);
        return binding.getRoot();
    }

    @Subscribe
    public void onPostSuccessEvent(PostSuccessEvent event) {
        if (ctrl != null) {
            ctrl.onPostSuccess(event);
        }
    }

    @Subscribe
    public void onEventRefreshMainTab(EventRefreshMainTab event) {
        // The constant is compared first, so an event whose tabName is null is ignored rather than
        // throwing; only the tab named "Two" triggers a refresh.
        if ("Two".equals(event.tabName)) {
            if (ctrl != null) {
                ctrl.refresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ctrl != null) {
            ctrl.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (ctrl != null) {
            ctrl.onDestroyView();
        }
    }
}
