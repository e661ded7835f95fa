/*
 * Shows a message as a short toast on the given context and keeps nothing.
 */
package com.mg.xyvideo.common;

import android.content.Context;
import android.widget.Toast;

/** Short toasts. */
public class BToast {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
