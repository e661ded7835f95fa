// Stand-in for the SVGA player (com.opensource.svgaplayer): a parsed animation. It reads the 1.x file format,
// a zip of movie.spec (JSON: the view box, fps, frame count, images, and per sprite one layout, alpha and
// transform per frame) and the images as PNG files.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SVGAVideoEntity {
    /** One sprite in one frame: where its image is drawn, how opaque, and how transformed. */
    static class Frame {
        float alpha;
        final RectF layout = new RectF();
        final Matrix transform = new Matrix();
    }

    static class Sprite {
        String imageKey;
        final List<Frame> frames = new ArrayList<>();
    }

    final float width;
    final float height;
    final int fps;
    final int frames;
    final Map<String, Bitmap> images;
    final List<Sprite> sprites = new ArrayList<>();

    /** spec: the movie.spec object; files: its images by file name (without ".png"). */
    SVGAVideoEntity(JSONObject spec, Map<String, Bitmap> files) throws JSONException {
        JSONObject movie = spec.getJSONObject("movie");
        width = (float) movie.getJSONObject("viewBox").getDouble("width");
        height = (float) movie.getJSONObject("viewBox").getDouble("height");
        fps = movie.optInt("fps", 20);
        frames = movie.optInt("frames", 0);
        images = new java.util.HashMap<>();
        JSONObject imageFiles = spec.optJSONObject("images");
        if (imageFiles != null) {
            for (Iterator<String> keys = imageFiles.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Bitmap bitmap = files.get(imageFiles.getString(key));
                if (bitmap != null) images.put(key, bitmap);
            }
        }
        JSONArray spriteList = spec.optJSONArray("sprites");
        for (int i = 0; spriteList != null && i < spriteList.length(); i++) {
            JSONObject s = spriteList.getJSONObject(i);
            Sprite sprite = new Sprite();
            // Only the image key and each frame's alpha, layout and transform are read; sprite
            // shapes, clip paths and the file's audio, which SVGA player draws or plays, are
            // skipped.
            sprite.imageKey = s.optString("imageKey");
            JSONArray frameList = s.getJSONArray("frames");
            for (int f = 0; f < frameList.length(); f++) {
                JSONObject o = frameList.getJSONObject(f);
                Frame frame = new Frame();
                frame.alpha = (float) o.optDouble("alpha", 0);
                JSONObject layout = o.optJSONObject("layout");
                if (layout != null) {
                    float x = (float) layout.optDouble("x", 0), y = (float) layout.optDouble("y", 0);
                    frame.layout.set(x, y, x + (float) layout.optDouble("width", 0), y + (float) layout.optDouble("height", 0));
                }
                JSONObject t = o.optJSONObject("transform");
                if (t != null) {
                    frame.transform.setValues(new float[]{
                            (float) t.optDouble("a", 1), (float) t.optDouble("c", 0), (float) t.optDouble("tx", 0),
                            (float) t.optDouble("b", 0), (float) t.optDouble("d", 1), (float) t.optDouble("ty", 0),
                            0, 0, 1});
                }
                sprite.frames.add(frame);
            }
            sprites.add(sprite);
        }
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }
}
