// Stand-in for the Unity Ads SDK, which no registry serves: ads are ready once initialize completes on the main thread, and show only logs.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UnityAds {
    public enum UnityAdsError {}

    public enum FinishState {}

    private static boolean ready;

    /**
     * The listener is never called here, unlike Unity Ads, which reports readiness to it.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            Log.i("UnityAds", "initialized game " + gameId + ", test mode " + testMode);
        });
    }

    public static boolean isReady(String placementId) {
        return ready;
    }

    public static void show(Activity activity, String placementId) {
        Log.i("UnityAds", "interstitial " + placementId + " shown");
    }
}
