/*
 * Stand-in for the Google Mobile Ads SDK: no ad network is reachable here, so no ad ever loads and
 * every load reports "no fill" on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
