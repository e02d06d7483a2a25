package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's video controller (the SDK is not served here): the stand-in's ads
 * have no video, so the callbacks never run.
 */
public class i {

    public void a(a callbacks) {
    }

    public abstract static class a {

        /** The video ended. */
        public void d() {
        }
    }
}
