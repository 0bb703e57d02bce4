/*
 * Wraps a CoroutineWorker in a suspending lambda whose behaviour depends on type. invoke builds a
 * fresh copy through create and runs its invokeSuspend, so the started flag belongs to each copy.
 * Type 0 fails on its first run with an illegal-state error. Type 1 passes itself as the
 * continuation to the worker's a method and returns that result.
 */
package unnamed

import androidx.work.CoroutineWorker

class WorkerLambda
constructor(
    val worker: CoroutineWorker,
    qj: ContinuationRef?,
    p: Byte
) :
    SuspendingLambda(2, qj), FieldWriter {

    var started: Boolean = false
    val type : Byte = p

    override fun create(o: Any?, qj: ContinuationRef?): ContinuationRef {
        // The copy keeps the same worker and type but takes the new continuation, with started
        // false.
        return when(type) {
            0.toByte() -> {
                WorkerLambda(worker, qj, 0.toByte())
            }
            else -> {
                WorkerLambda(worker, qj, 1.toByte())
            }
        }
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        val a1 = Unit
        val scope = o as TaskScope?
        val continuation = o1 as ContinuationRef?
        return when(type) {
            0.toByte() -> {
                (this.create(scope, continuation) as WorkerLambda).invokeSuspend(a1)
                // Type 0 returns Unit whatever invokeSuspend produced.
                a1
            }
            else -> {
                (this.create(scope, continuation) as WorkerLambda).invokeSuspend(a1)
            }
        }

    }

    override fun invokeSuspend(o: Any?): Any? {
        return when(type) {
            0.toByte() -> {
                // started separates the first run from a resume: a resume rethrows any failure
                // carried in o and otherwise returns o.
                if (this.started) {
                    if (this.started) {
                        CoroutineUtils.throwOnFailure(o)
                        return o
                    }
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                } else {
                    CoroutineUtils.throwOnFailure(o)
                    this.started = true
                    Errors.illegalState("Not implemented")
                }
                null
            }
            else -> {
                var result = o
                if (this.started) {
                    if (this.started) {
                        CoroutineUtils.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    this.started = true
                    // The worker's result is returned as it is, including COROUTINE_SUSPENDED when
                    // the call suspends; the later resume arrives with started already true.
                    result = worker.a(this)
                    val suspended = IntrinsicsJvm.COROUTINE_SUSPENDED
                    if (result == suspended) {
                        result = suspended
                    }
                }
                result
            }
        }

    }
}
