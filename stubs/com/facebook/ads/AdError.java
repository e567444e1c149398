/*
 * Stand-in for the Facebook SDK and Audience Network: no ad network is reachable here, so no ad
 * ever loads and every load reports "no fill" on the main thread.
 */
package com.facebook.ads;

/**
 * No getErrorCode or getErrorMessage here, unlike the real class.
 */
public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    final int code;
    final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
