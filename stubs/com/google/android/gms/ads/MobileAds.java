/*
 * Stand-in for Google Mobile Ads (AdMob), which cannot be had here: no ad server exists, so every
 * load reports "no fill" through its listener on the main thread, unless a test sets fill.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    /** Set by tests only: loads then report loaded instead of no fill. */
    public static boolean fill;

    /**
     * Does nothing in this stub; the real call starts the ads SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }

    static void load(final AdListener listener, final Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    onLoaded.run();
                    if (listener != null) listener.onAdLoaded();
                } else if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
