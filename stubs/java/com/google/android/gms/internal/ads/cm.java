package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal marker annotation (the SDK is not served here).
 */
public @interface cm {
}
