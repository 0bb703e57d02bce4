/*
 * Runs one of several unrelated jobs when call() is invoked, chosen by the byte code in taskType.
 * The jobs are: tagging ad URLs with view or click signals, building ad signals, answering a JSON
 * query, acknowledging, consuming and querying items through a billing client, listing owned
 * purchases page by page, assembling ad request bundles from futures, merging signal futures into
 * one JSON array, sending a request and rendering a banner. Each branch casts the three Object
 * fields back to the types it expects, so a caller must pair each code with matching arguments or
 * the cast throws ClassCastException. Billing branches mostly deliver their outcome to a listener
 * and return null, while the other branches return their result from call(). Several branches call
 * Future.get(), so call() blocks until those futures finish.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.internal.ads.zzbbp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carries no state beyond the four final fields set at construction, so each instance runs one
 * fixed job, and calling call() again repeats that job with the same arguments.
 */
public final class MultiTaskCallable implements Callable {
    /**
     * Selects the branch of call(). Codes 0 to 12 pick the listed jobs, and any other value,
     * including negative bytes, falls into the banner-rendering default branch.
     */
    public final byte taskType;
    /**
     * First job argument. For most codes it is the object whose members the job reads, but for
     * code 8 it holds the purchases listener and for code 11 the Bundle handed to SignalsBundle.
     */
    public final Object target;
    /**
     * Second job argument, such as a URI list, a listener, a product type or a list of signal
     * futures, depending on taskType.
     */
    public final Object data;
    /**
     * Third job argument. Its meaning also depends on taskType; for code 8 it holds the billing
     * client itself.
     */
    public final Object extra;

    /**
     * General constructor. The arguments land in target, data and extra in that order, and the
     * trailing byte picks the branch that call() will run.
     */
    public MultiTaskCallable(Object target, Object data, Object extra, byte taskType) {
        this.taskType = taskType;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }

