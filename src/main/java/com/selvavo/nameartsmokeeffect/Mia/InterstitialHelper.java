/*
 * Alternates between loading and showing a single interstitial, shared through static fields by
 * every caller. Each entry point flips AddLoadedFlag. A call with the flag clear starts a load and
 * sets the flag, and the next call shows the ad if it is ready and clears the flag.
 * loadADAudiounce tries a Facebook interstitial first, and a Facebook load error starts an AdMob
 * load instead; loadAM uses AdMob only. The constructor must run first, since every ad is built
 * from the static mContext it sets.
 */
package com.selvavo.nameartsmokeeffect.Mia;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialHelper {
    /**
     * True while a load is pending or done but not yet shown. Example: from false, call one loads
     * and sets it true; call two, with a ready ad, shows it and resets it to false; call three
     * loads again.
     */
    public static boolean AddLoadedFlag = false;
    static Context mContext;
    private static InterstitialAd interstitial;
    private static com.facebook.ads.InterstitialAd interstitialAd;

    public InterstitialHelper(Context context) {
        this.mContext = context;
    }

    public static void loadAM() {
        if (AddLoadedFlag) {
            // If the ad is still loading, the flag stays true, so a later call retries the show
            // instead of loading again.
            if (interstitial.isLoaded()) {
                interstitial.show();
                AddLoadedFlag = false;
            }
        } else {
            AddLoadedFlag = true;
            displayAdMobInAd();

        }

    }

    public static void loadADAudiounce() {
        if (AddLoadedFlag) {
            try {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    AddLoadedFlag = false;
                } else {
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                        AddLoadedFlag = false;
                    }
                }
            } catch (Exception ex) {

            }
        } else {
            AddLoadedFlag = true;

            loadInterstitialAd();

        }
    }

    public static void loadInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(mContext, Utils.BG_Intertitial_KEY);
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            // Clearing the flag after dismissal makes the next call load a fresh ad.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                AddLoadedFlag = false;
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("FB", "Add Error");
                // The AdMob load starts with the flag still set, so the next call can show this ad
                // through the fallback branch.
                displayAdMobInAd();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("FB", "Add Loaded");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        interstitialAd.loadAd();
    }


    public static void displayAdMobInAd() {
        try {
            interstitial = new InterstitialAd(mContext);
            interstitial.setAdUnitId(Utils.AM_INTERTITIAL);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Utils.TestDeviceID).build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            // Clearing the flag on failure makes the next call start a new load rather than wait
            // to show an ad that never arrived.
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                Log.e("AM", "Add Error");
                AddLoadedFlag = false;

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("AM", "Add Loaded");

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

        });

    }

    /**
     * Shows the AdMob interstitial if it is ready, without touching AddLoadedFlag, so the
     * load/show alternation is not disturbed.
     */
    public static void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {

        }
    }
}
