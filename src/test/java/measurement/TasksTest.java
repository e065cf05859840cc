/*
 * Robolectric tests that build TaskRunnable objects from different argument sets and check what
 * each does to the measurement hub: trigger URIs registered with the ad-services stub, stored
 * preferences, messages on the stub remote service, consent, identity and connection state, and
 * logged text. start gives each test a hub from launch and its controller. Some tasks run directly
 * with run() and others go through on(hub, ...). Work that ends up on other threads is waited for
 * with await (polling) or drain (extra empty jobs through on). The stubs record what they receive
 * in lists that the tests then read.
 */
package measurement;

import static measurement.Hub.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import androidx.privacysandbox.ads.adservices.java.measurement.MeasurementManagerFutures;

import app.task.TaskRunnable;
import connection.ConnectionStatus;
import core.Host;
import util.Holder;

import com.google.android.gms.internal.measurement.M2_2;
import com.google.android.gms.internal.measurement.N2_2;
import com.google.android.gms.internal.measurement.Z2_2;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.measurement.AppMeasurementJobService;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.RemoteMeasurementService;
import com.google.common.util.concurrent.Futures;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    /**
     * The hub from launch in start and its controller, read once so each test uses the same
     * reference.
     */
    ThreadChecks hub;
    Controller controller;

    @Before
    public void start() {
        device();
        hub = launch("1:a");
        controller = hub.controller;
    }

    /**
     * Checks the condition up to 500 times, 10 ms apart (about five seconds), then asserts it, so
     * a condition that never holds fails the test; a condition already true costs no sleep.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Sends four empty jobs through on so that hub work queued earlier, and work that work queued
     * in turn, can run before the next assertion.
     */
    void drain() {
        for (int i = 0; i < 4; i++) {
            on(hub, () -> { });
        }
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list, since get is called with -1.
     */
    static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    @Test
    public void fetchedTriggerUrisRegisterNewerOnes() {
        // The stub hands every caller one static instance, so registrations pile up across tests;
        // the test counts from before and not from zero.
        List<?> registered = MeasurementManagerFutures.from(app()).registered;
        int before = registered.size();
        String appId = hub.getIdentity().getAppId();
        // The stub keeps trigger URIs in a static map keyed by app id, so these stay for later
        // instances of the service.
        RemoteMeasurementService.addTriggerUri(appId, new TriggerUri("t:100", 100, 1));
        RemoteMeasurementService.addTriggerUri(appId, new TriggerUri("t:200", 200, 2));
        on(hub, () -> {
            new TaskRunnable(hub, controller.triggerUriTask, 9).run();
            controller.fetchTriggerUris();
        });
        drain();
        // Both fetched URIs, t:100 and t:200, must be registered once each.
        assertEquals(before + 2, registered.size());
        RemoteMeasurementService.addTriggerUri(appId, new TriggerUri("t:300", 300, 2));
        // Sends the broadcast that announces new triggers; idling the main looper delivers it, and
        // drain then lets the follow-up work on the hub finish.
        app().sendBroadcast(new Intent("com.google.android.gms.measurement.TRIGGERS_AVAILABLE"));
        shadowOf(Looper.getMainLooper()).idle();
        drain();
        assertEquals(Uri.parse("t:300"), last(registered));
        // Only one new registration: t:100 and t:200 are not registered a second time when the
        // list is fetched again.
        assertEquals(before + 3, registered.size());
        // The timestamps map is read with key 2, the third argument that t:200 and t:300 share,
        // and must hold 300, the newer of the two.
        assertEquals(300L, (long) hub.storage.getTriggerUriTimestamps().get(2));
    }

    @Test
    public void failedRegistrationKeepsUriAndGrowsBackoff() {
        TriggerUri uri = new TriggerUri("t:5", 5, 1);
        on(hub, () -> {
            // Set to true first, so that the later assertFalse shows the failed future clears it.
            controller.triggerRegistrationPending = true;
            new TaskRunnable(Futures.immediateFailedFuture(new Exception()), new Host(uri, controller), 0).run();
            assertFalse(controller.triggerRegistrationPending);
            assertTrue(controller.pendingTriggerUris().contains(uri));
            // The value expected after one failed registration.
            assertEquals(2, controller.triggerBackoff);
        });
    }

    @Test
    public void delayedTaskRunsOnceOnTheWorker() throws Exception {
        SharedPreferences prefs = hub.storage.prefs;
        hub.storage.getDefaultPrefs().edit().putString("IABTCF_TCString", "tcf").commit();
        // Writing the TCF string should lead the hub to store stored_tcf_param by itself; the test
        // waits for this and clears it before running the task.
        await(() -> prefs.contains("stored_tcf_param"));
        prefs.edit().remove("stored_tcf_param").commit();
        controller.tcfTask.pendingTime = 1;
        TaskRunnable task = new TaskRunnable(hub, controller.tcfTask, 9);
        task.run();
        drain();
        assertTrue(prefs.contains("stored_tcf_param"));
        prefs.edit().remove("stored_tcf_param").commit();
        // The same TaskRunnable, run a second time through on, must not write the preference
        // again.
        on(hub, task);
        assertFalse(prefs.contains("stored_tcf_param"));
    }

    @Test
    public void installReferrerQuery() {
        String[] asked = new String[1];
        Binder binder = new Binder() {
            // Plays the install referrer service: it checks the interface token, reads the request
            // Bundle and records its package_name.
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                asked[0] = ((Bundle) M2_2.a(data, Bundle.CREATOR)).getString("package_name");
                reply.writeNoException();
                // With null the stub writes only a 0 flag, which the reader turns into a null
                // Bundle, so the client sees a null response.
                M2_2.b(reply, null);
                return true;
            }
        };
        TaskRunnable task = new TaskRunnable(new ReferrerHolder(hub.utils, "com.app"), new N2_2(binder), null);
        // The query still reaches the binder and the null response is logged, but on must rethrow
        // this IllegalStateException.
        assertEquals("Unexpected call on client side", assertThrows(IllegalStateException.class, () -> on(hub, task)).getMessage());
        assertEquals("com.app", asked[0]);
        assertTrue(logged("Install Referrer Service returned a null response"));
    }

    @Test
    public void serviceSidePropertiesAndQueue() {
        MeasurementService service = new MeasurementService(hub);
        service.initialize();
        ServiceInfo app = new ServiceInfo("a", null);
        service.apps.put("a", app);
        MeasurementHolder holder = new MeasurementHolder(service);
        new TaskRunnable(new PropertyUpdate("a", "p", 5L), holder, 12).run();
        // No ServiceInfo was put for "b", so this update must leave app "a" at {p=5}.
        new TaskRunnable(new PropertyUpdate("b", "q", 6L), holder, 12).run();
        assertEquals("{p=5}", app.properties.toString());
        // A null value removes the property rather than storing null.
        new TaskRunnable(new PropertyUpdate("a", "p", null), holder, 12).run();
        assertTrue(app.properties.isEmpty());

        List<Integer> order = new ArrayList<>();
        // Both runnables must have run, in the order they were handed to the service, by the time
        // on returns.
        on(hub, () -> {
            new TaskRunnable(null, service, () -> order.add(1)).run();
            new TaskRunnable(null, service, () -> order.add(2)).run();
        });
        assertEquals(List.of(1, 2), order);
    }

    @Test
    public void sessionIdOnlyWithConsentAndLiveSession() {
        Z2_2 callback = new Z2_2();
        on(hub, new TaskRunnable(controller, callback));
        // With the starting consent the callback gets the stored session id under key "r".
        assertEquals(hub.storage.sessionId.get(), callback.received.get(0).getLong("r"));
        // After consent is set from "02", the same request must give the callback a null Bundle.
        controller.setConsent(new ConsentSettings(ConsentSettings.decode("02"), -30), false);
        on(hub, new TaskRunnable(controller, callback));
        assertNull(last(callback.received));
    }

    @Test
    public void measurementEnabledFollowsSetting() {
        on(hub, new TaskRunnable(false, controller, 14));
        // Turning measurement off must put the hub in state 3 and stop collection; turning it on
        // again brings both back.
        assertEquals(3, hub.getState());
        assertFalse(controller.collecting);
        on(hub, new TaskRunnable(true, controller, 14));
        assertTrue(hub.isEnabled() && controller.collecting);
    }

    /**
     * Reads the dma_consent_settings string from the first element of the last message the stub
     * service got; this is a ClassCastException if that message was a screen and not a consent
     * Bundle.
     */
    static String sentDma(ScreenTracker tracker) {
        return ((Bundle) last(((RemoteMeasurementService) tracker.service).sent).get(0)).getString("dma_consent_settings");
    }

    @Test
    public void dmaConsentPrecedence() {
        ScreenTracker tracker = hub.getScreenTracker();
        DmaConsent consent = new DmaConsent(true, 20, true, "cps");
        on(hub, new TaskRunnable(consent, controller, 15));
        assertEquals(consent.serialized, sentDma(tracker));
        tracker.resetService();
        // Once the consent with 20 is in force, a consent with 30 must be dropped and logged; the
        // one with 10 after it must be sent. So in this test the lower number wins.
        on(hub, new TaskRunnable(new DmaConsent(false, 30, null, null), controller, 15));
        assertTrue(logged("Lower precedence consent source ignored"));
        consent = new DmaConsent(false, 10, null, null);
        on(hub, new TaskRunnable(consent, controller, 15));
        assertEquals(consent.serialized, sentDma(tracker));
    }

    @Test
    public void eventInterceptorSetOnce() {
        AppMeasurementDynamiteService service = new AppMeasurementDynamiteService();
        service.c = hub;
        Host interceptor = new Host();
        on(hub, new TaskRunnable(interceptor, service, 16));
        // Setting the same interceptor again is accepted; only a different interceptor throws, and
        // the first one stays in place.
        on(hub, new TaskRunnable(interceptor, service, 16));
        assertEquals("EventInterceptor already set.",
                assertThrows(IllegalStateException.class, () -> on(hub, new TaskRunnable(new Host(), service, 16))).getMessage());
        assertSame(interceptor, controller.eventInterceptor);
    }

    @Test
    public void configStringChangeResetsIdentity() {
        hub.storage.instanceId.set("iid");
        new TaskRunnable(controller, "c1", 18).run();
        // The same config string twice keeps the instance id; a change from c1 to c2 must clear
        // it.
        new TaskRunnable(controller, "c1", 18).run();
        assertEquals("iid", hub.storage.instanceId.get());
        new TaskRunnable(controller, "c2", 18).run();
        assertNull(hub.storage.instanceId.get());
    }

    @Test
    public void screenServiceConnection() throws Exception {
        ScreenTracker tracker = hub.getScreenTracker();
        ServiceHolder holder = new ServiceHolder(tracker);
        RemoteMeasurementService service = (RemoteMeasurementService) tracker.service;
        new TaskRunnable(tracker, new ConnectionInfo(3, "main", "Main")).run();
        // The stub records setCurrentScreen as id, name, class and the app's package name.
        assertEquals(List.of(3L, "main", "Main", app().getPackageName()), last(service.sent));
        new TaskRunnable(new ComponentName(app(), "S"), holder, 20).run();
        // A null screen must send nothing, so the last message is still screen 3, and the failure
        // is logged.
        new TaskRunnable(tracker, (ConnectionInfo) null).run();
        assertEquals(3L, last(service.sent).get(0));
        assertTrue(logged("Failed to send current screen to service"));

        // The flag store of the stub is a static shared by all tests; the short delay lets the
        // reconnect happen within await, and 236 puts back 60000 for the tests that follow.
        i1_2.a.set("measurement.service_client.reconnect_millis", 10L);
        new TaskRunnable(new ConnectionStatus(7777), holder, 21).run();
        await(() -> tracker.service != null);
        i1_2.a.set("measurement.service_client.reconnect_millis", 60000L);
        // Once the service has reconnected, no reconnect attempt may still be waiting in the
        // executor's queue.
        assertTrue(((ScheduledThreadPoolExecutor) tracker.reconnectExecutor).getQueue().isEmpty());
        new TaskRunnable(new ConnectionStatus(1), holder, 21).run();
        assertNull(tracker.service);
    }

    @Test
    public void jobFinished() {
        AppMeasurementJobService jobService = Robolectric.setupService(AppMeasurementJobService.class);
        // The Holder carries the job service in value; running the task must call complete on it,
        // which the stub passes on to jobFinished and the shadow records.
        Holder holder = new Holder(0);
        holder.value = jobService;
        new TaskRunnable(holder, null, 23).run();
        assertTrue(shadowOf(jobService).getIsJobFinished());
    }
}
