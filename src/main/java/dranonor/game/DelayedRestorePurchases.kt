package dranonor.game

import unnamed.FieldReader
import unnamed.GameLoop
import unnamed.ProductEvent
import unnamed.WaitForSeconds

/**
 * The half-second wait always runs before the callback is queued.
 */
fun DelayedRestorePurchases(control: InAppPurchaseControl): Sequence<Any?> = sequence {
    // wait half a second
    yield(WaitForSeconds(0.5f))

    // Queue a callback on the game loop.
    GameLoop.enqueueCallback(ProductEvent(FieldReader(3.toByte()), 3.toByte()))
}
