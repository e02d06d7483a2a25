package com.google.android.gms.a;

/**
 * Stand-in for the ads SDK's object wrapper type (the SDK is not served here).
 */
public interface a {
}
