package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's video options (the SDK is not served here); the app only names the
 * type.
 */
public final class j {
}
