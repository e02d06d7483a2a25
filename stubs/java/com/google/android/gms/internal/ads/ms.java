package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Stand-in for the ads SDK's log helper (the SDK is not served here).
 */
public final class ms {

    private static final String TAG = "Ads";

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void b(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
