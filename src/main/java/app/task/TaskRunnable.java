/*
 * Packs many small asynchronous jobs into one Runnable. The kind code set by a constructor picks a
 * branch of run(), and first and second carry that branch's two operands, cast to the types the
 * branch expects. The branches cover trigger URI registration with persisted per-source
 * timestamps, full measurement start-up, consent and DMA consent writes, screen-service calls and
 * reconnects, session id lookups, pending-result continuations and listener calls, reactive
 * observer callbacks, and a client operation queue loop. Many branches first assert that they run
 * on the worker thread or that a component was initialized, so instances must be posted to the
 * thread that branch expects. Constructors differ in operand order, and an operand of the wrong
 * type makes run() fail with ClassCastException.
 */
package app.task;

import measurement.AppIdArg;
import measurement.AppIdReader;
import measurement.BaseController;
import measurement.Config;
import measurement.ConnectionInfo;
import measurement.ConsentRunnable;
import measurement.ConsentSettings;
import measurement.ConsentTask;
import measurement.ConsentType;
import measurement.ConsentValue;
import measurement.Controller;
import measurement.DelayedTask;
import measurement.Dispatcher;
import measurement.DmaConsent;
import measurement.EngineHolder;
import measurement.FirstOpenStore;
import measurement.Flags;
import measurement.Heartbeat;
import measurement.Identity;
import measurement.InitParams;
import measurement.JobCompletion;
import measurement.JobScheduling;
import measurement.LogWriter;
import measurement.Logger;
import measurement.MeasurementHolder;
import measurement.MeasurementService;
import measurement.PrefListener;
import measurement.PropertyUpdate;
import measurement.ReferrerHolder;
import measurement.ScreenService;
import measurement.ScreenTracker;
import measurement.ServiceHolder;
import measurement.ServiceInfo;
import measurement.SessionTimer;
import measurement.Storage;
import measurement.ThreadChecks;
import measurement.Throttle;
import measurement.TriggerUri;
import measurement.Uploader;
import measurement.Utils;
import measurement.Worker;
import binder.BinderProxy;
import bridge.Bridge;
import callbacks.RunnableAdapter;
import callbacks.ValueConsumer;
import checks.Checks;
import compat.ReceiverCompat;
import connection.ConnectionStatus;
import core.Host;
import core.OperationQueueOwner;
import core.QueuedOperation;
import disposables.Handle;
import execution.OperationContext;
import fonts.FontRequestState;
import futures.FailureSource;
import operations.OpLog;
import operations.Operation;
import platform.DeviceInfo;
import platform.PackageChecker;
import prefs.StringPref;
import reactive.ObserverWorker;
import reactive.SubscribeTask;
import receivers.TriggerReceiver;
import requests.PendingRequest;
import requests.RequestExecutor;
import requests.RequestTracker;
import requests.TrackedRequest;
import responses.Response;
import results.ResultCallback;
import results.ResultDispatch;
import tasks.CompleteListener;
import tasks.ContinuationListener;
import tasks.DirectExecutor;
import tasks.FailureListener;
import tasks.ListenerEntry;
import tasks.PendingResult;
import tasks.PendingResultImpl;
import tasks.ResultExecutors;
import tasks.ResultFailure;
import tasks.SuccessListener;
import tasks.SuccessStep;
import text.ToStringBuilder;
import threads.ThreadUtil;
import timing.Timings;
import util.Holder;
import widget.TypefaceTarget;

import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.internal.measurement.M2_2;
import com.google.android.gms.internal.measurement.N2_2;
import com.google.android.gms.internal.measurement.P2;
import com.google.android.gms.internal.measurement.Z2_2;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.common.util.concurrent.ListenableFuture;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Kinds 16 to 28 go to the private helpers below, except kind 20, which is handled inline. Any
 * kind value not listed in run() reaches the default branch, which chains a SuccessStep
 * continuation. toString is customized only for kind 0.
 */
public final class TaskRunnable implements Runnable
{
    /**
     * Selects the branch in run() and in toString(). It is final, so an instance does the same job
     * each time it runs. This is what lets kind 9 repost this and kind 21 wrap this for a delayed
     * retry.
     */
    public final int kind;
    /**
     * Operand whose type depends on kind. Examples: a ListenableFuture for kind 0, an InitParams
     * for kind 11, a DmaConsent for kind 15, and a PendingResult for kinds 24 to 28 and the
     * default branch.
     */
    public final Object first;
    /**
     * Usually the object the work acts on. Examples: the Host callback for kind 0, the
     * ThreadChecks root for kind 11, a Controller for kinds 13 to 15, and a ListenerEntry for
     * kinds 26 to 28 and the default branch.
     */
    public final Object second;
    /**
     * Stores the operands in (first, second) order. The four-argument overload takes them the
     * other way round, so callers must pick the overload that matches the branch's casts.
     */
    public TaskRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 16: installs the Host from first as the controller's event interceptor. A Host can
     * replace the field only when none is set, or when it is the same instance already set.
     */
    private final void setEventInterceptor() {
        Controller controller = ((AppMeasurementDynamiteService) second).c.controller;
        ThreadChecks.checkComponent(controller);
        Host host = (Host) first;
        // Both checks run before the field is read, so the compare and the write below happen in a
        // single worker-thread step.
        controller.checkOnWorker();
        controller.checkInitialized();
        Host host2 = controller.eventInterceptor;
        // Example: with interceptor A set, passing A again skips the check and keeps A. Passing B
        // fails checkState with "EventInterceptor already set.", and passing null while A is set
        // fails the same way. Passing anything while the field is null succeeds.
        if (host != host2) {
            Checks.checkState("EventInterceptor already set.", host2 == null);
        }
        controller.eventInterceptor = host;
    }

    /**
     * Kind 17: filters the fetched TriggerUri list in second against the stored per-source
     * timestamps, queues the newer ones on the controller, then starts processing the queue. Below
     * Android R (API 30) it returns before queuing or processing anything.
     */
    private final void processTriggerUris() {
        Controller controller = (Controller) first;
        controller.checkOnWorker();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        Storage storage = controller.owner.storage;
        ThreadChecks.checkModule(storage);
        // Maps each source id to the timestamp of the last URI registered for it. Kind 0 writes
        // each successful registration back into this map and persists it.
        SparseArray sparseArray = storage.getTriggerUriTimestamps();
        for (TriggerUri uri : (List<TriggerUri>) second) {
            // Example: with stored {1: 100}, the URIs (1, 100) and (1, 90) are skipped, while (1,
            // 150) and (2, 5) are queued, since source 2 has no entry.
            int source = uri.source;
            // Skip URIs already registered with the same or a newer timestamp.
            if (sparseArray.contains(source) && (Long) sparseArray.get(source) >= uri.timestamp) {
                continue;
            }
            controller.pendingTriggerUris().add(uri);
        }
        // Called even when this fetch added nothing, so URIs already waiting in the controller's
        // queue are still serviced.
        controller.processNextTriggerUri();
    }

    /**
     * Kind 18: stores the config string from second on the identity, and resets the identity when
     * a different non-null value is replaced. Examples: null to "a" does not reset, "a" to "a"
     * does not reset, "a" to "b" resets, and "a" to null resets, since "a".equals(null) is false.
     */
    private final void applyConfigString() {
        ThreadChecks owner = ((Controller) first).owner;
        Identity identity = owner.getIdentity();
        String configString = (String) second;
        String previous = identity.configString;
        // The reset decision uses the old value captured above. The reset itself runs only after
        // the new string has been stored on the identity.
        boolean reset = previous != null && !previous.equals(configString);
        identity.configString = configString;
        if (reset) {
            owner.getIdentity().reset();
        }
    }

