/*
 * Holds seven consecutive int constants, s1 to s7, in the nested class a_2; nothing here computes
 * or changes them.
 */
package com.google.android.gms.ads.c;

public final class a {
    public static final class a_2 {
        public static final int s1 = 2131558476;
        public static final int s2 = 2131558477;
        public static final int s3 = 2131558478;
        public static final int s4 = 2131558479;
        public static final int s5 = 2131558480;
        public static final int s6 = 2131558481;
        public static final int s7 = 2131558482;
    }
}
