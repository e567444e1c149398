/*
 * Stand-in for the Facebook SDK and Audience Network: no ad network is reachable here, so no ad
 * ever loads and every load reports "no fill" on the main thread.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class BaseAd implements Ad {
    private final String placementId;
    private AdListener adListener;

    BaseAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always fails with NO_FILL, unlike a real network request.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(BaseAd.this, AdError.NO_FILL);
                }
            }
        });
    }
}
