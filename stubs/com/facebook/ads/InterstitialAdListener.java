/*
 * Stand-in for the Facebook SDK and Audience Network: no ad network is reachable here, so no ad
 * ever loads and every load reports "no fill" on the main thread.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
