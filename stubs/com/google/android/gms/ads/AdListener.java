// Stand-in for AdMob's ad listener, which no registry serves.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded exists here; AdMob's listener also has failure, open and close callbacks.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
