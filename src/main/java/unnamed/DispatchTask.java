/*
 * A single Thunk that runs one of many deferred jobs, chosen by the kind byte, with two untyped
 * payload fields cast to match that kind. The constructors fix kind and payloads, and invoke
 * switches on kind. The jobs include forwarding a value to a callback, reflective calls into Play
 * age-signals and in-app review, launching a billing flow, Play Games and AppLovin consent calls,
 * removing listeners and network callbacks, file writes, HTTP fetches and a regex search. Any
 * throwable from a branch, checked ones included, leaves invoke unchanged through sneakyThrow.
 * Most branches return Unit.INSTANCE, and a few return a result object or null.
 */
package unnamed;

import android.app.Application;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import dranonor.android.GameActivity;
import dranonor.game.AgeSignals;
import dranonor.game.GoogleInAppReview;
import dranonor.game.InAppPurchaseControl;
import dranonor.game.MarketCountry;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.applovin.sdk.AppLovinSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Matcher;

import kotlin.collections.CollectionsKt;

public final class DispatchTask implements Thunk {
    /**
     * Selects the branch of invoke. Values 0 to 20 have their own cases, and any other value falls
     * to the HTTP request branch.
     */
    public final byte kind;
    /**
     * The types of first and second depend on kind. A constructor that pairs the wrong objects
     * with a kind makes the casts in invoke throw ClassCastException.
     */
    public final Object first;
    public final Object second;

    /**
     * Fixes kind 5: on invoke, the request's signal value becomes the purchase token of the
     * control.
     */
    public DispatchTask(InAppPurchaseControl purchaseControl, PurchaseRequest request, PurchaseError error) {
        this.kind = 5;
        this.first = purchaseControl;
        this.second = request;
    }

    /**
     * Fixes kind 8, the Play Games call whose outcome is reported to the callback.
     */
    public DispatchTask(ServiceHolder holder, BiAction callback) {
        this.kind = 8;
        this.first = holder;
        this.second = callback;
    }

