/*
 * Performs one emit step of a collector in one of two modes chosen by type. Type 0 passes each
 * value to the block, which may suspend, and then emits the same value to the receiver collector,
 * keeping its progress in a resumable continuation. Any other type forwards the value as a Signal
 * to the receiver Relay, with block as the holder.
 */
package unnamed

class SuspendWrapper(val receiver: Any?, val block: Any?, val type: Byte) :
    ValueCollector {

    override fun emit(d: Any?, qj: ContinuationRef): Any? {
        when (type) {
            0.toByte() -> {
                val continuation: SuspendLambdaContinuation
                // Reuses the continuation when its sign bit marks a resumption.
                if (qj is SuspendLambdaContinuation && qj.label and Int.MIN_VALUE != 0) {
                    qj.label -= Int.MIN_VALUE
                    continuation = qj
                } else {
                    continuation = SuspendLambdaContinuation(this, qj)
                }
                val aVar = continuation.result
                val hVar = IntrinsicsJvm.COROUTINE_SUSPENDED
                val collector: ValueCollector
                val item: Any?
                when (continuation.label) {

                    0 -> {
                        CoroutineUtils.throwOnFailure(aVar)
                        collector = this.receiver as ValueCollector
                        val yv1 = this.block as FieldWriter
                        // The value and the collector are saved before the block runs, so that
                        // label 1 can restore them if the block suspends.
                        continuation.value = d
                        continuation.collector = collector
                        continuation.label = 1
                        if (yv1.invoke(d, continuation) == hVar) {
                            return hVar
                        }
                        item = d
                    }

                    // Resumed after the block suspended; the saved value and collector carry on to
                    // the downstream emit.
                    1 -> {
                        collector = continuation.collector
                        item = continuation.value
                        CoroutineUtils.throwOnFailure(aVar)
                    }

                    2 -> {
                        CoroutineUtils.throwOnFailure(aVar)
                        return Unit
                    }

                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Saved state is cleared and the label set to 2 before the downstream emit, so a
                // resume after that suspension just returns Unit.
                continuation.value = null
                continuation.collector = null
                continuation.label = 2
                return if (collector.emit(item, continuation) != hVar) Unit else hVar
            }
            else -> {
                val signal = d as Signal?
                (this.receiver as Relay).forward(
                    this.block as ContinuationHolder?,
                    signal
                )
                return Unit
            }
        }
    }
}
