// Stand-in for AdMob's banner size, which no registry serves.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * The only size here, and it carries no dimensions.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}