    /**
     * Kind 19: pushes the current screen from the ConnectionInfo in first to the bound screen
     * service, tagged with this app's package name. With no service bound, it logs an error and
     * returns without touching the last-activity time.
     */
    private final void sendCurrentScreen() {
        ScreenTracker screenTracker = (ScreenTracker) second;
        ScreenService screenService = screenTracker.service;
        ThreadChecks threadChecks = screenTracker.owner;
        if (screenService == null) {
            Logger logger = threadChecks.logger;
            ThreadChecks.checkService(logger);
            logger.error.log("Failed to send current screen to service");
            return;
        }
        // A null first sends screen id 0 with a null name and class. updateLastActivity runs only
        // after a successful call, because a RemoteException skips to the catch, which logs and
        // swallows it.
        try {
            ConnectionInfo info = (ConnectionInfo) first;
            if (info == null) {
                screenService.setCurrentScreen(0L, null, null, threadChecks.context.getPackageName());
            } else {
                screenService.setCurrentScreen(info.screenId, info.screenName, info.screenClass, threadChecks.context.getPackageName());
            }
            screenTracker.updateLastActivity();
        } catch (RemoteException e) {
            Logger logger2 = screenTracker.owner.logger;
            ThreadChecks.checkService(logger2);
            logger2.error.log(e, "Failed to send current screen to the service");
        }
    }

    /**
     * Kind 21: clears the tracker's service reference before deciding what to do. For status code
     * 7777 it schedules a delayed retry; any other code goes straight to handleDisconnect.
     */
    private final void handleConnectionFailed() {
        ScreenTracker screenTracker = ((ServiceHolder) second).tracker;
        screenTracker.service = null;
        if (((ConnectionStatus) this.first).code == 7777) {
            // The scheduled executor is created lazily, with one thread, the first time this path
            // runs for a tracker. Later retries reuse it.
            if (screenTracker.reconnectExecutor == null) {
                screenTracker.reconnectExecutor = Executors.newScheduledThreadPool(1);
            }
            // The retry is a RunnableAdapter wrapping this same task with code 8. It is delayed by
            // the reconnectDelay flag value in milliseconds, and the method returns without
            // calling handleDisconnect.
            screenTracker.reconnectExecutor.schedule(new RunnableAdapter(this, 8), (Long) Flags.reconnectDelay.get(null), TimeUnit.MILLISECONDS);
            return;
        }
        screenTracker.handleDisconnect();
    }

    /**
     * Kind 22: appends the Runnable in second to the service's pending list on the worker thread,
     * creating the list on first use, and then asks the service to process pending work.
     */
    private final void queueRunnable() {
        MeasurementService measurementService = (MeasurementService) first;
        measurementService.ensureInitialized();
        measurementService.getWorker().checkOnWorker();
        if (measurementService.pendingTasks == null) {
            measurementService.pendingTasks = new ArrayList();
        }
        // The list is an ArrayList, so runnables sit in it in the order they were submitted. The
        // service must be initialized and on its worker before the list is touched.
        measurementService.pendingTasks.add((Runnable) second);
        measurementService.processPending();
    }

    /**
     * Kind 23: logs verbosely under the FA tag, then hands the JobParameters from second to the
     * JobCompletion stored in the Holder's value.
     */
    private final void finishJob() {
        Holder holder = (Holder) first;
        JobParameters jobParameters = (JobParameters) second;
        Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
        ((JobCompletion) holder.value).complete(jobParameters);
    }

    /**
     * Kind 24: runs a value-returning continuation on the completed result in first, and completes
     * the listener's result with the returned value or the thrown exception. If the source was
     * canceled, the result is canceled and the continuation is never called.
     */
    private final void resolveResult() {
        PendingResult pendingResult = (PendingResult) first;
        if (((PendingResultImpl) pendingResult).canceled) {
            ((ContinuationListener) second).result.cancel();
            return;
        }
        Object value;
        // Any Exception other than ResultFailure becomes the result's exception as thrown. Errors
        // are not caught and propagate out of run(). setResult is reached only after a normal
        // return, and a null return is passed to it as is.
        try {
            value = ((ContinuationListener) second).continuation.then(pendingResult);
        } catch (ResultFailure e) {
            // A ResultFailure is unwrapped so the result carries its Exception cause. If the cause
            // is an Error, some other Throwable or null, the ResultFailure itself is stored
            // instead.
            if (e.getCause() instanceof Exception) {
                ContinuationListener listener = (ContinuationListener) second;
                Exception cause = (Exception) e.getCause();
                listener.result.setException(cause);
            } else {
                ((ContinuationListener) second).result.setException(e);
            }
            return;
        } catch (Exception e2) {
            ((ContinuationListener) second).result.setException(e2);
            return;
        }
        ((ContinuationListener) second).result.setResult(value);
    }

