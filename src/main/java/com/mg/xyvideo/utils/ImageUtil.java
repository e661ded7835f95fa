/*
 * Thin wrappers over Glide that skip a null view and tie each load to the ImageView's lifecycle,
 * plus two TextView helpers that resolve resources through the view's own context.
 */
package com.mg.xyvideo.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

/** Image loading and view colours. */
public class ImageUtil {

    public static void loadImage(String url, ImageView imageView) {
        if (imageView == null) return;
        // Glide.with(view) ties the request to the view's fragment or activity, so the request is
        // paused and cleared along with that screen.
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void loadImageWithPlaceholder(String url, ImageView imageView, int placeholder) {
        if (imageView == null) return;
        // The same drawable serves for loading and for failure, so a null or broken url leaves the
        // placeholder showing.
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /** A user's head, cut round; the placeholder shows while it loads (none when null). */
    public static void loadHeadImage(String url, ImageView imageView, Drawable placeholder) {
        if (imageView == null) return;
        Glide.with(imageView).load(url).placeholder(placeholder).circleCrop().into(imageView);
    }

    /** Puts a drawable beside the text: side 0 left, 1 top, 2 right, 3 bottom. */
    public static void setTextDrawable(TextView textView, int resId, int side) {
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), resId);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's own size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Drawable[] drawables = new Drawable[4];
        // The other three sides stay null, so any drawable already on them is removed; a side
        // outside 0 to 3 throws.
        drawables[side] = drawable;
        textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public static void setTextColor(TextView textView, int colorRes) {
        // ContextCompat resolves the colour through the view's context, so a themed colour
        // resource follows that context's theme.
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
    }
}
