// Stand-in for the StartApp ad SDK, which no registry serves: init only logs its app id.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    /**
     * The context is ignored.
     */
    public static void init(Context context, String appId, boolean returnAds) {
        Log.i("StartApp", "init app id " + appId + ", return ads " + returnAds);
    }
}