    public DispatchTask(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0: {
                    // Kind 0 starts a Play age-signals access request through reflection. The
                    // holder's value wraps the activity, which supplies the application context
                    // and is also passed to setActivity.
                    ConfigHolder3 managerHolder = (ConfigHolder3) this.first;
                    AgeSignalsCallback callback = (AgeSignalsCallback) this.second;
                    Exception error;
                    try {
                        ObjectKey objectKey = (ObjectKey) managerHolder.value;
                        ObjectKey context = (ObjectKey) Reflect.wrapValue(ObjectKey.class,
                                Reflect.callMethod(objectKey.targetClass, objectKey.target, "getApplicationContext", new Object[0]));
                        Class<?> findClass = Reflect.findClass("com.google.android.play.agesignals.AgeSignalsManagerFactory");
                        // The manager lives in a fresh holder because the completion listener
                        // below receives that holder too.
                        ConfigHolder3 managerHolder2 = new ConfigHolder3();
                        Object[] objArr2 = {context};
                        managerHolder2.value = Reflect.wrapValue(ObjectKey.class, Reflect.callMethod(findClass, null, "create", objArr2));
                        Class<?> findClass2 = Reflect.findClass("com.google.android.play.agesignals.AgeSignalsAccessRequest");
                        ObjectKey builder = (ObjectKey) Reflect.wrapValue(ObjectKey.class,
                                Reflect.callMethod(findClass2, null, "builder", new Object[0]));
                        Object builderTarget = builder.target;
                        Class<?> builderClass = builder.targetClass;
                        Object[] objArr4 = {managerHolder.value};
                        ObjectKey builderWithActivity = (ObjectKey) Reflect.wrapValue(ObjectKey.class,
                                Reflect.callMethod(builderClass, builderTarget, "setActivity", objArr4));
                        ObjectKey accessRequest = (ObjectKey) Reflect.wrapValue(ObjectKey.class,
                                Reflect.callMethod(builderClass, builderTarget, "build", new Object[0]));
                        ObjectKey manager = (ObjectKey) managerHolder2.value;
                        Object[] objArr5 = {accessRequest};
                        // requestAgeSignalsAccess returns a task, and the wrapped return of
                        // addOnCompleteListener on that task is this branch's result.
                        ObjectKey task = (ObjectKey) Reflect.wrapValue(ObjectKey.class,
                                Reflect.callMethod(manager.targetClass, manager.target, "requestAgeSignalsAccess", objArr5));
                        Object[] objArr6 = {new AgeSignals.OnCompleteListenerProxy(new AgeSignalsListener(callback, managerHolder2, (byte) 1))};
                        return (ObjectKey) Reflect.wrapValue(ObjectKey.class,
                                Reflect.callMethod(task.targetClass, task.target, "addOnCompleteListener", objArr6));
                    } catch (Exception e) {
                        error = e;
                    }
                    // Only reached when the setup above threw. The callback then gets a failed
                    // Result with the Play age-signals source and the exception message appended
                    // to a fixed prefix.
                    AgeSignals.Result result = new AgeSignals.Result();
                    result.success = false;
                    result.source = AgeSignals.age_signal_source.android_play_age_signals;
                    result.errorMessage = Texts.concat("Exception starting Android request: ", StringFormat.valueOf(error.getMessage()));
                    callback.invoke(result);
                    return Unit.INSTANCE;
                }
                // Kinds 1, 2, 4, 9, 16 and 17 only hand second to the callback held in first.
                case 1:
                    ((Action) this.first).invoke((AgeSignals.Result) this.second);
                    return Unit.INSTANCE;
                case 2:
                    ((UiFieldAccessor) this.first).invoke((ConsentResult) this.second);
                    return Unit.INSTANCE;
                case 3: {
                    // Kind 3 shows the AppLovin consent form again for an existing user.
                    MaxAdsManager maxAdsManager3 = (MaxAdsManager) this.first;
                    UiFieldAccessor listener = (UiFieldAccessor) this.second;
                    kotlin.Unit unit = Unit.INSTANCE;
                    GameActivity activity = maxAdsManager3.getActivity();
                    if (activity == null) {
                        // With no activity, no form is shown, and the listener is queued on the
                        // game loop inside a ProductEvent.
                        GameLoop.enqueueCallback(new ProductEvent(listener, (byte) 0));
                    } else {
                        ((AppLovinSdk) maxAdsManager3.sdkHolder.getValue()).getCmpService()
                                .showCmpForExistingUser(activity, new TaggedDispatcher(listener, (byte) 1));
                    }
                    return unit;
                }
                case 4:
                    ((PurchaseRequestHandler) this.first).invoke((PurchaseRequest) this.second);
                    return Unit.INSTANCE;
                case 5: {
                    InAppPurchaseControl inAppPurchaseControl = (InAppPurchaseControl) this.first;
                    PurchaseRequest purchaseRequest = (PurchaseRequest) this.second;
                    // A null control makes this a no-op; otherwise the token comes from the
                    // request's signal value.
                    if (inAppPurchaseControl != null) {
                        SignalCollector3 signalCollector3 = purchaseRequest.signal;
                        inAppPurchaseControl.setPurchaseToken((String) signalCollector3.value);
                    }
                    return Unit.INSTANCE;
                }
                case 6: {
                    // Kind 6 launches the Play Billing purchase flow for the product id in second,
                    // using its cached details.
                    BillingPurchaseManager billingPurchaseManager = (BillingPurchaseManager) this.first;
                    String productId = (String) this.second;
                    BillingClient billingClient = billingPurchaseManager.billingClient;
                    ProductDetailsData productDetails = (ProductDetailsData) billingPurchaseManager.productDetailsCache.get(productId);
                    GameActivity activity2 = billingPurchaseManager.app.current().activity;
                    // The client, the cached details and the activity must all exist; if any is
                    // missing, the purchase is reported as ProductUnavailable below.
                    if (billingClient != null && productDetails != null && activity2 != null) {
                        ApiInfo productDetailsParams = new ApiInfo((byte) 5, false);
                        productDetailsParams.first = productDetails;
                        // The one-time offer token is a first choice; an offer chosen from offers
                        // below overwrites it.
                        if (productDetails.oneTimeOffer() != null) {
                            String offerToken = productDetails.oneTimeOffer().offerToken;
                            if (offerToken != null) {
                                productDetailsParams.second = offerToken;
                            }
                        }
                        ArrayList list = productDetails.offers;
                        if (list != null) {
                            Object obj2;
                            Iterator it = list.iterator();
                            // Picks the first offer without a base plan id, else the first offer
                            // of all. For example, offers with base plans ["monthly", null] give
                            // the second one.
                            while (true) {
                                if (it.hasNext()) {
                                    obj2 = it.next();
                                    if (((ProductOffer) obj2).basePlanId == null) {
                                        break;
                                    }
                                } else {
                                    obj2 = null;
                                    break;
                                }
                            }
                            ProductOffer productOffer = (ProductOffer) obj2;
                            if (productOffer == null) {
                                productOffer = (ProductOffer) CollectionsKt.firstOrNull(list);
                            }
                            if (productOffer != null) {
                                String offerToken2 = productOffer.offerToken;
                                // An empty token ends the branch with null, and no failure is sent
                                // to listeners.
                                if (TextUtils.isEmpty(offerToken2)) {
                                    Logger3.log("offerToken can not be empty");
                                    return null;
                                }
                                productDetailsParams.second = offerToken2;
                            }
                        }
                        // The list has a single entry. It is still checked for emptiness and for
                        // null entries, and either case logs and returns null.
                        List result = CollectionUtils.toList(new ProductRequest(productDetailsParams));
                        ArrayList productDetailsParamsList = new ArrayList<>(result);
                        if (productDetailsParamsList.isEmpty()) {
                            Logger3.log("Details of the products must be provided.");
                            return null;
                        }
                        Iterator it2 = productDetailsParamsList.iterator();
                        while (it2.hasNext()) {
                            if (((ProductRequest) it2.next()) == null) {
                                Logger3.log("ProductDetailsParams cannot be null.");
                                return null;
                            }
                        }
                        BillingFlowParams flowParams = new BillingFlowParams();
                        // Set from whether the first entry's JSON holds a non-empty packageName.
                        flowParams.a = !((ProductRequest) productDetailsParamsList.get(0)).info.json.optString("packageName").isEmpty();
                        flowParams.b = new UpdateParams();
                        flowParams.d = new ArrayList<>();
                        flowParams.c = DefaultValues.immutableCopy(productDetailsParamsList);
                        BillingResult launchBillingFlow = billingClient.launchBillingFlow(activity2, flowParams);
                        // Response code 0 means the flow started. Any other code is mapped to a
                        // purchase error and reported for this product.
                        if (launchBillingFlow.getResponseCode() != 0) {
                            billingPurchaseManager.notifyPurchaseFailure(productId, BillingPurchaseManager.mapResultCode(launchBillingFlow.getResponseCode()));
                            return Unit.INSTANCE;
                        }
                        // Recorded only when the launch succeeded.
                        billingPurchaseManager.lastProductId = productId;
                        return Unit.INSTANCE;
                    }
                    billingPurchaseManager.notifyPurchaseFailure(productId, PurchaseError.ProductUnavailable);
                    return Unit.INSTANCE;
                }
                case 7:
                    ((ServiceHolder) this.first).request(false, (AgeSignalsCallback) this.second);
                    return Unit.INSTANCE;
                case 8: {
                    ServiceHolder serviceHolder2 = (ServiceHolder) this.first;
                    BiAction biAction = (BiAction) this.second;
                    kotlin.Unit unit2 = Unit.INSTANCE;
                    // With no current activity, the callback gets InternalError and a null value,
                    // and no Play Games call is made.
                    if (serviceHolder2.app.current().activity == null) {
                        biAction.invoke(OperationStatus.InternalError, null);
                    } else {
                        // Checked before any client is created; the message covers an SDK that was
                        // never initialized.
                        CollectionUtils.checkInitialized("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.", GamesSdkHolder.TAG);
                        Application application = GamesSdkHolder.getApplication();
                        new TaggedHolder(ClientFactory.create(application), (byte) 13).executeApiCall(new ListRequest((byte) 6, true))
                                .addOnCompleteListener(new TaggedDispatcher(biAction, serviceHolder2, (byte) 4));
                    }
                    return unit2;
                }
                case 9:
                    ((Action) this.first).invoke((EventPayload) this.second);
                    return Unit.INSTANCE;
                case 10: {
                    // Kind 10 removes a listener set from its registry while holding the registry
                    // lock.
                    ListenerRegistration registration = (ListenerRegistration) this.first;
                    ListenerSet listenerSet = (ListenerSet) this.second;
                    ListenerRegistry registry = registration.registry;
                    synchronized (registry.lock) {
                        // Unregisters the shared callback only when this removal actually took
                        // place and left the set empty, so removing an absent set twice does
                        // nothing.
                        if (registry.listeners.remove(listenerSet) && registry.listeners.isEmpty()) {
                            registry.unregisterCallback();
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 11: {
                    WorkerRequest workerRequest = (WorkerRequest) this.first;
                    UUID uuid = (UUID) this.second;
                    TaskQueue taskQueue = workerRequest.queue;
                    // The runnable is queued on the request's queue before the work is scheduled.
                    taskQueue.enqueue(new TaskRunnable(workerRequest, uuid, (byte) 8));
                    WorkManagerHelper.scheduleWork(workerRequest.workSpec, workerRequest.queue, workerRequest.extras);
                    return Unit.INSTANCE;
                }
                case 12: {
                    // Kind 12 writes a string to a file path.
                    String path = (String) this.first;
                    String content = (String) this.second;
                    // A null path throws here, before any directory is made. The result of mkdirs
                    // is ignored, so a missing parent shows up only when the write fails.
                    File file = new File((String) Objects.requireNonNull(path));
                    File parent = file.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    FileReaderUtil.writeText(new File(path), content);
                    return Unit.INSTANCE;
                }
                case 13: {
                    String path2 = (String) this.first;
                    // Kind 13 writes raw bytes to a path, making parent directories first in the
                    // same way as kind 12.
                    byte[] content2 = (byte[]) this.second;
                    File file2 = new File((String) Objects.requireNonNull(path2));
                    File parent2 = file2.getParentFile();
                    if (parent2 != null) {
                        parent2.mkdirs();
                    }
                    File file3 = new File(path2);
                    FileOutputStream fileOutputStream = new FileOutputStream(file3);
                    try {
                        fileOutputStream.write(content2);
                    } catch (Throwable th9) {
                        // If the write fails, the stream is closed with the failure kept as the
                        // primary throwable and then rethrown. On success it is closed normally
                        // below.
                        try {
                            throw th9;
                        } finally {
                            StreamCloser.closeSuppressed(fileOutputStream, th9);
                        }
                    }
                    fileOutputStream.close();
                    return Unit.INSTANCE;
                }
                case 14: {
                    // Kind 14 asks for an in-app review flow through reflection, with the activity
                    // held in first.
                    ConfigHolder3 activityHolder = (ConfigHolder3) this.first;
                    ReviewCallback callback2 = (ReviewCallback) this.second;
                    kotlin.Unit unit4 = Unit.INSTANCE;
                    ConfigHolder3 managerHolder3 = new ConfigHolder3();
                    try {
                        Class<?> findClass3 = Reflect.findClass("com.google.android.play.core.review.ReviewManagerFactory");
                        Object[] objArr5 = {activityHolder.value};
                        // Only the creation of the manager is guarded. A failure here reports
                        // false with a fixed message and stops, while failures in the later calls
                        // propagate out of invoke.
                        managerHolder3.value = Reflect.wrapValue(ObjectKey.class, Reflect.callMethod(findClass3, null, "create", objArr5));
                    } catch (Exception e3) {
                        GoogleInAppReview.logDebug("Failed to create ReviewManager: " + StringFormat.valueOf(e3));
                        callback2.invoke(Boolean.FALSE, "ReviewManagerFactory error");
                        return unit4;
                    }
                    GoogleInAppReview.logWarning("Calling requestReviewFlow()\u2026");
                    ObjectKey objectKey5 = (ObjectKey) managerHolder3.value;
                    Object[] objArr6 = new Object[0];
                    ObjectKey objectKey6 = (ObjectKey) Reflect.wrapValue(ObjectKey.class,
                            Reflect.callMethod(objectKey5.targetClass, objectKey5.target, "requestReviewFlow", objArr6));
                    // The listener gets the callback, the manager holder and the activity holder,
                    // so it can continue the review once the flow request completes.
                    Object[] objArr7 = {new GoogleInAppReview.OnCompleteListenerProxy(new ReviewRequestHandler(callback2, managerHolder3, activityHolder))};
                    Reflect.wrapValue(ObjectKey.class, Reflect.callMethod(objectKey6.targetClass, objectKey6.target, "addOnCompleteListener", objArr7));
                    return unit4;
                }
                case 15: {
                    // Kind 15 fetches a URL and returns its status, bytes and charset.
                    String url = (String) this.first;
                    ApiInfo requestInfo = (ApiInfo) this.second;
                    // Divides the ticks by 10000 and truncates; for example 50,000,000 ticks give
                    // 5000. The result takes the same fetchUrl slot as the millisecond timeout of
                    // the default branch.
                    int i2 = (int) (((TimeSpan) requestInfo.second).ticks / 10000.0);
                    String userAgent = (String) ((ApiInfo) requestInfo.first).first;
                    // A null user agent is sent as an empty header value.
                    Map headers = Collections.singletonMap("User-Agent", userAgent == null ? "" : userAgent);
                    Triple fetched = FetchHelper.fetchUrl(i2, url, headers);
                    int intValue = ((Number) fetched.first).intValue();
                    byte[] bArr = (byte[]) fetched.second;
                    String charsetName = (String) fetched.third;
                    // The response pairs the charset name with the raw body and carries the status
                    // code separately.
                    return new HttpResponse(new ApiInfo(charsetName, bArr), intValue);
                }
                case 16:
                    ((CountrySignalCallback) this.first).invoke((MarketCountry.CountrySignal) this.second);
                    return Unit.INSTANCE;
                case 17:
                    ((Action) this.first).invoke((StatusEvent) this.second);
                    return Unit.INSTANCE;
                case 18: {
                    Regex regex = (Regex) this.first;
                    String input = (String) this.second;
                    Matcher matcher = regex.pattern.matcher(input);
                    // Searches from index 0 anywhere in the input rather than requiring a full
                    // match, and returns null when nothing is found.
                    if (!matcher.find(0)) {
                        return null;
                    }
                    return new MatchResultImpl(matcher, input);
                }
                case 19: {
                    // Kind 19 removes one network request from the shared callback's map under the
                    // shared lock.
                    AgeSignalsListener request = (AgeSignalsListener) this.first;
                    ConnectivityManager connectivityManager = (ConnectivityManager) this.second;
                    synchronized (SharedNetworkCallback.lock) {
                        Map requests = SharedNetworkCallback.requests;
                        requests.remove(request);
                        // Only the last removal unregisters the shared callback and clears the
                        // cached capabilities, network and registered flag.
                        if (requests.isEmpty()) {
                            WorkLogger.get().debug(NetworkTags.TAG, "NetworkRequestConstraintController unregister shared callback");
                            connectivityManager.unregisterNetworkCallback(SharedNetworkCallback.callback);
                            SharedNetworkCallback.capabilities = null;
                            SharedNetworkCallback.network = null;
                            SharedNetworkCallback.registered = false;
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 20: {
                    ResultBase result = (HttpResult) this.first;
                    Action callback = (Action) this.second;
                    // Waits for the result to finish before handing it on.
                    while (!result.isCompleted) {
                        // Polls once per millisecond and blocks the thread running this task. An
                        // interrupt during sleep raises InterruptedException, which the outer
                        // catch rethrows.
                        Thread.sleep(1L);
                    }
                    callback.invoke(result);
                    return Unit.INSTANCE;
                }
                default: {
                    // The default branch, for any kind outside 0 to 20, performs a blocking HTTP
                    // fetch and stores the outcome on the request.
                    HttpRequest httpRequest = (HttpRequest) this.first;
                    AsyncOperation httpCallback = (HttpCallback) this.second;
                    try {
                        byte timeoutSeconds = httpRequest.timeoutSeconds;
                        ApiInfo apiInfo = httpRequest.response;
                        // A positive byte timeout is in seconds, for example 30 gives 30000 ms,
                        // with 127 seconds as the largest; zero or a negative value gives 60000
                        // ms.
                        int timeout = timeoutSeconds > 0 ? timeoutSeconds * 1000 : 60000;
                        Triple fetched2 = FetchHelper.fetchUrl(timeout, httpRequest.url, httpRequest.headers);
                        int intValue2 = ((Number) fetched2.first).intValue();
                        byte[] bArr2 = (byte[]) fetched2.second;
                        httpRequest.statusCode = intValue2;
                        apiInfo.first = bArr2;
                        // The body is kept both as bytes and as text decoded with the default
                        // charset, whatever the server declared.
                        apiInfo.second = new String(bArr2, CharsetHolder.DEFAULT);
                        // Only codes 200 to 299 count as success. For example, 404 gives
                        // ProtocolError with the message "HTTP/1.1 404".
                        if (200 <= intValue2 && intValue2 < 300) {
                            httpRequest.status = HttpStatus.Success;
                        } else {
                            httpRequest.status = HttpStatus.ProtocolError;
                            httpRequest.errorMessage = "HTTP/1.1 " + intValue2;
                        }
                    } catch (Exception e4) {
                        // Any Exception from the fetch, such as a connection failure or timeout,
                        // becomes ConnectionError with the exception's text.
                        httpRequest.status = HttpStatus.ConnectionError;
                        httpRequest.errorMessage = e4.toString();
                    }
                    // Set after both success and a caught failure, so a waiter polling done always
                    // finds the status filled in. An Error thrown by the fetch skips this line.
                    httpCallback.done = true;
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw only lets the branch end as Java
            // requires.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it cannot fail at run time, and the original
        // throwable propagates as is.
        throw (T) thrown;
    }
}
