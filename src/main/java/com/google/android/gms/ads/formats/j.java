/*
 * Declares a standalone abstract type, not a subtype of b, with String getters, b.b_2 values, a
 * Double, an i and two Object getters; e passes the result of k() to its delegate.
 */
package com.google.android.gms.ads.formats;

import java.util.List;

public abstract class j {

    public abstract String a();

    public abstract List<b.b_2> b();

    public abstract String c();

    public abstract b.b_2 d();

    public abstract String e();

    public abstract String f();

    public abstract Double g();

    public abstract String h();

    public abstract String i();

    public abstract com.google.android.gms.ads.i j();

    protected abstract Object k();

    public abstract Object l();

    /**
     * Callback invoked with a loaded ad of this kind.
     */
    public interface a {

        void a(j ad);
    }
}
