// Stand-in for the base library's com.erongdu.wireless.tools.utils.ToastUtil: a short toast on the application context.
package com.erongdu.wireless.tools.utils;

import android.widget.Toast;

public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(String msg) {
        Toast.makeText(ContextHolder.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
