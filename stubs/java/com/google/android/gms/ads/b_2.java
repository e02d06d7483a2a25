package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.f;

/**
 * Stand-in for the ads SDK's native ad loader (the SDK is not served here), built through
 * {@link a}. A load finds no ad and ends in the listener's failure callback, unless a test handed
 * it one ad, which goes to the callback of its kind.
 */
public final class b_2 {

    private static Object testAd;

    private final a builder;

    private b_2(a builder) {
        this.builder = builder;
    }

    /** For tests only: the next load delivers this ad (an f or a formats.g). */
    public static void fillNextForTest(Object ad) {
        testAd = ad;
    }

    public void a(c_2 request) {
        Object ad = testAd;
        testAd = null;
        if (ad instanceof f && builder.installListener != null) {
            builder.installListener.a((f) ad);
        } else if (ad instanceof com.google.android.gms.ads.formats.g && builder.contentListener != null) {
            builder.contentListener.a((com.google.android.gms.ads.formats.g) ad);
        } else if (builder.listener != null) {
            builder.listener.a(c_2.NO_FILL);
        }
    }

    public static final class a {

        private f.a installListener;
        private com.google.android.gms.ads.formats.g.a contentListener;
        private a_2 listener;

        public a(Context context, String adUnitId) {
        }

        public a a(f.a listener) {
            installListener = listener;
            return this;
        }

        public a a(com.google.android.gms.ads.formats.g.a listener) {
            contentListener = listener;
            return this;
        }

        public a a(a_2 listener) {
            this.listener = listener;
            return this;
        }

        /** Sets the native ad options, which the stand-in does not need. */
        public a a(com.google.android.gms.ads.formats.c options) {
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}
