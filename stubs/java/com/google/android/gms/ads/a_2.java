package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad listener (the SDK is not served here): the callbacks the app
 * overrides, each doing nothing by default.
 */
public abstract class a_2 {

    /** The ad loaded. */
    public void a() {
    }

    /** The ad failed to load, with an error code such as {@link c_2#NO_FILL}. */
    public void a(int errorCode) {
    }

    /** The ad was closed. */
    public void c() {
    }
}
