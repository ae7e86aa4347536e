// Stand-in for AdMob's own network adapter, which no registry serves: its class names whose extras an ad request carries.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
