// Stand-in for the client proxy of the Play Install Referrer service binder.
package com.google.android.gms.internal.measurement;

import binder.BinderProxy;

import android.os.IBinder;

public class N2_2 extends BinderProxy implements P2 {
    public N2_2(IBinder remote) {
        super(remote, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }
}
