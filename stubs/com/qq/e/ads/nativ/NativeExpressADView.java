// Stand-in for the GDT ad SDK: NativeExpressADView, a template ad's view (here a placeholder).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.StandIn;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(StandIn.placeholder(context, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> listener.onADClicked(this));
        StandIn.whenShown(this, () -> listener.onADExposure(this));
    }

    public void render() {
        // Always succeeds here; GDT may call onRenderFail instead.
        StandIn.post(() -> listener.onRenderSuccess(this));
    }
}
