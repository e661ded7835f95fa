// Stand-in for the KS ad SDK: SdkConfig, the settings of KsAdSDK.init, and its Builder.
package com.kwad.sdk;

public class SdkConfig {
    private SdkConfig() {
    }

    public static class Builder {
        /**
         * Settings are dropped here; the SDK's builder keeps them.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig();
        }
    }
}
