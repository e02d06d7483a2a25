/*
 * Keeps five option values fixed once built. Callers set them on the nested builder a, whose a()
 * copies them into a new c, and then read them back through the getters. The builder defaults are
 * false, -1, false, 1 and null.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.internal.ads.cm;

/**
 * Immutable options created through the nested builder {@link a}.
 */
@cm
public final class c {

    private final boolean a_4;
    private final int b;
    private final boolean c_3;
    private final int d;
    private final com.google.android.gms.ads.j e;

    /**
     * Builder field e feeds d() and builder field d feeds e(), so the names cross over here.
     */
    private c(a builder) {
        a_4 = builder.a;
        b = builder.b;
        c_3 = builder.c;
        d = builder.e;
        e = builder.d;
    }

    public final boolean a() {
        return a_4;
    }

    public final int b() {
        return b;
    }

    public final boolean c() {
        return c_3;
    }

    public final int d() {
        return d;
    }

    public final com.google.android.gms.ads.j e() {
        return e;
    }

    public static final class a {
        private com.google.android.gms.ads.j d;
        private boolean a = false;
        private int b = -1;
        private boolean c = false;
        private int e = 1;

        public final a a(int value) {
            this.b = value;
            return this;
        }

        public final a a(com.google.android.gms.ads.j options) {
            this.d = options;
            return this;
        }

        public final a a(boolean enabled) {
            this.a = enabled;
            return this;
        }

        /**
         * Values are read at call time, so later changes to the builder leave an already built c
         * untouched.
         */
        public final c a() {
            return new c(this);
        }

        public final a b(int value) {
            this.e = value;
            return this;
        }

        public final a b(boolean enabled) {
            this.c = enabled;
            return this;
        }
    }
}
