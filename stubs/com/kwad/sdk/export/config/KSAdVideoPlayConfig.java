// Stand-in for the KS ad SDK: KSAdVideoPlayConfig, how a self-render ad's video plays, and its Builder.
package com.kwad.sdk.export.config;

public class KSAdVideoPlayConfig {
    private KSAdVideoPlayConfig() {
    }

    public static class Builder {
        /**
         * Flags are dropped; the SDK's builder keeps them.
         */
        public Builder setVideoSoundEnable(boolean enable) {
            return this;
        }

        public Builder setDataFlowAutoStart(boolean autoStart) {
            return this;
        }

        public KSAdVideoPlayConfig build() {
            return new KSAdVideoPlayConfig();
        }
    }
}
