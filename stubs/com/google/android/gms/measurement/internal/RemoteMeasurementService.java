// Stand-in for the remote measurement service of Google Play services; it records what it is sent,
// and answers each app with the trigger URIs added for its app id (addTriggerUri).
package com.google.android.gms.measurement.internal;

import measurement.ScreenService;
import measurement.ServiceInfo;
import measurement.TriggerUri;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteMeasurementService implements ScreenService {
    /** Kept across instances: a reconnect creates a new one, the service's data stays. */
    private static final Map<String, List<TriggerUri>> triggerUris = new ConcurrentHashMap<>();

    public final List<List<Object>> sent = new CopyOnWriteArrayList<>();

    /** Adds a trigger URI for the app with this id, as the service would receive one for it. */
    public static void addTriggerUri(String appId, TriggerUri uri) {
        triggerUris.computeIfAbsent(appId, id -> new CopyOnWriteArrayList<>()).add(uri);
    }

    @Override
    public void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) {
        sent.add(Arrays.asList(screenId, screenName, screenClass, packageName));
    }

    @Override
    public void setConsent(Bundle consent, ServiceInfo app) {
        sent.add(Arrays.asList(consent, app));
    }

    @Override
    public List<TriggerUri> getTriggerUris(ServiceInfo app) {
        return new ArrayList<>(triggerUris.getOrDefault(app.appId, List.of()));
    }
}
