package com.google.android.gms.ads;

/** Stand-in for AdMob's ad listener, which no registry serves. */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
