// Stand-in for the Baidu ad SDK: the shared parts of the stand-in (main-thread answers, shown-on-screen hook).
package com.baidu.mobads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

final class StandIn {
    static final String TEXT = "示例广告\n这是一条示例广告";

    private StandIn() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Runs r on the main thread once the view is on screen (attached to a window). */
    static void whenShown(View view, Runnable r) {
        if (view.isAttachedToWindow()) {
            post(r);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(r);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
