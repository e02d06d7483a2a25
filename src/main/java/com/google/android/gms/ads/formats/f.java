/*
 * Declares an abstract subtype of b whose getters return text, a list of b.b_2 entries, one b.b_2,
 * a Double and an i; the nested a receives finished instances.
 */
package com.google.android.gms.ads.formats;

import java.util.List;

public abstract class f extends b {

    public abstract CharSequence b();

    public abstract List<b.b_2> c();

    public abstract CharSequence d();

    public abstract b.b_2 e();

    public abstract CharSequence f();

    public abstract Double g();

    public abstract CharSequence h();

    public abstract CharSequence i();

    public abstract com.google.android.gms.ads.i j();

    /**
     * Callback invoked with a loaded ad of this kind.
     */
    public interface a {

        void a(f ad);
    }
}
