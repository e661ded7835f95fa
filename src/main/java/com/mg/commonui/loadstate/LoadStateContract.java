/*
 * A page implements DataProvider so LoadStateController can fetch its retry action and ask whether
 * it has data or wants the loading view. needShowLoading is a boxed Boolean, so it may answer
 * null.
 */
package com.mg.commonui.loadstate;

import android.view.View;

/** What the load-state views ask of the page they cover. */
public interface LoadStateContract {

    interface DataProvider {
        /** Runs when the error view's retry button is tapped. */
        View.OnClickListener getRetryClickListener();

        /** Whether the page already shows data: a failed load then leaves it in place of the error view. */
        boolean hasData();

        /** Whether a load shows the loading view while the page has no data. */
        Boolean needShowLoading();
    }
}
