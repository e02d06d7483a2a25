package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's interstitial ad (the SDK is not served here). A load finds no ad, so
 * it is never loaded unless a test marks it loaded; showing a loaded ad closes it at once.
 */
public final class g {

    private a_2 listener;
    private boolean loaded;

    public g(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad: there is none, so the listener hears that nothing was filled. */
    public void a(c_2 request) {
        if (listener != null) {
            listener.a(c_2.NO_FILL);
        }
    }

    /** Whether an ad is loaded and can be shown. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad, which the stand-in closes at once. */
    public void b() {
        if (loaded) {
            loaded = false;
            if (listener != null) {
                listener.c();
            }
        }
    }

    /** For tests only: marks the ad loaded, as a filled load would. */
    public void loadForTest() {
        loaded = true;
        if (listener != null) {
            listener.a();
        }
    }
}
