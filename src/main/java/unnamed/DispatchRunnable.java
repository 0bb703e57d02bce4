/*
 * Runnable that performs one of many unrelated deferred actions, chosen by the kind byte given at
 * construction and applied to the objects first and second. run switches on kind and casts first
 * and second to the types that branch expects, so a mismatched pairing fails with
 * ClassCastException. connectService and notifyConnected share one ConnectionHolder: its service,
 * binding flag and pending-task list queue work until a bind completes, then run it.
 * evaluateScript caches in a static flag whether the web view accepts evaluateJavascript. toString
 * gives a custom description only for kind 0.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingProgramInformationDialogListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.a;
import com.android.billingclient.api.l;
import com.android.billingclient.api.n;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.internal.ads.zzbbp;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;

import kotlin.KotlinNullPointerException;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch of run and toString; values without a case fall to the default branch,
     * which delivers a billing setup result.
     */
    public final byte kind;
    /**
     * Payload whose type depends on kind; each branch casts it, so the creator must pair it with
     * the matching kind.
     */
    public final Object first;
    public final Object second;

    /**
     * Arguments arrive as (second, first), the reverse of the other constructor, so swapping them
     * silently changes which object each branch sees.
     */
    public DispatchRunnable(Object secondPart, Object firstPart, byte k) {
        this.kind = k;
        this.second = secondPart;
        this.first = firstPart;
    }

    /**
     * The unused boolean only distinguishes this overload from the other one; first and second
     * keep their natural order here.
     */
    public DispatchRunnable(byte k, Object firstPart, Object secondPart, boolean dummy) {
        this.kind = k;
        this.first = firstPart;
        this.second = secondPart;
    }

    /**
     * Three states are handled. If bound and not binding, the task runs at once. If a bind is in
     * progress, the task is queued. If there is neither, the task is queued and a bind is started.
     * If service is set while binding is still true, the task is queued rather than run.
     */
    private void connectService() {
        ConnectionHolder conn = (ConnectionHolder) this.second;
        Runnable firstRunnable = (Runnable) this.first;
        if (conn.service != null || conn.binding) {
            if (conn.binding) {
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    Log.i("ServiceConnMgrImpl", "Waiting to bind to the service.");
                }
                // Queued tasks are drained by notifyConnected once the bind finishes; appends are
                // synchronized on the same list it locks.
                ArrayList arrayList = (ArrayList) conn.pendingTasks;
                synchronized (arrayList) {
                    arrayList.add(firstRunnable);
                }
                return;
            }
            firstRunnable.run();
        } else {
            if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                Log.i("ServiceConnMgrImpl", "Initiate binding to the service.");
            }
            // The task is queued before bindService, so it is already in the list if the
            // connection callback arrives quickly.
            ArrayList pending = (ArrayList) conn.pendingTasks;
            synchronized (pending) {
                pending.add(firstRunnable);
            }
            ServiceBinder binder = new ServiceBinder(conn, (byte) 0);
            // The connection and the binding flag are set before calling bindService; a second
            // call arriving meanwhile then queues instead of starting another bind.
            conn.connection = binder;
            conn.binding = true;
            if (!((Context) conn.context).bindService((Intent) conn.intent, binder, 65)) {
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    Log.i("ServiceConnMgrImpl", "Failed to bind to the service.");
                }
                // On bind failure the flag is cleared so a later call can retry, and every queued
                // task is dropped without running, including this one.
                conn.binding = false;
                ArrayList pendingOnFailure = (ArrayList) conn.pendingTasks;
                synchronized (pendingOnFailure) {
                    pendingOnFailure.clear();
                }
            }
        }
    }

    /**
     * Completes a bind. It converts the binder to the service interface, tells the listeners,
     * links the death recipient, and only then clears binding and runs the queued tasks.
     */
    private void notifyConnected() {
        ServiceBinder binder = (ServiceBinder) this.second;
        ConnectionHolder conn = (ConnectionHolder) binder.owner;
        // service is assigned before binding is cleared, so once binding reads false a
        // connectService call finds the service and runs its task directly.
        conn.service = (IInterface) ((BinderFactory) conn.binderFactory).asInterface((IBinder) this.first);
        Log.i("ServiceConnMgrImpl", "notifyOnConnected");
        // Each listener is only touched by getClass; the log line is written once per registered
        // listener.
        for (ConnectionListener listener : (CopyOnWriteArrayList<ConnectionListener>) conn.listeners) {
            listener.getClass();
            Log.i("HsdpClientImpl", "HSDP bound service connected");
        }
        if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
            Log.i("ServiceConnMgrImpl", "linkToDeath");
        }
        try {
            IInterface instance = (IInterface) conn.service;
            if (instance == null) {
                throw null;
            }
            // A RemoteException here is only logged; queued tasks still run below even if the
            // death link failed.
            instance.asBinder().linkToDeath((ServiceDeathRecipient) conn.deathRecipient, 0);
        } catch (RemoteException e) {
            Log.e("ServiceConnMgrImpl", "linkToDeath failed", e);
        }
        conn = (ConnectionHolder) binder.owner;
        conn.binding = false;
        // Queued tasks run while the list lock is held, so a concurrent connectService that tries
        // to queue waits until the drain and clear finish.
        synchronized ((ArrayList) conn.pendingTasks) {
            for (Runnable r : (ArrayList<Runnable>) conn.pendingTasks) {
                r.run();
            }
            ((ArrayList) conn.pendingTasks).clear();
        }
    }

    /**
     * Runs a script in the web view, falling back to a javascript: URL when evaluateJavascript is
     * not usable.
     */
    private void evaluateScript() {
        JsBridgeWebView webView = (JsBridgeWebView) this.second;
        String script = (String) this.first;
        boolean canEvaluateJs;
        // The probe runs at most once per process: the result is cached in a static Boolean, read
        // and written under the CollectionUtils class lock so concurrent first calls don't both
        // probe.
        synchronized (CollectionUtils.class) {
            Boolean cached = CollectionUtils.evaluateJavascriptSupported;
            if (cached == null) {
                try {
                    // An empty function is evaluated as a probe; an IllegalStateException marks
                    // the method as unsupported and caches false.
                    webView.evaluateJavascript("(function(){})()", null);
                    cached = Boolean.TRUE;
                    CollectionUtils.evaluateJavascriptSupported = cached;
                } catch (IllegalStateException e) {
                    cached = Boolean.FALSE;
                    CollectionUtils.evaluateJavascriptSupported = cached;
                }
            }
            canEvaluateJs = cached.booleanValue();
        }
        if (canEvaluateJs) {
            webView.evaluateJavascript(script, null);
        } else {
            // Fallback path: for script "f()" the loaded URL is "javascript:f()".
            webView.loadUrl("javascript:".concat(script));
        }
    }

    @Override
    public final void run() {
        byte opCode = this.kind;
        // Becomes 1 if get() is interrupted, so the thread's interrupt flag is restored once the
        // value or failure is obtained.
        int wasInterrupted = 0;
        WorkSpecRecord workInfo = null;
        switch (opCode) {
            case 0: {
                BillingOverrideCallback callback = (BillingOverrideCallback) this.first;
                ObservableFuture client = (ObservableFuture) this.second;
                // A source that already exposes a failure reports it directly, without calling
                // get.
                if (client instanceof FailureSource) {
                    Throwable failure = ((FailureSource) client).getFailure();
                    if (failure != null) {
                        callback.onFailure(failure);
                        return;
                    }
                }
                Object value;
                try {
                    // The future must already be complete; otherwise the IllegalStateException is
                    // caught below and passed to onFailure.
                    if (!client.isDone()) {
                        throw new IllegalStateException(BillingFeature.format("Future was expected to be done: %s", client));
                    }
                    while (true) {
                        try {
                            value = client.get();
                        } catch (InterruptedException e) {
                            wasInterrupted = 1;
                            continue;
                        } catch (Throwable t) {
                            if (wasInterrupted != 0) {
                                Thread.currentThread().interrupt();
                            }
                            throw t;
                        }
                        if (wasInterrupted != 0) {
                            Thread.currentThread().interrupt();
                        }
                        break;
                    }
                } catch (ExecutionException e2) {
                    // Execution failures are unwrapped, so the callback receives the underlying
                    // cause rather than the wrapper.
                    callback.onFailure(e2.getCause());
                    return;
                } catch (Throwable t) {
                    callback.onFailure(t);
                    return;
                }
                Integer responseCode = (Integer) value;
                int code = responseCode;
                l billingLogger = (l) callback.billingLogger;
                // A positive code overrides the billing call. For example, 3 builds a result from
                // code 3 with the tester message, logs it and hands it to the consumer. Zero or a
                // negative code runs the fallback instead.
                if (code > 0) {
                    byte resultByte = callback.operation;
                    BillingResult failureResult = n.a(responseCode, "Billing override value was set by a license tester.");
                    billingLogger.V(93, resultByte, failureResult);
                    ((ResultConsumer) callback.resultConsumer).accept(failureResult);
                } else {
                    ((Runnable) callback.fallback).run();
                }
                return;
            }
            case 1:
                // The branch does nothing unless the helper is started.
                if (((ActivityHelper) this.first).started) {
                    ConnectionStatus conn = ((ResultWrapper) this.second).connectionResult;
                    boolean addDisabled;
                    // A resolution intent is launched only when the error code is nonzero and a
                    // PendingIntent exists.
                    if (conn.errorCode == 0 || conn.resolution == null) {
                        addDisabled = false;
                    } else {
                        addDisabled = true;
                    }
                    if (addDisabled) {
                        ActivityLauncher launcher = ((ActivityHelper) this.first).mLifecycleFragment;
                        Activity activity = ((ActivityHelper) this.first).getActivity();
                        PendingIntent resolution = conn.resolution;
                        CollectionUtils.checkNotNull(resolution);
                        int clientId = ((ResultWrapper) this.second).clientId;
                        // GoogleApiActivity receives the pending intent and the failing client id,
                        // and is started with request code 1.
                        Intent intent = new Intent(activity, GoogleApiActivity.class);
                        intent.putExtra("pending_intent", resolution);
                        intent.putExtra("failing_client_id", clientId);
                        intent.putExtra("notify_manager", false);
                        launcher.startActivityForResult(intent, 1);
                        return;
                    }
                    // Without a direct resolution, the availability helper shows its own error
                    // dialog if it has a resolution intent for this code.
                    if (((ActivityHelper) this.first).availability.getErrorResolutionIntent(((ActivityHelper) this.first).getActivity(), conn.errorCode, null) != null) {
                        Activity act = ((ActivityHelper) this.first).getActivity();
                        ActivityLauncher lf = ((ActivityHelper) this.first).mLifecycleFragment;
                        ((ActivityHelper) this.first).availability.showErrorDialogFragment(act, lf, conn.errorCode, (ActivityHelper) this.first);
                        return;
                    } else if (conn.errorCode == 18) {
                        AvailabilityHelper mHelper = ((ActivityHelper) this.first).availability;
                        Activity act2 = ((ActivityHelper) this.first).getActivity();
                        mHelper.getClass();
                        ProgressBar progressBar = new ProgressBar(act2, null, 16842874);
                        progressBar.setIndeterminate(true);
                        progressBar.setVisibility(0);
                        AlertDialog dialog = new AlertDialog.Builder(act2).setView(progressBar).setMessage(ErrorMessages.getMessage(act2, 18)).setPositiveButton("", null).create();
                        AvailabilityHelper.showDialog(act2, dialog, "GooglePlayServicesUpdatingDialog", (ActivityHelper) this.first);
                        ActivityHelper outerHelper
                                = (ActivityHelper) this.first;
                        Context appCtx = outerHelper.getActivity().getApplicationContext();
                        DeferredTask task = new DeferredTask((byte) 29, this, dialog, false);
                        outerHelper.availability.getClass();
                        IntentFilter filter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
                        filter.addDataScheme("package");
                        ReceiverHolder switchHolder = new ReceiverHolder(task);
                        Receivers.register(appCtx, switchHolder, filter);
                        switchHolder.context = appCtx;
                        // If the package check already fails, the failure is cleared, handler
                        // message 3 is sent, the dialog is dismissed and the receiver is
                        // unregistered at once.
                        if (!PackageUtils.isInstalled(appCtx)) {
                            outerHelper.currentFailure.set(null);
                            Handler handler = outerHelper.apiManager.handler;
                            handler.sendMessage(handler.obtainMessage(3));
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // Unregistration is synchronized on the holder and nulls the context,
                            // so the receiver is unregistered at most once.
                            synchronized (switchHolder) {
                                Context ctx = switchHolder.context;
                                if (ctx != null) {
                                    ctx.unregisterReceiver(switchHolder);
                                }
                                switchHolder.context = null;
                            }
                        }
                    } else {
                        // Any other error clears the current failure and reports the status to the
                        // API manager with the client id.
                        int clientId = ((ResultWrapper) this.second).clientId;
                        ((ActivityHelper) this.first).currentFailure.set(null);
                        ((ActivityHelper) this.first).apiManager.reportFailure(conn, clientId);
                    }
                }
                return;
            // Runs one batch of change animations. The old view slides from its start toward its
            // end position and fades out; the new view slides back to zero translation and fades
            // in.
            case 2: {
                ChangeAnimator animator = (ChangeAnimator) this.first;
                ArrayList changes = (ArrayList) this.second;
                for (ItemChange changeInfo : (ArrayList<ItemChange>) changes) {
                    ArrayList pending = animator.runningChangeAnimations;
                    long duration = animator.changeDuration;
                    View oldView = null;
                    androidx.recyclerview.widget.n oldHolder = changeInfo.oldHolder;
                    if (oldHolder != null) {
                        oldView = oldHolder.itemView;
                    }
                    View newView = null;
                    androidx.recyclerview.widget.n newHolder = changeInfo.newHolder;
                    if (newHolder != null) {
                        newView = newHolder.itemView;
                    }
                    if (oldView != null) {
                        ViewPropertyAnimator oldAnim = oldView.animate().setDuration(duration);
                        // Each holder is added to the running list before its animation starts, so
                        // the running list covers every animation in the batch.
                        pending.add(changeInfo.oldHolder);
                        // The old view moves by the position delta: fromX 10 and toX 40 give a
                        // translationX of 30.
                        oldAnim.translationX(changeInfo.toX - changeInfo.fromX);
                        oldAnim.translationY(changeInfo.toY - changeInfo.fromY);
                        oldAnim.alpha(0.0F).setListener(new ChangeListener(animator, changeInfo, oldAnim, oldView, (byte) 0)).start();
                    }
                    if (newView != null) {
                        ViewPropertyAnimator newAnim = newView.animate();
                        pending.add(changeInfo.newHolder);
                        newAnim.translationX(0.0F)
                                .translationY(0.0F)
                                .setDuration(duration)
                                .alpha(1.0F)
                                .setListener(new ChangeListener(animator, changeInfo, newAnim, newView, (byte) 1))
                                .start();
                    }
                }
                // The batch list is emptied, then removed from the pending batches, so it is not
                // run again.
                changes.clear();
                ArrayList batch = animator.pendingChangeBatches;
                batch.remove(changes);
                return;
            }
            case 3: {
                WorkLog logger = WorkLog.get();
                String tag = DelayedWorkScheduler.TAG;
                // Logs the work id, then passes the spec to the wrapped scheduler.
                logger.debug(tag, "Scheduling work " + ((WorkSpecRecord) this.second).id);
                ((DelayedWorkScheduler) this.first).scheduler.schedule((WorkSpecRecord) this.second);
                return;
            }
            case 4:
                ((ResumableTask) this.second).dispatch((Dispatch) this.first);
                return;
            case 5:
                ((ResumableTask) this.first).dispatch((Event) this.second);
                return;
            case 6: {
                // The spec is read under the store lock. Tracking starts only when a record exists
                // and its constraints differ from DefaultValues.NONE.
                WorkStore store = ((ScheduleHolder) this.first).owner.workStore;
                synchronized (store.lock) {
                    WorkRecord record = store.getRecord((String) this.second);
                    if (record != null) {
                        workInfo = record.spec;
                    }
                }
                if (workInfo != null && !CameraAccess.areEqual(DefaultValues.NONE, workInfo.constraints)) {
                    Object workLock = ((ScheduleHolder) this.first).lock;
                    // The tracked spec and its listener job are stored under the same generational
                    // id inside one lock, so the two maps stay in step.
                    synchronized (workLock) {
                        ((ScheduleHolder) this.first).trackedSpecs.put(SignalSource.generationalId(workInfo), workInfo);
                        ScheduleHolder holder = (ScheduleHolder) this.first;
                        WorkRunnable runnable = ConstraintTracking.listen(holder.constraintsTracker, workInfo, (TaskDispatcher) ((WorkerSource) holder.workerSource).dispatcher, holder);
                        ((ScheduleHolder) this.first).jobs.put(SignalSource.generationalId(workInfo), runnable);
                    }
                }
                return;
            }
            case 7: {
                ResumableTask cont = (ResumableTask) this.first;
                SignalResult signalResult = (SignalResult) this.second;
                // A cancelled result cancels the continuation instead of resuming it.
                if (signalResult.isCancelled()) {
                    cont.cancel(null);
                    return;
                }
                try {
                    // Lets the catch below compile; the called method does not declare the exception.
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    Object value = FutureKt.getUninterruptibly(signalResult);
                    cont.resumeWith(value);
                } catch (ExecutionException e) {
                    // A missing cause is turned into a KotlinNullPointerException whose stack
                    // trace is trimmed with CameraAccess's name, and that exception is thrown. A
                    // present cause resumes the continuation with a Failure.
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        KotlinNullPointerException npe = new KotlinNullPointerException();
                        CameraAccess.sanitizeStackTrace(npe, CameraAccess.class.getName());
                        throw npe;
                    }
                    Failure f = new Failure(cause);
                    cont.resumeWith(f);
                }
                return;
            }
            case 8: {
                ServiceHost host = (ServiceHost) this.first;
                ServiceHost.cvl(host);
                if (ServiceHost.cg(host) != null) {
                    ServiceHost.cg(host).obtainMessage(110, (SurfaceHolder) this.second).sendToTarget();
                }
                return;
            }
            case 9: {
                ConnectionStatus result = (ConnectionStatus) this.second;
                ResultHolder3 holder3 = (ResultHolder3) this.first;
                Broker broker = (Broker) holder3.client;
                Manager manager = (Manager) holder3.manager;
                Key key = (Key) holder3.apiKey;
                // Nothing happens unless a listener is still registered for this API key.
                Listener listener = (Listener) manager.apiMap.get(key);
                if (listener != null) {
                    if (result.errorCode == 0) {
                        holder3.connectionReady = true;
                        // With sign-in required, the remote service is requested only when an
                        // account accessor is present; otherwise only connectionReady changes.
                        if (broker.requiresSignIn()) {
                            if (holder3.connectionReady) {
                                Request request = (Request) holder3.accountAccessor;
                                if (request != null) {
                                    broker.getRemoteService(request, (Set) holder3.scopes);
                                }
                            }
                        } else {
                            try {
                                broker.getRemoteService(null, broker.getScopes());
                            } catch (SecurityException e) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                                broker.disconnect("Failed to get service from broker.");
                                ConnectionStatus cause = new ConnectionStatus(10, null, null);
                                listener.onConnectionFailed(cause, null);
                            }
                        }
                    } else {
                        // A nonzero error code is forwarded to the listener unchanged.
                        listener.onConnectionFailed(result, null);
                    }
                }
                return;
            }
            case 10: {
                AdRequestData request = (AdRequestData) this.first;
                AdLoadHandlers handlers = (AdLoadHandlers) this.second;
                try {
                    // Lets the catch below compile; the called method does not declare the exception.
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // The request parcel is built from the handlers' context; a RemoteException
                    // from the loader is only logged.
                    handlers.adLoader.loadAd(ProviderFactory.buildRequestParcel(handlers.context, request));
                } catch (RemoteException e) {
                    AdLog.warn("Failed to load ad.", e);
                }
                return;
            }
            case 11: {
                PurchasesResponseListener listener = (PurchasesResponseListener) this.first;
                a billingClient = (a) this.second;
                // The same BillingResult is first passed to the client's p method and then to the
                // listener, together with an empty immutable list.
                BillingResult pendingResult = n.k;
                billingClient.p(24, 9, pendingResult);
                EmptyType emptyType = ListDefaults.emptyMarker;
                listener.onQueryPurchasesResponse(pendingResult, ImmutableLists.EMPTY);
                return;
            }
            case 12: {
                AdSignalsHelper helper = (AdSignalsHelper) this.second;
                SignalValue signal = ((SignalValue[]) this.first)[0];
                // A null first element is ignored. Otherwise the wrapped signal goes to the front
                // of the queue under the queue's lock.
                if (signal != null) {
                    SignalQueue queue = helper.signalQueue;
                    QueuedSignal clonedSignal = MeasurementServiceBase.wrap(signal);
                    synchronized (queue) {
                        queue.entries.addFirst(clonedSignal);
                    }
                }
                return;
            }
            case 13: {
                ServiceDelegate delegate = (ServiceDelegate) this.second;
                ServiceCallback callback = (ServiceCallback) this.first;
                String pkg = EmptyBytes.placeholder;
                ServiceBridge bridge = delegate.bridge;
                CallbackTask task = new CallbackTask(callback, (byte) 12);
                ServiceTaskQueue queue = bridge.service.taskQueue;
                // The task is enqueued with id 25, and the queue is flushed right away.
                queue.enqueue(25, task);
                queue.flush();
                return;
            }
            case 14: {
                ServiceDelegate delegate = (ServiceDelegate) this.second;
                AdEvent event = (AdEvent) this.first;
                String pkg = EmptyBytes.placeholder;
                delegate.bridge.service.eventBus.post(event);
                return;
            }
            case 15: {
                BillingResult result = (BillingResult) this.first;
                a billingClient = (a) this.second;
                PurchasesUpdatedListener listener = (PurchasesUpdatedListener) billingClient.f.purchasesUpdatedListener;
                // The result is delivered with a null purchase list; without a listener it is only
                // logged.
                if (listener != null) {
                    listener.onPurchasesUpdated(result, null);
                } else {
                    BillingUtils.log("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;
            }
            case 16: {
                BillingProgramInformationDialogListener listener = (BillingProgramInformationDialogListener) this.first;
                a billingClient = (a) this.second;
                BillingResult pendingResult = n.k;
                // The listener and result are handed to the client together with the value 24 and
                // null.
                billingClient.F(listener, pendingResult, 24, null);
                return;
            }
            case 17: {
                AppSettings settings = (AppSettings) this.second;
                AppConfig cfg = (AppConfig) this.first;
                AdServiceHub hub = AdServiceHub.INSTANCE;
                RetryHelper retry = hub.retryHelper;
                Context ctx = settings.context;
                // When the retry helper is not yet initialized for this context, environment and
                // purpose, it is initialized and the settings action is not run on this pass.
                if (retry.isInitialized(ctx, settings.environment, settings.purpose)) {
                    cfg.execute(new SettingsAction(settings));
                } else {
                    RetryHelper retryHelper = hub.retryHelper;
                    retryHelper.initialize(ctx, settings.environment, settings.purpose);
                }
                return;
            }
            case 18: {
                BillingConfigResponseListener listener = (BillingConfigResponseListener) this.first;
                a billingClient = (a) this.second;
                BillingResult pendingResult = n.k;
                // As in case 11, but the listener receives a null config.
                billingClient.p(24, 13, pendingResult);
                listener.onBillingConfigResponse(pendingResult, null);
                return;
            }
            case 19: {
                View root = (View) this.first;
                LoadingPanel panel = (LoadingPanel) this.second;
                Log.i("HsdpLoadingPanel", "hideLoading");
                try {
                    // The view is removed only while attached; any RuntimeException from the
                    // window manager is logged, and loadingView is cleared either way.
                    if (root.getParent() != null) {
                        ((WindowManager) panel.windowManager).removeView(root);
                    }
                } catch (RuntimeException e) {
                    Log.e("HsdpLoadingPanel", "Error removing view from WindowManager", e);
                }
                panel.loadingView = null;
                return;
            }
            case 20: {
                AlternativeBillingOnlyReportingDetailsListener listener = (AlternativeBillingOnlyReportingDetailsListener) this.first;
                a billingClient = (a) this.second;
                BillingResult pendingResult = n.k;
                billingClient.x(listener, pendingResult, 24, null);
                return;
            }
            case 21: {
                Wrapper wrapper = (Wrapper) this.second;
                String scriptToInject = (String) this.first;
                ClickHandler handler = (ClickHandler) wrapper.target;
                // Runs the script directly with evaluateJavascript, without the support probe used
                // in evaluateScript.
                handler.webView.evaluateJavascript(scriptToInject, null);
                return;
            }
            case 22:
                connectService();
                return;
            case 23: {
                ExternalOfferInformationDialogListener listener = (ExternalOfferInformationDialogListener) this.first;
                a billingClient = (a) this.second;
                BillingResult pendingResult = n.k;
                // Same pattern as case 16, using the client's B method for the external-offer
                // dialog listener.
                billingClient.B(listener, pendingResult, 24, null);
                return;
            }
            case 24: {
                ClickHandler clickHandler = (ClickHandler) this.second;
                String clickUrl = (String) this.first;
                WebView webView = clickHandler.webView;
                Context ctx = clickHandler.context;
                Uri parsedUri = Uri.parse(clickUrl);
                try {
                    // Lets the catch below compile; the called methods do not declare the exception.
                    if (false) {
                        throw (zzbbp) null;
                    }
                    // Flag off uses the tagging service. Flag on uses the click signals provider
                    // when one is set, and the tagging service otherwise.
                    FlagKey key = Flags.CLICK_SIGNALS_FLAG;
                    boolean clickEnabled = ((Boolean) AdConfig2.instance.flags.get(key)).booleanValue();
                    if (!clickEnabled) {
                        TaggingService svc = clickHandler.taggingService;
                        Uri decorated = svc.appendClickSignal(parsedUri, ctx, webView, null);
                        parsedUri = decorated;
                    } else if (clickHandler.clickSignalsProvider != null) {
                        ClickSignalsProvider provider = clickHandler.clickSignalsProvider;
                        Uri decorated2 = provider.appendClickSignal(parsedUri, ctx, webView, null);
                        parsedUri = decorated2;
                    } else {
                        TaggingService svc2 = clickHandler.taggingService;
                        Uri decorated3 = svc2.appendClickSignal(parsedUri, ctx, webView, null);
                        parsedUri = decorated3;
                    }
                } catch (zzbbp e) {
                    int logLevel = AdLog.minLogLevel;
                    AdLog.error("Failed to append the click signal to URL: ", e);
                    AdServiceHub.INSTANCE.crashReporter.reportException("TaggingLibraryJsInterface.recordClick", e);
                }
                UrlPinger pinger = clickHandler.pinger;
                String prepared = parsedUri.toString();
                // The URL is pinged whether or not the click signal was appended.
                pinger.ping(prepared, null, null, null);
                return;
            }
            case 25: {
                TrackedFuture futureObj = (TrackedFuture) this.second;
                SignalResult signalResult = (SignalResult) this.first;
                // Cancellation passes from the tracked future to the signal result, with true
                // passed to cancel; a completed future leaves it untouched.
                if (futureObj.isCancelled()) {
                    signalResult.cancel(true);
                }
                return;
            }
            case 26:
                notifyConnected();
                return;
            case 27:
                evaluateScript();
                return;
            case 28: {
                SchemaSource schema = (SchemaSource) this.second;
                String payload = (String) this.first;
                SerializedRecord record = schema.view;
                // The payload is loaded as UTF-8 HTML only when the schema's view exists.
                if (record != null) {
                    record.loadData(payload, "text/html", "UTF-8");
                }
                return;
            }
            default: {
                BillingResult msg = (BillingResult) this.first;
                ClientHolder clientHolder = (ClientHolder) this.second;
                // Exceptions from the setup listener are logged and not rethrown, so they don't
                // escape run.
                try {
                    ((a) clientHolder.link).K.onBillingSetupFinished(msg);
                } catch (Throwable t) {
                    BillingUtils.logException("BillingClient", "Exception calling onBillingSetupFinished.", t);
                }
                return;
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0: {
                // For kind 0, a ClientHolder is linked after the builder's last entry and becomes
                // the new last, carrying the callback as its value before the text is built.
                DescriptionBuilder builder = new DescriptionBuilder(DispatchRunnable.class.getSimpleName());
                BillingOverrideCallback callback = (BillingOverrideCallback) this.first;
                ClientHolder holder = new ClientHolder((byte) 12, false);
                ((ClientHolder) builder.last).link = holder;
                builder.last = holder;
                holder.value = callback;
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }
}
