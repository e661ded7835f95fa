// Stand-in for the base library's com.erongdu.wireless.tools.utils.ContextHolder: holds the application context.
package com.erongdu.wireless.tools.utils;

import android.content.Context;

public final class ContextHolder {
    private static Context context;

    private ContextHolder() {
    }

    public static void init(Context context) {
        ContextHolder.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
