/*
 * Switches an inflated overlay between its loading view, its error view and neither, asking the
 * page's DataProvider on each call. attach must run before the other methods, because it finds the
 * views that show uses. attach also wires the retry button and starts with both views hidden.
 */
package com.mg.commonui.loadstate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mg.xyvideo.R;

/**
 * Shows a page's load state over its content: the loading view, the error view with its retry
 * button, or neither (the content).
 */
public class LoadStateController {
    private final LoadStateContract.DataProvider provider;
    private View loadingView;
    private View errorView;

    public LoadStateController(LoadStateContract.DataProvider provider) {
        this.provider = provider;
    }

    /** Adds the state views on top of the page's root, hidden. */
    public void attach(ViewGroup root) {
        View states = LayoutInflater.from(root.getContext()).inflate(R.layout.view_load_state, root, false);
        loadingView = states.findViewById(R.id.load_state_loading);
        errorView = states.findViewById(R.id.load_state_error);
        // The listener is fetched at tap time, so a page may change it after attach.
        states.findViewById(R.id.load_state_retry).setOnClickListener(view -> provider.getRetryClickListener().onClick(view));
        root.addView(states);
        showContent();
    }

    public void showLoading() {
        // Boolean.TRUE.equals counts a null answer as no, without unboxing it.
        if (Boolean.TRUE.equals(provider.needShowLoading()) && !provider.hasData()) {
            show(loadingView);
        }
    }

    public void showContent() {
        show(null);
    }

    public void showError() {
        if (!provider.hasData()) {
            show(errorView);
        }
    }

    private void show(View state) {
        // Each call leaves at most one of the two views visible.
        loadingView.setVisibility(state == loadingView ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == errorView ? View.VISIBLE : View.GONE);
    }
}
