/*
 * Stand-in for the Google Mobile Ads SDK: no ad network is reachable here, so no ad ever loads and
 * every load reports "no fill" on the main thread.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
