// Stand-in for the SVGA player (com.opensource.svgaplayer): reads an animation file (see SVGAVideoEntity)
// from the app's assets and answers on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Decodes on the calling thread, posting only the answer to the main thread, where SVGA player
     * parses in the background; 2.x format files are not zips, so they end in onError here.
     */
    public void decodeFromAssets(String name, ParseCompletion callback) {
        SVGAVideoEntity entity = null;
        try (ZipInputStream zip = new ZipInputStream(context.getAssets().open(name))) {
            JSONObject spec = null;
            Map<String, Bitmap> images = new HashMap<>();
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                byte[] bytes = readAll(zip);
                if (e.getName().equals("movie.spec")) {
                    spec = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
                } else if (e.getName().endsWith(".png")) {
                    images.put(e.getName().substring(0, e.getName().length() - 4),
                            BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                }
            }
            if (spec != null) entity = new SVGAVideoEntity(spec, images);
        } catch (Exception e) {
            Log.e("SVGAParser", "can't read " + name, e);
        }
        SVGAVideoEntity result = entity;
        main.post(() -> {
            if (result != null) callback.onComplete(result);
            else callback.onError();
        });
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
