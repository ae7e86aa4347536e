// Stand-in for AdMob's ad request, which no registry serves: it carries the network extras it is given.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    private final Bundle extras;

    private AdRequest(Bundle extras) {
        this.extras = extras;
    }

    /** What the loads log: whether the extras ask for non-personalized ads. */
    String personalization() {
        return "1".equals(extras.getString("npa")) ? "non-personalized" : "personalized";
    }

    public static class Builder {
        private Bundle extras = new Bundle();

        /**
         * The test device id is ignored here, unlike AdMob, which registers it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            this.extras = extras;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(extras);
        }
    }
}
