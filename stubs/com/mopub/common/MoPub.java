/*
 * Stand-in for the MoPub SDK, which cannot be had here: no ad server exists, so every load reports
 * NO_FILL through its listener on the main thread, unless a test sets fill.
 */
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPub {
    /** Set by tests only: loads then report loaded instead of no fill. */
    public static boolean fill;

    public static void initializeSdk(Context context, SdkConfiguration configuration,
                                     final SdkInitializationListener listener) {
        // Sets nothing up; only posts the listener call to the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onInitializationFinished();
            }
        });
    }
}
