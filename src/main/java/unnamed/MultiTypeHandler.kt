/*
 * One class serves as many unrelated callbacks. The constructor fixes a type byte and a single
 * held object, and each interface method casts that object to whatever its role needs and forwards
 * the call to it. accept, onSuccess, onFailure and run also branch on the byte. A handler
 * therefore works only for the methods that match how it was built, and any other call fails its
 * cast. getInstance lazily creates a shared instance with type 0 and no held object.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.IInterface
import android.os.RemoteException
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.ads.zzbvb
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONObject
import java.util.Arrays
import java.util.HashMap
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

open class MultiTypeHandler : OverlayCallbacks, ConnectionHandler, CompletionListener, GestureSink, StorageApi,
    TrackInfoSource, ValueSink, FutureListener, SeiSink, WebViewProviderSource, ChildBoundsSource, JsonSource,
    UpdateListener, WorkItem, InstanceSource, ExtrasSource {

    // Selects which role the shared callbacks play for the object held in [value].
    val type : Byte
    /**
     * Null unless a constructor sets it.
     */
    var value : Any? = null

    constructor(d: Byte) {
        type = d
        // Only types 15 and 21 get a preset object, an empty HashMap or WeakHashMap; any other
        // byte leaves value null.
        when(d) {

            15.toByte() -> {
                value = HashMap<Any, Any>()
            }

            21.toByte() -> {
                value = WeakHashMap<Any, Any>()
            }
        }
    }

    constructor(tz: RemoteStub, ii: IInterface, d : Byte) {
        type = d
        value = ii
    }

    constructor(o: Any?, d: Byte) {
        type = d
        value = o
    }

    /**
     * The AdFlags wrapper keeps the handler that postResponse posts its delivery tasks to.
     */
    constructor(handler: Handler) {
        type = 13.toByte()
        value = AdFlags(this, handler)
    }

    /**
     * collect emits into this ArrayHolder over a zero-filled IntArray of size i.
     */
    constructor(i: Int) {
        type = 3.toByte()
        value = ArrayHolder(IntArray(i))
    }

    companion object {
        @JvmField
        var instance: MultiTypeHandler? = null

        @JvmField
        val DEFAULT_OPTIONS = Options(0, 0, 0, false, false)

        @JvmStatic
        fun getInstance(): MultiTypeHandler {
            // Locking on the class object means concurrent first calls create and share a single
            // instance.
            synchronized(MultiTypeHandler::class.java) {
                var handler = instance
                if (handler == null) {
                    handler = MultiTypeHandler(0.toByte())
                    instance = handler
                }
                return handler
            }
        }
    }

    /**
     * Does nothing when value is null; otherwise asks the input method manager to hide the soft
     * keyboard for the view's window.
     */
    open fun hideKeyboard() {
        (value as View?)?.apply {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(windowToken, 0)
        }
    }

    fun getOrCreateReference(key: String?): AtomicReference<Any?> {
        // The check and the insert run under this object's lock, so two threads asking for the
        // same key get the same AtomicReference. A null key is also stored, since HashMap accepts
        // it.
        synchronized(this) {
            val map = value as HashMap<String?, AtomicReference<Any?>?>
            if (!map.containsKey(key)) {
                map[key] = AtomicReference()
            }
            return map[key]!!
        }
    }

    fun collect(px: Element, rj: BaseContinuation) {
        val continuation: CollectContinuation
        // A set sign bit in label marks a resumed call; clearing it lets the existing continuation
        // be reused instead of wrapped in a new one.
        if (rj is CollectContinuation && rj.label and Int.MIN_VALUE != 0) {
            rj.label -= Int.MIN_VALUE
            continuation = rj
        } else {
            continuation = CollectContinuation(this, rj)
        }
        val result = continuation.result
        val label = continuation.label
        // Label 1 means emit has already started. A resume rethrows a stored failure and otherwise
        // ends in KotlinNothingValueException, so this collect never returns a value normally.
        if (label != 0) {
            if (label == 1) {
                CoroutineUtils.throwOnFailure(result)
                throw KotlinNothingValueException()
            }
            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
            return
        }
        CoroutineUtils.throwOnFailure(result)
        val holder = value as ArrayHolder
        // The label is set to 1 before emit, so a suspension followed by a resume lands in the
        // branch above.
        continuation.label = 1
        holder.emit(px, continuation)
    }

    fun postResponse(bs: QueuedRequest, cp: ResponseData, f: TaskRunner3) {
        // The delivered flag is set under the request's own lock before the delivery task is
        // queued on the handler.
        synchronized(bs.lock) {
            bs.delivered = true
        }
        bs.addMarker("post-response")
        val task = DeliveryTask(bs, cp, f, 1.toByte())
        (value as AdFlags).handler.post(task)
    }

    final override fun onComplete(ci: Outcome?) {
        val b = value as Holder
        // Pending and result are both cleared under the lock, and then notifyAll wakes every
        // thread waiting on that same lock.
        synchronized(b.lock) {
            b.pending = null
            if (b.result != null) {
                b.result = null
            }
            (b.lock as Object).notifyAll()
        }
    }

    /**
     * Returns null for every type, as getExtraJson does.
     */
    final override fun getJson(): JSONObject? {
        return null
    }

    final override fun onDismissed(bundle: Bundle?) {
        // A null callback is ignored, and a RemoteException is logged, not thrown. onError and
        // onShown follow the same pattern, with onShown forwarding to onProgress.
        val b = value as BundleCallback?
        if (b != null) {
            try {
                b.onResult(bundle)
            } catch (e: RemoteException) {
                Log2.error("RemoteException in onDismissed", e)
            }
        }
    }

    final override fun onConnectionSuspended(a: Int) {
        (value as MyView).onConnectionSuspended(a)
    }

    final override fun onConnected(bundle: Bundle?) {
        (value as MyView).handleConnected()
    }

    final override fun list(fx: BiAction) {
        val billing = value as Billing
        billing.submit(DispatchTask(billing, fx))
    }

    final override fun create(a: Int, a2: MediaTrackGroup, a3 : IntArray): Converter2 {
        val empty: Converter2Builder2 = Converters.EMPTY
        Checks.checkNonNegative(4, "initialCapacity")
        var items = arrayOfNulls<Any>(4)
        var size = 0
        // Builds one SizedCandidate per track in the group from the matching a3 entry, so a3 needs
        // at least a2.length entries. The buffer starts with 4 slots. With 5 tracks, the fifth add
        // has newSize 5 against length 4, and the array is copied if expand returns a larger
        // capacity.
        for (i in 0 until a2.length) {
            val parameters = value as SelectionParameters
            val candidate = SizedCandidate(a, a2, i, parameters, a3[i])
            val length = items.size
            val newSize = size + 1
            val capacity = Capacities.expand(length, newSize)
            if (capacity > length) {
                items = Arrays.copyOf(items, capacity)
            }
            items[size] = candidate
            size = newSize
        }
        // The filled count goes along with the array because the slots past size are still null.
        return Converters.fromArray(size, items)
    }

    final override fun accept(o: Any?) {
        when(type) {

            // Type 18 sets state to 1 only when the source's record is null or empty; a non-empty
            // record leaves state unchanged.
            18.toByte() -> {
                val b = value as ConfigHolder
                val a = (o as SchemaSource).record
                if (a == null || a.isEmpty()) {
                    b.state = 1
                }
            }

            // Type 25 forwards the held error parcel, and every other type treats value as the
            // slot passed to a SlotListener.
            25.toByte() -> (o as AdListener2).onAdError(value as AdErrorParcel?)

            else -> (o as SlotListener).onSlot(value as AdSlot?)
        }

    }

    final override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        // Util2.castTo turns the factory's result into the boundary interface type;
        // getProfileStore and getStatics repeat this for their own objects.
        return Util2.castTo(
            WebViewProviderBoundaryInterface::class.java,
            (value as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        ) as WebViewProviderBoundaryInterface
    }

    final override fun consume(j: Long, byteBuffer2: ByteBuffer2) {
        Base64Decoder.consumeSei(
            j, byteBuffer2, (value as SeiOutputs).outputs as Array<SampleReader>
        )
    }

    final override fun getChildStart(view: View): Int {
        val layoutParams = view.layoutParams as ItemLayoutParams
        // Uses the decorated left edge minus the left margin, so a decorated left of 40 with a
        // margin of 8 gives 32; getChildEnd adds the right margin instead.
        return (value as RecyclerView.LayoutManager).getDecoratedLeft(view) - layoutParams.leftMargin
    }

    final override fun onSuccess(o: Any?) {
        when(type) {

            // Type 22 records success as status 1, and onFailure records -1 on the same holder.
            22.toByte() -> {
                ((value as ServiceHolder).status as AtomicInteger).set(1)
            }

            else -> {
                val i = value as AdSession
                // The record is stored and the future is read under the state's lock, each in its
                // own synchronized block.
                val state = i.state
                val record = o as SerializedRecord?
                synchronized(state) { state.record = record }
                val m = i.state
                val h: ResultCallback? = synchronized(m) { m.future }
                val w2: EmojiProcessor2? = i.createSession("Google", true)
                // The future completes with the new session when one was created and is cancelled
                // without interrupting when it was not; with no future, nothing happens.
                if (w2 != null && h != null) {
                    h.complete(w2)
                } else if (h != null) {
                    h.cancel(false)
                }
            }
        }

    }

    final override fun read(eVar: ActionFunction?, yv1: FieldWriter) {
        // A missing action or target sends BadInputError with a null result to the writer instead
        // of running a task, and write behaves the same way.
        if (eVar != null) {
            val target = eVar.target
            if (target != null) {
                (value as Billing).executor.execute(Task3(target, yv1, 1.toByte()))
                return
            }
        }
        yv1.invoke(Errors2.BadInputError, null)
    }

    final override fun getProfileStore(): ProfileStoreBoundaryInterface {
        return Util2.castTo(
            ProfileStoreBoundaryInterface::class.java,
            (value as WebViewProviderFactoryBoundaryInterface).profileStore
        ) as ProfileStoreBoundaryInterface
    }

    final override fun getStatics(): StaticsBoundaryInterface {
        return Util2.castTo(
            StaticsBoundaryInterface::class.java,
            (value as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    final override fun onUpdate(q: AdRequest5Holder) {
        // A RemoteException from update is logged and swallowed.
        try {
            (value as AdMetadata2).update(q.build())
        } catch (e: RemoteException) {
            Log2.error("", e)
        }
    }

    final override fun onFailure(e: Throwable?) {
        when(type) {

            22.toByte() -> {
                ((value as ServiceHolder).status as AtomicInteger).set(-1)
            }

            else -> {
                val flag: RDelegate2 = AdFlags2.LOG_OMID_ERRORS
                // Other types report the failure only while the LOG_OMID_ERRORS flag is on.
                if (AdConfig2.instance.flags.get(flag) as Boolean) {
                    Billing2.instance.errorReporter.report("omid native display exp", e)
                }
            }
        }
    }

    final override fun lookup(s: String?, yv1: FieldWriter) {
        val billing = value as Billing
        billing.submit(Task4(billing, yv1, s))
    }

    final override fun getParentStart(): Int {
        return (value as RecyclerView.LayoutManager).paddingLeft
    }

    final override fun onMotionEvent(motionEvent: MotionEvent?) {

    }

    final override fun getSupportedFeatures(): Array<String> {
        return (value as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    final override fun getParentEnd(): Int {
        // Parent end is the width minus the right padding: a width of 1080 with padding of 16
        // gives 1064.
        val manager = value as RecyclerView.LayoutManager
        return manager.width - manager.paddingRight
    }

    final override fun write(d: ActionFunction?, options: WriteOptions?, data: ByteArray?, cVar: ResultWriter) {
        if (d != null) {
            val target = d.target
            if (target != null) {
                val billing = value as Billing
                billing.executor
                    .execute(
                        Task5(
                            target,
                            data,
                            options,
                            billing,
                            cVar,
                            1.toByte(),
                        )
                    )
                return
            }
        }
        cVar.invoke(Errors2.BadInputError, null)
    }

    final override fun onError(bundle: Bundle?) {
        val b = value as BundleCallback?
        if (b != null) {
            try {
                b.onError(bundle)
            } catch (e: RemoteException) {
                Log2.error("RemoteException in onError", e)
            }
        }
    }

    final override fun getChildAt(a: Int): View? {
        return (value as RecyclerView.LayoutManager).getChildAt(a)
    }

    final override fun getChildEnd(view: View): Int {
        val layoutParams = view.layoutParams as ItemLayoutParams
        return (value as RecyclerView.LayoutManager).getDecoratedRight(view) + layoutParams.rightMargin
    }

    final override fun onShown(bundle: Bundle?) {
        val b = value as BundleCallback?
        if (b != null) {
            try {
                b.onProgress(bundle)
            } catch (e: RemoteException) {
                Log2.error("RemoteException in onShown", e)
            }
        }
    }

    final override fun run() {
        when (type) {

            // Type 19 fails the held callback with a fixed engine error.
            19.toByte() -> {
                (value as ResultCallback).fail(zzbvb("Cannot get Javascript Engine"))
            }

            // Type 28 unregisters the video view under the session's lock and skips this when
            // there is no session.
            28.toByte() -> {
                val h = (value as ResultHolder).session
                if (h != null) {
                    synchronized(h) {
                        h.tracker.unregister("_videoMediaView")
                    }
                }
            }

            else -> {
                val g = (value as Supplier2).get() as IFlagMap
                val y: RDelegate2 = AdFlags2.PERSIST_FLAGS_LISTENER
                // With PERSIST_FLAGS_LISTENER on, a TaskRunner3 listener is attached on the
                // background executor; with it off, the future goes to Futures2.watch with the
                // same label and executor.
                if (AdConfig2.instance.flags.get(y) as Boolean) {
                    val pair = Pair3("persistFlags", 7.toByte())
                    val executor: AdExecutor = AdExecutors.background
                    g.addListener(TaskRunner3(g, pair, 0.toByte()), executor)
                } else {
                    Futures2.watch(g, "persistFlags", AdExecutors.background)
                }
            }
        }

    }

    final override fun get(): Any {
        // The system clock is checked for null before a ConfigLoader is built from it and the held
        // contents provider.
        val a = Clocks.system
        Guards.notNull(a)
        return ConfigLoader(value as ContentsProvider?, a)
    }

    final override fun getExtraJson(): JSONObject? {
        return null
    }
}
