/*
 * Holds one payload object and a tag byte, and the tag selects which role the shared methods play.
 * Roles include connection callbacks, an ad-service context wrapper, a thread pool, a view-model
 * factory, success and failure handlers, a listener list, a file source and a 4x4 float matrix.
 * Constructors set the tag and the payload. Each interface method then casts the payload to the
 * type its role expects, so calling a method meant for a different role fails with a
 * ClassCastException. The matrix methods read and write a float[16] in column-major order.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseIntArray;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class TaggedHolder implements ConnectionEventHandler, ModelFactory, TimedBufferConsumer, RequestSink, FileSource, UserMessagingPlatform.OnConsentFormLoadSuccessListener, FutureCallbackHandler, ListenerNotifier, ObjectSupplier, SignalSource, CompletionListener {

    /**
     * Shared registrant that the tag-based constructor places after Registrants.base in its
     * default registrant list.
     */
    public static final ByteRegistrant defaultTag = new ByteRegistrant((byte) 28);

    /**
     * Chooses the branch taken by dispatch, onError and onSuccess; each constructor sets it
     * exactly once.
     */
    public final byte tag;

    /**
     * Role-specific object that each method casts to the type its role needs.
     */
    public Object payload;

    /** Tag 5 (a 4x4 matrix): the same float[16] as payload, under the names the renderer reads. */
    public Object data;
    public Object values;

    /**
     * Tags 5, 9 and 10 get the payload built for their role; any other tag gets a RegistrantList
     * holding Registrants.base followed by defaultTag.
     */
    public TaggedHolder(byte tag) {
        this.tag = tag;
        switch (tag) {
            case 5 -> {
                // 4x4 identity matrix
                float[] identity = {1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F,
                        0.0F, 1.0F};
                // All three fields alias one array, so writes the matrix methods make through
                // payload are also seen through data and values.
                payload = identity;
                data = identity;
                values = identity;
                return;
            }
            case 9 -> {
                Object marker = SparseDefaults.marker;
                payload = new SparseIntArray();
                return;
            }
            case 10 -> {
                // notifyProgress iterates over a snapshot of this list, so listeners added or
                // removed during a notification do not disturb the loop.
                payload = new CopyOnWriteArrayList<>();
                return;
            }
            default -> {
                int version = RegistryVersion.value;
                Registrant[] registrants = {Registrants.base, TaggedHolder.defaultTag};
                RegistrantList list = new RegistrantList(registrants);
                Charset charset = Encodings.DEFAULT;
                payload = list;
                return;
            }
        }
    }

    public TaggedHolder(Object owner, Object payload, byte tag) {
        this.tag = tag;
        this.payload = payload;
    }

    public TaggedHolder(Object payload, byte tag) {
        this.tag = tag;
        this.payload = payload;
    }

    /**
     * Leaves payload null; registerNetwork uses this form with tag 0 and then bridges a network
     * callback to the holder.
     */
    public TaggedHolder(byte type, boolean unused) {
        this.tag = type;
    }

    /**
     * Tag 2 connection role; a null client throws NullPointerException here, and handleEvent later
     * casts the payload back to ServiceClient.
     */
    public TaggedHolder(ServiceClient client) {
        tag = 2;
        Objects.requireNonNull(client);
        payload = client;
    }

    @Override
    public final void handleEvent(ConnectionStatus status) {
        // Only status code 0 counts as success; any other code is routed to the failure listener.
        boolean succeeded = status.code == 0;
        ServiceClient client = (ServiceClient) payload;
        if (succeeded) {
            // On success, connects again using the client's own connect arguments, with null as
            // the first argument.
            client.connect(null, client.getConnectArgs());
        } else {
            client = (ServiceClient) payload;
            FailureListener listener = client.failureListener;
            // When no failure listener is set, the failure status is dropped.
            if (listener != null) {
                listener.onResult(status);
            }
        }
    }

    /**
     * Tag 17: fetches the service's wrapped context, wraps it in a ContextHolder and writes it
     * back; a RemoteException or NullPointerException while fetching is only logged.
     */
    public TaggedHolder(RemoteAdService adService) {
        tag = 17;
        payload = adService;

        Context context = null;
        try {
            context = (Context) ValueWrapper.unwrap(((RemoteAdService) payload).getWrappedContext());
        } catch (NullPointerException | RemoteException e) {
            AdLog.error("", e);
        }

        // Writes back only when a context was obtained; a failed or null unwrap leaves the service
        // as it was.
        if (context != null) {
            ContextHolder wrappedContext = new ContextHolder(context);

            try {
                ((RemoteAdService) payload).setWrappedContext(new ValueWrapper(wrappedContext));
            } catch (RemoteException e) {
                AdLog.error("", e);
            }
        }
    }

    public TaggedHolder(WorkerThreadFactory threadFactory) {
        tag = 8;
        // Tag 8: no core threads and an unbounded maximum, with a SynchronousQueue, so each task
        // goes to a waiting idle thread or to a new thread; idle threads end after 60 seconds.
        payload = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }

    /**
     * Returns null for a null context; otherwise returns a tag-0 holder, and registers a
     * default-network callback bridged to it only when a ConnectivityManager is available.
     */
    public static TaggedHolder registerNetwork(Context context) {
        if (context == null) {
            return null;
        } else {
            ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            TaggedHolder holder = new TaggedHolder((byte)0, false);
            if (manager != null) {
                NetworkCallbackBridge callback = new NetworkCallbackBridge(holder, (byte) 2);

                try {
                    manager.registerDefaultNetworkCallback(callback);
                } catch (RuntimeException e) {
                    // Ignore errors trying to register a default network listener.
                    Class lock = TaggedHolder.class;
                    // On a registration failure, payload is cleared while holding the TaggedHolder
                    // class lock, and the holder is still returned below.
                    synchronized (lock) {
                        holder.payload = null;
                    }
                }
            }

            return holder;
        }
    }

    /**
     * Tag 18: onComplete later casts payload to LockReleaser and calls release on its listener; a
     * null listener throws here.
     */
    public TaggedHolder(LockReleaser listener) {
        tag = 18;
        Objects.requireNonNull(listener);
        payload = listener;
    }

    @Override
    public final void forwardTimed(long timeUs, ByteBuffer2 buffer) {
        // Payload must be a SignalCollector3 whose outputs field holds a SampleOutput array.
        Base64Decoder.consume(timeUs, buffer, (SampleOutput[]) ((SignalCollector3) payload).outputs);
    }

    @Override
    public final void dispatch(Object o) {
        // Tag 23 hands payload to a RequestReceiver and tag 22 to an ErrorReceiver; every other
        // tag registers payload as a callback on o. The argument o must match the receiver type
        // for the tag, or the cast throws.
        switch (tag) {
            case 23 -> ((RequestReceiver)o).onRequest((AdRequestInfo)(payload));
            case 22 -> ((ErrorReceiver)o).onAdError((AdErrorParcel)(payload));
            default -> ((CallbackRegistrar)o).addListener((RegisteredCallback) payload);
        }
    }

    private final void ignoreFailure(Throwable throwable) {

    }

    @Override
    public final ViewModelBase createViewModel(Class modelClass, ModelExtras extras) {
        // Payload is an array of initializers; every entry is scanned, and any entry whose
        // modelClass equals the requested class yields a new InitializedModel.
        ModelInitializer[] initializers = (ModelInitializer[]) payload;
        int length = initializers.length;
        InitializedModel viewModel = null;

        for(int index = 0; index < length; ++index) {
            ModelInitializer it = initializers[index];
            if (it.modelClass.equals(modelClass)) {
                Object invokeResult = new InitializedModel();
                viewModel = (InitializedModel) invokeResult;
            }
        }

        // With no match, reports "No initializer set for given class" plus the class name, then
        // returns null.
        if (viewModel != null) {
            return viewModel;
        } else {
            StringBuilder sb = new StringBuilder();
            StringBuilder stringBuilder = sb.append("No initializer set for given class ");
            String className = modelClass.getName();
            stringBuilder.append(className);

            Logger3.reportError(sb.toString());
            return null;
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        // Tag 21 sets the controller's delegate status to false, and tag 26 reports the error only
        // when the omidDisplayLogging flag is on. Every other tag ignores the failure.
        switch (tag) {
            case 21 -> ((StatusController) payload).delegate.setStatus(false);
            case 26 -> {
                FlagKey flag = AdFlags.omidDisplayLogging;
                if (((Boolean) AdConfig.shared.flags.get(flag))) {
                    AdServiceHub.instance.errorReporter.report("omid native display exp", throwable);
                }
            }
            default -> {
            }
        }
    }

    @Override
    public final void onSuccess(Object result) {
        // Tag 21 sets the status to true, tag 26 schedules an OMID event for the first record, and
        // tag 28 marks the conversion handled and flushes. Any other tag forwards the result as an
        // AdSlot when slotForwarding is on.
        switch (tag) {
            case 21 -> {
                ((StatusController) payload).delegate.setStatus(true);
            }
            case 26 -> {
                List records = (List) result;
                try {
                    // An empty list throws IndexOutOfBoundsException and a non-record element
                    // throws ClassCastException. Both are caught and reported under the same flag
                    // as onError's tag-26 case. A null first element is skipped.
                    SerializedRecord record = (SerializedRecord) records.get(0);
                    if (record != null) {
                        HtmlLoader htmlLoader = (HtmlLoader) payload;
                        OmidEventTask omidAdEvents = new OmidEventTask(record, (byte) 3);
                        // The OMID task runs on the loader's executor, not on the calling thread.
                        htmlLoader.executor.execute(omidAdEvents);
                    }
                } catch (IndexOutOfBoundsException | ClassCastException e) {
                    RuntimeException error = e;
                    FlagKey flag = AdFlags.omidDisplayLogging;
                    if (((Boolean) AdConfig.shared.flags.get(flag))) {
                        AdServiceHub.instance.errorReporter.report("omid native display exp", error);
                    }
                }
            }
            case 28 -> {
                ConversionEvent floodlightConversion = (ConversionEvent) result;
                floodlightConversion.handled = true;
                ((ConversionTracker) payload).scheduler.flush();
            }

            default -> {
                // The cast to AdSlot happens before the flag check, so a result of the wrong type
                // fails even when forwarding is off.
                AdSlot adSlot = (AdSlot) result;
                if (((Boolean) AdConfig.shared.flags.get(AdFlags.slotForwarding))) {
                    ((SlotManager) payload).listener.onSlot(adSlot);
                }
            }
        }
    }

    /**
     * A negative index, or one at or beyond the size, yields a new ListEntry built from null
     * instead of throwing; for example, index 3 on a three-element list returns that placeholder.
     */
    public final ListEntry getItem(int index) {
        List els = (List) payload;
        return index >= 0 && index < els.size() ? (ListEntry) els.get(index) : new ListEntry(null, (byte) 2);
    }

    @Override
    public final void sendRequest(RequestHolder request) {
        // Builds the request and submits it to the payload RequestService; a RemoteException is
        // logged and not rethrown, so the caller sees no failure.
        try {
            ((RequestService) this.payload).submit(request.build());
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
    }

    @Override
    public final SignalResult loadBanner() {
        AdSignalsHelper v = (AdSignalsHelper) this.payload;
        try {
            // Requests BANNER signals with the helper's context, an empty Bundle and null for the
            // other arguments, then resolves the result. A NullPointerException anywhere in this
            // chain becomes a failed result through FutureUtil.failed.
            return (SignalResult) v.requestSignals(v.context, null, "BANNER", null, null, new Bundle()).result.resolve();
        } catch (NullPointerException e) {
            return FutureUtil.failed(e);
        }
    }

    /**
     * Stores the loaded form in the payload AtomicReference, replacing any form stored earlier.
     */
    @Override
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        ((AtomicReference) this.payload).set(consentForm);
    }

    /**
     * Posts one ProgressNotification for each listener not flagged as removed, each onto that
     * listener's own handler, so delivery runs on the handler's thread rather than on the
     * caller's.
     */
    public final void notifyProgress(int percent, long bytesRead, long len) {
        Iterator it = ((CopyOnWriteArrayList) payload).iterator();

        while(it.hasNext()) {
            ListenerRecord listener = (ListenerRecord) it.next();
            if (!listener.removed) {
                listener.handler.post(new ProgressNotification(listener, percent, bytesRead, len));
            }
        }
    }

    /**
     * Applies the whole matrix to a point taken with w = 1, so the translation in m12..m14 is
     * added; the identity matrix returns (x, y, z) unchanged.
     */
    public final Vector3 transformPoint(Vector3 vector3) {
        float x = transformX(vector3.x, vector3.y, vector3.z);
        float y = transformY(vector3.x, vector3.y, vector3.z);
        //transformZ
        float[] m = (float[])this.payload;
        // Third row of the column-major matrix: z' = x*m2 + y*m6 + z*m10 + m14.
        float z = vector3.x * m[2] + vector3.y * m[6] + vector3.z * m[10] + m[14];

        return new Vector3(x, y, z);
    }

    public final float transformX(float x, float y, float z) {
        float[] m = (float[])this.payload;
        // First row: x' = x*m0 + y*m4 + z*m8 + m12. For example, the identity with m12 = 5 maps
        // (1, 2, 3) to x' = 6.
        return x * m[0] + y * m[4] + z * m[8] + m[12];
    }

    public final float transformY(float x, float y, float z) {
        float[] m = (float[])this.payload;
        // Second row, using m1, m5 and m9 with the translation m13.
        return x * m[1] + y * m[5] + z * m[9] + m[13];
    }

    private final void ignoreError(Throwable t) {}

    /** Matrix aliases: invert = invertMatrix, multiply = multiplyMatrices, setTransform = setFromQuaternion. */
    public final void invert(TaggedHolder holder) {
        invertMatrix(holder);
    }

    public final void multiply(TaggedHolder first, TaggedHolder second) {
        multiplyMatrices(first, second);
    }

    public final void setTransform(float tx, float ty, float tz, Quaternion rotation, Vector3 scale) {
        setFromQuaternion(tx, ty, tz, rotation, scale);
    }

    /**
     * Writes the inverse of this matrix into {@code holder}, or the identity matrix if this one is singular.
     */
    public final void invertMatrix(TaggedHolder holder) {
        // Uses cofactor expansion with 2x2 sub-determinants: s0..s5 come from the first two
        // columns (indices 0-7) and c0..c5 from the last two (8-15). The determinant is s0*c5 -
        // s1*c4 + s2*c3 + s3*c2 - s4*c1 + s5*c0.
        float[] matrix1 = (float[]) this.payload;

        float m0 = matrix1[0];
        float m5 = matrix1[5];
        float m1 = matrix1[1];
        float m4 = matrix1[4];
        float s0 = m0 * m5 - m1 * m4;
        float m6 = matrix1[6];
        float m2 = matrix1[2];
        float s1 = m0 * m6 - m2 * m4;
        float m7 = matrix1[7];
        float m3 = matrix1[3];
        float s2 = m0 * m7 - m3 * m4;
        float s3 = m1 * m6 - m2 * m5;
        float s4 = m1 * m7 - m3 * m5;
        float s5 = m2 * m7 - m3 * m6;
        float m8 = matrix1[8];
        float m13 = matrix1[13];
        float m9 = matrix1[9];
        float m12 = matrix1[12];
        float c0 = m8 * m13 - m9 * m12;
        float m14 = matrix1[14];
        float m10 = matrix1[10];
        float c1 = m8 * m14 - m10 * m12;
        float m15 = matrix1[15];
        float m11 = matrix1[11];
        float c2 = m8 * m15 - m11 * m12;
        float c3 = m9 * m14 - m10 * m13;
        float c4 = m9 * m15 - m11 * m13;
        float c5 = m10 * m15 - m11 * m14;
        float det = s5 * c0 + (s3 * c2 + (s2 * c3 + (s0 * c5 - s1 * c4)) - s4 * c1);
        // The result goes into the other holder's array. Passing this holder itself also works,
        // because every input element is read into locals before any write.
        float[] matrix2 = (float[]) holder.payload;
        // Only an exactly zero determinant falls back to the identity; a nearly singular matrix
        // still divides by its tiny determinant.
        if (det == 0.0F) {
            for (int i = 0; i < 16; i++) {
                // Index i lies on the diagonal when i % 5 == 0 (0, 5, 10, 15), so this loop writes
                // the identity matrix.
                int value = i % 5 == 0 ? 1 : 0;
                matrix2[i] = (float)value;
            }
        } else {
            // Each r is an adjugate entry scaled by 1/det. For a pure translation by (tx, ty, tz),
            // det is 1 and r12..r14 come out as -tx, -ty and -tz.
            float invDet = 1.0F / det;
            float r0 = (m7 * c3 + (m5 * c5 - m6 * c4)) * invDet;
            float r1 = (m2 * c4 - m1 * c5 - m3 * c3) * invDet;
            float r2 = (m15 * s3 + (m13 * s5 - m14 * s4)) * invDet;
            float r3 = (m10 * s4 - m9 * s5 - m11 * s3) * invDet;
            float r4 = (m6 * c2 - m4 * c5 - m7 * c1) * invDet;
            float r5 = (m3 * c1 + (c5 * m0 - m2 * c2)) * invDet;
            float r6 = (m14 * s2 - m12 * s5 - m15 * s1) * invDet;
            float r7 = (m11 * s1 + (s5 * m8 - m10 * s2)) * invDet;
            float r8 = (m7 * c0 + (m4 * c4 - m5 * c2)) * invDet;
            float r9 = (c2 * m1 - c4 * m0 - m3 * c0) * invDet;
            float r10 = (m15 * s0 + (m12 * s4 - m13 * s2)) * invDet;
            float r11 = (s2 * m9 - s4 * m8 - m11 * s0) * invDet;
            float r12 = (m5 * c1 - m4 * c3 - m6 * c0) * invDet;
            float r13 = (m2 * c0 + (m0 * c3 - m1 * c1)) * invDet;
            float r14 = (m13 * s1 - m12 * s3 - m14 * s0) * invDet;
            float r15 = (m10 * s0 + (m8 * s3 - m9 * s1)) * invDet;

            matrix2[0] = r0;
            matrix2[1] = r1;
            matrix2[2] = r2;
            matrix2[3] = r3;
            matrix2[4] = r4;
            matrix2[5] = r5;
            matrix2[6] = r6;
            matrix2[7] = r7;
            matrix2[8] = r8;
            matrix2[9] = r9;
            matrix2[10] = r10;
            matrix2[11] = r11;
            matrix2[12] = r12;
            matrix2[13] = r13;
            matrix2[14] = r14;
            matrix2[15] = r15;

        }
    }

    /**
     * Computes first times second in column-major order and stores the product in this holder's
     * array. All inputs are copied to locals before any write, so this holder may also be first or
     * second.
     */
    public final void multiplyMatrices(TaggedHolder first, TaggedHolder second) {
        float[] left = (float[])first.payload;
        float[] right = (float[])second.payload;

        float l0 = left[0];
        float l1 = left[1];
        float l2 = left[2];
        float l3 = left[3];
        float l4 = left[4];
        float l5 = left[5];
        float l6 = left[6];
        float l7 = left[7];
        float l8 = left[8];
        float l9 = left[9];
        float l10 = left[10];
        float l11 = left[11];
        float l12 = left[12];
        float l13 = left[13];
        float l14 = left[14];
        float l15 = left[15];
        float r0 = right[0];
        float r1 = right[1];
        float r2 = right[2];
        float r3 = right[3];
        float r4 = right[4];
        float r5 = right[5];
        float r6 = right[6];
        float r7 = right[7];
        float r8 = right[8];
        float r9 = right[9];
        float r10 = right[10];
        float r11 = right[11];
        float r12 = right[12];
        float r13 = right[13];
        float r14 = right[14];
        float r15 = right[15];

        // Output column j is left times column j of right: p0..p3 use r0..r3, p4..p7 use r4..r7,
        // and so on. For example, with left a translation and right the identity, p12 = l12.
        float p0 = l0 * r0 + l4 * r1 + l8 * r2 + l12 * r3;
        float p1 = l1 * r0 + l5 * r1 + l9 * r2 + l13 * r3;
        float p2 = l2 * r0 + l6 * r1 + l10 * r2 + l14 * r3;
        float p3 = l3 * r0 + l7 * r1 + l11 * r2 + l15 * r3;

        float p4 = l0 * r4 + l4 * r5 + l8 * r6 + l12 * r7;
        float p5 = l1 * r4 + l5 * r5 + l9 * r6 + l13 * r7;
        float p6 = l2 * r4 + l6 * r5 + l10 * r6 + l14 * r7;
        float p7 = l3 * r4 + l7 * r5 + l11 * r6 + l15 * r7;

        float p8 = l0 * r8 + l4 * r9 + l8 * r10 + l12 * r11;
        float p9 = l1 * r8 + l5 * r9 + l9 * r10 + l13 * r11;
        float p10 = l2 * r8 + l6 * r9 + l10 * r10 + l14 * r11;
        float p11 = l3 * r8 + l7 * r9 + l11 * r10 + l15 * r11;

        float p12 = l0 * r12 + l4 * r13 + l8 * r14 + l12 * r15;
        float p13 = l1 * r12 + l5 * r13 + l9 * r14 + l13 * r15;
        float p14 = l2 * r12 + l6 * r13 + l10 * r14 + l14 * r15;
        float p15 = l3 * r12 + l7 * r13 + l11 * r14 + l15 * r15;

        float[] out = (float[])this.payload;
        out[0] = p0;
        out[1] = p1;
        out[2] = p2;
        out[3] = p3;
        out[4] = p4;
        out[5] = p5;
        out[6] = p6;
        out[7] = p7;
        out[8] = p8;
        out[9] = p9;
        out[10] = p10;
        out[11] = p11;
        out[12] = p12;
        out[13] = p13;
        out[14] = p14;
        out[15] = p15;
    }

    @Override
    public final Object get() {
        // Wraps the payload AppHolder's application in a new ApplicationWrapper on every call; the
        // cast throws if that field is not an Application.
        AppHolder holder = (AppHolder) this.payload;

        Object v = holder.application;
        return new ApplicationWrapper((Application)v);
    }

    @Override
    public final File getFile() {
        // A null payload comes back as null, because casting null does not throw.
        return (File) payload;
    }

    /**
     * Builds a column-major transform from a unit quaternion. Each of the first three columns is
     * scaled by scale.x, .y and .z, the translation goes in m12..m14, and the bottom row is (0, 0,
     * 0, 1). For example, rotation (0, 0, 0, 1) with scale (2, 2, 2) gives m0 = m5 = m10 = 2.
     */
    public final void setFromQuaternion(float tx, float ty, float tz, Quaternion rotation, Vector3 scale) {
        float x2 = rotation.x * 2.0F;
        float y2 = rotation.y * 2.0F;
        float z2 = 2.0F * rotation.z;
        float xx = rotation.x * x2;
        float yy = rotation.y * y2;
        float zz = rotation.z * z2;
        float xy = rotation.x * y2;
        float xz = rotation.x * z2;
        float yz = rotation.y * z2;
        float wx = x2 * rotation.w;
        float wy = y2 * rotation.w;
        float wz = rotation.w * z2;
        float[] m = (float[])this.payload;
        m[0] = (1.0F - (yy + zz)) * scale.x;
        m[1] = (xy + wz) * scale.x;
        m[2] = (xz - wy) * scale.x;
        m[3] = 0.0F;
        m[4] = (xy - wz) * scale.y;
        m[5] = (1.0F - (zz + xx)) * scale.y;
        m[6] = (yz + wx) * scale.y;
        m[7] = 0.0F;
        m[8] = (xz + wy) * scale.z;
        m[9] = (yz - wx) * scale.z;
        m[10] = (1.0F - (xx + yy)) * scale.z;
        m[11] = 0.0F;
        m[12] = tx;
        m[13] = ty;
        m[14] = tz;
        m[15] = 1.0F;
    }

    /**
     * Tag 18 completion: releases the listener held by the payload LockReleaser.
     */
    @Override
    public final void onComplete() {
        ((LockReleaser) payload).listener.release();
    }

    /**
     * Branches on the manager's current auth state. Authenticated runs the call at once on the
     * stored GamesClient, failed and uninitialized return failed tasks with status codes 4 and 10,
     * and any other state returns the task of a new TaskCompletionSource handed to a TaskRunner2.
     */
    public final Task executeApiCall(ApiCall call) {
        MultiTypeHandler handler = new MultiTypeHandler(call, (byte)11);
        ResolutionHandler manager = (ResolutionHandler) payload;
        AuthState state = (AuthState) manager.authState.get();
        String message = "Executing API call with authentication state: " + state;
        LogConfig logConfig = BaseTask2.logConfig;
        String logTag = BaseTask2.tag("GamesApiManager");
        // Throws NullPointerException when logConfig is null.
        logConfig.getClass();
        // Logs only when the "Games" tag allows level 2, which is Log.VERBOSE.
        if (Log.isLoggable("Games", 2)) {
            Log.v(logTag, message);
        }

        if (state == AuthState.AUTHENTICATED) {
            return call.execute((GamesClient) manager.clientRef.get());
        } else if (state == AuthState.AUTHENTICATION_FAILED) {
            return Tasks.forException(new ApiException(new Status(4, null, null, null)));
        } else if (state == AuthState.UNINITIALIZED) {
            return Tasks.forException(new ApiException(new Status(10, null, null, null)));
        } else {
        TaskCompletionSource source = new TaskCompletionSource();
        PendingCall pending = new PendingCall(handler, source);
        TaskRunner2 runner = new TaskRunner2(manager, pending, (byte) 24);
        // The runner always runs on the main thread: directly when already there, otherwise posted
        // to TaskExecutors.MAIN_THREAD.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runner.run();
        } else {
            TaskExecutors.MAIN_THREAD.execute(runner);
        }

        return source.getTask();
        }
    }

}
