/*
 * Gives the app one static way into Glide: with() returns Glide's request manager for a context
 * and keeps nothing itself.
 */
package com.mg.xyvideo;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** The app's entry to Glide (the class Glide's annotation processor would generate). */
public final class GlideApp {
    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
