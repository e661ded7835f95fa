// Stand-in for the SVGA player (com.opensource.svgaplayer): draws one frame of an animation, its view box
// scaled into the drawable's bounds.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class SVGADrawable extends Drawable {
    private final SVGAVideoEntity videoItem;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private int currentFrame;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    void setCurrentFrame(int frame) {
        if (currentFrame != frame) {
            currentFrame = frame;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (videoItem.width <= 0 || videoItem.height <= 0) return;
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        // Stretches the view box to the bounds on each axis, ignoring the view's scale type, which
        // SVGA player honours when fitting it.
        canvas.scale(bounds.width() / videoItem.width, bounds.height() / videoItem.height);
        // Only bitmap sprites are drawn; SVGA player also draws vector shapes and masks.
        for (SVGAVideoEntity.Sprite sprite : videoItem.sprites) {
            if (currentFrame >= sprite.frames.size()) continue;
            SVGAVideoEntity.Frame frame = sprite.frames.get(currentFrame);
            Bitmap image = videoItem.images.get(sprite.imageKey);
            if (image == null || frame.alpha <= 0) continue;
            canvas.save();
            canvas.concat(frame.transform);
            paint.setAlpha((int) (frame.alpha * 255));
            canvas.drawBitmap(image, null, frame.layout, paint);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) videoItem.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) videoItem.height;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