    // The task to run is selected by taskType; target, data and extra hold its arguments.
    @Override
    public final Object call() throws Exception {
        // Branches do not fall through: each one either returns or throws, and the code 7 and
        // queryPurchases paths also reach a return only after leaving their loops.
        switch (taskType) {
            case 0: {
                AdSignalsHelper adSignalsHelper = (AdSignalsHelper) target;
                List list = (ArrayList) data;
                ViewWrapper viewWrapper = (ViewWrapper) extra;
                // View signals come only from signalsSource.provider; when it is null the signals
                // stay empty and the check below throws.
                SignalsProvider signalsProvider = adSignalsHelper.signalsSource.provider;
                String viewSignals;
                if (signalsProvider != null) {
                    viewSignals = signalsProvider.getViewSignals(adSignalsHelper.context,
                            (View) WrapperUtils.unwrap(viewWrapper), null);
                } else {
                    viewSignals = "";
                }
                // An empty or null signals string aborts the whole job with an exception instead
                // of returning untouched URLs.
                if (TextUtils.isEmpty(viewSignals)) {
                    throw new Exception("Failed to get view signals.");
                }
                ArrayList arrayList = new ArrayList();
                // Builds one output entry per input URI, in input order. An input list [a, b]
                // where only b passes the host and path check yields [a, b'], with b' carrying the
                // "ms" parameter.
                for (Uri uri : (List<Uri>) list) {
                    boolean isGoogleUrl = AdSignalsHelper.isGoogleUrl(uri, adSignalsHelper.allowedHosts,
                            adSignalsHelper.allowedPaths);
                    // URIs that fail the allowed host and path check are logged and kept
                    // unchanged, so the output list is never shorter than the input.
                    if (!isGoogleUrl) {
                        String logMessage = String.valueOf(uri);
                        Log2.info("Not a Google URL: ".concat(logMessage));
                        arrayList.add(uri);
                        continue;
                    }
                    // The signals string is attached as the query parameter "ms", the same key
                    // that code 1 checks for on click URLs.
                    arrayList.add(AdSignalsHelper.withQueryParameter(uri, "ms", viewSignals));
                }
                // Every input URI adds exactly one entry, so this throws only when the caller
                // passed an empty list.
                if (arrayList.isEmpty()) {
                    throw new Exception("Empty impression URLs result.");
                }
                return arrayList;
            }
            case 1: {
                AdSignalsHelper adSignalsHelper = (AdSignalsHelper) target;
                Uri uri = (Uri) data;
                ViewWrapper viewWrapper = (ViewWrapper) extra;
                try {
                    // The flag decides whether a dedicated clickSignalsProvider may be used. When
                    // the flag is off, or the provider is null, signalsSource appends the signals
                    // instead.
                    FlagKey key = AdFlags.USE_CLICK_SIGNALS_PROVIDER;
                    if ((Boolean) AdConfig2.INSTANCE.flags.get(key)) {
                        ClickSignalsProvider clickSignalsProvider = adSignalsHelper.clickSignalsProvider;
                        if (clickSignalsProvider != null) {
                            uri = clickSignalsProvider.appendClickSignals(uri, adSignalsHelper.context,
                                    (View) WrapperUtils.unwrap(viewWrapper), null);
                        } else {
                            uri = adSignalsHelper.signalsSource.appendClickSignals(uri, adSignalsHelper.context,
                                    (View) WrapperUtils.unwrap(viewWrapper), null);
                        }
                    } else {
                        uri = adSignalsHelper.signalsSource.appendClickSignals(uri, adSignalsHelper.context,
                                (View) WrapperUtils.unwrap(viewWrapper), null);
                    }
                } catch (zzbbp zzbbpVar) {
                    Log2.error("", zzbbpVar);
                }
                // Success is judged only by the presence of the "ms" query parameter on the
                // resulting URI, whichever provider produced it.
                if (uri.getQueryParameter("ms") == null) {
                    throw new Exception("Failed to append spam signals to click url.");
                }
                return uri;
            }
            case 2: {
                com.android.billingclient.api.a client = (com.android.billingclient.api.a) target;
                String productType = (String) data;
                String receiptId = (String) extra;
                BaseBundle bundle;
                try {
                    BillingService billingService;
                    // The service reference is read while holding the monitor of client.a, and the
                    // local copy is used afterwards, so a concurrent reset cannot change it
                    // halfway through this job.
                    synchronized (client.a) {
                        billingService = client.i;
                    }
                    // With no service, a Bundle built from n.j and code 107 is returned at once,
                    // without reaching the remote call.
                    if (billingService == null) {
                        int responseCode = 107;
                        return BillingUtils.toBundle(com.android.billingclient.api.n.j, responseCode);
                    }
                    String packageName = client.g.getPackageName();
                    // On success, the Bundle returned by the service is passed straight back to
                    // the caller of call().
                    return ((BillingServiceStub) billingService).requestItemBundle(packageName, productType, receiptId);
                } catch (DeadObjectException ex) {
                    BillingResult response = com.android.billingclient.api.n.j;
                    String exceptionInfo = com.android.billingclient.api.m.a(ex);
                    int responseCode = 5;
                    bundle = BillingUtils.toBundle(response, responseCode);
                    if (exceptionInfo != null) {
                        bundle.putString("ADDITIONAL_LOG_DETAILS", exceptionInfo);
                    }
                } catch (Exception ex) {
                    BillingResult response = com.android.billingclient.api.n.h;
                    String exceptionInfo = com.android.billingclient.api.m.a(ex);
                    int responseCode = 5;
                    bundle = BillingUtils.toBundle(response, responseCode);
                    if (exceptionInfo != null) {
                        bundle.putString("ADDITIONAL_LOG_DETAILS", exceptionInfo);
                    }
                }
                return bundle;
            }
            case 3: {
                com.android.billingclient.api.a client = (com.android.billingclient.api.a) target;
                AcknowledgePurchaseResponseListener listener = (AcknowledgePurchaseResponseListener) data;
                NamedValue param = (NamedValue) extra;
                Bundle response5;
                try {
                    // The checks run in a fixed order: connection, token, client.p, then service.
                    // The first failing check reports through client.p, tells the listener, and
                    // returns null.
                    if (!client.N(BillingFeature.CONNECTED)) {
                        BillingResult response = com.android.billingclient.api.n.j;
                        client.p(2, 3, response);
                        listener.onAcknowledgePurchaseResponse(response);
                        return null;
                    }
                    // A null or empty token in param.value is rejected before any service call and
                    // reported with code 26.
                    if (TextUtils.isEmpty(param.value)) {
                        BillingUtils.logWarning("BillingClient", "Please provide a valid purchase token.");
                        BillingResult response8 = com.android.billingclient.api.n.g;
                        client.p(26, 3, response8);
                        listener.onAcknowledgePurchaseResponse(response8);
                        return null;
                    }
                    // When client.p is false, acknowledgement stops here and the listener gets
                    // n.a, recorded with code 27.
                    if (!client.p) {
                        BillingResult response7 = com.android.billingclient.api.n.a;
                        client.p(27, 3, response7);
                        listener.onAcknowledgePurchaseResponse(response7);
                        return null;
                    }
                    BillingService billingService;
                    // Same locked read of client.i as in code 2, so the null check and the call
                    // below use one consistent reference.
                    synchronized (client.a) {
                        billingService = client.i;
                    }
                    if (billingService == null) {
                        BillingResult response6 = com.android.billingclient.api.n.j;
                        int responseCode = 107;
                        client.j(listener, response6, responseCode, null);
                        return null;
                    }
                    String packageName = client.g.getPackageName();
                    String value = param.value;
                    String productType = client.d;
                    long billingTimeout = client.M;
                    Bundle bundle = new Bundle();
                    // The request Bundle gets client.d and the timeout client.M through
                    // putClientExtras before the service call.
                    BillingUtils.putClientExtras(productType, billingTimeout, bundle);
                    response5 = ((BillingServiceStub) billingService).acknowledgePurchase(packageName, bundle, value);
                } catch (DeadObjectException ex) {
                    BillingResult response3 = com.android.billingclient.api.n.j;
                    int responseCode = 28;
                    client.j(listener, response3, responseCode, ex);
                    return null;
                } catch (Exception ex) {
                    BillingResult response2 = com.android.billingclient.api.n.h;
                    int responseCode = 28;
                    client.j(listener, response2, responseCode, ex);
                    return null;
                }
                // The response code and debug message are read from the returned Bundle and turned
                // into the BillingResult given to the listener. Code 3 always returns null from
                // call(), so its result travels only through the listener.
                int resultCode = BillingUtils.getResponseCode(response5, "BillingClient");
                String responseDebugMessageValue = BillingUtils.getDebugMessage(response5, "BillingClient");
                BillingResult response4 = com.android.billingclient.api.n.a(resultCode, responseDebugMessageValue);
                listener.onAcknowledgePurchaseResponse(response4);
                return null;
            }
            case 4: {
                AdSignalsHelper adSignalsHelper = (AdSignalsHelper) target;
                AdRequestParams adRequestParams = (AdRequestParams) data;
                Bundle bundle = (Bundle) extra;
                // Unpacks query, client, language and country from the request object and returns
                // whatever buildSignals produces for them plus the extra Bundle.
                return adSignalsHelper.buildSignals(adSignalsHelper.context, adRequestParams.query,
                        adRequestParams.client, adRequestParams.languageCode, adRequestParams.countryCode, bundle);
            }
            case 5: {
                JsonRequestHandler jsonRequestHandler = (JsonRequestHandler) target;
                String query = (String) data;
                JSONObject jsonObject = (JSONObject) extra;
                // Delegates completely, so its return value and any exception pass through call()
                // unchanged.
                return jsonRequestHandler.handle(query, jsonObject);
            }
            case 6: {
                com.android.billingclient.api.a client = (com.android.billingclient.api.a) target;
                ConsumeResponseListener listener = (ConsumeResponseListener) data;
                ConsumeRequest consumeRequest = (ConsumeRequest) extra;
                // When not connected, the listener still receives the purchase token it asked
                // about, along with n.j.
                if (!client.N(BillingFeature.CONNECTED)) {
                    BillingResult response = com.android.billingclient.api.n.j;
                    client.p(2, 4, response);
                    listener.onConsumeResponse(response, consumeRequest.purchaseToken);
                    return null;
                }
                // Despite its name, this local holds the purchase token. It is used for the log
                // line, the service request and every listener callback below.
                String productType = consumeRequest.purchaseToken;
                try {
                    BillingUtils.logVerbose("BillingClient", "Consuming purchase with token: ".concat(productType));
                    BillingService billingService;
                    synchronized (client.a) {
                        billingService = client.i;
                    }
                    // A service reset to null is reported through client.w with code 107 and a
                    // fixed message, and no exception is attached.
                    if (billingService == null) {
                        BillingResult response6 = com.android.billingclient.api.n.j;
                        int responseCode = 107;
                        String str = "Service has been reset to null.";
                        client.w(listener, productType, response6, responseCode, str, null);
                        return null;
                    }
                    Context context = client.g;
                    int resultCode;
                    String responseDebugMessageValue;
                    // client.p chooses the transport: a Bundle-based consumePurchase call that may
                    // carry a debug message, or a raw Parcel transaction whose debug message is
                    // always empty.
                    if (client.p) {
                        String packageName = context.getPackageName();
                        boolean subscriptionEnabled = client.p;
                        String p1 = client.d;
                        long billingTimeout = client.M;
                        Bundle bundle2 = new Bundle();
                        if (subscriptionEnabled) {
                            BillingUtils.putClientExtras(p1, billingTimeout, bundle2);
                        }
                        Bundle response5 = ((BillingServiceStub) billingService).consumePurchase(packageName, bundle2,
                                productType);
                        resultCode = response5.getInt("RESPONSE_CODE");
                        responseDebugMessageValue = BillingUtils.getDebugMessage(response5, "BillingClient");
                    } else {
                        String packageName = context.getPackageName();
                        BaseBinderProxy proxy = (BillingServiceStub) billingService;
                        // The Parcel is filled in order with an int, the package name and the
                        // token, and then sent as transaction 5. The reply's first int is taken as
                        // the response code.
                        Parcel request = proxy.obtainData();
                        request.writeInt(3);
                        request.writeString(packageName);
                        request.writeString(productType);
                        Parcel reply = proxy.transact(5, request);
                        resultCode = reply.readInt();
                        reply.recycle();
                        responseDebugMessageValue = "";
                    }
                    BillingResult response5 = com.android.billingclient.api.n.a(resultCode, responseDebugMessageValue);
                    // Only a response code of 0 counts as success. Any other value goes to
                    // client.w with code 23, and the code is folded into the debug text, for
                    // example "Error consuming purchase with token. Response code: " with the
                    // numeric value attached.
                    if (resultCode == 0) {
                        BillingUtils.logVerbose("BillingClient", "Successfully consumed purchase.");
                        listener.onConsumeResponse(response5, productType);
                        return null;
                    }
                    int responseCode = 23;
                    String responseDebugMessage = StringFormats.withCode(resultCode,
                            "Error consuming purchase with token. Response code: ");
                    client.w(listener, productType, response5, responseCode, responseDebugMessage, null);
                    return null;
                } catch (DeadObjectException ex) {
                    BillingResult response3 = com.android.billingclient.api.n.j;
                    String responseDebugMessage = "Error consuming purchase!";
                    int responseCode = 29;
                    client.w(listener, productType, response3, responseCode, responseDebugMessage, ex);
                    return null;
                } catch (Exception ex) {
                    BillingResult response2 = com.android.billingclient.api.n.h;
                    String responseDebugMessage = "Error consuming purchase!";
                    int responseCode = 29;
                    client.w(listener, productType, response2, responseCode, responseDebugMessage, ex);
                    return null;
                }
            }
            case 7: {
                com.android.billingclient.api.a client = (com.android.billingclient.api.a) target;
                ProductDetailsResponseListener listener = (ProductDetailsResponseListener) data;
                ProductItemsHolder productItemsHolder = (ProductItemsHolder) extra;
                // When not connected, the listener gets an empty ItemList rather than null, so
                // callers can iterate the list without a null check.
                if (!client.N(BillingFeature.CONNECTED)) {
                    BillingResult response = com.android.billingclient.api.n.j;
                    client.p(2, 7, response);
                    listener.onProductDetailsResponse(response, new ItemList(ImmutableArrayList.EMPTY));
                    return null;
                }

                // Product details are queried only when client.u is set; otherwise the code after
                // this block reports n.s with code 20.
                if (client.u) {
                    ArrayList arrayList = new ArrayList();
                    ArrayList arrayList2 = new ArrayList();

                    // The product type is taken from the first item alone and sent with every
                    // batch, so the holder must contain at least one item or get(0) throws.
                    ProductItem productItem = (ProductItem) productItemsHolder.detail.get(0);
                    String type = productItem.productType;

                    List itemList = productItemsHolder.detail;
                    int itemsSize = itemList.size();
                    int start = 0;

                    DataHolder2 supplementalResponse;

                    // Products are requested in batches of at most 20.
                    batches:
                    while (true) {
                        // The loop ends normally once every item has been sent. The accumulated
                        // details then go into a DataHolder2 with an empty message and response
                        // code 0.
                        if (start >= itemsSize) {
                            supplementalResponse = new DataHolder2("", 0, arrayList, arrayList2);
                            break;
                        }
                        int newVal = start + 20;
                        // The slice end is clamped to the list size. For 45 items the batches are
                        // [0,20), [20,40) and [40,45), and the next pass sees start = 60 and
                        // stops.
                        List batch = itemList.subList(start, newVal > itemsSize ? itemsSize : newVal);
                        ArrayList requestedItems = new ArrayList(batch);
                        ArrayList<String> productIds = new ArrayList<>();
                        int batchSize = requestedItems.size();
                        for (int i = 0; i < batchSize; i++) {
                            productIds.add(((ProductItem) requestedItems.get(i)).productId);
                        }
                        Bundle requestBundle = new Bundle();
                        // Only product ids go into ITEM_ID_LIST; the full items are passed
                        // separately to buildProductDetailsExtras.
                        requestBundle.putStringArrayList("ITEM_ID_LIST", productIds);
                        requestBundle.putString("playBillingLibraryVersion", client.c);
                        Bundle skuDetailsBundle;
                        try {
                            BillingService billingService;
                            synchronized (client.a) {
                                billingService = client.i;
                            }
                            // Each batch rereads client.i under the lock, so a reset between
                            // batches is caught before the next remote call.
                            if (billingService == null) {
                                supplementalResponse = client.d(com.android.billingclient.api.n.j, 107,
                                        "Service has been reset to null.", null);
                                break;
                            }
                            // Prepaid-plan handling needs both client.w and the flag reported by
                            // client.G; either one being false sends false to ListRequest.
                            boolean prepaidPlansEnabled = client.w && client.G.isEnabledForPrepaidPlans();
                            client.g.getPackageName();
                            client.g.getPackageName();
                            client.g.getPackageName();
                            client.g.getPackageName();
                            ListRequest listRequest = new ListRequest((byte) 2, prepaidPlansEnabled);
                            // The API version sent to getSkuDetails is 20 when client.x is set and
                            // 17 otherwise.
                            int apiVersion = client.x ? 20 : 17;
                            String packageName = client.g.getPackageName();
                            Bundle extraParams = BillingUtils.buildProductDetailsExtras(client.d, requestedItems,
                                    listRequest, client.M);
                            skuDetailsBundle = ((BillingServiceStub) billingService).getSkuDetails(apiVersion,
                                    packageName, type, requestBundle, extraParams);
                        } catch (DeadObjectException e) {
                            supplementalResponse = client.d(com.android.billingclient.api.n.j, 43,
                                    "queryProductDetailsAsync got a remote exception (try to reconnect).", e);
                            break;
                        } catch (Exception e) {
                            supplementalResponse = client.d(com.android.billingclient.api.n.h, 43,
                                    "queryProductDetailsAsync got a remote exception (try to reconnect).", e);
                            break;
                        }

                        // Every failure path from here on replaces the accumulated result with the
                        // value from client.d and leaves the loop, so batches that already
                        // succeeded are not delivered.
                        if (skuDetailsBundle == null) {
                            supplementalResponse = client.d(com.android.billingclient.api.n.B, 44,
                                    "queryProductDetailsAsync got empty product details response.", null);
                            break;
                        }

                        // A bundle without DETAILS_LIST is always a failure. A non-zero response
                        // code is reported as it stands, while a zero code is turned into a result
                        // built from 6 with code 45.
                        if (!skuDetailsBundle.containsKey("DETAILS_LIST")) {
                            int responseCode = BillingUtils.getResponseCode(skuDetailsBundle, "BillingClient");
                            String infoValue = BillingUtils.getDebugMessage(skuDetailsBundle, "BillingClient");
                            if (responseCode != 0) {
                                supplementalResponse = client.d(
                                        com.android.billingclient.api.n.a(responseCode, infoValue), 23,
                                        StringFormats.withCode(responseCode,
                                                "getSkuDetails() failed for queryProductDetailsAsync. Response code: "),
                                        null);
                            } else {
                                supplementalResponse = client.d(com.android.billingclient.api.n.a(6, infoValue), 45,
                                        "getSkuDetails() returned a bundle with neither an error nor a product detail list for queryProductDetailsAsync.",
                                        null);
                            }
                            break;
                        }

                        // The key can exist with a null value, so the list itself is checked after
                        // containsKey.
                        List responseList = skuDetailsBundle.getStringArrayList("DETAILS_LIST");
                        if (responseList == null) {
                            supplementalResponse = client.d(com.android.billingclient.api.n.B, 46,
                                    "queryProductDetailsAsync got null response list", null);
                            break;
                        }
                        ArrayList productDetails = new ArrayList();
                        int listSize = responseList.size();
                        // Each JSON string becomes one ProductDetailsRecord, in the order the
                        // service returned them.
                        for (int i = 0; i < listSize; i++) {
                            String productDetailsJson = (String) responseList.get(i);
                            ProductDetailsRecord productDetail;
                            try {
                                productDetail = new ProductDetailsRecord(productDetailsJson);
                            } catch (JSONException exception) {
                                supplementalResponse = client.d(
                                        com.android.billingclient.api.n.a(6, "Error trying to decode SkuDetails."), 47,
                                        "Got a JSON exception trying to decode ProductDetails. \n Exception: ",
                                        exception);
                                // The labelled break leaves both loops. A plain break would only
                                // end this inner loop, and the half-decoded batch would then be
                                // merged as if it had succeeded.
                                break batches;
                            }
                            BillingUtils.logVerbose("BillingClient",
                                    "Got product details: ".concat(productDetail.toString()));
                            productDetails.add(productDetail);
                        }
                        // When the service supplies UNFETCHED_PRODUCT_LIST it is used as is; only
                        // when that list is absent is the unfetched set worked out from the
                        // request below.
                        List selectedUnfetchedProductList = skuDetailsBundle.getStringArrayList("UNFETCHED_PRODUCT_LIST");

                        ArrayList unfetchedProductList;
                        try {
                            unfetchedProductList = new ArrayList();
                            if (selectedUnfetchedProductList != null) {
                                for (String unfetchedProductJson : (List<String>) selectedUnfetchedProductList) {
                                    UnfetchedProductRecord unfetchedProduct = new UnfetchedProductRecord(
                                            unfetchedProductJson);
                                    BillingUtils.logVerbose("BillingClient",
                                            "Got unfetchedProduct: ".concat(unfetchedProduct.toString()));
                                    unfetchedProductList.add(unfetchedProduct);
                                }
                            } else {
                                // Every requested product without returned details counts as unfetched.
                                requested:
                                for (ProductItem requestedProduct : (ArrayList<ProductItem>) requestedItems) {
                                    for (ProductDetailsRecord fetched : (ArrayList<ProductDetailsRecord>) productDetails) {
                                        // A requested item counts as fetched only when both
                                        // productId and productType match a returned record. With
                                        // requests A and B and details for A only, one unfetched
                                        // record is made, for B.
                                        if (requestedProduct.productId.equals(fetched.productId)
                                                && requestedProduct.productType.equals(fetched.productType)) {
                                            continue requested;
                                        }
                                    }
                                    // The synthesized record carries productId, type and
                                    // statusCode 0, and is then parsed back through
                                    // UnfetchedProductRecord like a service-supplied entry.
                                    String unfetchedProductJson = new JSONObject()
                                            .put("productId", requestedProduct.productId)
                                            .put("type", requestedProduct.productType)
                                            .put("statusCode", 0).toString();
                                    unfetchedProductList.add(new UnfetchedProductRecord(unfetchedProductJson));
                                }
                            }
                        } catch (JSONException e) {
                            supplementalResponse = client.d(
                                    com.android.billingclient.api.n.a(6, "Error trying to decode SkuDetails."), 47,
                                    "Got a JSON exception trying to decode UnfetchedProduct. \n Exception: ", e);
                            break;
                        }

                        // Results are merged only after the whole batch has succeeded, so a failed
                        // batch adds nothing to the lists.
                        arrayList.addAll(productDetails);
                        arrayList2.addAll(unfetchedProductList);
                        // start moves to the unclamped end. On the last batch it can pass
                        // itemsSize, which the check at the top of the loop still handles.
                        start = newVal;
                    }

                    // The listener always gets the response code, message and product details of
                    // whatever DataHolder2 ended the loop; the unfetched list gathered in
                    // arrayList2 is not passed to it here.
                    BillingResult successCode = com.android.billingclient.api.n.a(supplementalResponse.responseCode,
                            (String) supplementalResponse.debugMessage);
                    ArrayList fetchedDetails = (ArrayList) supplementalResponse.productDetails;
                    listener.onProductDetailsResponse(successCode, new ItemList(fetchedDetails));
                    return null;
                }
                // Reached only when client.u is false, and it answers with an empty ItemList in
                // the same way as the disconnected case.
                BillingUtils.logWarning("BillingClient", "Querying product details is not supported.");
                BillingResult notSupported = com.android.billingclient.api.n.s;
                client.p(20, 7, notSupported);
                listener.onProductDetailsResponse(notSupported, new ItemList(ImmutableArrayList.EMPTY));
                return null;
            }
            case 8: {
                // The constructor for this code stores the listener in target and the client in
                // extra, the reverse of the other billing branches, which is the layout
                // queryPurchases expects.
                return queryPurchases();
            }
            case 9: {
                SignalCollector signalCollector = (SignalCollector) target;
                FutureHolder holder = (FutureHolder) data;
                Bundle bundle = (Bundle) extra;
                // Blocks until the holder's future finishes; its result becomes the first argument
                // of the AdRequestBundle.
                Bundle requestBundle = (Bundle) holder.future.get();
                // Also blocks, this time on the signal provider's result, before any of the
                // collector's fields are read.
                String signals = (String) ((SignalResult) signalCollector.signalProvider.provide()).get();
                FlagKey flagKey = AdFlags.CHECK_REQUEST_STATE;
                // The request-state value is true only when the flag is on and the collector's
                // requestState reports active; otherwise false is passed.
                boolean requestStateActive = (Boolean) AdConfig2.INSTANCE.flags.get(flagKey)
                        && signalCollector.requestState.isActive();
                String adUnitId = signalCollector.adUnitId;
                PackageInfo mPackageInfo = signalCollector.packageInfo;
                ArrayList referenceList = signalCollector.referenceList;
                String rawAdRequest = signalCollector.rawAdRequest;
                ApplicationInfo mApplicationInfo = signalCollector.applicationInfo;
                AdHolder adAttachedActivity = signalCollector.adHolder;
                boolean mIsAdidEnabled = signalCollector.adIdState.isEnabled();

                // Returns one AdRequestBundle that combines the two awaited results with the
                // collector's stored fields, the two flags and the extra Bundle; two arguments are
                // passed as null.
                return new AdRequestBundle(requestBundle, adAttachedActivity, mApplicationInfo, rawAdRequest,
                        referenceList, mPackageInfo, signals, adUnitId, null, null, requestStateActive,
                        mIsAdidEnabled, bundle);
            }
            case 10: {
                // Waits on the future in target first, so the timing values are available before
                // the metrics bundle is written.
                DictionaryResult dictionaryResult = (DictionaryResult) ((FutureHolder) target).future.get();
                FlagKey flagKey = AdFlags.LOG_DICTIONARY_TIMING;
                // Timing values are recorded only when the flag is on and the request carries a
                // non-null metrics bundle. In every other case the metrics are left untouched.
                if ((Boolean) AdConfig2.INSTANCE.flags.get(flagKey)) {
                    BaseBundle bundle = ((AdRequestBundle) data).metrics;
                    if (bundle != null) {
                        bundle.putLong("get-ad-dictionary-sdkcore-start", dictionaryResult.startTime);
                        bundle.putLong("get-ad-dictionary-sdkcore-end", dictionaryResult.endTime);
                    }
                }
                // The second wait happens only after the first result is in hand, and the two
                // results are combined into one JsonResult.
                JSONObject bundleJson = (JSONObject) ((FutureHolder) extra).future.get();
                return new JsonResult(bundleJson, dictionaryResult);
            }
            case 11: {
                SignalsBundle signalsBundle = null;
                JSONArray sv = new JSONArray();
                // Each list element is a SignalResult used as a Future. get() blocks on each one
                // in turn, and null results are skipped, so only non-null JSON objects enter the
                // array, in list order.
                Iterator signalsIterator = ((ArrayList) data).iterator();
                while (signalsIterator.hasNext()) {
                    Future signalFuture = (SignalResult) signalsIterator.next();
                    if ((JSONObject) signalFuture.get() != null) {
                        sv.put(signalFuture.get());
                    }
                }
                String debugMessage = (String) extra;
                Bundle bundle = (Bundle) target;
                // With no usable signals, the result depends on the flag. When it is on, the
                // bundle carries the empty JSON array "[]"; when it is off, call() returns null.
                if (sv.length() == 0) {
                    FlagKey signalsKey = AdFlags.SEND_EMPTY_SIGNALS;
                    if ((Boolean) AdConfig2.INSTANCE.flags.get(signalsKey)) {
                        String sdkSignals = new JSONArray().toString();
                        signalsBundle = new SignalsBundle(sdkSignals, bundle, debugMessage);
                    }
                } else {
                    String sdkSignals = sv.toString();
                    signalsBundle = new SignalsBundle(sdkSignals, bundle, debugMessage);
                }
                // The return value is null only in the empty-and-flag-off case; any non-empty
                // array always produces a bundle.
                return signalsBundle;
            }
            case 12: {
                AdSender adSender = (AdSender) target;
                AdRequest4 adRequest4 = (AdRequest4) data;
                byte[] array2 = (byte[]) extra;
                // Sends the request together with the byte array and returns null, so failures
                // appear only as exceptions thrown by send.
                adSender.transport.send(adRequest4, null, array2);
                return null;
            }
            default: {
                BannerHolder bannerHolder = (BannerHolder) target;
                BannerConfig pair = (BannerConfig) data;
                BannerListener bannerListener = (BannerListener) extra;
                Context context = bannerHolder.context;
                AdSize2 adSize = AdSize2.BANNER;
                // The size is fixed to the BANNER constant, and Boolean.TRUE is returned once
                // render returns, whatever render did.
                BannerRenderer.render(context, adSize, pair, bannerListener);
                return Boolean.TRUE;
            }
        }
    }