    /**
     * Kind 25: like kind 24, but the continuation returns another PendingResult, and the listener
     * is subscribed to it so that its outcome completes the listener's result. Unlike kind 24, it
     * does not check whether first was canceled before calling the continuation.
     */
    private final void runContinuation() {
        ContinuationListener listener = (ContinuationListener) second;
        PendingResult next;
        // Exceptions thrown by the continuation are handled exactly as in kind 24: a ResultFailure
        // is unwrapped to its Exception cause, and any other Exception is stored as thrown.
        try {
            next = (PendingResult) listener.continuation.then((PendingResult) first);
        } catch (ResultFailure e) {
            if (e.getCause() instanceof Exception) {
                Exception cause = (Exception) e.getCause();
                listener.result.setException(cause);
            } else {
                listener.result.setException(e);
            }
            return;
        } catch (Exception e3) {
            listener.result.setException(e3);
            return;
        }
        // A null PendingResult is not thrown. It is reported through the listener's onFailure as a
        // NullPointerException, so the outcome reaches the result like any other failure.
        if (next == null) {
            listener.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // The listener is registered three times on next, all with the direct executor: once for
        // success, once for failure, and once as a raw ListenerEntry.
        DirectExecutor executor = ResultExecutors.direct;
        next.addSuccessListener(executor, listener);
        next.addFailureListener(executor, listener);
        PendingResultImpl nextImpl = (PendingResultImpl) next;
        ListenerEntry cancelEntry = new ListenerEntry(executor, listener);
        // This third entry is placed on the listeners collection directly rather than through an
        // add method. flushListeners is then called explicitly after it.
        nextImpl.listeners.add(cancelEntry);
        nextImpl.flushListeners();
    }

    /**
     * Kind 26: calls the entry's CompleteListener with the result in first. A null listener makes
     * this a no-op.
     */
    private final void notifyComplete() {
        ListenerEntry entry = (ListenerEntry) second;
        // The listener is read and called while holding the lock on the entry's target. Code that
        // synchronizes on the same target and changes the listener cannot interleave with the
        // call.
        synchronized (entry.target) {
            CompleteListener completeListener = (CompleteListener) entry.listener;
            if (completeListener == null) {
                return;
            }
            completeListener.onComplete((PendingResult) first);
        }
    }

    /**
     * Kind 27: under the same lock on the entry's target, calls the entry's FailureListener with
     * the exception of first. A null listener makes this a no-op.
     */
    private final void notifyFailure() {
        ListenerEntry entry = (ListenerEntry) second;
        synchronized (entry.target) {
            FailureListener failureListener = (FailureListener) entry.listener;
            if (failureListener == null) {
                return;
            }
            Exception exception = ((PendingResult) first).getException();
            // Requires first to have completed with an exception before this task runs. A result
            // without one fails this check instead of calling the listener with null.
            Checks.checkNotNull(exception);
            failureListener.onFailure(exception);
        }
    }

    /**
     * Kind 28: under the entry's target lock, passes the result of first to the entry's
     * SuccessListener. A null listener makes this a no-op.
     */
    private final void notifySuccess() {
        ListenerEntry entry = (ListenerEntry) second;
        synchronized (entry.target) {
            SuccessListener successListener = (SuccessListener) entry.listener;
            if (successListener == null) {
                return;
            }
            successListener.onSuccess(((PendingResult) first).getResult());
        }
    }

    /**
     * Kinds 0 to 15 and 20 are handled inline. The rest of 16 to 28 call the helpers above, and
     * every other value runs the default branch.
     */
    @Override
    public final void run() {
        switch (kind) {
            // Kind 0: completion callback for a trigger URI registration future. On failure it
            // reports to host.onFailure and skips all bookkeeping. On success it records and
            // persists the source's timestamp, clears the in-flight flag, resets the backoff, and
            // processes the next queued URI.
            case 0: {
                Host host = (Host) second;
                ListenableFuture listenableFuture = (ListenableFuture) first;
                // When the future can report its failure directly, that Throwable goes to
                // onFailure as is, without calling getDone.
                if (listenableFuture instanceof FailureSource) {
                    Throwable failure = ((FailureSource) listenableFuture).getFailureFast();
                    if (failure != null) {
                        host.onFailure(failure);
                        return;
                    }
                }
                try {
                    // The value is discarded: getDone is called only to surface a failure. An
                    // ExecutionException is unwrapped to its cause, while a RuntimeException
                    // (including CancellationException) or an Error is passed on as thrown.
                    FutureResults.getDone(listenableFuture);
                } catch (ExecutionException e) {
                    host.onFailure(e.getCause());
                    return;
                } catch (RuntimeException | Error e) {
                    host.onFailure(e);
                    return;
                }
                // The Host carries the Controller in its second field and the registered
                // TriggerUri in its first field.
                Controller controller = (Controller) host.second;
                controller.checkOnWorker();
                ThreadChecks owner = controller.owner;
                Storage storage = owner.storage;
                ThreadChecks.checkModule(storage);
                SparseArray timestamps = storage.getTriggerUriTimestamps();
                TriggerUri triggerUri = (TriggerUri) host.first;
                // SparseArray.put overwrites any earlier timestamp for this source with the
                // timestamp of the URI just registered.
                timestamps.put(triggerUri.source, triggerUri.timestamp);
                // URIs of this source no newer than it, queued by a fetch while it was pending, are
                // dropped, as kind 17 now skips them.
                controller.pendingTriggerUris().removeIf(u -> u.source == triggerUri.source && u.timestamp <= triggerUri.timestamp);
                ThreadChecks.checkModule(storage);
                // The SparseArray is flattened into two parallel arrays in ascending key order so
                // it can be stored in a Bundle. Example: {1: 100, 4: 250} gives uriSources [1, 4]
                // and uriTimestamps [100, 250].
                int[] sources = new int[timestamps.size()];
                long[] times = new long[timestamps.size()];
                for (int index = 0; index < timestamps.size(); index++) {
                    sources[index] = timestamps.keyAt(index);
                    times[index] = (Long) timestamps.valueAt(index);
                }
                Bundle bundle = new Bundle();
                bundle.putIntArray("uriSources", sources);
                bundle.putLongArray("uriTimestamps", times);
                storage.triggerUris.set(bundle);
                // Both fields are reset before processNextTriggerUri, so the next URI is processed
                // with no registration marked as in flight.
                controller.triggerRegistrationPending = false;
                controller.triggerBackoff = 1;
                Logger logger = owner.logger;
                ThreadChecks.checkService(logger);
                logger.debug.log(triggerUri.uri, "Successfully registered trigger URI");
                controller.processNextTriggerUri();
                return;
            }
            case 1: {
                // Kind 1: delivers the loaded Typeface to the request state's target. If there is
                // no target, the typeface is dropped.
                FontRequestState state = (FontRequestState) first;
                Typeface typeface = (Typeface) second;
                TypefaceTarget target = (TypefaceTarget) state.target;
                if (target != null) {
                    target.onTypeface(typeface);
                    return;
                }
                return;
            }
            // Kind 2: passes second to the ValueConsumer in first.
            case 2:
                ((ValueConsumer) first).accept(second);
                return;
            // Kind 3: delivers the Throwable in first to the downstream observer. The finally
            // disposes the worker even when onError throws, so the worker is released either way.
            case 3: {
                ObserverWorker observerWorker = (ObserverWorker) second;
                try {
                    observerWorker.downstream.onError((Throwable) first);
                } finally {
                    observerWorker.worker.dispose();
                }
                return;
            }
            // Kind 4: emits first as the next item downstream. The worker is not disposed here, so
            // further items can follow.
            case 4:
                ((ObserverWorker) second).downstream.onNext(first);
                return;
            // Kind 5: hands the subscription Handle in first to the downstream onSubscribe.
            case 5: {
                SubscribeTask subscribeTask = (SubscribeTask) second;
                subscribeTask.downstream.onSubscribe((Handle) first);
                return;
            }
            case 6:
                // Runs queued client operations forever; an interrupt is logged and the loop goes on.
                while (true) {
                    try {
                        // take blocks until an operation is queued. An InterruptedException from
                        // it lands in the catch below, and the loop takes again.
                        QueuedOperation queued = ((OperationQueueOwner) second).client.queue.take();
                        Operation operation = queued.operation;
                        long currentTimeMillis = System.currentTimeMillis();
                        if (OpLog.isLoggable(Log.DEBUG)) {
                            OpLog.debug("STARTED  %s(%d)", operation.getClass().getSimpleName(), System.identityHashCode(operation));
                        }
                        OpLog.verbose("RUNNING  %s", operation);
                        // A new Holder is made for each operation and completed after that
                        // operation's run returns, so operations do not share one.
                        Holder holder = new Holder(14);
                        queued.run(holder, (OperationContext) first);
                        holder.complete();
                        // The duration spans from before the STARTED log to after completion, in
                        // wall-clock time. A RuntimeException from an operation is not caught, so
                        // it ends the loop and leaves run().
                        Timings.logDuration(operation, currentTimeMillis, System.currentTimeMillis());
                    } catch (InterruptedException e) {
                        OpLog.error(e, "Error while processing client operation queue");
                    }
                }
            case 7: {
                // Kind 7: executes the request synchronously on the current thread, then delivers
                // the Response to the callback captured from the request before execution.
                PendingRequest request = (PendingRequest) first;
                ResultCallback callback = request.callback;
                Response response = ((RequestExecutor) second).execute(request);
                // getClass() works as a null check: a null callback throws NullPointerException
                // here, after execute has already run.
                callback.getClass();
                ResultDispatch.deliver(callback, response);
                return;
            }
            case 8: {
                // Kind 8: sets completed on the tracked request before removing it from the
                // tracker's active collection.
                TrackedRequest trackedRequest = (TrackedRequest) first;
                trackedRequest.completed = true;
                ((RequestTracker) second).active.remove(trackedRequest);
                return;
            }
            case 9: {
                // Kind 9: runs the throttle's pending execution at most once, only off the main
                // thread, after making sure the dispatcher is started.
                Dispatcher dispatcher = (Dispatcher) first;
                dispatcher.ensureStarted();
                // Off the main thread only; otherwise hand this task back to the worker.
                if (ThreadUtil.isMainThread()) {
                    // The same instance is posted, so the retry runs kind 9 again with the same
                    // operands on the worker.
                    dispatcher.getWorker().post(this);
                    return;
                }
                Throttle throttle = (Throttle) second;
                // pendingTime is read and zeroed together, so a repeated run does nothing.
                // Example: with pendingTime 1200, the first run executes once; the next run sees 0
                // and returns.
                boolean due = throttle.pendingTime != 0L;
                throttle.pendingTime = 0L;
                if (due) {
                    throttle.execute();
                    return;
                }
                return;
            }
            case 10: {
                // Kind 10: on the worker thread, sends a Bundle holding package_name through the
                // BinderProxy cast from first and reads a Bundle back from the reply. A null
                // reply, or any exception along the way, is only logged.
                ReferrerHolder referrerHolder = (ReferrerHolder) second;
                ThreadChecks threadChecks = referrerHolder.client.owner;
                Worker worker = threadChecks.worker;
                ThreadChecks.checkService(worker);
                worker.checkOnWorker();
                Bundle bundle = new Bundle();
                bundle.putString("package_name", referrerHolder.packageName);
                P2 service = (P2) first;
                try {
                    BinderProxy proxy = (N2_2) service;
                    Parcel request = proxy.obtainData();
                    M2_2.b(request, bundle);
                    // transact uses code 1 and returns the reply Parcel. The reply is recycled
                    // once the Bundle has been read from it.
                    Parcel reply = proxy.transact(request, 1);
                    Bundle bundle2 = (Bundle) M2_2.a(reply, Bundle.CREATOR);
                    reply.recycle();
                    if (bundle2 == null) {
                        Logger logger = threadChecks.logger;
                        ThreadChecks.checkService(logger);
                        logger.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    Logger logger2 = threadChecks.logger;
                    ThreadChecks.checkService(logger2);
                    logger2.error.log(e.getMessage(), "Exception occurred while retrieving the Install Referrer");
                }
                ThreadChecks.checkService(worker);
                worker.checkOnWorker();
                // This path must not run on the client side.
                throw new IllegalStateException("Unexpected call on client side");
            }
            // Kind 11: full start-up on the worker thread. It builds and initializes the uploader,
            // identity, heartbeat and screen tracker; runs one-time setup of utils, storage,
            // identity and job scheduling; logs readiness; sets up receivers, consent, DMA consent
            // and TCF; persists first open; reconciles the app id and starts collection when
            // uploading is possible; and finally schedules the trigger URI fetch and sets the
            // started flag.
            case 11: {
                ThreadChecks threadChecks2 = (ThreadChecks) second;
                InitParams initParams = (InitParams) first;
                Worker worker = threadChecks2.worker;
                Logger logger7 = threadChecks2.logger;
                Storage storage = threadChecks2.storage;
                Utils utils = threadChecks2.utils;
                ThreadChecks.checkService(worker);
                worker.checkOnWorker();
                Config config = threadChecks2.config;
                config.owner.getClass();
                Uploader uploader = new Uploader(threadChecks2);
                uploader.initialize();
                threadChecks2.uploader = uploader;
                h3_2 parameters = initParams.parameters;
                // Without init parameters, the dynamite version is 0 and the runtime app id is
                // empty. A missing extras bundle or a missing key also yields an empty app id.
                long dynamiteVersion = parameters == null ? 0L : parameters.r;
                BaseBundle extras;
                String runtimeAppId = (parameters == null || (extras = parameters.u) == null) ? "" : extras.getString("runtime_google_app_id", "");
                Identity identity = new Identity(threadChecks2, initParams.origin, dynamiteVersion, runtimeAppId);
                identity.initialize();
                threadChecks2.identity = identity;
                Heartbeat heartbeat = new Heartbeat(threadChecks2);
                heartbeat.initialize();
                threadChecks2.heartbeat = heartbeat;
                ScreenTracker screenTracker = new ScreenTracker(threadChecks2);
                screenTracker.initialize();
                threadChecks2.screenTracker = screenTracker;
                // Each one-time block below follows the same pattern: throw "Can't initialize
                // twice" if already set up, do the setup, increment the owner's initializedCount,
                // then set initialized.
                ThreadChecks utilsOwner = utils.owner;
                if (utils.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                utils.checkOnWorker();
                // Draws a nonzero seed from SecureRandom, redrawing once if the first draw is 0.
                // If the second draw is also 0, it is only logged, and 0 is stored.
                Random secureRandom = new SecureRandom();
                long nextLong = secureRandom.nextLong();
                if (nextLong == 0) {
                    nextLong = secureRandom.nextLong();
                    if (nextLong == 0) {
                        Logger logger3 = utils.owner.logger;
                        ThreadChecks.checkService(logger3);
                        logger3.serviceWarning.log("Utils falling back to Random for random id");
                    }
                }
                utils.randomSeed.set(nextLong);
                utilsOwner.initializedCount.incrementAndGet();
                utils.initialized = true;
                if (storage.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                // On the first start, has_been_opened reads false; that false is kept in
                // hasBeenOpened and true is written back, so later starts read true.
                SharedPreferences sharedPreferences = storage.owner.context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
                storage.prefs = sharedPreferences;
                boolean hasBeenOpened = sharedPreferences.getBoolean("has_been_opened", false);
                storage.hasBeenOpened = hasBeenOpened;
                if (!hasBeenOpened) {
                    SharedPreferences.Editor edit = storage.prefs.edit();
                    edit.putBoolean("has_been_opened", true);
                    edit.apply();
                }
                // Negative values of the sessionTimerInterval flag are clamped to 0 before the
                // SessionTimer is built.
                storage.sessionTimer = new SessionTimer(storage, Math.max(0L, ((Long) Flags.sessionTimerInterval.get(null)).longValue()));
                storage.owner.initializedCount.incrementAndGet();
                storage.initialized = true;
                Identity identity2 = threadChecks2.identity;
                if (identity2.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                ThreadChecks threadChecks3 = identity2.owner;
                Logger logger4 = threadChecks3.logger;
                ThreadChecks.checkService(logger4);
                logger4.verbose.log(identity2.sdkVersion, identity2.dynamiteVersion, "sdkVersion bundled with app, dynamiteVersion");
                Context context = threadChecks3.context;
                String packageName = context.getPackageName();
                PackageManager packageManager = context.getPackageManager();
                String versionName = "Unknown";
                int versionCode;
                String appName;
                String installerPackageName;
                // Installer mapping: null becomes manual_install, com.android.vending becomes an
                // empty string, a lookup IllegalArgumentException becomes unknown, and any other
                // name is kept as is.
                if (packageManager != null) {
                    try {
                        installerPackageName = packageManager.getInstallerPackageName(packageName);
                    } catch (IllegalArgumentException e2) {
                        ThreadChecks.checkService(logger4);
                        logger4.error.log(Logger.wrapAppId(packageName),
                                "Error retrieving app installer package name. appId");
                        installerPackageName = "unknown";
                    }
                    if (installerPackageName == null) {
                        installerPackageName = "manual_install";
                    } else if ("com.android.vending".equals(installerPackageName)) {
                        installerPackageName = "";
                    }
                    try {
                        // Without package info, appName and versionName are Unknown and
                        // versionCode is Integer.MIN_VALUE. On NameNotFoundException the same
                        // values result, because versionName keeps its preset Unknown.
                        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                        if (packageInfo != null) {
                            CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                            // An empty or null application label falls back to Unknown.
                            // versionName is copied from the package info as is, even when it is
                            // null.
                            if (!TextUtils.isEmpty(applicationLabel)) {
                                appName = applicationLabel.toString();
                            } else {
                                appName = "Unknown";
                            }
                            versionName = packageInfo.versionName;
                            versionCode = packageInfo.versionCode;
                        } else {
                            versionName = "Unknown";
                            appName = "Unknown";
                            versionCode = Integer.MIN_VALUE;
                        }
                    } catch (PackageManager.NameNotFoundException e3) {
                        appName = "Unknown";
                        ThreadChecks.checkService(logger4);
                        logger4.error
                                .log(Logger.wrapAppId(packageName), appName, "Error retrieving package info. appId, appName");
                        versionCode = Integer.MIN_VALUE;
                    }
                } else {
                    ThreadChecks.checkService(logger4);
                    LogWriter errorWriter = logger4.error;
                    AppIdArg appIdArg = Logger.wrapAppId(packageName);
                    installerPackageName = "unknown";
                    errorWriter.log(appIdArg, "PackageManager is null, app identity information might be inaccurate. appId");
                    versionName = "Unknown";
                    appName = "Unknown";
                    versionCode = Integer.MIN_VALUE;
                }
                identity2.packageName = packageName;
                identity2.installerPackageName = installerPackageName;
                identity2.versionName = versionName;
                identity2.versionCode = versionCode;
                identity2.appName = appName;
                identity2.installTimestamp = 0L;
                // State 0 logs that collection is enabled. States 1, 3, 4, 6, 7 and 8 each log
                // their own reason, and any other value logs both a disabled notice and an
                // internal error. The state is tested again below to log the app id only when it
                // is 0.
                int state = threadChecks3.getState();
                if (state != 0) {
                    if (state != 1) {
                        if (state != 3) {
                            if (state != 4) {
                                if (state != 6) {
                                    if (state != 7) {
                                        if (state != 8) {
                                            ThreadChecks.checkService(logger4);
                                            logger4.info.log("App measurement disabled");
                                            ThreadChecks.checkService(logger4);
                                            logger4.internalError.log("Invalid scion state in identity");
                                        } else {
                                            ThreadChecks.checkService(logger4);
                                            logger4.info
                                                    .log(
                                                            "App measurement disabled due to denied storage consent");
                                        }
                                    } else {
                                        ThreadChecks.checkService(logger4);
                                        logger4.info
                                                .log("App measurement disabled via the global data collection setting");
                                    }
                                } else {
                                    ThreadChecks.checkService(logger4);
                                    logger4.warning.log(
                                            "App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                                }
                            } else {
                                ThreadChecks.checkService(logger4);
                                logger4.info.log("App measurement disabled via the manifest");
                            }
                        } else {
                            ThreadChecks.checkService(logger4);
                            logger4.info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                        }
                    } else {
                        ThreadChecks.checkService(logger4);
                        logger4.info.log("App measurement deactivated via the manifest");
                    }
                } else {
                    ThreadChecks.checkService(logger4);
                    logger4.verbose.log("App measurement collection enabled");
                }
                identity2.googleAppId = "";
                try {
                    String override = identity2.googleAppIdOverride;
                    // A non-empty override on the identity wins over the value read from the
                    // context. The field was set to empty just before, so an IllegalStateException
                    // from the read leaves it empty rather than stale.
                    String googleAppId = TextUtils.isEmpty(override) ? AppIdReader.readGoogleAppId(context, threadChecks3.appIdSource) : override;
                    identity2.googleAppId = TextUtils.isEmpty(googleAppId) ? "" : googleAppId;
                    if (state == 0) {
                        ThreadChecks.checkService(logger4);
                        logger4.verbose.log(identity2.packageName, identity2.googleAppId, "App measurement enabled for app package, google app id");
                    }
                } catch (IllegalStateException e) {
                    ThreadChecks.checkService(logger4);
                    logger4.error.log(Logger.wrapAppId(packageName), e, "Fetching Google App Id failed with exception. appId");
                }
                // safelistedEvents stays null unless the metadata names a string array resource
                // whose every entry passes validateName. An empty array only logs a warning, and a
                // single invalid name discards the whole list.
                identity2.safelistedEvents = null;
                Config config2 = threadChecks3.config;
                ThreadChecks threadChecks4 = config2.owner;
                Checks.checkNotEmpty("analytics.safelisted_events");
                BaseBundle metadata = config2.getMetadata();
                Integer arrayResourceId;
                if (metadata == null) {
                    Logger logger5 = threadChecks4.logger;
                    ThreadChecks.checkService(logger5);
                    logger5.error.log("Failed to load metadata: Metadata bundle is null");
                    arrayResourceId = null;
                } else if (metadata.containsKey("analytics.safelisted_events")) {
                    // The metadata value under this key is read as an int and used as a string
                    // array resource id. A missing resource is logged, and the list stays null.
                    arrayResourceId = metadata.getInt("analytics.safelisted_events");
                } else {
                    arrayResourceId = null;
                }
                List<String> safelistedEvents = null;
                if (arrayResourceId != null) {
                    try {
                        String[] stringArray =
                                threadChecks4.context.getResources().getStringArray(arrayResourceId);
                        if (stringArray != null) {
                            safelistedEvents = Arrays.asList(stringArray);
                        }
                    } catch (Resources.NotFoundException e4) {
                        Logger logger6 = threadChecks4.logger;
                        ThreadChecks.checkService(logger6);
                        logger6.error.log(
                                e4, "Failed to load string array from metadata: resource not found");
                    }
                }
                if (safelistedEvents != null) {
                    if (safelistedEvents.isEmpty()) {
                        ThreadChecks.checkService(logger4);
                        logger4.warning.log("Safelisted event list is empty. Ignoring");
                    } else {
                        Iterator<String> it = safelistedEvents.iterator();
                        boolean allValid = true;
                        while (it.hasNext()) {
                            String name = it.next();
                            Utils identityUtils = threadChecks3.utils;
                            ThreadChecks.checkModule(identityUtils);
                            if (!identityUtils.validateName("safelisted event", name)) {
                                allValid = false;
                                break;
                            }
                        }
                        if (allValid) {
                            identity2.safelistedEvents = safelistedEvents;
                        }
                    }
                }
                // Without a PackageManager, the app is recorded as not instant (0) without asking
                // DeviceInfo.
                int instantApp;
                if (packageManager != null) {
                    instantApp = DeviceInfo.isInstantApp(context) ? 1 : 0;
                } else {
                    instantApp = 0;
                }
                identity2.instantApp = instantApp;
                identity2.owner.initializedCount.incrementAndGet();
                identity2.initialized = true;
                // initialize() runs before the one-time guard. The guarded block then fetches the
                // JobScheduler system service.
                JobScheduling jobScheduling = new JobScheduling(threadChecks2);
                jobScheduling.initialize();
                threadChecks2.jobScheduling = jobScheduling;
                if (jobScheduling.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                jobScheduling.scheduler = (JobScheduler) jobScheduling.owner.context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                jobScheduling.owner.initializedCount.incrementAndGet();
                jobScheduling.initialized = true;
                ThreadChecks.checkService(logger7);
                LogWriter logWriter = logger7.debug;
                LogWriter logWriter2 = logger7.info;
                LogWriter logWriter3 = logger7.verbose;
                LogWriter logWriter4 = logger7.error;
                // The version and debug-logging hints are logged each time this branch runs. Which
                // hint is shown depends on whether this app id matches the debug app property.
                config.logVersion();
                logWriter2.log(161000L, "App measurement initialized, version");
                ThreadChecks.checkService(logger7);
                logWriter2.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String appId = identity.getAppId();
                if (utils.isDebugApp(appId, config.debugAppProperty)) {
                    ThreadChecks.checkService(logger7);
                    logWriter2.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                } else {
                    ThreadChecks.checkService(logger7);
                    logWriter2.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app " + appId);
                }
                ThreadChecks.checkService(logger7);
                logWriter.log("Debug-level message logging enabled");
                // expectedComponents is compared with the count of one-time inits done so far. A
                // mismatch is only logged, and ready is set to true either way.
                AtomicInteger atomicInteger = threadChecks2.initializedCount;
                if (threadChecks2.expectedComponents != atomicInteger.get()) {
                    ThreadChecks.checkService(logger7);
                    logWriter4.log(threadChecks2.expectedComponents, atomicInteger.get(), "Not all components initialized");
                }
                threadChecks2.ready = true;
                long firstOpenTime = threadChecks2.firstOpenTime;
                Controller controller2 = threadChecks2.controller;
                ThreadChecks.checkService(worker);
                worker.checkOnWorker();
                ThreadChecks.checkNotNull(threadChecks2.jobScheduling);
                // A support level of 2 counts as jobs supported. The receiver is registered when
                // jobs are supported, or when the trigger URI flag is on and utils reports trigger
                // URI support 1.
                int supportLevel = threadChecks2.jobScheduling.getSupportLevel();
                com.google.android.gms.internal.measurement.V1_2.a();
                boolean triggerUrisEnabled = config.isEnabled(null, Flags.triggerUriFlag);
                boolean jobsSupported = supportLevel == 2;
                boolean registerReceiver = false;
                if (triggerUrisEnabled) {
                    utils.checkOnWorker();
                    if (utils.getTriggerUriSupport() == 1L) {
                        registerReceiver = true;
                    }
                }
                if (registerReceiver || jobsSupported) {
                    utils.checkOnWorker();
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    intentFilter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
                    // One receiver listens for both the TRIGGERS_AVAILABLE and BATCHES_AVAILABLE
                    // actions. The job is scheduled after the jobDelay flag value only when jobs
                    // are supported.
                    TriggerReceiver triggerReceiver = new TriggerReceiver(utilsOwner);
                    ReceiverCompat.register(utilsOwner.context, triggerReceiver, intentFilter);
                    Logger logger11 = utilsOwner.logger;
                    ThreadChecks.checkService(logger11);
                    logger11.debug.log("Registered app receiver");
                    if (jobsSupported) {
                        ThreadChecks.checkNotNull(threadChecks2.jobScheduling);
                        threadChecks2.jobScheduling.schedule((Long) Flags.jobDelay.get(null));
                    }
                }
                StringPref instanceIdPref = storage.instanceId;
                ConsentSettings storedConsent = storage.getConsent();
                int storedSource = storedConsent.source;
                ConsentValue adStorageDefault = config.getConsentDefault("google_analytics_default_allow_ad_storage", false);
                ConsentValue analyticsStorageDefault = config.getConsentDefault("google_analytics_default_allow_analytics_storage", false);
                ConsentValue uninitialized = ConsentValue.UNINITIALIZED;
                ConsentSettings consent;
                // Manifest defaults for ad and analytics storage take effect only if at least one
                // is set and source -10 may override the stored consent_source. An absent
                // consent_source reads as 100. Both defaults are put in the map, even one that is
                // UNINITIALIZED.
                if ((adStorageDefault != uninitialized || analyticsStorageDefault != uninitialized) && ConsentSettings.canOverride(-10, storage.getPrefs().getInt("consent_source", 100))) {
                    EnumMap enumMap = new EnumMap(ConsentType.class);
                    enumMap.put(ConsentType.AD_STORAGE, adStorageDefault);
                    enumMap.put(ConsentType.ANALYTICS_STORAGE, analyticsStorageDefault);
                    consent = new ConsentSettings(enumMap, -10);
                } else {
                    // With no applicable defaults, an app id present, and a stored source of 0,
                    // 10, 30 or 40, a consent with only source -10 is set without the true flag.
                    // The stored consent is then used.
                    if (!TextUtils.isEmpty(threadChecks2.getIdentity().getGoogleAppId()) && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 40)) {
                        ThreadChecks.checkComponent(controller2);
                        controller2.setConsent(new ConsentSettings(-10), false);
                    }
                    consent = null;
                }
                if (consent != null) {
                    ThreadChecks.checkComponent(controller2);
                    controller2.setConsent(consent, true);
                } else {
                    // consent ends up as either the new manifest consent or the stored one.
                    // initConsent reads it, and so does the app id change path further down.
                    consent = storedConsent;
                }
                ThreadChecks.checkComponent(controller2);
                ThreadChecks controllerOwner = controller2.owner;
                controller2.initConsent(consent);
                storage.checkOnWorker();
                // DMA consent follows the same precedence check, using the source parsed from
                // dma_consent_settings. Only the ad user data default is applied; the ad
                // personalization default is just logged.
                int dmaSource = DmaConsent.parse(storage.getPrefs().getString("dma_consent_settings", null)).source;
                ConsentValue adPersonalizationDefault = config.getConsentDefault("google_analytics_default_allow_ad_personalization_signals", true);
                if (adPersonalizationDefault != uninitialized) {
                    ThreadChecks.checkService(logger7);
                    logWriter3.log(adPersonalizationDefault, "Default ad personalization consent from Manifest");
                }
                ConsentValue adUserDataDefault = config.getConsentDefault("google_analytics_default_allow_ad_user_data", true);
                if (adUserDataDefault != uninitialized && ConsentSettings.canOverride(-10, dmaSource)) {
                    ThreadChecks.checkComponent(controller2);
                    EnumMap enumMap2 = new EnumMap(ConsentType.class);
                    enumMap2.put(ConsentType.AD_USER_DATA, adUserDataDefault);
                    controller2.setDmaConsent(new DmaConsent(enumMap2, -10, null, null), true);
                } else if (!TextUtils.isEmpty(threadChecks2.getIdentity().getGoogleAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                    ThreadChecks.checkComponent(controller2);
                    controller2.setDmaConsent(new DmaConsent((Boolean) null, -10, null, null), true);
                }
                Boolean tcfEnabled = config.getBoolean("google_analytics_tcf_data_enabled");
                // A missing google_analytics_tcf_data_enabled value counts as enabled. Only an
                // explicit false skips TCF setup.
                if (tcfEnabled == null || tcfEnabled) {
                    ThreadChecks.checkService(logger7);
                    logWriter.log("TCF client enabled.");
                    ThreadChecks.checkComponent(controller2);
                    controller2.checkOnWorker();
                    Logger logger13 = controllerOwner.logger;
                    ThreadChecks.checkService(logger13);
                    logger13.debug.log("Register tcfPrefChangeListener.");
                    // The delayed task and the preference listener are created once per
                    // controller. A later start registers the same listener object again on the
                    // default prefs.
                    if (controller2.tcfListener == null) {
                        controller2.tcfTask = new DelayedTask(controller2, controllerOwner, 2);
                        controller2.tcfListener =
                                new PrefListener(controller2);
                    }
                    Storage storage4 = controllerOwner.storage;
                    ThreadChecks.checkModule(storage4);
                    SharedPreferences sharedPreferences2 = storage4.getDefaultPrefs();
                    sharedPreferences2.registerOnSharedPreferenceChangeListener(
                            controller2.tcfListener);
                    ThreadChecks.checkComponent(controller2);
                    // refreshTcf runs right after the listener is registered, so current TCF
                    // values are applied without waiting for a preference change.
                    controller2.refreshTcf();
                }
                FirstOpenStore firstOpen = storage.firstOpen;
                // First open is written only while the store holds 0, so an earlier recorded value
                // is kept unless the app id change path below rewrites it.
                if (firstOpen.get() == 0) {
                    ThreadChecks.checkService(logger7);
                    logWriter3.log(firstOpenTime, "Persisting first open");
                    firstOpen.set(firstOpenTime);
                }
                ThreadChecks.checkComponent(controller2);
                Bridge bridge = controller2.bridge;
                // Bridge data is cleared only when the bridge is both ready and asks for a reset.
                if (bridge.isReady() && bridge.shouldReset()) {
                    Storage bridgeStorage = ((ThreadChecks) bridge.target).storage;
                    ThreadChecks.checkModule(bridgeStorage);
                    bridgeStorage.bridgeData.set(null);
                }
                // If uploading is impossible but measurement is enabled, each missing permission
                // or component is logged as an error, followed by a final disabled message. A
                // disabled app logs none of these.
                if (!threadChecks2.canUpload()) {
                    if (threadChecks2.isEnabled()) {
                        if (!utils.hasPermission("android.permission.INTERNET")) {
                            ThreadChecks.checkService(logger7);
                            logWriter4.log("App is missing INTERNET permission");
                        }
                        if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                            ThreadChecks.checkService(logger7);
                            logWriter4.log("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        Context appContext = threadChecks2.context;
                        // Privileged packages, and the service side, skip the receiver and service
                        // registration checks.
                        if (!PackageChecker.of(appContext).isPrivileged() && !config.isServiceSide()) {
                            if (!Utils.isReceiverEnabled(appContext)) {
                                ThreadChecks.checkService(logger7);
                                logWriter4.log("AppMeasurementReceiver not registered/enabled");
                            }
                            if (!Utils.isServiceEnabled(appContext)) {
                                ThreadChecks.checkService(logger7);
                                logWriter4.log("AppMeasurementService not registered/enabled");
                            }
                        }
                        ThreadChecks.checkService(logger7);
                        logWriter4.log("Uploading is not possible. App measurement disabled");
                    }
                } else {
                    // When the current and stored app ids are both non-empty and differ, the reset
                    // below runs. If the stored id is empty, the current id is simply recorded.
                    if (!TextUtils.isEmpty(threadChecks2.getIdentity().getGoogleAppId())) {
                        String googleAppId = threadChecks2.getIdentity().getGoogleAppId();
                        storage.checkOnWorker();
                        String storedAppId = storage.getPrefs().getString("gmp_app_id", null);
                        boolean isEmpty = TextUtils.isEmpty(googleAppId);
                        boolean isEmpty2 = TextUtils.isEmpty(storedAppId);
                        if (!isEmpty && !isEmpty2) {
                            Checks.checkNotNull(googleAppId);
                            // A changed app id clears all measurement prefs except
                            // measurement_enabled and the manifest consent, then resets the local
                            // store, the service connection, first open and the instance id.
                            if (!googleAppId.equals(storedAppId)) {
                                ThreadChecks.checkService(logger7);
                                logWriter2.log("Rechecking which service to use due to a GMP App Id change");
                                storage.checkOnWorker();
                                // measurement_enabled is read before clear(), so an explicit
                                // setting survives the wipe. If the key is absent, it stays
                                // absent.
                                Boolean measurementEnabled = storage.getPrefs().contains("measurement_enabled") ? Boolean.valueOf(storage.getPrefs().getBoolean("measurement_enabled", true)) : null;
                                SharedPreferences.Editor clearEditor = storage.getPrefs().edit();
                                clearEditor.clear();
                                clearEditor.apply();
                                if (measurementEnabled != null) {
                                    storage.checkOnWorker();
                                    SharedPreferences.Editor enabledEditor = storage.getPrefs().edit();
                                    enabledEditor.putBoolean("measurement_enabled", measurementEnabled.booleanValue());
                                    enabledEditor.apply();
                                }
                                // The manifest consent applied above still holds for this start.
                                if (consent.source == -10) {
                                    controller2.setConsent(consent, true);
                                }
                                threadChecks2.localStore().reset();
                                threadChecks2.screenTracker.resetService();
                                threadChecks2.screenTracker.reconnect();
                                firstOpen.set(firstOpenTime);
                                instanceIdPref.set(null);
                            }
                        }
                        // The current app id is stored on each start that has one, so the next
                        // start compares against it.
                        String currentAppId = threadChecks2.getIdentity().getGoogleAppId();
                        storage.checkOnWorker();
                        SharedPreferences.Editor appIdEditor = storage.getPrefs().edit();
                        appIdEditor.putString("gmp_app_id", currentAppId);
                        appIdEditor.apply();
                    }
                    // Without analytics storage consent, the stored instance id is cleared before
                    // the controller copies it, so the controller receives the cleared value.
                    if (!storage.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        instanceIdPref.set(null);
                    }
                    ThreadChecks.checkComponent(controller2);
                    controller2.instanceId.set(instanceIdPref.get());
                    try {
                        // loadClass only probes whether the remote config class is present. When
                        // it is absent, any stored rollout state is logged and cleared.
                        utilsOwner.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                    } catch (ClassNotFoundException unused2) {
                        StringPref rolloutState = storage.rolloutState;
                        if (!TextUtils.isEmpty(rolloutState.get())) {
                            ThreadChecks.checkService(logger7);
                            logger7.serviceWarning.log("Remote config removed with active feature rollouts");
                            rolloutState.set(null);
                        }
                    }
                    if (!TextUtils.isEmpty(threadChecks2.getIdentity().getGoogleAppId())) {
                        boolean enabled = threadChecks2.isEnabled();
                        SharedPreferences prefs = storage.prefs;
                        // deferred_analytics_collection is written only when neither the prefs nor
                        // the config already hold a collection setting. Its value is the inverse
                        // of isEnabled; a null prefs counts as not holding it.
                        if ((prefs == null || !prefs.contains("deferred_analytics_collection")) && !config.hasCollectionSetting()) {
                            storage.setDeferredCollection(!enabled);
                        }
                        if (enabled) {
                            ThreadChecks.checkComponent(controller2);
                            controller2.startCollection();
                        }
                        EngineHolder engineHolder = threadChecks2.engineHolder;
                        ThreadChecks.checkComponent(engineHolder);
                        // With an app id present, the engine is started, and the screen tracker
                        // fetches the instance id and sends the stored consent data. This happens
                        // whether or not collection was started just above.
                        engineHolder.engine.start();
                        threadChecks2.getScreenTracker().fetchInstanceId(new AtomicReference());
                        threadChecks2.getScreenTracker().sendStoredData(storage.consentData.get());
                    }
                }
                com.google.android.gms.internal.measurement.V1_2.a();
                if (config.isEnabled(null, Flags.triggerUriFlag)) {
                    utils.checkOnWorker();
                    if (utils.getTriggerUriSupport() == 1L) {
                        // Example: a boot delay of 60 s, a jitter of 1200 ms and 30000 ms since
                        // boot give 60000 + 1200 - 30000 = 31200 ms, which is logged. With 100000
                        // ms since boot the sum is negative, so the 500 ms floor applies and
                        // nothing is logged.
                        long bootDelaySeconds = ((Integer) Flags.triggerUriBootDelaySeconds.get(null)).intValue();
                        int nextInt = new Random().nextInt(5000);
                        // Waits until the configured time after boot, plus a random jitter, and at least 500 ms.
                        long max = Math.max(500L, bootDelaySeconds * 1000L + nextInt - SystemClock.elapsedRealtime());
                        if (max > 500L) {
                            ThreadChecks.checkService(logger7);
                            logWriter3.log(max, "Waiting to fetch trigger URIs until some time after boot. Delay in millis");
                        }
                        ThreadChecks.checkComponent(controller2);
                        controller2.checkOnWorker();
                        // The trigger URI task is created once per controller and rescheduled with
                        // the newly computed delay on later starts.
                        if (controller2.triggerUriTask == null) {
                            controller2.triggerUriTask = new DelayedTask(controller2, controllerOwner, 0);
                        }
                        controller2.triggerUriTask.schedule(max);
                    }
                }
                // The started flag is set last, so it is stored only after every step above has
                // run without throwing.
                storage.startedFlag.set(true);
                return;
            }
            // Kind 12: applies a property update for the app named by update.appId. A null value
            // removes the property and any other value sets it; if getAppInfo finds no info for
            // that app, nothing happens.
            case 12: {
                MeasurementHolder measurementHolder = (MeasurementHolder) second;
                MeasurementService measurementService = measurementHolder.service;
                measurementService.ensureInitialized();
                PropertyUpdate update = (PropertyUpdate) this.first;
                if (update.property.getValue() == null) {
                    String appId = update.appId;
                    Checks.checkNotNull(appId);
                    ServiceInfo info = measurementService.getAppInfo(appId);
                    if (info != null) {
                        measurementService.removeProperty(update, info);
                        return;
                    }
                    return;
                }
                String appId = update.appId;
                Checks.checkNotNull(appId);
                ServiceInfo info2 = measurementService.getAppInfo(appId);
                if (info2 != null) {
                    measurementService.setProperty(update, info2);
                    return;
                }
                return;
            }
            // Kind 13: answers a session id request on the worker thread. An id is returned only
            // with analytics storage consent, a session not expired at the current time, and a
            // stored nonzero id.
            case 13: {
                Z2_2 receiver = (Z2_2) first;
                BaseController controller3 = (Controller) second;
                ThreadChecks threadChecks13 = controller3.owner;
                EngineHolder engineHolder = threadChecks13.engineHolder;
                ThreadChecks.checkComponent(engineHolder);
                ThreadChecks threadChecks15 = engineHolder.owner;
                Storage storage8 = threadChecks15.storage;
                ThreadChecks.checkModule(storage8);
                Long sessionId;
                if (!storage8.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    Logger logger14 = threadChecks15.logger;
                    ThreadChecks.checkService(logger14);
                    logger14.warning.log("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    ThreadChecks.checkModule(storage8);
                    FirstOpenStore sessionStore = storage8.sessionId;
                    // The clock is only null-checked. Expiry is tested against
                    // System.currentTimeMillis().
                    threadChecks15.clock.getClass();
                    if (!storage8.isSessionExpired(System.currentTimeMillis()) && sessionStore.get() != 0L) {
                        sessionId = sessionStore.get();
                    } else {
                        sessionId = null;
                    }
                }
                // A found id is delivered through utils.sendResult rather than by calling the
                // receiver here.
                if (sessionId != null) {
                    Utils utils2 = threadChecks13.utils;
                    ThreadChecks.checkModule(utils2);
                    utils2.sendResult(receiver, sessionId);
                    return;
                }
                // Without an id, the call below is made on the receiver with null. A
                // RemoteException from it is logged, and run() returns normally.
                try {
                    receiver.s(null);
                    return;
                } catch (RemoteException e5) {
                    Logger logger15 = threadChecks13.logger;
                    ThreadChecks.checkService(logger15);
                    logger15.error.log(e5, "getSessionId failed with exception");
                    return;
                }
            }
            // Kind 14: first must be a Boolean; a null passes the cast and reaches
            // setMeasurementEnabled unchanged.
            case 14:
                ((Controller) second).setMeasurementEnabled((Boolean) first, true);
                return;
            // Kind 15: stores a proposed DMA consent only when its source may override the stored
            // one, then notifies the service. A lower-precedence proposal is only logged with its
            // source.
            case 15: {
                BaseController controller4 = (Controller) second;
                ThreadChecks threadChecks16 = controller4.owner;
                Storage storage9 = threadChecks16.storage;
                Logger logger16 = threadChecks16.logger;
                ThreadChecks.checkModule(storage9);
                storage9.checkOnWorker();
                DmaConsent stored = DmaConsent.parse(storage9.getPrefs().getString("dma_consent_settings", null));
                DmaConsent proposed = (DmaConsent) first;
                int proposedSource = proposed.source;
                if (ConsentSettings.canOverride(proposedSource, stored.source)) {
                    SharedPreferences.Editor edit2 = storage9.getPrefs().edit();
                    edit2.putString("dma_consent_settings", proposed.serialized);
                    edit2.apply();
                    ThreadChecks.checkService(logger16);
                    logger16.verbose.log(proposed, "Setting DMA consent(FE)");
                    // When the service is current, a ConsentRunnable is enqueued. Otherwise a
                    // ConsentTask carrying freshly built app info is enqueued, but only if the
                    // tracker can queue.
                    if (threadChecks16.getScreenTracker().isServiceCurrent()) {
                        ScreenTracker tracker = threadChecks16.getScreenTracker();
                        tracker.checkOnWorker();
                        tracker.checkInitialized();
                        tracker.enqueue(new ConsentRunnable(tracker, 1));
                    } else {
                        ScreenTracker tracker2 = threadChecks16.getScreenTracker();
                        tracker2.checkOnWorker();
                        tracker2.checkInitialized();
                        // If the tracker cannot queue, the new consent stays saved in the prefs
                        // but is not sent.
                        if (tracker2.canQueue()) {
                            ServiceInfo appInfo = tracker2.buildAppInfo(false);
                            tracker2.enqueue(new ConsentTask(tracker2, appInfo));
                        }
                    }
                } else {
                    ThreadChecks.checkService(logger16);
                    logger16.info.log(proposedSource, "Lower precedence consent source ignored, proposed source");
                }
                return;
            }
            case 16:
                setEventInterceptor();
                return;
            case 17:
                processTriggerUris();
                return;
            case 18:
                applyConfigString();
                return;
            case 19:
                sendCurrentScreen();
                return;
            // Kind 20: forwards the ComponentName in first to the tracker's onServiceDisconnected
            // inline.
            case 20:
                ((ServiceHolder) second).tracker.onServiceDisconnected((ComponentName) first);
                return;
            case 21:
                handleConnectionFailed();
                return;
            case 22:
                queueRunnable();
                return;
            case 23:
                finishJob();
                return;
            case 24:
                resolveResult();
                return;
            case 25:
                runContinuation();
                return;
            case 26:
                notifyComplete();
                return;
            case 27:
                notifyFailure();
                return;
            case 28:
                notifySuccess();
                return;
            // Default, for any kind not listed: a success continuation. The entry's target is a
            // SuccessStep whose then() receives the result of first, and the PendingResultImpl it
            // returns is chained back to the entry.
            default: {
                ListenerEntry entry = (ListenerEntry) second;
                PendingResultImpl next;
                try {
                    // A ResultFailure is unwrapped to its Exception cause, as in kind 24. A
                    // CancellationException cancels the entry rather than failing it, and any
                    // other Exception fails it as thrown.
                    SuccessStep step = (SuccessStep) entry.target;
                    next = step.then(((PendingResult) first).getResult());
                } catch (ResultFailure e6) {
                    if (e6.getCause() instanceof Exception) {
                        entry.onFailure((Exception) e6.getCause());
                        return;
                    } else {
                        entry.onFailure(e6);
                        return;
                    }
                } catch (CancellationException unused3) {
                    entry.onCanceled();
                    return;
                } catch (Exception e7) {
                    entry.onFailure(e7);
                    return;
                }
                // A null next is reported as a NullPointerException failure, as in kind 25.
                // Otherwise the entry is registered for success, failure and as a raw
                // ListenerEntry before flushListeners runs.
                if (next == null) {
                    entry.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    DirectExecutor executor = ResultExecutors.direct;
                    next.addSuccessListener(executor, entry);
                    next.addFailureListener(executor, entry);
                    ListenerEntry cancelEntry = new ListenerEntry(executor, entry);
                    next.listeners.add(cancelEntry);
                    next.flushListeners();
                }
                return;
            }
        }
    }

    /**
     * For kind 0, returns the builder's text with a Host node holding the callback appended to its
     * chain. Every other kind uses Object.toString.
     */
    @Override
    public String toString()
    {
        switch (kind) {
            case 0: {
                ToStringBuilder helper = new ToStringBuilder(TaskRunnable.class.getSimpleName(), 20);
                Host callback = (Host) second;
                // The new Host node points at the callback through its first field and is linked
                // after the current tail, becoming the new tail.
                Host entry = new Host(19, false);
                helper.tail.second = entry;
                helper.tail = entry;
                entry.first = callback;
                return helper.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Like the three-argument constructor, but with the operand order swapped: the first parameter
     * becomes second. The boolean only selects this overload; only kind and the two operands are
     * kept.
     */
    public TaskRunnable(Object second, Object first, int kind, boolean reversed) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Builds kind 10 with service in first and referrerHolder in second, matching the casts in the
     * kind 10 branch.
     */
    public TaskRunnable(ReferrerHolder referrerHolder, P2 service, ReferrerHolder referrerHolder2) {
        kind = 10;
        this.first = service;
        this.second = referrerHolder;
    }

    /**
     * Builds kind 13. getClass() null-checks controller before it is stored, so a null controller
     * fails here rather than in run().
     */
    public TaskRunnable(Controller controller, Z2_2 receiver) {
        kind = 13;
        this.first = receiver;
        controller.getClass();
        this.second = controller;
    }

    /**
     * Builds kind 19. A null connectionInfo is allowed and makes sendCurrentScreen send id 0 with
     * a null name and class.
     */
    public TaskRunnable(ScreenTracker screenTracker, ConnectionInfo connectionInfo)
    {
        kind = 19;
        this.first = connectionInfo;
        this.second = screenTracker;
    }

    /**
     * Builds kind 22, with the service in first and the runnable queued by queueRunnable in
     * second.
     */
    public TaskRunnable(Holder holder, MeasurementService measurementService, Runnable runnable) {
        kind = 22;
        this.first = measurementService;
        this.second = runnable;
    }
}
