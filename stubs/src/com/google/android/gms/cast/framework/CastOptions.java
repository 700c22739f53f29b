// Stand-in for the Cast options that an options provider builds.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

public class CastOptions {

    private final CastMediaOptions castMediaOptions;

    private CastOptions(Builder builder) {
        castMediaOptions = builder.castMediaOptions;
    }

    public CastMediaOptions getCastMediaOptions() {
        return castMediaOptions;
    }

    /**
     * Drops the receiver application id and the saved-session and reconnection settings, which the
     * Cast library's CastOptions keeps.
     */
    public static class Builder {
        private CastMediaOptions castMediaOptions;

        public Builder setReceiverApplicationId(String id) {
            return this;
        }

        public Builder setResumeSavedSession(boolean resume) {
            return this;
        }

        public Builder setEnableReconnectionService(boolean enable) {
            return this;
        }

        public Builder setCastMediaOptions(CastMediaOptions options) {
            castMediaOptions = options;
            return this;
        }

        public CastOptions build() {
            return new CastOptions(this);
        }
    }
}
