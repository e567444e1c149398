/*
 * Stand-in for the Google Mobile Ads SDK: no ad network is reachable here, so no ad ever loads and
 * every load reports "no fill" on the main thread.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
