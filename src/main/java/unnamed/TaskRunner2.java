/*
 * Packs many small deferred jobs into one Runnable: kind picks the job run() performs, and target
 * and argument hold that job's two inputs, cast to whatever that case expects. The longer jobs sit
 * in helper methods: scanning a view's content into a store, compressing a bitmap into a report,
 * and putting an item on a queue. Other cases reply to billing listeners with a fixed result, set
 * up binder proxies and finish sign-in. Others send video player messages, forward futures to
 * callbacks, or run queued tasks inline and may hand this runner back to a dispatcher. Inputs that
 * don't match the kind fail with ClassCastException only when run() executes.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.BillingProgramReportingDetailsListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.LaunchExternalLinkResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.zzbyy;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunner2 implements Runnable {

    // Selects which task run() performs.
    public final byte kind;
    /**
     * Second input of the job; its type depends on kind, e.g. a Bitmap for kind 26 or the listener
     * for the billing kinds.
     */
    public final Object argument;
    /**
     * Not final because kind 2 replaces it with each next queued Runnable, so a re-dispatch
     * resumes at the task still waiting.
     */
    public Object target;

    /**
     * The first object becomes target and the second becomes argument.
     */
    public TaskRunner2(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * The order is the reverse of the three-argument constructor: the second parameter becomes
     * argument and the third becomes target. The boolean is not stored.
     */
    public TaskRunner2(byte task, Object resolution, Object finalStates, boolean b) {
        this.kind = task;
        this.argument = resolution;
        this.target = finalStates;
    }

    /**
     * Kind 20. Scans the View in target with the ContentFetcher in argument and adds the resulting
     * snapshot to the fetcher's store unless a check below drops it.
     */
    private final void fetchContent() {
        ContentFetcher fetcher = (ContentFetcher) this.argument;
        View view = (View) this.target;
        try {
            ContentSnapshot snapshot = new ContentSnapshot(fetcher.maxEntries, fetcher.maxWords, fetcher.maxDepth,
                    fetcher.minScore, fetcher.wordWeight, fetcher.viewWeight, fetcher.textWeight, fetcher.maxLength);
            SharedState state = AdServiceHub.instance.sharedState;
            Context context;
            // The context is read while holding state.value's monitor and used after releasing it.
            synchronized (state.value) {
                ContextHolder holder = (ContextHolder) state.extra;
                if (holder != null) {
                    context = holder.context;
                } else {
                    context = null;
                }
            }
            // Without a context the tag check is skipped and the scan always runs.
            if (context != null) {
                String fetchTag = fetcher.fetchTag;
                if (!TextUtils.isEmpty(fetchTag)) {
                    Resources resources = context.getResources();
                    FlagKey flag = AdFlags.contentFetchTagId;
                    // The tag key is the id resource in the app's own package whose name comes
                    // from the flag reader.
                    String tag = (String) view.getTag(resources.getIdentifier(
                            (String) AdConfig2.instance.flagReader.get(flag), "id", context.getPackageName()));
                    // Skip views already tagged with this fetch tag.
                    if (tag != null && tag.equals(fetchTag)) {
                        return;
                    }
                }
            }
            ContentCounts counts = fetcher.scan(view, snapshot);
            // finish runs before the counts and score are checked below.
            snapshot.finish();
            // Nothing is stored when the scan found neither text nor image views. Snapshots with
            // no image views are dropped when their score is 0 or an equal one is already stored;
            // any image view skips those checks. E.g. 3 text views, 0 images and score 0 return
            // early, while 0 text views and 1 image are added.
            if (counts.textViews != 0 || counts.imageViews != 0) {
                if (counts.imageViews == 0) {
                    if (snapshot.score == 0) {
                        return;
                    }
                    ItemStore store = fetcher.store;
                    synchronized (store.lock) {
                        // LinkedList.contains compares with equals, so the duplicate test depends
                        // on ContentSnapshot's equality, not identity.
                        if (((LinkedList) store.items).contains(snapshot)) {
                            return;
                        }
                    }
                }
                fetcher.store.add(snapshot);
            }
        } catch (Exception exception) {
            int level = Log2.level;
            Log2.error("Exception in fetchContentOnUIThread", exception);
            AdServiceHub.instance.exceptionReporter.report("ContentFetchTask.fetchContent", exception);
        }
    }

    /**
     * Kind 26. Encodes the Bitmap in argument as PNG and appends it as an image entry to the
     * report builder of the ImageReporter in target.
     */
    private final void compressImage() {
        ImageReporter reporter = (ImageReporter) this.target;
        Bitmap bitmap = (Bitmap) this.argument;
        LiteralBytes empty = Bytes.EMPTY;
        BytesOutput output = new BytesOutput();
        // PNG is lossless, so the quality value 0 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, output);
        // Compression is done before taking the lock, so the lock covers only the read and update
        // of the shared report builder.
        synchronized (reporter.lock) {
            MessageBuilder report = reporter.reportBuilder;
            MessageBuilder image = ImageMessage.newBuilder();
            Bytes data = output.toBytes();
            image.copyOnWrite();
            ((ImageMessage) image.instance).setData(data);
            image.copyOnWrite();
            ((ImageMessage) image.instance).setMimeType("image/png");
            image.copyOnWrite();
            ((ImageMessage) image.instance).setType(2);
            ImageMessage message = (ImageMessage) image.build();
            report.copyOnWrite();
            ((ReportMessage) report.instance).addImage(message);
        }
    }

    /**
     * Kind 14. Puts the DataHolder2 from target onto the queue of the RequestQueueHolder in
     * argument; put may wait for room.
     */
    private final void enqueue() {
        DataHolder2 holder = (DataHolder2) this.target;
        try {
            ((RequestQueueHolder) this.argument).queue.put(holder);
        }
        catch (InterruptedException unused_ex) {
            // If interrupted while waiting, the item is not queued and the interrupt flag is set
            // again so code further up can still see it.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public final void run() {
        // Kinds 20, 26 and 14 delegate to the helper methods above; every other kind does its work
        // inline.
        switch (this.kind) {
            case 28: {
                ExoPlayerAdapter adapter = (ExoPlayerAdapter) this.target;
                String value = (String) this.argument;
                PlayerEventListener listener = adapter.listener;
                // With no listener the error string is dropped.
                if (listener != null) {
                    listener.dispatchEvent("error", "what", "ExoPlayerAdapter error",
                            "extra", value);
                }
            }
            break;

            case 27: {
                Context context = (Context) this.target;
                AudioCallback callback = (AudioCallback) this.argument;
                // The AudioManager is stored in a static field before onReady runs, so the
                // callback sees it set.
                Exceptions.audioManager = (AudioManager) context.getSystemService("audio");
                callback.onReady();
            }
            break;

            case 26:
                compressImage();
            break;

            case 25: {
                AdOverlayLauncher launcher = AdServiceHub.instance.overlayLauncher;
                AdOverlayLauncher.launch(((zzbyy) this.argument).a, (AdOverlayInfoParcel) this.target, true, null);
            }
            break;

            case 24: {
                AuthenticatedCaller caller = (AuthenticatedCaller) this.target;
                PendingCall call = (PendingCall) this.argument;
                // This check comes first, so the state read and any change to the pending list
                // below happen on the main thread.
                Checks.checkMainThread("Must be called on the main thread.");
                AuthState state = (AuthState) caller.state.get();
                // Three outcomes: authenticated runs the call now with the current token, failed
                // completes it with an ApiException carrying status code 4, and any other state,
                // null included, queues it.
                if (state == AuthState.AUTHENTICATED) {
                    AuthToken token = (AuthToken) caller.token.get();
                    ((AuthenticatedService) call.call.service).execute(token)
                            .addOnCompleteListener(DirectExecutor.INSTANCE, new CallCompletionListener(call, (byte) 16));
                }
                else if (state == AuthState.AUTHENTICATION_FAILED) {
                    Status status = new Status(4, null, null, null);
                    ApiException exception = new ApiException(status);
                    call.completion.trySetException(exception);
                }
                else {
                    // Not authenticated yet: run once the state is known.
                    caller.pending.add(call);
                }
            }
            break;

            case 23: {
                // Success or failure of the supplied task is forwarded to the TaskCompletionSource
                // in argument.
                Task task = ((TaskSupplier) this.target).getTask();
                TaskCompletionSource completion = (TaskCompletionSource) this.argument;
                task.addOnCompleteListener(new CompletionForwarder(completion, (byte) 15));
            }
            break;

            case 22: {
                FlagKey flag = AdFlags.clearcutEnabled;
                // The whole clearcut setup is skipped when this flag is false.
                boolean enabled = (Boolean) AdConfig2.instance.flagReader.get(flag);
                Context context = (Context) this.argument;
                SharedState state = (SharedState) this.target;
                if (enabled) {
                    try {
                        ClearcutService clearcut = null;
                        try {
                            // Any failure loading or instantiating the module is wrapped, so the
                            // outer catch handles it with the same debug log.
                            IBinder binder = (IBinder) DynamicModuleLoader.load(context)
                                    .instantiate("com.google.android.gms.ads.clearcut.DynamiteClearcutLogger");
                            int marker = ClearcutStub.marker;
                            if (binder != null) {
                                IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut");
                                // The local interface is used when it is already a proxy;
                                // otherwise the binder is wrapped in a proxy.
                                clearcut = iInterface instanceof ClearcutProxy ? (ClearcutProxy) iInterface
                                        : new ClearcutProxy(binder, "com.google.android.gms.ads.clearcut.IClearcut", (byte) 5);
                            }
                        }
                        catch (Exception exception) {
                            throw new zzr(exception);
                        }
                        // If instantiate returned null, clearcut is null here, the initialize call
                        // below throws NullPointerException, and the outer catch logs it without
                        // setting initialized.
                        state.value = clearcut;
                        WrappedContext wrapped = new WrappedContext(context);
                        ((ClearcutProxy) (ClearcutService) state.value).initialize(wrapped);
                        // Set only after initialize returns, so a RemoteException leaves it unset.
                        state.initialized = true;
                    }
                    catch (zzr | RemoteException | NullPointerException exception) {
                        Log2.debug("Cannot dynamite load clearcut");
                    }
                }
            }
            break;

            case 21: {
                com.android.billingclient.api.a client = (com.android.billingclient.api.a) this.target;
                ProductDetailsResponseListener listener = (ProductDetailsResponseListener) this.argument;
                // The shared fixed result object is passed to the client's p with 24 and 7, then
                // to the listener together with an empty product list.
                BillingResult result = com.android.billingclient.api.n.k;
                client.p(24, 7, result);
                ItemSequence sequence = ItemList.DEFAULT;
                RegularItemList empty = RegularItemList.EMPTY;
                listener.onProductDetailsResponse(result, new ItemList(empty));
            }
            break;

            case 20:
                fetchContent();
            break;

            case 19: {
                SignalCollector collector = (SignalCollector) this.target;
                ListenableResult result = (ListenableResult) this.argument;
                AtomicReference latest = collector.latest;
                result.addCallbacks(new ReferenceUpdater(latest, (byte) 16), new ErrorHandler((byte) 11));
            }
            break;

            case 18: {
                // As in kinds 16, 15, 13, 10 and 8, the listener and the shared fixed result go to
                // one of the client's methods with 24 and null; the listener is not called
                // directly here.
                ExternalOfferReportingDetailsListener listener = (ExternalOfferReportingDetailsListener) this.argument;
                com.android.billingclient.api.a client = (com.android.billingclient.api.a) this.target;
                BillingResult result = com.android.billingclient.api.n.k;
                client.z(listener, result, 24, null);
            }
            break;

            // Kind 17 runs the script string in argument in the bridge host's WebView; with a null
            // callback its return value is discarded.
            case 17:
                ((WebViewHolder) ((JavascriptBridge) this.target).host).webView.evaluateJavascript((String) this.argument, (android.webkit.ValueCallback<String>) null);
            break;

            case 16: {
                AlternativeBillingOnlyAvailabilityListener listener = (AlternativeBillingOnlyAvailabilityListener) this.argument;
                com.android.billingclient.api.a client = (com.android.billingclient.api.a) this.target;
                BillingResult result = com.android.billingclient.api.n.k;
                client.u(listener, result, 24, null);
            }
            break;

            case 15: {
                LaunchExternalLinkResponseListener listener = (LaunchExternalLinkResponseListener) this.argument;
                com.android.billingclient.api.a client = (com.android.billingclient.api.a) this.target;
                BillingResult result = com.android.billingclient.api.n.k;
                client.D(listener, result, 24, null);
            }
            break;

            case 14:
                enqueue();
            break;

            case 13: {
                BillingProgramReportingDetailsListener listener = (BillingProgramReportingDetailsListener) this.argument;
                com.android.billingclient.api.a client = (com.android.billingclient.api.a) this.target;
                BillingResult result = com.android.billingclient.api.n.k;
                client.y(listener, result, 24, null);
            }
            break;

            case 12: {
                ContextRequest request = (ContextRequest) this.target;
                BannerConfig executor = (BannerConfig) this.argument;
                AdServiceHub hub = AdServiceHub.instance;
                ContextHandler handler = hub.contextHandler;
                Context context = request.context;
                // When canHandle returns false, handle runs on this thread with the same context
                // and inputs; when it returns true, a RequestTask built from the request is passed
                // to the BannerConfig in argument.
                if (!handler.canHandle(context, request.primary, request.secondary)) {
                    hub.contextHandler.handle(context, request.primary, request.secondary);
                }
                else {
                    executor.execute(new RequestTask(request, (byte) 4));
                }
            }
            break;

            case 11: {
                AcknowledgePurchaseResponseListener listener = (AcknowledgePurchaseResponseListener) this.argument;
                com.android.billingclient.api.a client = (com.android.billingclient.api.a) this.target;
                BillingResult result = com.android.billingclient.api.n.k;
                client.p(24, 3, result);
                listener.onAcknowledgePurchaseResponse(result);
            }
            break;

            case 10: {
                AlternativeBillingOnlyInformationDialogListener listener = (AlternativeBillingOnlyInformationDialogListener) this.argument;
                com.android.billingclient.api.a client = (com.android.billingclient.api.a) this.target;
                BillingResult billingResult = com.android.billingclient.api.n.k;
                client.E(listener, billingResult, 24, null);
            }
            break;

            case 9: {
                EventSource source = (EventSource) this.target;
                EventData data = (EventData) this.argument;
                // Acquiring and releasing data's monitor makes writes another thread made while
                // holding it visible here before the payload is built.
                synchronized (data) {}
                String tag = EventConstants.TAG;
                EventLogger logger = source.owner.component.eventLogger;
                LogEvent event = logger.createEvent((EventContext) logger.settings.context);
                logger.logEvent(event, 1020, new EventPayload(event, data));
            }
            break;

            case 8:
                ((com.android.billingclient.api.a) this.target).
                        A((ExternalOfferAvailabilityListener) this.argument, com.android.billingclient.api.n.k, 24, null);
            break;

            case 7:
                SignInCoordinator coordinator = (SignInCoordinator) this.argument;
                LaunchResult response = (LaunchResult) this.target;
                ConnectionResult connectionResult = response.connectionResult;
                // errorCode 0 counts as success at both levels: first the sign-in result, then the
                // account result inside it.
                if (connectionResult.errorCode == 0) {
                    HyperlinkMouseListener accountResponse = response.accountResponse;
                    Checks.checkNotNull(accountResponse);
                    ConnectionResult accountResult = accountResponse.connectionResult;
                    if (accountResult.errorCode == 0) {
                        ApiHandler handler = coordinator.callback;
                        ByteSource accessor;
                        // A null accessor binder leads to the failure branch below, not to an
                        // exception.
                        IBinder binder = accountResponse.accountAccessor;
                        if (binder == null) {
                            accessor = null;
                        }
                        else {
                            int marker = AccountAccessorStub.marker;
                            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            // The local interface is reused when it already has the accessor type;
                            // otherwise a proxy over the binder is created.
                            if (iInterface instanceof ByteSource) {
                                accessor = (ByteSource) iInterface;
                            }
                            else {
                                accessor = new RemoteBinderProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", (byte) 1);
                            }
                        }
                        Set scopes = coordinator.scopes;
                        // Accessor and scopes must both be present. They are saved on the handler
                        // and, if it is already connected, used at once to request the remote
                        // service; otherwise a wtf log is written and the handler fails with a
                        // ConnectionResult of code 4.
                        if (accessor != null && scopes != null) {
                            handler.accountAccessor = accessor;
                            handler.scopes = scopes;
                            if (handler.connected) {
                                ((ApiClient) handler.client).getRemoteService(accessor, scopes);
                            }
                        }
                        else {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            handler.onFailure(new ConnectionResult(4, null, null));
                        }
                    }
                    else {
                        String accountResultText = String.valueOf(accountResult);
                        Exception exception = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(accountResultText), exception);
                        coordinator.callback.onFailure(accountResult);
                        // The return skips the disconnect at the end of the case, so it is done
                        // here; every path through kind 7 disconnects the sign-in client exactly
                        // once.
                        coordinator.signInClient.disconnect();
                        return;
                    }
                }
                else {
                    coordinator.callback.onFailure(connectionResult);
                }
                coordinator.signInClient.disconnect();
            break;

            case 6: {
                VideoPlayer player = (VideoPlayer) this.argument;
                // prepare always runs; with no handler the command is not sent.
                VideoPlayer.prepare(player);
                if (VideoPlayer.getHandler(player) != null) {
                    VideoPlayer.getHandler(player).obtainMessage(107, (PlayerCommand) this.target).sendToTarget();
                }
            }
            break;

            case 5: {
                VideoPlayer player = (VideoPlayer) this.argument;
                // Same flow as kind 6, sending the SurfaceTexture with message code 111.
                VideoPlayer.prepare(player);
                if (VideoPlayer.getHandler(player) != null) {
                    VideoPlayer.getHandler(player).obtainMessage(111, (SurfaceTexture) this.target).sendToTarget();
                }
            }
            break;

            case 4: {
                SuspendedCall continuation = (SuspendedCall) this.argument;
                Future future = (IFlagMap) this.target;
                // A future already cancelled cancels the continuation instead of resuming it.
                if (future.isCancelled()) {
                    continuation.cancel(null);
                    return;
                }
                // Waits for the result without giving up on interrupts, restoring the flag afterwards.
                boolean interrupted = false;
                Object value = null;
                ExecutionException failure = null;
                // Only ExecutionException is caught around the loop; any other exception from get
                // propagates after the finally has restored the interrupt flag.
                try {
                    while (true) {
                        try {
                            value = future.get();
                            break;
                        }
                        catch (InterruptedException e) {
                            interrupted = true;
                        }
                    }
                }
                catch (ExecutionException e) {
                    failure = e;
                }
                finally {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
                if (failure != null) {
                    Throwable cause = failure.getCause();
                    // The continuation gets the underlying cause wrapped in a FailureResult, not
                    // the ExecutionException itself.
                    continuation.resumeWith(new FailureResult(cause));
                    return;
                }
                continuation.resumeWith(value);
            }
            break;

            case 3:
                // scheduleNext runs under the handler's lock even when the Runnable throws; the
                // exception propagates after it.
                try {
                    ((Runnable) this.argument).run();
                }
                finally {
                    ThrowsLongHandler handler = (ThrowsLongHandler) this.target;
                    synchronized (handler.lock) {
                        handler.scheduleNext();
                    }
                }
            break;

            case 2: {
                ImmediateQueue queue = (ImmediateQueue) this.argument;
                Dispatcher dispatcher = queue.dispatcher;
                // Counts tasks run in this pass. E.g. with 20 tasks queued, after the 16th ++count
                // reaches 16, so the loop goes on only while isDispatchNeeded returns false. If it
                // returns true, target already holds task 17 and this runner is dispatched again
                // to run it.
                int count = 0;
                // Runs queued tasks inline; after 16 of them, hands back to the dispatcher if it asks for it.
                do {
                    try {
                        ((Runnable) this.target).run();
                    }
                    catch (Throwable e) {
                        // An error from one task is handed to the handler and the loop moves on to
                        // the next task.
                        CoroutineExceptions.handle(EmptyContext.INSTANCE, e);
                    }
                    Runnable next = queue.nextTask();
                    if (next == null) {
                        return;
                    }
                    this.target = next;
                } while (++count < 16 || !dispatcher.isDispatchNeeded(queue));
                dispatcher.dispatch(queue, this);
            }
            break;

            // Kind 1 only reports a fixed error with code -1 to the AdListener in target for the
            // Ad in argument.
            case 1:
                ((AdListener) this.target).
                        onError((Ad) this.argument, new AdError(-1, "Can't load Audience Network Dex. Please, check that audience_network folder is inside of assets folder."));
            break;

            case 0: {
                ResultCallback callback = (ResultCallback) this.argument;
                IFlagMap future = (IFlagMap) this.target;
                // A FlagBuffer that already exposes a failure reports it without calling getDone.
                if (future instanceof FlagBuffer) {
                    Throwable failure = ((FlagBuffer) future).getFailure();
                    if (failure != null) {
                        callback.onFailure(failure);
                        return;
                    }
                }
                Object value;
                try {
                    // An ExecutionException is unwrapped to its cause; any other Throwable, errors
                    // included, is passed on unchanged.
                    value = MeasurementServiceBase.getDone(future);
                }
                catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                }
                catch (Throwable e) {
                    callback.onFailure(e);
                    return;
                }
                callback.onSuccess(value);
            }
            break;

            // Any kind without its own case, such as 29 or a negative value, ends up here.
            default: {
                SessionOwner owner = (SessionOwner) this.target;
                OwnerCallback callback = new OwnerCallback(owner, (byte) 23);
                AdSession session = (AdSession) this.argument;
                // The checks and the clearing happen under the session's monitor, so a second run
                // of this task finds resource null and posts nothing.
                synchronized (session) {
                    ResourceHandle resource = session.resource;
                    if (resource != null) {
                        SessionDelegate delegate = session.delegate;
                        if (delegate != null) {
                            UiThreadHelper uiThread = AdServiceHub.instance.uiThread;
                            // Cleanup of the resource with the owner callback runs later on the UI
                            // thread, while the session fields below are cleared right away.
                            UiThreadHelper.post(new CleanupTask(resource, callback, (byte) 20));
                            session.resource = null;
                            delegate.setCallback(null);
                        }
                    }
                }
            }
            break;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0: {
                // Only kind 0 has its own text: an entry holding the callback is linked after the
                // builder's current tail, the tail moves to it, and then the string is built.
                final ToStringBuilder builder = new ToStringBuilder(TaskRunner2.class.getSimpleName(), (byte) 22);
                final ResultCallback callback = (ResultCallback) this.argument;
                final ValueEntry entry = new ValueEntry((byte) 4, false);
                ((ValueEntry) builder.tail).next = entry;
                builder.tail = entry;
                entry.payload = callback;
                return builder.toString();
            }
            default: {
                // Other kinds use Object's default class name and hash code string.
                return super.toString();
            }
        }
    }
}
