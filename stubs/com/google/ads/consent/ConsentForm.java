// Stand-in for the consent SDK's form, which no registry serves: a load completes later on the main thread, and show only logs.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.net.URL;

public class ConsentForm {
    private final URL privacyUrl;
    private final ConsentFormListener listener;

    private ConsentForm(URL privacyUrl, ConsentFormListener listener) {
        this.privacyUrl = privacyUrl;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("Consent", "form loaded, privacy policy " + privacyUrl);
            listener.onConsentFormLoaded();
        });
    }

    public void show() {
        Log.i("Consent", "form shown");
        listener.onConsentFormOpened();
    }

    public static class Builder {
        private final URL privacyUrl;
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) {
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The three ad options are ignored here; in the consent SDK they choose which choices the
         * form offers.
         */
        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public Builder withAdFreeOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(privacyUrl, listener);
        }
    }
}
