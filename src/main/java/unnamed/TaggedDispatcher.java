/*
 * Implements many single-method callback interfaces from the ad SDKs, Play Games tasks, storage
 * and transport code, with a target object and a tag byte fixed at construction. Each callback
 * casts target to the type it expects and, where several behaviours share one interface, switches
 * on tag to pick one. Many callbacks just forward the target to a helper. Others do the work
 * inline: the gzip JSON upload, the event-store updates, saved-game results and SDK start-up
 * state, often handing results to GameLoop.enqueueCallback.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.sdk.AppLovinCmpError;
import com.applovin.sdk.AppLovinCmpService;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.shadow.okhttp3.Call;
import com.applovin.shadow.okhttp3.EventListener;
import com.applovin.shadow.okhttp3.internal.Util;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.encoders.EncodingException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class TaggedDispatcher implements AppLovinSdk.SdkInitializationListener, AppLovinCmpService.OnCompletedListener, OnCompleteListener, Transform, InsetsListener, EventListener.Factory, Converter, OnSuccessListener, com.applovin.impl.sdk.d.b, MaxAdapter.OnCompletionListener, com.applovin.impl.x4.b, CriticalSection, com.vungle.ads.internal.ui.view.b, com.applovin.impl.c4.a, com.applovin.impl.v0.c, com.applovin.impl.w3.b {
    /**
     * Selects the branch inside the switching callbacks; any value a switch doesn't list takes its
     * default branch.
     */
    public final byte tag;
    /**
     * Receiver of the callback, cast differently by each method, so the constructing code must
     * pass the type that the chosen callback and tag expect.
     */
    public final Object target;

    /**
     * The ServiceHolder argument is not kept; only the BiAction becomes the target.
     */
    public TaggedDispatcher(BiAction signInTarget, ServiceHolder serviceHolder, byte b) {
        this.tag = b;
        this.target = signInTarget;
    }

    public TaggedDispatcher(Object obj, byte b) {
        this.tag = b;
        this.target = obj;
    }

    @Override
    public final void a(boolean z, Object obj, Object obj2) {
        byte b = this.tag;
        Object target = this.target;
        // Tags 17, 23 and 24 pick their helpers; every other tag goes to the y1 helper with both
        // objects cast to Void.
        switch (b) {
            case 17:
                com.applovin.impl.i6.r((com.applovin.impl.i6) target, z, (com.applovin.impl.t2) obj, (Exception) obj2);
                return;
            case 23:
                com.applovin.impl.x4.g((Runnable) target, z, obj, obj2);
                return;
            case 24:
                com.applovin.impl.x4.f((com.applovin.impl.x4.a) target, z, obj, obj2);
                return;
            default:
                com.applovin.impl.y1.g0((com.applovin.impl.y1) target, z, (Void) obj, (Void) obj2);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        byte b = this.tag;
        Object obj2 = this.target;
        // Tags 6, 12 and 14 pick their helpers, and any other tag uses the w7 one; each receives
        // the argument cast to n5.
        switch (b) {
            case 6:
                return AppLovinNativeAdImpl.Q1((NativeAdMapper) obj2, (com.applovin.impl.n5) obj);
            case 12:
                return com.applovin.impl.sdk.ad.b.U1((AdLoadTarget) obj2, (com.applovin.impl.n5) obj);
            case 14:
                return com.applovin.impl.c3.N0((com.applovin.impl.c3) obj2, (com.applovin.impl.n5) obj);
            default:
                return com.applovin.impl.w7.d2((com.applovin.impl.w7) obj2, (com.applovin.impl.n5) obj);
        }
    }

    @Override
    public final ViewInsets onApplyInsets(View view, ViewInsets insets) {
        return com.vungle.ads.internal.ui.l.a((com.vungle.ads.internal.ui.l) this.target, view, insets);
    }

    /**
     * Builds a FrameworkOpenHelper for the configured name and callback with both flags true; a
     * null callback throws NullPointerException through getClass().
     */
    @Override
    public final SqlDatabase convert(OpenHelperConfig config) {
        Context context = (Context) this.target;
        String name = (String) config.name;
        OpenHelperCallback callback = (OpenHelperCallback) config.callback;
        callback.getClass();
        // A null or empty name is rejected through Checks.fail, and null is returned if that call
        // returns.
        if (name != null && name.length() != 0) {
            return new FrameworkOpenHelper(context, name, callback, true, true);
        }
        Checks.fail("Must set a non-null database name to a configuration that uses the no backup directory.");
        return null;
    }

    @Override
    public final EventListener create(Call call) {
        return Util.a((EventListener) this.target, call);
    }

    // Posts the gzipped batch; write failures map to 500 (no connection) or 400 (encoding).
    public final TransportResponse sendRequest(TransportRequest request) throws IOException {
        CctBackend backend = (CctBackend) this.target;
        URL url = (URL) request.url;
        String tag = TransportLog.tag("CctTransportBackend");
        // Logs at INFO (level 4) only when that level is enabled for the tag.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Connect timeout of 30 s and read timeout of 130 s, both given in milliseconds.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(130000);
        connection.setDoOutput(true);
        // Redirects aren't followed here; a 301, 302 or 307 is returned to the caller with the
        // Location URL.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.apiKey;
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Closing the gzip stream at the end of the try writes its trailer, so the body is
        // complete before getResponseCode reads the reply.
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream stream = new GZIPOutputStream(outputStream)) {
            EncoderHolder encoderHolder = backend.encoderHolder;
            LogBatch payload = (LogBatch) request.payload;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
            JsonEncoderConfig config = (JsonEncoderConfig) encoderHolder.config;
            JsonValueWriter valueWriter = new JsonValueWriter(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            valueWriter.write(payload);
            // finish completes the JSON document, and flush pushes the buffered characters into
            // the gzip stream before it closes.
            valueWriter.finish();
            valueWriter.writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new TransportResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new TransportResponse(400, null, 0L);
        }
        int responseCode = connection.getResponseCode();
        Integer code = responseCode;
        String statusTag = TransportLog.tag("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", code));
        }
        TransportLog.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            // Any other non-200 code, for example 404 or 503, is returned with no redirect URL and
            // 0 as the next-request time.
            if (responseCode != 200) {
                return new TransportResponse(responseCode, null, 0L);
            }
            try (InputStream inputStream = connection.getInputStream();
                 InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                // UploadResponse parses the reply body, and only its nextRequestMillis is kept.
                long nextRequestMillis = UploadResponse.parse(new BufferedReader(new InputStreamReader(stream))).nextRequestMillis;
                return new TransportResponse(responseCode, null, nextRequestMillis);
            }
        }
        // For a redirect, the Location header becomes the URL in the response, with 0 as the
        // next-request time.
        String headerField = connection.getHeaderField("Location");
        return new TransportResponse(responseCode, new URL(headerField), 0L);
    }

    @Override
    public final Object execute() {
        byte b = this.tag;
        Object obj = this.target;
        switch (b) {
            // Both statements run in one transaction, so the dropped records are cleared only
            // together with the new last_metrics_upload_ms stamp taken from the store clock.
            case 8: {
                EventStore store = (EventStore) ((UploadCoordinator) obj).eventStore;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                // Every context that ContextsQuery returns from the store held in second is passed
                // to the scheduler held in third, with 1 and false.
                Triple combatant = (Triple) obj;
                for (EventContext eventContext : (Iterable<EventContext>) ((EventStore) combatant.second).runQuery(new ContextsQuery())) {
                    ((UploadScheduler) combatant.third).schedule(eventContext, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public final void onComplete(Task task) {
        byte b = this.tag;
        Object obj = this.target;
        // Tags 2, 3 and 4 have their own branches; every other tag treats the target as a
        // CommitCallback.
        switch (b) {
            case 2: {
                ServiceHolder serviceHolder = (ServiceHolder) obj;
                // Only a successful task with an authenticated result sets signedIn; a failure
                // leaves the flag as it was.
                if (task.isSuccessful()) {
                    AuthResult result = (AuthResult) task.getResult();
                    if (result != null && result.authenticated) {
                        serviceHolder.signedIn = true;
                        Log.i("GameshellPGS", "Signed in since the game last asked");
                    }
                }
                return;
            }
            // Passes on only the success flag; the task result and exception are dropped.
            case 3: {
                ((ActionFunction) obj).invoke(task.isSuccessful());
                return;
            }
            case 4: {
                BiAction callback = (BiAction) obj;
                // On failure the exception is mapped by ServiceHolder.statusFor, and the callback
                // gets a null list.
                if (!task.isSuccessful()) {
                    Log.w("GameshellPGS", "Saved games list failed: " + task.getException());
                    callback.invoke(ServiceHolder.statusFor(task.getException()), null);
                } else {
                    DataHolderIterable dataHolderIterable = ((BufferResult) task.getResult()).buffer;
                    DataHolder dataHolder = dataHolderIterable.dataHolder;
                    AbstractCollection games = new ModCountArrayList();
                    // Each entry is frozen and its file name read while the buffer is open; the
                    // finally block closes the DataHolder even if iteration throws.
                    try {
                        BufferIterator iterator = new BufferIterator(dataHolderIterable);
                        while (iterator.hasNext()) {
                            Freezable entry = (SnapshotEntry) iterator.next();
                            games.add(new VersionEntry(((SnapshotEntry) entry.freeze()).fileName()));
                        }
                    } finally {
                        if (dataHolder != null) {
                            dataHolder.close();
                        }
                    }
                    callback.invoke(OperationStatus.Success, games);
                }
                return;
            }
            default: {
                CommitCallback callback = (CommitCallback) obj;
                // Success writes Success into the callback's status and sets done without invoking
                // the callback; failure invokes it with the mapped status and null.
                if (task.isSuccessful()) {
                    OperationStatus status = OperationStatus.Success;
                    SnapshotEntry snapshot = (SnapshotEntry) ((SnapshotEntry) task.getResult()).freeze();
                    ValueRef statusHolder = callback.status;
                    BooleanBox booleanBox = callback.done;
                    statusHolder.value = status;
                    booleanBox.value = true;
                } else {
                    Log.w("GameshellPGS", "Saved game commit failed: " + task.getException());
                    callback.invoke(ServiceHolder.statusFor(task.getException()), null);
                }
                return;
            }
        }
    }

    @Override
    public final void onCompleted(AppLovinCmpError appLovinCmpError) {
        UiFieldAccessor listener = (UiFieldAccessor) this.target;
        ConsentResult errorInfo;
        // A CMP error becomes a new ConsentResult and no error passes null; either way the
        // listener is queued on GameLoop rather than run here.
        if (appLovinCmpError != null) {
            errorInfo = new ConsentResult();
            appLovinCmpError.getCmpCode();
            appLovinCmpError.getMessage();
        } else {
            errorInfo = null;
        }
        ArrayList pending = GameLoop.pendingCallbacks;
        GameLoop.enqueueCallback(new PairTask(listener, errorInfo, (byte) 2));
    }

    @Override
    public final void onCompletion(MaxAdapter.InitializationStatus initializationStatus, String str) {
        com.applovin.impl.mediation.f.d((com.applovin.impl.x4) this.target, initializationStatus, str);
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        MaxAdsManager maxAdsManager = (MaxAdsManager) this.target;
        maxAdsManager.sdkConfiguration = appLovinSdkConfiguration;
        // In a debug build where MAX did not turn test mode on, testMode is set and an error
        // logged; a debug build with test mode on only logs it, and non-debug builds skip both.
        if (!maxAdsManager.debugBuild || appLovinSdkConfiguration.isTestModeEnabled()) {
            if (maxAdsManager.debugBuild) {
                Log.i("GameshellAds", "Test build: MAX test mode is on");
            }
        } else {
            maxAdsManager.testMode = true;
            Log.e("GameshellAds", "Test build: MAX did not enable test mode for this device: no ads will be requested");
        }
        // sdkInitialized is set before the consent info is built, and that info is delivered
        // through the GameLoop queue.
        maxAdsManager.sdkInitialized = true;
        ConsentInfo consentInfo = maxAdsManager.buildConsentInfo();
        ArrayList pending = GameLoop.pendingCallbacks;
        GameLoop.enqueueCallback(new SingleTask(consentInfo, (byte) 1));
    }

    @Override
    public final void onSuccess(Object obj) {
        com.vungle.ads.internal.platform.c.a((com.vungle.ads.internal.platform.c) this.target, (AppSetIdInfo) obj);
    }

    @Override
    public final void a(float f, float f2) {
        com.vungle.ads.internal.ui.view.m.a((com.vungle.ads.internal.ui.view.m) this.target, f, f2);
    }

    @Override
    public final void a(int i) {
        ((com.applovin.impl.s5) this.target).a(i);
    }

    @Override
    public final void a(com.applovin.impl.sdk.d.a aVar) {
        com.applovin.impl.sdk.e.l((com.applovin.impl.sdk.e) this.target, aVar);
    }

    @Override
    public final void a(com.applovin.impl.v0.b bVar) {
        com.applovin.impl.v0.n((com.applovin.impl.v0) this.target, bVar);
    }

    /**
     * Passes the Long target and the Long argument; an argument of any other type throws
     * ClassCastException.
     */
    @Override
    public final Object a(Object obj) {
        return com.applovin.impl.y3.e((Long) this.target, (Long) obj);
    }
}
