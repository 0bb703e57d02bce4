package dranonor.game

import unnamed.GameLoop
import unnamed.PlayerPrefsStore
import unnamed.WaitForNextFrame
import unnamed.WaitForSeconds

fun DelayedStart(control: InAppPurchaseControl): Sequence<Any?> = sequence {
    // Wait for half a second.
    yield(WaitForSeconds(0.5f))

    // Yield every frame until the main controller is initialized.
    while (!MainController.errorLoggerReady) {
        yield(null)
    }

    // Cache a few components from our gameobject.
    var components = control.getGameObject().components
    var componentsSize = components.size

    var result = 0

    // Linear search for the first component of the wanted type. Result becomes -1 when nothing
    // matches, which leaves the instance null.
    while (true) {
        if (result >= componentsSize) {
            result = -1
            break
        }
        if (components[result] !is PersistentContent) {
            ++result
            continue
        }
        break
    }

    PersistentContent.instance = if (result < 0) null else components[result] as PersistentContent

    // The component list is fetched again for each type searched.
    components = control.getGameObject().components
    componentsSize = components.size
    result = 0

    while (true) {
        if (result >= componentsSize) {
            result = -1
            break
        }
        if (components[result] !is AdvertControl) {
            ++result
            continue
        }
        break
    }

    AdvertControl.instance = if (result < 0) null else components[result] as AdvertControl

    components = control.getGameObject().components
    componentsSize = components.size
    result = 0

    while (true) {
        if (result >= componentsSize) {
            result = -1
            break
        }
        if (components[result] !is AdvertsMax) {
            ++result
            continue
        }
        break
    }

    AdvertsMax.instance = if (result < 0) null else components[result] as AdvertsMax

    components = control.getGameObject().components
    componentsSize = components.size
    result = 0

    while (true) {
        if (result >= componentsSize) {
            result = -1
            break
        }
        if (components[result] !is RateAppControl) {
            ++result
            continue
        }
        break
    }

    RateAppControl.instance = if (result < 0) null else components[result] as RateAppControl

    // Keep a reference to self.
    InAppPurchaseControl.instance = control

    // Get the automated play component.
    components = control.getGameObject().components
    componentsSize = components.size
    result = 0

    while (true) {
        if (result >= componentsSize) {
            result = -1
            break
        }
        if (components[result] !is AutomatedPlay) {
            ++result
            continue
        }
        break
    }

    AutomatedPlay.instance = if (result < 0) null else components[result] as AutomatedPlay

    // componentsCached is set only after one more frame has passed since the lookups.
    yield(WaitForNextFrame())

    InAppPurchaseControl.componentsCached = true

    val gameObject = control.getGameObject()

    // The transform is tracked only after componentsCached is true.
    GameLoop.trackedTransforms.add(gameObject.getTransform())

    // Wait until the main controller has started and the resources are loaded.
    while (!MainController.referencesReady) {
        yield(null)
    }

    while (!ResourceControl.initialized) {
        yield(null)
    }

    // The persistent content component is required from here on.
    PersistentContent.instance!!

    yield(WaitForNextFrame())

    // Ask for the age gate first if it has not been answered yet.
    val advertControl = AdvertControl.instance!!
    if (!PlayerPrefsStore.hasKey("age_gate")) {
        AdvertControl.showAgeGate(AgeGate.age_gate_context.initialize_ads)
    } else {
        advertControl.initializeAds()
    }

    yield(WaitForNextFrame())

    // Throws when no RateAppControl was found on the game object.
    RateAppControl.instance!!

    yield(WaitForNextFrame())

    // Make sure Unity Services are initialized.
    val controlRef = InAppPurchaseControl.instance
    // Services initialization runs as a nested routine before purchasing is set up.
    yield(EnsureUnityServicesInitialized(controlRef).iterator())

    // An existing store controller is left as is. Purchasing is initialized only when none exists
    // yet.
    if (InAppPurchaseControl.storeController == null)
        control.retryConnection(false)

    yield(WaitForNextFrame())

    // Throws if AutomatedPlay was not found or has no target object.
    AutomatedPlay.instance!!.auto_play_button!!.setActive(false)

    yield(WaitForNextFrame())
}
