package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the ads SDK's native ad base (the SDK is not served here).
 */
public abstract class b {

    /** The wrapper that e hands to its delegate when the ad is bound. */
    protected abstract Object a();

    /** An image of the ad. */
    public abstract static class b_2 {

        public abstract Drawable a();
    }
}
