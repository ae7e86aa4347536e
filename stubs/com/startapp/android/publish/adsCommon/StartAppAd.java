// Stand-in for StartApp's interstitial, which no registry serves: each call only logs what it did.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void disableSplash() {
        Log.i("StartApp", "splash off");
    }

    /**
     * The context is ignored.
     */
    public static void showAd(Context context) {
        Log.i("StartApp", "interstitial shown");
    }
}
