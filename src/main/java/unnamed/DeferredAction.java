/*
 * Holds one of five unrelated actions, selected by op, and runs it when invoke is called. The
 * actions are: applying ad extras for a placement, setting an extra parameter on banner ad
 * objects, reporting a purchase result and queuing purchase handling, starting a Play Games
 * request, and moving WorkManager work into the foreground. The four payload fields change meaning
 * per op and are cast back in invoke, so constructor arguments of the wrong type make invoke throw
 * ClassCastException. Ops 0 to 3 return UnitValue.INSTANCE, and the default branch returns null.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

import dranonor.game.InAppPurchaseControl;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class DeferredAction implements Thunk {
    public final byte op;
    public final Object owner;
    public final Object subject;
    public final Object extra;
    public final Object detail;

    /**
     * Op 0: subject is the placement, extra the item list and detail an optional single extra
     * item.
     */
    public DeferredAction(MaxAdsManager maxAdsManager, String str, List list, String str2) {
        this.op = (byte) 0;
        this.owner = maxAdsManager;
        this.subject = str;
        this.extra = list;
        this.detail = str2;
    }

    /**
     * In this general form the caller picks op, and the third argument lands in detail while the
     * fourth lands in extra.
     */
    public DeferredAction(Object obj, Object obj2, Object obj3, Object obj4, byte b) {
        this.op = b;
        this.owner = obj;
        this.subject = obj2;
        this.detail = obj3;
        this.extra = obj4;
    }

    /**
     * Op 1: subject is the parameter key, detail the ad unit id and extra the value.
     */
    public DeferredAction(String str, MaxAdsManager maxAdsManager, String str2, String str3) {
        this.op = (byte) 1;
        this.subject = str;
        this.owner = maxAdsManager;
        this.detail = str2;
        this.extra = str3;
    }

    @Override
    public final Object invoke() {
        switch (this.op) {
            case 0:
                {
                    MaxAdsManager manager = (MaxAdsManager) this.owner;
                    String placement = (String) this.subject;
                    List items = (List) this.extra;
                    String item = (String) this.detail;
                    EmptyItems defaults = manager.defaultExtras;
                    // A null item contributes the empty list, so only defaultExtras remain after
                    // CollectionsExt.plus.
                    manager.configure(placement, items, CollectionsExt.plus(
                            (Iterable) (item != null ? CoreUtil.listOf(item) : EmptyItems.INSTANCE), defaults));
                    return UnitValue.INSTANCE;
                }
            case 1:
                {
                    String key = (String) this.subject;
                    MaxAdsManager manager = (MaxAdsManager) this.owner;
                    String adUnitId = (String) this.detail;
                    String value = (String) this.extra;
                    // The adaptive_banner key is applied only to the ad view slot below, never to
                    // the banner holder. Ad unit ids missing from either map are skipped.
                    if (!key.equals("adaptive_banner")) {
                        BannerAdHolder slot = manager.adLoaders.get(adUnitId);
                        if (slot != null) {
                            slot.adView.setExtraParameter(key, value);
                        }
                    }
                    AdViewSlot viewSlot = (AdViewSlot) manager.adViews.get(adUnitId);
                    if (viewSlot != null) {
                        viewSlot.ad.setExtraParameter(key, value);
                    }
                    return UnitValue.INSTANCE;
                }
            case 2:
                {
                    InAppPurchaseControl control = (InAppPurchaseControl) this.owner;
                    PurchaseResult result = (PurchaseResult) this.subject;
                    ArrayList purchases = (ArrayList) this.detail;
                    BillingPurchaseManager manager = (BillingPurchaseManager) this.extra;
                    if (control != null) {
                        // The result is reported only when a control exists, but the purchases are
                        // scanned either way.
                        control.reportResult(result, ResultState.INSTANCE);
                    }
                    for (Purchase purchase : (ArrayList<Purchase>) purchases) {
                        // Only purchases in state 1 are considered, and for each only the first
                        // product id is examined.
                        if (purchase.getState() == 1) {
                            String productId = (String) CollectionsExt.firstOrNull(purchase.getProductIds());
                            // A purchase is queued if its product is Consumable or if it is marked
                            // unacknowledged. A missing acknowledged field counts as acknowledged.
                            if (productId != null && (manager.findPurchaseType(productId) == ProductType.Consumable
                                    || !purchase.json.optBoolean("acknowledged", true))) {
                                // Handling runs later on the main handler through PurchaseTask
                                // kind 0, which calls handlePurchase.
                                manager.app.mainHandler.post(new PurchaseTask(manager, purchase, (byte) 0));
                            }
                        }
                    }
                    return UnitValue.INSTANCE;
                }
            case 3:
                {
                    PlayGamesManager manager = (PlayGamesManager) this.owner;
                    ResultCallback callback = (ResultCallback) this.subject;
                    GamesRequest request = (GamesRequest) this.detail;
                    GamesOptions options = (GamesOptions) this.extra;
                    UnitValue result = UnitValue.INSTANCE;
                    // Without a current activity the callback gets InternalError with no result,
                    // and no request is sent.
                    if (manager.session.current().activity == null) {
                        callback.invoke(ResultCode.InternalError, null);
                    } else {
                        CoreUtil.checkState(
                                "PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.",
                                AppContext.state);
                        Application application = AppContext.application();
                        // The completion listener receives the callback together with the manager,
                        // so the outcome is delivered once the task finishes.
                        new GamesClient(ClientFactory.create(application), (byte) 13).execute(new GamesTask(request, options))
                                .addOnCompleteListener(new CompletionCallback(callback, manager, (byte) 5));
                    }
                    return result;
                }
            default:
                {
                    ForegroundUpdater updater = (ForegroundUpdater) this.owner;
                    UUID id = (UUID) this.subject;
                    ForegroundDetails details = (ForegroundDetails) this.detail;
                    Context context = (Context) this.extra;
                    String s = id.toString();
                    WorkSpecEntry spec = updater.workSpecs.find(s);
                    // Only a known work spec that has not finished is moved. Otherwise
                    // Errors.illegalState is called.
                    if (spec != null && !spec.state.isFinished()) {
                        WorkProcessor processor = updater.processor;
                        // Removing the worker from enqueued, recording it in foregroundWorkers and
                        // setting up the wake lock all happen under the processor lock as one
                        // step.
                        synchronized (processor.lock) {
                            Logger.get().info(WorkProcessor.TAG, "Moving WorkSpec (" + s + ") to the foreground");
                            WorkerWrapper wrapper = (WorkerWrapper) processor.enqueued.remove(s);
                            if (wrapper != null) {
                                // The wake lock is created and acquired only when none is held
                                // yet.
                                if (processor.wakeLock == null) {
                                    processor.wakeLock = WakeLocks.newWakeLock(processor.context);
                                    processor.wakeLock.acquire();
                                }
                                processor.foregroundWorkers.put(s, wrapper);
                                Intent serviceIntent = ForegroundIntents.startIntent(processor.context,
                                        WorkSpecs.generationalId(wrapper.workSpec), details);
                                Context processorContext = processor.context;
                                // API level 26 and above require startForegroundService to start a
                                // service that will run in the foreground.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    ContextHelper.startForegroundService(processorContext, serviceIntent);
                                } else {
                                    processorContext.startService(serviceIntent);
                                }
                            }
                        }
                        // The notify intent is sent whenever the spec exists and is unfinished,
                        // even if no enqueued wrapper was found above. It carries the notification
                        // details plus the spec's id and generation.
                        WorkId workId = WorkSpecs.generationalId(spec);
                        String tag = ForegroundIntents.TAG;
                        Intent intent = new Intent(context, SystemForegroundService.class);
                        intent.setAction("ACTION_NOTIFY");
                        intent.putExtra("KEY_NOTIFICATION_ID", details.notificationId);
                        intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", details.serviceType);
                        intent.putExtra("KEY_NOTIFICATION", details.notification);
                        intent.putExtra("KEY_WORKSPEC_ID", workId.workSpecId);
                        intent.putExtra("KEY_GENERATION", workId.generation);
                        context.startService(intent);
                    } else {
                        Errors.illegalState("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    return null;
                }
        }
    }
}
