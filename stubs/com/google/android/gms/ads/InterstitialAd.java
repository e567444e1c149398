/*
 * Stand-in for the Google Mobile Ads SDK: no ad network is reachable here, so no ad ever loads and
 * every load reports "no fill" on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final BaseAdView request;

    public InterstitialAd(Context context) {
        request = new AdView(context);
    }

    public void setAdUnitId(String adUnitId) {
        request.setAdUnitId(adUnitId);
    }

    public void setAdListener(AdListener adListener) {
        request.setAdListener(adListener);
    }

    public void loadAd(AdRequest adRequest) {
        request.loadAd(adRequest);
    }

    /**
     * Always false, since every load fails here.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
