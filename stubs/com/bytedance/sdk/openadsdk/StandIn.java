// Stand-in for the CSJ ad SDK: the shared parts of the stand-in (main-thread answers, placeholder ad views).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class StandIn {
    static final int NO_CODE_ID = 40006;
    static final String NO_CODE_ID_MSG = "code id is empty";
    static final String TITLE = "示例广告";
    static final String DESCRIPTION = "这是一条示例广告";
    static final String BUTTON_TEXT = "查看详情";
    /** A 1x1 grey PNG, so an image URL loads without a network. */
    static final String IMAGE_URL = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGOYN28eAAO4AdvqohIbAAAAAElFTkSuQmCC";

    private StandIn() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    static TextView placeholder(Context context, int height) {
        TextView view = new TextView(context);
        view.setText(TITLE + "\n" + DESCRIPTION);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.GRAY);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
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

    /** The SDK hands out one view per ad: take it out of its old parent before it is added again. */
    static View detached(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
