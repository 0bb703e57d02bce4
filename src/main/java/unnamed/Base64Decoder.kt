/*
 * Static helpers gathered in one companion: byte XOR over arrays and ByteBuffers, clamped
 * interpolation of floats, corner intensities and vectors, and a reflective mapping between parsed
 * text maps and FieldProvider objects that runs one way through convertValue and back through
 * toJsonValue. Other helpers resume coroutine continuations, parse HTTP and ICY status lines,
 * compare and flatten Bundles, join byte arrays, decode Base64 and feed caption samples from SEI
 * payloads to SampleReaders. The mutable state kept here is the lazily created executor and the
 * replaceable creator. consumeSei hands each qualifying message to consumeCaptionBlock, and
 * waitForIdleThread needs the TimeoutNode class monitor held.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.StrictMode
import java.net.ProtocolException
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Abstract and implementing Codec, yet every member shown sits in the companion object, so callers
 * reach them statically through JvmStatic and JvmField without an instance.
 */
public abstract class Base64Decoder() : Codec {
    public companion object {
        /**
         * Cached by backgroundExecutor under the class lock and null until its first call. Being a
         * public var, it can also be replaced from outside.
         */
        @JvmField
        public var executor: ExecutorService? = null

        public const val defaultFlags: Int = 0

        /**
         * XORs 16 bytes of buffer from startIndex with the first 16 bytes of block into a new
         * array, so block needs at least 16 bytes or indexing fails. Example: a 20-byte buffer
         * accepts startIndex 0 to 4, while 5 fails the bound check, is reported, and null is
         * returned.
         */
        @JvmStatic
        public fun xorBlock16(buffer: ByteArray, startIndex: Int, block: ByteArray): ByteArray? {
            if (buffer.size - 16 >= startIndex) {
                val out: ByteArray = ByteArray(16)
                for (i: Int in 0..15) {
                    out[i] = ((buffer[i + startIndex].toInt()) xor (block[i].toInt())).toByte()
                }
                return out
            } else {
                Logger3.reportIllegalArgument("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
                return null
            }
        }

        /**
         * XORs length bytes read from buffer1 and buffer2 into result, advancing the position of
         * all three buffers by length. Each buffer must have at least length bytes remaining and
         * length must not be negative; otherwise the failure is reported and no position moves.
         */
        @JvmStatic
        public fun xorBuffers(result: ByteBuffer, buffer1: ByteBuffer, buffer2: ByteBuffer, length: Int) {
            if ((length >= 0) && ((buffer1.remaining() >= length) && ((buffer2.remaining() >= length) && (result.remaining() >= length)))) {
                for (i: Int in 0 until length) {
                    result.put(((buffer1.get().toInt()) xor (buffer2.get().toInt())).toByte())
                }
            } else {
                Logger3.reportIllegalArgument("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
            }
        }

        /**
         * diff equals abs(value) and floor is a millionth of it, so diff never falls below floor
         * and the outcome rests on the fixed bound: 0.0 gives true, while 1.0E-6 gives false
         * because it is not below max(1.0E-12, 1.1E-44). NaN fails every comparison, so the
         * tolerance becomes 1.1E-44 and the result is false.
         */
        @JvmStatic
        public fun isNearZero(value: Float): Boolean {
            val diff: Float = Math.abs(((0.0f) - value))
            val absbor: Float = Math.abs(value)
            val floor: Float = (if (absbor > 0.0f) absbor else 0.0f) * (1.0E-6f)
            // The tolerance never drops below 1.1E-44
            return diff < (if (!(floor > 1.1E-44f)) 1.1E-44f else floor)
        }

        @JvmStatic
        public fun lerpFloat(start: Float, stop: Float, amount: Float): Float = lerp(start, stop, amount)

        /**
         * Clamps amount to [0, 1] first, so the result stays between start and stop: lerp(10, 20,
         * 0.25) is 12.5 and lerp(10, 20, 1.5) is 20. A NaN amount passes the clamp unchanged
         * because both comparisons are false.
         */
        @JvmStatic
        public fun lerp(start: Float, stop: Float, amount: Float): Float {
            val k: Float = when {
                (amount) < (0.0f) -> 0.0f
                (amount) > (1.0f) -> 1.0f
                else -> amount
            }
            return (start) + ((k) * (((stop) - (start))))
        }

        /**
         * Only the clamp of amount to [0, 1] happens here. Each of the four corners is then
         * blended separately through ProtoUtil.lerp, and a new CornerIntensities is built, leaving
         * both inputs untouched.
         */
        @JvmStatic
        public fun lerpColor(start: CornerIntensities, stop: CornerIntensities, amount: Float): CornerIntensities {
            val k: Float = when {
                (amount) < (0.0f) -> 0.0f
                (amount) > (1.0f) -> 1.0f
                else -> amount
            }
            val topRightIntensity: Float = ProtoUtil.lerp((stop.topRightIntensity), (start.topRightIntensity), k, (start.topRightIntensity))
            val topLeftIntensity: Float = ProtoUtil.lerp((stop.topLeftIntensity), (start.topLeftIntensity), k, (start.topLeftIntensity))
            val bottomRightIntensity: Float = ProtoUtil.lerp((stop.bottomRightIntensity), (start.bottomRightIntensity), k, (start.bottomRightIntensity))
            val bottomLeftIntensity: Float = ProtoUtil.lerp((stop.bottomLeftIntensity), (start.bottomLeftIntensity), k, (start.bottomLeftIntensity))
            return CornerIntensities(topRightIntensity, topLeftIntensity, bottomRightIntensity, bottomLeftIntensity)
        }

        /**
         * The clamp is applied here because lerpVector3 passes its amount on to ProtoUtil.lerp
         * without clamping.
         */
        @JvmStatic
        public fun lerpVector3Clamped(start: Vector3, stop: Vector3, amount: Float): Vector3 {
            val k: Float = when {
                (amount) < (0.0f) -> 0.0f
                (amount) > (1.0f) -> 1.0f
                else -> amount
            }
            return Base64Decoder.lerpVector3(start, stop, k)
        }

        /**
         * Blends x, y and z independently through ProtoUtil.lerp and returns a new Vector3. amount
         * is used as given, with no clamp.
         */
        @JvmStatic
        public fun lerpVector3(start: Vector3, stop: Vector3, amount: Float): Vector3 {
            val x: Float = ProtoUtil.lerp((stop.x), (start.x), amount, (start.x))
            val y: Float = ProtoUtil.lerp((stop.y), (start.y), amount, (start.y))
            val z: Float = ProtoUtil.lerp((stop.z), (start.z), amount, (start.z))
            return Vector3(x, y, z)
        }

        /** Suspends until the producer is closed, then runs [block]; also runs [block] on failure. */
        @JvmStatic
        public fun awaitClose(
            scope: Producer,
            block: Thunk,
            continuation: SuspendContinuation,
        ): Any? {
            // On the label-1 path this is reloaded from state.block, which was saved before
            // suspending.
            var onClose: Thunk = block
            // The continuation is reused as its own state only when it is this function's state
            // object with the sign bit of label set, which marks a resumption. Any other
            // continuation is wrapped in a fresh AwaitCloseContinuation.
            val state: AwaitCloseContinuation =
                if (continuation is AwaitCloseContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    // Clearing the sign bit restores the plain state number; for example,
                    // Int.MIN_VALUE + 1 becomes 1 and selects the resume branch below.
                    continuation.label -= Int.MIN_VALUE
                    continuation
                } else {
                    AwaitCloseContinuation(continuation)
                }
            val result: Any? = state.result
            // Label 0 is the first entry and label 1 the re-entry after resumption. Any other
            // label means a resume arrived with no prior start.
            when (state.label) {
                0 -> {
                    MeasurementServiceBase.checkResult(result)
                    // The coroutine context must carry this same producer under producerKey. On a
                    // mismatch the call is reported and null is returned without running block.
                    if (state.context.get(ContextKeys.producerKey) !== scope) {
                        Logger3.reportIllegalState("awaitClose() can only be invoked from the producer context")
                        return null
                    }
                    val outcome: Any?
                    try {
                        // block and label are stored before the handler is registered, so a resume
                        // that arrives through the handler finds the label-1 state ready.
                        state.block = onClose
                        state.label = 1
                        val cancellable = CancellableTask(1, ContinuationUtils.intercepted(state))
                        cancellable.initCancellability()
                        scope.invokeOnClose(CloseHandler(cancellable))
                        // getResult either yields a value at once or the suspension marker. With
                        // the marker, this call returns and the function is entered again later
                        // with label 1.
                        outcome = cancellable.getResult()
                    } catch (e: Throwable) {
                        // A failure while setting up the suspension still runs block before the
                        // exception propagates.
                        onClose.invoke()
                        throw e
                    }
                    if (outcome === SuspendMarker.COROUTINE_SUSPENDED) {
                        return SuspendMarker.COROUTINE_SUSPENDED
                    }
                }
                1 -> {
                    onClose = state.block
                    try {
                        // If checking the resumed result throws, block still runs before the
                        // exception continues.
                        MeasurementServiceBase.checkResult(result)
                    } catch (e: Throwable) {
                        onClose.invoke()
                        throw e
                    }
                }
                else -> {
                    Logger3.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // Reached when getResult finished without suspending or after a successful resume:
            // block runs, then Unit is returned.
            onClose.invoke()
            return UnitValue.instance
        }

        /**
         * createFromText uses this to build an instance from a Java class name. Being a var,
         * replacing it changes which objects createFromText produces.
         */
        @JvmField
        public var creator: UnaryFunction = ClassCreator(0.toByte())

        @JvmField
        public val converters: DefaultConverterProvider = DefaultConverterProvider(3.toByte())

        /**
         * Parses text, requires the top-level value to be a map, asks creator for an instance by
         * the Java class name of type, and fills it through setFields. A non-map parse result
         * gives null with no report. A null instance is passed to FieldProviderUtil.fail before
         * null is returned.
         */
        @JvmStatic
        public fun createFromText(type: ClassRef, text: String): FieldProvider? {
            val parser = TextParser(text)
            parser.prepare()
            val parsed = parser.parse()
            val data: Map<*, *>? = parsed as? Map<*, *>
            if (data == null) {
                return null
            }
            val creator: UnaryFunction = Base64Decoder.creator
            val javaType = type.javaType()
            // A non-null result that is not a FieldProvider fails this cast with
            // ClassCastException.
            val instance: FieldProvider? = creator.invoke(javaType.name) as FieldProvider?
            if (instance != null) {
                Base64Decoder.setFields(instance, data)
                return instance
            }
            FieldProviderUtil.fail(type, "Not serializable: ")
            return null
        }

        /** createFromText for a Kotlin class: the JSON text read into a new instance of [type]. */
        @JvmStatic
        public fun decodeJson(type: kotlin.reflect.KClass<*>, text: String): FieldProvider? {
            return Base64Decoder.createFromText(ClassRefs.getOrCreate(type.java), text)
        }

        /**
         * Walks the instance's fields and sets only those whose name is a key of map, converting
         * each value to the field's type first. Fields with no key keep their current value. A key
         * mapped to null is still set, to the type's fallback, such as 0 for int or an empty
         * string for string.
         */
        @JvmStatic
        public fun setFields(instance: FieldProvider, map: Map<*, *>) {
            for (it in instance.fields()) {
                if (map.containsKey(it.name as String)) {
                    (it.setter as BinaryFunction).invoke(instance, Base64Decoder.convertValue((it.type as ValueType), map[it.name as String]))
                }
            }
        }

        /**
         * Coerces a loosely typed parsed value to type. Numbers narrow by the Kotlin conversions
         * (3.9 becomes 3 for an int field), and a value that is not a Number becomes zero. Boolean
         * is true only for a value equal to true, and a non-string falls back to "". Enums look up
         * fromValue with the integer. Lists, arrays and objects are built fresh from the type's
         * factories and filled recursively, and a type matching no branch gives null.
         */
        @JvmStatic
        public fun convertValue(type: ValueType, value: Any?): Any? {
            return when {
                MethodInvoker.areEqual(type, FieldType.intType) -> (if (value is Number) {
                    value.toInt()
                } else {
                    0
                })
                MethodInvoker.areEqual(type, FieldType.floatType) -> (if (value is Number) {
                    value.toFloat()
                } else {
                    0.0f
                })
                MethodInvoker.areEqual(type, FieldType.doubleType) -> (if (value is Number) {
                    value.toDouble()
                } else {
                    0.0
                })
                MethodInvoker.areEqual(type, FieldType.longType) -> (if (value is Number) {
                    value.toLong()
                } else {
                    0L
                })
                // Byte values pass through Int and wrap, so 300 becomes 44 and 255 becomes -1, and
                // the result is held in a ByteValue.
                MethodInvoker.areEqual(type, FieldType.byteType) -> ByteValue((if (value is Number) {
                    value.toInt()
                } else {
                    0
                }).toByte())
                MethodInvoker.areEqual(type, FieldType.booleanType) -> MethodInvoker.areEqual(value, true)
                MethodInvoker.areEqual(type, FieldType.stringType) -> ((value as? String) ?: (""))
                (type is EnumType) -> (type.fromValue.invoke((if (value is Number) {
                    value.toInt()
                } else {
                    0
                })))
                (type is ListType) -> {
                    // The factory result is cast to ArrayList, so a factory returning another List
                    // class fails here. A value that is not a list gives an empty list.
                    val out: ArrayList<Any?> = type.factory.invoke() as ArrayList<Any?>
                    for (inWriter: Any? in ((value as? List<*>) ?: (EmptyLists.list))) {
                        out.add(Base64Decoder.convertValue(type.elementType, inWriter))
                    }
                    out
                }
                (type is ArrayType) -> {
                    val items: List<*> = (value as? List<*>) ?: (EmptyLists.list)
                    // arrayFactory receives the final length, and Array.set stores each converted
                    // element, unboxing it when the component type is primitive.
                    val out: Any? = type.arrayFactory.invoke(items.size)
                    val size: Int = items.size
                    for (index: Int in 0 until size) {
                        java.lang.reflect.Array.set(out, index, Base64Decoder.convertValue(type.elementType, items[index]))
                    }
                    out
                }
                (type is ObjectType) -> {
                    // A fresh object is always created, but it is filled only when value is a map;
                    // otherwise it keeps the factory's defaults.
                    val out: FieldProvider = type.factory.invoke() as FieldProvider
                    if ((value is Map<*, *>)) {
                        Base64Decoder.setFields((out), (value))
                    }
                    out
                }
                else -> null
            }
        }

        /** Delivers the task's outcome to [continuation], in the delegate's thread context when [undispatched]. */
        @JvmStatic
        public fun resumeWithState(task: CancellableTask, continuation: Resumable, undispatched: Boolean) {
            // The state taken from the task is classified once: a non-null exception makes the
            // outcome a failure, otherwise the successful value is extracted from it.
            val state: Any? = task.takeState()
            val exception: Throwable? = task.exceptionalResultOf(state)
            val result: Any? = if (exception != null) {
                FailureResult(exception)
            } else {
                task.successfulResultOf(state)
            }
            // In the undispatched case, the delegate is resumed on the current thread after the
            // call's saved contextState is installed into the delegate's context through
            // ThreadContexts.update.
            if (undispatched) {
                val dispatched: DispatchedCall = continuation as DispatchedCall
                val delegate: Resumable = dispatched.delegate
                val contextState: Any? = dispatched.contextState
                val context = delegate.context
                val oldValue: Any? = ThreadContexts.update(context, contextState)
                // Tracking is set up only when update returned something other than
                // ThreadContexts.none.
                val completion: UndispatchedCompletion? = if (oldValue !== ThreadContexts.none) {
                    ThreadContexts.trackUndispatched(delegate, context, oldValue)
                } else {
                    null
                }
                try {
                    delegate.resumeWith(if (exception != null) Result.failure(exception) else Result.success(result))
                } catch (e: Throwable) {
                    // On failure, the old context is restored unless a tracking completion exists
                    // and its clearThreadContext returns false; the exception then propagates.
                    if (completion == null || completion.clearThreadContext()) {
                        ThreadContexts.restore(context, oldValue)
                    }
                    throw e
                }
                // The same rule applies on success: restore happens when there is no completion or
                // when clearThreadContext returns true.
                if (completion != null && !completion.clearThreadContext()) {
                    return
                }
                ThreadContexts.restore(context, oldValue)
                return
            }
            // In the dispatched case, the continuation is resumed directly with no context switch.
            continuation.resumeWith(if (exception != null) Result.failure(exception) else Result.success(result))
        }

        @JvmField
        public val fieldCodec: FieldCodec = FieldCodec(17.toByte())

        @JvmField
        public val fieldValidator: FieldValidator = FieldValidator(25.toByte())

        /**
         * Reads each field through its getter and stores the value converted by toJsonValue under
         * the field name. LinkedHashMap keeps the order in which fields() lists them.
         */
        @JvmStatic
        public fun toMap(data: FieldProvider): LinkedHashMap<String, Any?> {
            val map: LinkedHashMap<String, Any?> = LinkedHashMap<String, Any?>()
            for (it in data.fields()) {
                map.put(it.name as String, Base64Decoder.toJsonValue((it.type as ValueType), (it.getter as UnaryFunction).invoke(data)))
            }
            return map
        }

        @JvmField
        public val mapCodec: MapCodec = MapCodec(21.toByte())

        /**
         * Reverses convertValue for output. Enums become their int field named value, lists and
         * arrays become lists converted element by element, and objects become nested maps through
         * toMap. A ByteValue becomes an unsigned int; for example, -1 gives 255, which
         * convertValue turns back into -1. Unmatched types pass through unchanged.
         */
        @JvmStatic
        public fun toJsonValue(type: ValueType, value: Any?): Any? {
            return when {
                (type is EnumType) -> (if (value is Enum<*>) {
                    // Reflection reads a public field named value, so an enum without one makes
                    // getField throw NoSuchFieldException.
                    value.javaClass.getField("value").getInt((value))
                } else {
                    0
                })
                (type is ListType) -> (if (value is kotlin.collections.Iterable<*>) {
                    value.map<Any?, Any?>(
                        { it: Any? ->
                            Base64Decoder.toJsonValue(type.elementType, it)
                        }
                    )
                } else {
                    EmptyLists.list
                })
                (type is ArrayType) -> {
                    val out: MutableCollection<Any?> = ArrayList<Any?>()
                    // A null array gives an empty list rather than null.
                    if (value != null) {
                        for (it: Int in 0 until java.lang.reflect.Array.getLength((value))) {
                            out.add(Base64Decoder.toJsonValue(type.elementType, java.lang.reflect.Array.get(value, it)))
                        }
                    }
                    out
                }
                (type is ObjectType) -> (((value as? FieldProvider))?.let { it ->
                    Base64Decoder.toMap(it)
                })
                // A null string becomes "", whereas a null object value in the branch above stays
                // null.
                MethodInvoker.areEqual(type, FieldType.stringType) -> (value ?: (""))
                MethodInvoker.areEqual(type, FieldType.byteType) -> (((value as? ByteValue)?.value?.toInt())?.and(255) ?: (0))
                else -> value
            }
        }

        /**
         * Runs callable with the current thread policy widened to permit disk reads and writes,
         * and the finally block restores the saved policy even when the callable throws. Any
         * throwable, including one from the callable, is logged, reported through the context's
         * AnalyticsHolder under the name StrictModeUtil.runWithLaxStrictMode, and turned into a
         * null return.
         */
        @JvmStatic
        public fun runWithLaxStrictMode(context: Context, callable: Callable<*>): Any? {
            return try {
                val threadPolicy: StrictMode.ThreadPolicy = android.os.StrictMode.getThreadPolicy()
                try {
                    android.os.StrictMode.setThreadPolicy(android.os.StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads().permitDiskWrites().build())
                    callable.call()
                } finally {
                    android.os.StrictMode.setThreadPolicy(threadPolicy)
                }
            } catch (e: Throwable) {
                Log2.error("Unexpected exception.", e)
                AnalyticsHolder.getInstance(context).report("StrictModeUtil.runWithLaxStrictMode", e)
                null
            }
        }

        /**
         * Creates one single-thread executor on first use and returns that same instance
         * afterwards. Because of the class lock, concurrent first calls share a single executor.
         */
        @JvmStatic
        public fun backgroundExecutor(): Executor {
            synchronized(Base64Decoder::class.java) {
                val existing: ExecutorService? = Base64Decoder.executor
                if (existing != null) {
                    return existing
                }
                BuildInfo.description
                val created: ExecutorService = Executors.newSingleThreadExecutor(BackgroundThreadFactory("ExoPlayer:BackgroundExecutor", 1.toByte()))
                Base64Decoder.executor = created
                return created
            }
        }

        /**
         * Throws IllegalArgumentException for negative values; for example, name "length" with -5
         * gives "length (-5) must be >= 0", and zero passes. The capacity adds 17 for the fixed
         * text " (" and ") must be >= 0" to the digit count. The name is not counted, so the
         * builder may grow.
         */
        @JvmStatic
        public fun checkNonNegative(value: Long, name: String) {
            if (value < 0L) {
                val capacity: Int = value.toString().length + 17
                val message: String = StringBuilder(capacity).append(name).append(" (").append(value).append(") must be >= 0").toString()
                throw IllegalArgumentException(message)
            }
        }

        /** Takes the next expired node off the timeout queue; the caller holds the class lock. */
        @JvmStatic
        @Throws(InterruptedException::class)
        public fun waitForIdleThread(): TimeoutNode? {
            // head is a sentinel, so the first real node is head.next, and only that node is
            // examined.
            val first: TimeoutNode? = TimeoutNode.head!!.next
            if (first == null) {
                // The queue is empty, so the call waits up to 60 seconds, releasing the monitor
                // meanwhile. Returning head instead of null signals that the queue stayed empty
                // for at least idleTimeoutNanos.
                val startNanos: Long = System.nanoTime()
                (TimeoutNode::class.java as Object).wait(60000L)
                if (TimeoutNode.head!!.next == null && (System.nanoTime()) - (startNanos) >= (TimeoutNode.idleTimeoutNanos)) {
                    return TimeoutNode.head
                }
                return null
            }
            // A positive remainder means the first deadline is still ahead. The nanoseconds split
            // into whole milliseconds plus a rest; for example, 2,500,000 ns waits 2 ms and
            // 500,000 ns. Null follows, so the caller checks the queue again after any wakeup.
            val waitNanos: Long = first.deadlineNanos - (System.nanoTime())
            if (waitNanos > 0L) {
                val waitMillis: Long = (waitNanos) / 1000000L
                (TimeoutNode::class.java as Object).wait(waitMillis, (waitNanos - 1000000L * waitMillis).toInt())
                return null
            }
            // The deadline has passed: the first node is unlinked, and its next link is cleared so
            // it no longer points into the queue.
            TimeoutNode.head!!.next = first.next
            first.next = null
            return first
        }

        /**
         * Throws ArithmeticException when the argument is false; true does nothing.
         */
        @JvmStatic
        public fun checkRoundingNecessary(roundingNecessary: Boolean) {
            if (!roundingNecessary) {
                throw ArithmeticException(("mode was UNNECESSARY, but rounding was necessary"))
            }
        }

        /**
         * With ignoreUrlSafe the alternate codec is used, rebuilt without padding when it has one;
         * otherwise the default codec decodes. An empty result for non-empty input counts as
         * failure and is reported, then null is returned. Empty input gives an empty array.
         */
        @JvmStatic
        public fun decodeBase64(base64: String, ignoreUrlSafe: Boolean): ByteArray? {
            var target: Base64Codec
            if (ignoreUrlSafe) {
                target = Base64Codec.alternateCodec
                if (target.padding != null) {
                    val alphabet: CodecAlphabet = target.alphabet
                    // A new codec sharing the alphabet is built with null padding, and the shared
                    // alternateCodec is left unchanged.
                    target = Base64CodecImpl(alphabet, null)
                }
            } else {
                target = Base64Codec.defaultCodec
            }

            return (target.decode(base64)).let { it ->
                if (((it.size == 0) && ((base64.length) > 0))) {
                    Logger3.reportIllegalArgument("Unable to decode ".plus(base64))
                    return null
                } else {
                    it
                }
            }
        }

        /**
         * Splits a status line into protocol, three-digit code and message. "HTTP/1.0 " and
         * "HTTP/1.1 " put the code at index 9, and "ICY " puts it at index 4 and maps to HTTP_1_0;
         * other prefixes throw ProtocolException. Example: "HTTP/1.1 404 Not Found" gives
         * HTTP_1_1, 404 and "Not Found"; "ICY 200" gives HTTP_1_0, 200 and an empty message.
         */
        @JvmStatic
        public fun parseStatusLine(dataHolder: String): DataHolder2 {
            val codeStart: Int
            val protocol: HttpProtocol
            if ((dataHolder.startsWith("HTTP/1.", false))) {
                // Index 8 must hold the space after the version, so "HTTP/1.1" alone, at length 8,
                // is rejected.
                if ((dataHolder.length) < 9 || ((dataHolder.get(8)) != ' ')) {
                    throw (ProtocolException(("Unexpected status line: $dataHolder")))
                }
                // Character arithmetic gives the digit value; "HTTP/1.2" yields 2, which is
                // neither 0 nor 1, so it throws.
                val httpMinorVersion: Int = (dataHolder.get(7)) - '0'

                when {
                    (httpMinorVersion == 0) -> {
                        protocol = HttpProtocol.HTTP_1_0
                        codeStart = 9
                    }
                    (httpMinorVersion == 1) -> {
                        protocol = HttpProtocol.HTTP_1_1
                        codeStart = 9
                    }
                    else -> {
                        throw (ProtocolException(("Unexpected status line: $dataHolder")))
                    }
                }
            } else if ((dataHolder.startsWith("ICY ", false))) {
                protocol = HttpProtocol.HTTP_1_0
                codeStart = 4
            } else {
                throw (ProtocolException(("Unexpected status line: $dataHolder")))
            }
            // Three characters must follow for the code, so "HTTP/1.1 20" fails here.
            if ((dataHolder.length) < (codeStart) + 3) {
                throw (ProtocolException(("Unexpected status line: $dataHolder")))
            }
            val code: Int
            try {
                code = dataHolder.substring(codeStart, (codeStart) + 3).toInt()
            } catch (e: NumberFormatException) {
                throw (ProtocolException(("Unexpected status line: $dataHolder")))
            }
            val message: String
            // Text after the code must start with a space, so "HTTP/1.1 200OK" is rejected. The
            // message is everything after that space.
            if ((dataHolder.length) > (codeStart) + 3) {
                if ((dataHolder.get((codeStart) + 3)) != ' ') {
                    throw (ProtocolException(("Unexpected status line: $dataHolder")))
                }
                message = dataHolder.substring((codeStart) + 4)
            } else {
                message = ""
            }
            return DataHolder2(protocol, code, message, 4.toByte())
        }

        /**
         * Two nulls are equal and a single null is not. Sizes must match, and each key of bundle
         * must exist in otherBundle with an equal value, so the key sets end up identical. Nested
         * Bundles recurse, arrays compare length and then elements, and other values use equals.
         */
        @JvmStatic
        public fun bundlesEqual(bundle: Bundle?, otherBundle: Bundle?): Boolean {
            if (bundle == null) {
                return otherBundle == null
            }
            if (otherBundle == null) {
                return false
            }

            if ((bundle.size()) != (otherBundle.size())) {
                return false
            }

            for (key: String in bundle.keySet()) {
                if (!otherBundle.containsKey(key)) {
                    return false
                }

                val a: Any? = bundle.get(key)
                val b: Any? = otherBundle.get(key)
                if (a == null) {
                    if (b != null) {
                        return false
                    }
                } else if (b == null) {
                    return false
                } else if ((a is Bundle)) {
                    if (!(b is Bundle) || !(Base64Decoder.bundlesEqual((a), (b)))) {
                        return false
                    }
                } else if ((a.javaClass.isArray)) {
                    val aLength: Int = java.lang.reflect.Array.getLength((a))
                    if (!(b.javaClass.isArray) || aLength != java.lang.reflect.Array.getLength((b))) {
                        return false
                    }
                    for (i: Int in 0 until aLength) {
                        // Array.get boxes primitive elements, so int or byte arrays compare by
                        // value. An element that is itself an array compares by equals, which for
                        // arrays means the same instance.
                        if ((java.lang.reflect.Array.get(a, i)) != java.lang.reflect.Array.get(b, i)) {
                            return false
                        }
                    }
                } else if ((a != b)) {
                    return false
                }
            }
            return true
        }

        /**
         * Sums the lengths first and refuses a total above Int.MAX_VALUE. The test totalLength >
         * MAX - size avoids computing an overflowing sum. Example: two arrays of 1,073,741,824
         * bytes give 1,073,741,824 > 1,073,741,823 on the second, so the limit is reported and
         * null returned. No arguments give an empty array.
         */
        @JvmStatic
        public fun concatByteArrays(vararg arrays: ByteArray): ByteArray? {
            var totalLength: Int = 0
            for (indexed: Int in arrays.indices) {
                if (totalLength > ((2147483647) - (arrays[indexed].size))) {
                    ExoLog.reportIllegalArgument("exceeded size limit")
                    return null
                }
                totalLength = (totalLength) + (arrays[indexed].size)
            }
            val concatenated: ByteArray = ByteArray(totalLength)
            var concatenatedLength: Int = 0
            // The second pass copies each array at the running offset, keeping argument order.
            for (element: ByteArray in arrays) {
                val argument: ByteArray = element
                System.arraycopy(argument, 0, concatenated, concatenatedLength, argument.size)
                concatenatedLength = (concatenatedLength) + (argument.size)
            }
            return concatenated
        }

        /**
         * Copies only entries whose getString result is non-null. A null bundle gives an empty
         * map, and each call returns a new HashMap.
         */
        @JvmStatic
        public fun bundleToMap(bundle: Bundle?): HashMap<String, String> {
            val map: HashMap<String, String> = HashMap<String, String>()
            bundle?.let { nonNullThis ->
                for (key: String in nonNullThis.keySet()) {
                    nonNullThis.getString(key)?.let { value2 ->
                        map.put(key, value2)
                    }
                }
            }
            return map
        }

        /** Another name for [consumeSei]. */
        @JvmStatic
        public fun consume(viewTimeUs: Long, sei: ByteBuffer2, wis: Array<out SampleReader>) = consumeSei(viewTimeUs, sei, wis as Array<SampleReader>)

        /**
         * Walks the messages in sei while more than one byte remains. Each message opens with two
         * values coded as runs of bytes in which 255 means add and continue; for example, FF FF 05
         * sums to 515, and running out of bytes gives -1. The second value, held in payloadType,
         * is the length used to reach the next message. The first, in searchOutputLength, selects
         * which messages are parsed.
         */
        @JvmStatic
        public fun consumeSei(viewTimeUs: Long, sei: ByteBuffer2, wis: Array<SampleReader>) {
            while ((sei.bytesLeft()) > 1) {
                var searchOutputLength: Int = 0
                do {
                    if (sei.bytesLeft() == 0) {
                        searchOutputLength = -1
                        break
                    }
                    val currentByte: Int = sei.readUnsignedByte()
                    searchOutputLength = searchOutputLength + (currentByte)
                } while (!(currentByte != 255))
                var payloadType: Int = 0
                do {
                    if (sei.bytesLeft() == 0) {
                        payloadType = -1
                        break
                    }
                    val currentByte: Int = sei.readUnsignedByte()
                    payloadType = payloadType + (currentByte)
                } while (!(currentByte != 255))
                // Position after both headers plus the length. Every iteration ends by jumping
                // here, whatever the parsing below consumed.
                var nextPayloadPosition: Int = (sei.position + payloadType)

                // A missing or oversized length abandons the rest of the unit by jumping to the
                // limit, which ends the loop.
                if (payloadType == -1 || payloadType > sei.bytesLeft()) {
                    MapBase.warn("CeaUtil", "Skipping remainder of malformed SEI NAL unit.")
                    nextPayloadPosition = sei.limit
                } else if ((searchOutputLength == 4) && payloadType >= 8) {
                    val countryCode: Int = sei.readUnsignedByte()
                    val providerCode: Int = sei.readUnsignedShort()
                    val userIdentifier: Int = if ((providerCode == 49)) (sei.readInt()) else 0
                    val userDataTypeCode: Int = sei.readUnsignedByte()
                    // With provider 47 one extra byte precedes the block, and skipping it lets
                    // consumeCaptionBlock start on its flags byte.
                    if ((providerCode == 47)) {
                        sei.skipBytes(1)
                    }
                    // Only country 181, the two provider codes and user data type 3 qualify; with
                    // provider 49, the 32-bit identifier must match as well.
                    var messageIsSupportedCeaCaption: Boolean =
                        (countryCode == 181) && ((providerCode == 49) || (providerCode == 47)) && (userDataTypeCode == 3)
                    if ((providerCode == 49)) {
                        messageIsSupportedCeaCaption = (messageIsSupportedCeaCaption) and (userIdentifier == 1195456820)
                    }
                    if (messageIsSupportedCeaCaption) {
                        Base64Decoder.consumeCaptionBlock(viewTimeUs, sei, wis)
                    }
                }
                sei.setPosition(nextPayloadPosition)
            }
        }

        /**
         * Reads a flags byte and emits nothing when bit 64 is clear. Otherwise the low five bits
         * give the sample count (0 to 31), one byte is skipped, and count × 3 bytes go to every
         * reader. Example: flags 0x45 (69) has bit 64 set and count 5, giving 15 bytes.
         */
        @JvmStatic
        public fun consumeCaptionBlock(
            viewTimeUs: Long,
            captionBlock: ByteBuffer2,
            wis: Array<SampleReader>
        ) {
            val processFlags: Int = captionBlock.readUnsignedByte()
            if (((processFlags) and 64) == 0) {
                return
            }

            val sampleCount: Int = (processFlags) and 31
            captionBlock.skipBytes(1)

            val bytesPerSample: Int = 3
            val sampleDataSize: Int = ((sampleCount) * ((bytesPerSample)))
            val sampleDataStartPosition: Int = captionBlock.position
            for (wi: SampleReader in wis) {
                // Rewinding to the saved start gives each reader the same bytes, however far the
                // previous reader moved the position.
                captionBlock.setPosition(sampleDataStartPosition)
                wi.sampleData(sampleDataSize, captionBlock)

                // viewTimeUs is checked to differ from -9223372036854775807 before metadata is
                // written, once per reader.
                MeasurementServiceBase.checkState((viewTimeUs != (-9223372036854775807L)))
                wi.sampleMetadata(viewTimeUs, 1, sampleDataSize, 0, null)
            }
        }

        /**
         * A new Vector3 (0, 1, 0) is built on each call, so callers never share an instance.
         */
        @JvmStatic
        public fun upVector(): Vector3 {
            return Vector3(0.0f, 1.0f, 0.0f)
        }
    }
}
