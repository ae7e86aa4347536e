// Stand-in for the consent SDK's consent information, which no registry serves: an update completes later on the main thread with an unknown status.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.util.Arrays;

public class ConsentInformation {
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation();
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("Consent", "info updated for " + Arrays.toString(publisherIds));
            listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
        });
    }
}
