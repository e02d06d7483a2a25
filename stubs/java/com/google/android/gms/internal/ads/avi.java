package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/**
 * Stand-in for the ads SDK's native ad view delegate (the SDK is not served here).
 */
public interface avi {

    void a(com.google.android.gms.a.a wrapper) throws RemoteException;
}
