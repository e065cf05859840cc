// Stand-in for the Google Play services result callback (IBundleReceiver); it records what it is sent.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Z2_2 {
    public final List<Bundle> received = new CopyOnWriteArrayList<>();

    public void s(Bundle bundle) throws RemoteException {
        received.add(bundle);
    }
}
