// Stand-in for the Baidu ad SDK: XAdView, the view a splash ad puts in its container.
package com.baidu.mobads.component;

import android.content.Context;
import android.widget.RelativeLayout;

public class XAdView extends RelativeLayout {
    public XAdView(Context context) {
        super(context);
    }
}
