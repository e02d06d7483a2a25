/*
 * Same shape as f without the Double getter: text, a list and one b.b_2, two more texts and an i,
 * plus a callback a.
 */
package com.google.android.gms.ads.formats;

import java.util.List;

public abstract class g extends b {

    public abstract CharSequence b();

    public abstract List<b.b_2> c();

    public abstract CharSequence d();

    public abstract b.b_2 e();

    public abstract CharSequence f();

    public abstract CharSequence g();

    public abstract com.google.android.gms.ads.i h();

    /**
     * Callback invoked with a loaded ad of this kind.
     */
    public interface a {

        void a(g ad);
    }
}
