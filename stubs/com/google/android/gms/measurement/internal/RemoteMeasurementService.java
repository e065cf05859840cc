// Stand-in for the remote measurement service of Google Play services; it records what it is sent.
package com.google.android.gms.measurement.internal;

import measurement.ScreenService;
import measurement.ServiceInfo;

import android.os.Bundle;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteMeasurementService implements ScreenService {
    public final List<List<Object>> sent = new CopyOnWriteArrayList<>();

    @Override
    public void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) {
        sent.add(Arrays.asList(screenId, screenName, screenClass, packageName));
    }

    @Override
    public void setConsent(Bundle consent, ServiceInfo app) {
        sent.add(Arrays.asList(consent, app));
    }
}
