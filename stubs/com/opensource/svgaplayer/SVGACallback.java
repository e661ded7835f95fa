// Stand-in for the SVGA player (com.opensource.svgaplayer): told how an SVGAImageView's animation goes.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    /** The last loop ended. */
    void onFinished();

    void onRepeat();

    /** A frame was shown; percentage is how far into the loop it is (0..1). */
    void onStep(int frame, double percentage);
}
