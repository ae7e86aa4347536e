// Stand-in for AdMob's banner view, which no registry serves: a load completes later on the main thread and labels the view, unless the view is destroyed first.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

/**
 * A TextView here; AdMob's AdView is a ViewGroup that hosts the loaded ad.
 */
public class AdView extends TextView {
    private AdSize adSize;
    private String adUnitId;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            setText("AdMob banner");
            setBackgroundColor(0xFF4CAF50);
            Log.i("AdMob", "banner " + adUnitId + " loaded, " + request.personalization());
        });
    }

    public void destroy() {
        destroyed = true;
        Log.i("AdMob", "banner " + adUnitId + " destroyed");
    }
}