    /**
     * Convenience constructor for code 11. It stores the Bundle as target, the list of signal
     * futures as data and the message as extra, in the order that branch reads them.
     */
    public MultiTaskCallable(String debugMessage, ArrayList list, Bundle bundle) {
        this(bundle, list, debugMessage, (byte) 11);
    }

    /**
     * Lists owned purchases of one product type and always reports through the listener held in
     * target, returning null. It checks the connection and type, builds request parameters, then
     * calls the service page by page and collects every decoded purchase until a page comes back
     * without a continuation token.
     */
    private final Object queryPurchases() {
        com.android.billingclient.api.a client = (com.android.billingclient.api.a) this.extra;
        // When not connected, the listener gets n.j and an empty list, and the failure is recorded
        // with code 2.
        if (!client.N(BillingFeature.CONNECTED)) {
            BillingResult disconnected = com.android.billingclient.api.n.j;
            client.p(2, 9, disconnected);
            ((PurchasesResponseListener) this.target).onQueryPurchasesResponse(disconnected, ImmutableArrayList.EMPTY);
            return null;
        }
        String productType = (String) this.data;
        // A null or empty product type is rejected with n.e and code 50 before any service call.
        if (TextUtils.isEmpty(productType)) {
            BillingUtils.logWarning("BillingClient", "Please provide a valid product type.");
            BillingResult invalidType = com.android.billingclient.api.n.e;
            client.p(50, 9, invalidType);
            ((PurchasesResponseListener) this.target).onQueryPurchasesResponse(invalidType, ImmutableArrayList.EMPTY);
            return null;
        }
        BillingUtils.logVerbose("BillingClient", "Querying owned items, item type: " + productType);
        ArrayList purchases = new ArrayList();
        // The pending-purchase flags are read once, before the loop, so every page uses the same
        // request Bundle.
        boolean pendingOneTime = client.p;
        boolean pendingSubs = client.w;
        boolean pendingOneTimeInApp = client.G.isEnabledForOneTimeProducts();
        boolean pendingSubscriptionsInApp = client.G.isEnabledForPrepaidPlans();
        long launchTime = client.M;

        Bundle params = new Bundle();
        BillingUtils.putClientExtras(client.d, launchTime, params);
        // Each pending flag is written only when both the client field and the matching client.G
        // setting are true; otherwise the key is left out of the Bundle.
        if (pendingOneTime && pendingOneTimeInApp) {
            params.putBoolean("enablePendingPurchases", true);
        }
        if (pendingSubs && pendingSubscriptionsInApp) {
            params.putBoolean("enablePendingPurchaseForSubscriptions", true);
        }
        // The first request goes out with a null page token, and later requests use the token from
        // the previous response.
        String pageToken = null;
        PurchasesResult purchasesResult;
        // Pages through the owned items until no continuation token is returned.
        pages:
        for (;;) {
            Bundle ownedItems;
            try {
                BillingService billingService;
                synchronized (client.a) {
                    billingService = client.i;
                }
                // A null service ends paging with the result of client.n, code 107. Purchases
                // gathered from earlier pages are not handed to that call.
                if (billingService == null) {
                    purchasesResult = client.n(com.android.billingclient.api.n.j, 107,
                            "Service has been reset to null", null);
                    break;
                }

                // client.p chooses between the plain getPurchases call and the variant that also
                // takes a version number and the params Bundle.
                if (!client.p) {
                    String packageName = client.g.getPackageName();
                    ownedItems = ((BillingServiceStub) billingService).getPurchases(packageName, productType,
                            pageToken);
                } else {
                    // The version is chosen by the first set flag. With client.C it is 26 no
                    // matter what else is set; without C but with B it is 24; without both but
                    // with w it is 19; otherwise 9.
                    int playStoreVersion = client.C ? 26 : client.B ? 24 : client.w ? 19 : 9;
                    String packageName = client.g.getPackageName();
                    ownedItems = ((BillingServiceStub) billingService).getPurchasesExtraParams(playStoreVersion,
                            packageName, productType, pageToken, params);
                }
            } catch (DeadObjectException e) {
                purchasesResult = client.n(com.android.billingclient.api.n.j, 52,
                        "Got exception trying to get purchases try to reconnect", e);
                break;
            } catch (Exception e) {
                purchasesResult = client.n(com.android.billingclient.api.n.h, 52,
                        "Got exception trying to get purchases try to reconnect", e);
                break;
            }

            // result (n.h) is the default failure value for each malformed-bundle case, while a
            // non-zero service code keeps the result built from that code.
            BillingResult result = com.android.billingclient.api.n.h;
            int errorCode;
            BillingResult billingResult;
            // Checks run in order: null bundle (54), non-zero code (23), missing keys (55), then
            // null item, data or signature lists (56, 57, 58). The first problem found decides the
            // code.
            if (ownedItems == null) {
                BillingUtils.logWarning("BillingClient", "getPurchase() got null owned items list");
                errorCode = 54;
                billingResult = result;
            } else {
                int responseCode = BillingUtils.getResponseCode(ownedItems, "BillingClient");
                String debugMessage = BillingUtils.getDebugMessage(ownedItems, "BillingClient");
                ResultBuilder builder = BillingResult.newBuilder();
                builder.responseCode = responseCode;
                builder.debugMessage = debugMessage;
                billingResult = builder.build();
                if (responseCode != 0) {
                    BillingUtils.logWarning("BillingClient", "getPurchase() failed. Response code: " + responseCode);
                    errorCode = 23;
                } else if (ownedItems.containsKey("INAPP_PURCHASE_ITEM_LIST")
                        && ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST")
                        && ownedItems.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                    ArrayList<String> items = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    if (items == null) {
                        BillingUtils.logWarning("BillingClient",
                                "Bundle returned from getPurchase() contains null SKUs list.");
                        errorCode = 56;
                        billingResult = result;
                    } else if (purchaseDataList == null) {
                        BillingUtils.logWarning("BillingClient",
                                "Bundle returned from getPurchase() contains null purchases list.");
                        errorCode = 57;
                        billingResult = result;
                    } else if (signatureList != null) {
                        billingResult = com.android.billingclient.api.n.i;
                        errorCode = 1;
                    } else {
                        BillingUtils.logWarning("BillingClient",
                                "Bundle returned from getPurchase() contains null signatures list.");
                        errorCode = 58;
                        billingResult = result;
                    }
                } else {
                    BillingUtils.logWarning("BillingClient",
                            "Bundle returned from getPurchase() doesn't contain required fields.");
                    errorCode = 55;
                    billingResult = result;
                }
            }
            // The result is compared with n.i by reference. Only the all-lists-present branch
            // above assigns n.i, and every other outcome leaves the loop with "Purchase bundle
            // invalid" and its error code.
            if (billingResult != com.android.billingclient.api.n.i) {
                purchasesResult = client.n(billingResult, errorCode, "Purchase bundle invalid", null);
                break;
            }

            // The lists are read again after validation and indexed in parallel, so purchase i
            // uses data i, signature i and item i.
            ArrayList<String> items = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

            boolean isBillingClientEnabled = false;
            // A purchase that fails to decode abandons the whole query through the labelled break,
            // so no partial list reaches the listener.
            for (int i = 0; i < purchaseDataList.size(); ++i) {
                String purchaseData = purchaseDataList.get(i);
                String signature = signatureList.get(i);
                BillingUtils.logVerbose("BillingClient", "Sku is owned: ".concat(String.valueOf(items.get(i))));
                PurchaseRecord purchase;
                try {
                    purchase = new PurchaseRecord(purchaseData, signature);
                    client.J.isEmpty();
                } catch (JSONException e) {
                    purchasesResult = client.n(com.android.billingclient.api.n.h, 51,
                            "Got an exception trying to decode the purchase!", e);
                    break pages;
                }
                // A purchase with an empty token is logged and still added. The local flag only
                // records that one was seen on this page.
                if (TextUtils.isEmpty(purchase.getPurchaseToken())) {
                    BillingUtils.logWarning("BillingClient", "BUG: empty/null token!");
                    isBillingClientEnabled = true;
                }
                purchases.add(purchase);
            }

            // One report with code 26 is made per page that contained an empty token, however many
            // such purchases the page held.
            if (isBillingClientEnabled) {
                client.p(26, 9, result);
            }

            // getString returns null when the key is absent, and TextUtils.isEmpty treats null as
            // empty, so a missing token ends paging just like an empty one.
            pageToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
            BillingUtils.logVerbose("BillingClient", "Continuation token: ".concat(String.valueOf(pageToken)));
            if (TextUtils.isEmpty(pageToken)) {
                // The success result bundles n.i with every purchase gathered across all pages.
                purchasesResult = new PurchasesResult((byte) 14, com.android.billingclient.api.n.i, purchases, false);
                break;
            }
        }

        ArrayList purchases2 = (ArrayList) purchasesResult.purchases;
        PurchasesResponseListener listener = (PurchasesResponseListener) this.target;
        BillingResult billingResult2 = (BillingResult) purchasesResult.billingResult;
        // A result without a purchases list, as may come from the error paths, is reported with an
        // empty list instead of null.
        if (purchases2 != null) {
            listener.onQueryPurchasesResponse(billingResult2, purchases2);
        } else {
            listener.onQueryPurchasesResponse(billingResult2, ImmutableArrayList.EMPTY);
        }
        return null;
    }

    /**
     * Builds a code 8 task. Unlike the general constructor, it stores the listener in target and
     * the client in extra, matching the fields that queryPurchases reads.
     */
    public MultiTaskCallable(com.android.billingclient.api.a client, PurchasesResponseListener listener, String productType) {
        this.taskType = 8;
        this.target = listener;
        this.data = productType;
        this.extra = client;
    }
}
