/*
 * Base for controllers that lay load-state views over a binding's root. The subclass supplies the
 * load-state controller, and the lifecycle hooks are no-ops until overridden.
 */
package com.mg.xyvideo.common.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mg.commonui.loadstate.LoadStateController;

/**
 * Base of a page's view controller: it owns the page's binding and the load-state views laid over
 * the binding's root. The page's host forwards its onResume, onPause and onDestroy.
 */
public abstract class BaseLoadStateViewCtrl<B extends ViewDataBinding> {
    private final LoadStateController loadStateController;

    public BaseLoadStateViewCtrl(B binding, LifecycleOwner owner) {
        // This abstract call runs inside the base constructor, before a subclass's own fields are
        // set, so the subclass's createLoadStateController must not rely on them.
        loadStateController = createLoadStateController();
        // The binding's root must be a ViewGroup, or this cast throws.
        loadStateController.attach((ViewGroup) binding.getRoot());
    }

    protected abstract @NonNull LoadStateController createLoadStateController();

    public LoadStateController getLoadStateController() {
        return loadStateController;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
