// Stand-in for the CSJ ad SDK: the shared parts of the stand-in (error codes, detached views; the rest is AdStandIn).
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import standin.AdStandIn;

final class StandIn extends AdStandIn {
    static final int NO_CODE_ID = 40006;
    static final String NO_CODE_ID_MSG = "code id is empty";

    private StandIn() {
    }

    static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** The SDK hands out one view per ad: take it out of its old parent before it is added again. */
    static View detached(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
