package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad request (the SDK is not served here), built through {@link a}.
 */
public final class c_2 {

    /** The error code of a load that found no ad. */
    public static final int NO_FILL = 3;

    private c_2() {
    }

    public static final class a {

        /** Registers a test device; the stand-in serves no ad to any device. */
        public a b(String deviceId) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
