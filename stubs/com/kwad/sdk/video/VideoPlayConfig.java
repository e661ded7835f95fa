// Stand-in for the KS ad SDK: VideoPlayConfig, how a reward video plays, and its Builder.
package com.kwad.sdk.video;

public class VideoPlayConfig {
    private VideoPlayConfig() {
    }

    public static class Builder {
        /**
         * Dropped here; the SDK keeps it.
         */
        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public VideoPlayConfig build() {
            return new VideoPlayConfig();
        }
    }
}
