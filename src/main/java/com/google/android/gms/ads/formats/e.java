package com.google.android.gms.ads.formats;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.internal.ads.avi;
import com.google.android.gms.internal.ads.ms;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Binds native ads to a container view through a delegate.
 */
public final class e {

    private WeakReference<View> c;
    private avi b;

    /**
     * Maps each container view to the holder bound to it.
     */
    public static WeakHashMap<View, e> a = new WeakHashMap<>();

    /**
     * Holds the container view weakly and binds ads to it through the given delegate.
     */
    public e(View containerView, avi delegate) {
        this.c = new WeakReference<>(containerView);
        this.b = delegate;
    }

    /**
     * Returns early without registering when the container view was never set or has been
     * collected, so nothing reaches the delegate.
     */
    private final void a(com.google.android.gms.a.a wrapper) {
        View view = null;
        if (this.c != null) {
            view = this.c.get();
        }
        if (view == null) {
            ms.e("NativeAdViewHolder.setNativeAd containerView doesn't exist, returning");
            return;
        }
        // The map holds the first holder seen for a view; a later holder for the same view does
        // not replace it.
        if (!a.containsKey(view)) {
            a.put(view, this);
        }
        // A remote failure is logged and swallowed, so callers get no signal that binding failed.
        if (this.b != null) {
            try {
                this.b.a(wrapper);
            } catch (RemoteException exception) {
                ms.b("Unable to call setNativeAd on delegate", exception);
            }
        }
    }

    public final void a(b nativeAd) {
        a((com.google.android.gms.a.a) nativeAd.a());
    }

    public final void a(j nativeAd) {
        a((com.google.android.gms.a.a) nativeAd.k());
    }
}
