// Stand-in for the base library's NoDoubleClickButton (com.erongdu.wireless.views): a Button whose
// click does nothing when it comes within half a second of the last one.
package com.erongdu.wireless.views;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;

public class NoDoubleClickButton extends Button {
    private static final long INTERVAL = 500;
    private long lastClick = -INTERVAL;

    public NoDoubleClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < INTERVAL) {
            return false;
        }
        lastClick = now;
        return super.performClick();
    }
}
