/*
 * Stand-in for the Facebook SDK and Audience Network: no ad network is reachable here, so no ad
 * ever loads and every load reports "no fill" on the main thread.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public enum Type {
        HEIGHT_300
    }

    /**
     * Never reached here, since no native ad loads; an empty view.
     */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        return new View(context);
    }
}
