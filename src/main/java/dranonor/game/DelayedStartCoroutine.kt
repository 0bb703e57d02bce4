/*
 * Staged startup for the main controller, run as a coroutine that yields between steps so the work
 * is spread over many frames. After half a second it sets up the error logger and stores the
 * singleton instance of each controller found on this game object, taking one from the infobar. It
 * then waits on the purchase and resource flags and initializes the backup, this controller and
 * most subsystems, each on its own frame. Finally it resets the performance monitor, signs in to
 * game services at most once and initializes the converter. Later steps read instances stored
 * earlier, so the order of steps matters.
 */
package dranonor.game

import dranonor.engine.GameObject

import unnamed.WaitForEndOfFrame
import unnamed.WaitForSeconds

public fun MainController.delayedStart(): Iterator<Any?> = iterator {
    yield(WaitForSeconds(0.5f))

    // The logger is taken from this game object's components; if there is none, instance is set to
    // null and the !! below throws, which ends startup.
    val logger = gameObject().components.firstOrNull { it is ErrorLogger } as ErrorLogger?
    ErrorLogger.instance = logger

    logger!!.initialize()

    // This flag is raised only after the logger's initialize has returned.
    MainController.errorLoggerReady = true

    yield(WaitForEndOfFrame())

    // STORE REFERENCES: ///////////////////////////////////////////

    MainController.instance = this@delayedStart
    PopupController.instance = gameObject().components.firstOrNull { it is PopupController } as PopupController?
    TranslationControl.instance = gameObject().components.firstOrNull { it is TranslationControl } as TranslationControl?
    ContentControl.instance = gameObject().components.firstOrNull { it is ContentControl } as ContentControl?

    AnimatedSparkleControl.instance = gameObject().components.firstOrNull { it is AnimatedSparkleControl } as AnimatedSparkleControl?

    ResourceControl.instance = gameObject().components.firstOrNull { it is ResourceControl } as ResourceControl?
    ConverterControl.instance = gameObject().components.firstOrNull { it is ConverterControl } as ConverterControl?
    AchievementsControl.instance = gameObject().components.firstOrNull { it is AchievementsControl } as AchievementsControl?
    ArenaControl.instance = gameObject().components.firstOrNull { it is ArenaControl } as ArenaControl?

    WindowControl.instance = gameObject().components.firstOrNull { it is WindowControl } as WindowControl?

    JournalControl.instance = gameObject().components.firstOrNull { it is JournalControl } as JournalControl?
    SimulatorControl.instance = gameObject().components.firstOrNull { it is SimulatorControl } as SimulatorControl?
    RewardsControl.instance = gameObject().components.firstOrNull { it is RewardsControl } as RewardsControl?
    UdpUtilities.instance = gameObject().components.firstOrNull { it is UdpUtilities } as UdpUtilities?
    PlayWithFriendsControl.instance = gameObject().components.firstOrNull { it is PlayWithFriendsControl } as PlayWithFriendsControl?
    LobbyControl.instance = gameObject().components.firstOrNull { it is LobbyControl } as LobbyControl?
    AudioControl.instance = gameObject().components.firstOrNull { it is AudioControl } as AudioControl?
    MenuController.instance = gameObject().components.firstOrNull { it is MenuController } as MenuController?
    ColorSchemeControl.instance = gameObject().components.firstOrNull { it is ColorSchemeControl } as ColorSchemeControl?
    ShuffleTokenControl.instance = gameObject().components.firstOrNull { it is ShuffleTokenControl } as ShuffleTokenControl?
    TradeControl.instance = gameObject().components.firstOrNull { it is TradeControl } as TradeControl?
    LandscapePositioner.instance = gameObject().components.firstOrNull { it is LandscapePositioner } as LandscapePositioner?
    DebugCanvasLines.instance = gameObject().components.firstOrNull { it is DebugCanvasLines } as DebugCanvasLines?
    AnimationCommandsInfobar.instance = infobar!!.components.firstOrNull { it is AnimationCommandsInfobar } as AnimationCommandsInfobar?
    DailyRewardsControl.instance = gameObject().components.firstOrNull { it is DailyRewardsControl } as DailyRewardsControl?
    AuctionControl.instance = gameObject().components.firstOrNull { it is AuctionControl } as AuctionControl?

    PerformanceMonitor.instance = gameObject().components.firstOrNull { it is PerformanceMonitor } as PerformanceMonitor?

    GameServicesControl.instance = gameObject().components.firstOrNull { it is GameServicesControl } as GameServicesControl?

    yield(WaitForEndOfFrame())

    // referencesReady is raised only after every instance above has been stored and one more frame
    // has passed.
    MainController.referencesReady = true

    // Yields once per check until InAppPurchaseControl reports its components cached; startup does
    // not go further until then.
    while (InAppPurchaseControl.componentsCached == false) {
        yield(null)
    }

    // This line only asserts that the ResourceControl instance exists; a missing component throws
    // here.
    ResourceControl.instance!!
    val adConsumer: GameObject = GameObject("null consumer")
    // initialized is set true directly, so the wait loop below finishes on its first check.
    ResourceControl.initialized = true

    yield(WaitForEndOfFrame())

    while (ResourceControl.initialized == false) {
        yield(null)
    }

    // The backup is initialized before this controller's own initialize, and each later subsystem
    // gets a separate frame.
    BackupControl.initialize()

    yield(WaitForEndOfFrame())
    initialize()

    yield(WaitForEndOfFrame())
    ContentControl.instance!!.initialize()

    yield(WaitForEndOfFrame())
    TranslationControl.instance!!.initialize()

    yield(WaitForEndOfFrame())
    AudioControl.instance!!.initialize()

    yield(WaitForEndOfFrame())
    // Like ShuffleTokenControl and AuctionControl below, MenuController is only asserted present
    // here and is not initialized at this step.
    MenuController.instance!!

    yield(WaitForEndOfFrame())
    val ach = AchievementsControl.instance!!

    // The achievements panel is hidden before the achievements control is initialized.
    ach.panel!!.gameObject().setActive(false)

    ach.initialize()

    yield(WaitForEndOfFrame())
    ArenaControl.instance!!.initialize()

    yield(WaitForEndOfFrame())
    JournalControl.instance!!.initialize()

    yield(WaitForEndOfFrame())
    ColorSchemeControl.instance!!.initialize()

    yield(WaitForEndOfFrame())
    ShuffleTokenControl.instance!!

    yield(WaitForEndOfFrame())
    TradeControl.instance!!.initialize()

    yield(WaitForEndOfFrame())
    LandscapePositioner.instance!!.initialize()

    yield(WaitForEndOfFrame())
    DebugCanvasLines.instance!!.initialize()

    yield(WaitForEndOfFrame())
    DailyRewardsControl.instance!!.initialize()

    yield(WaitForEndOfFrame())
    AuctionControl.instance!!

    yield(WaitForEndOfFrame())

    val monitor = PerformanceMonitor.instance!!
    // minFps starts at the largest float value, so the first frame rate that is measured will be
    // lower and replace it; elapsed time and sample count restart at zero.
    monitor.minFps = 3.402823466e+38f
    monitor.elapsedSeconds = 0f
    monitor.sampleCount = 0

    yield(WaitForEndOfFrame())

    val services = GameServicesControl.instance!!
    // The flag is set before initialize and signIn are called, so any later pass through this
    // check skips both, even if initialize throws.
    if (!services.initialized) {
        services.initialized = true
        services.initialize()
        GameServicesControl.signIn()
    }

    yield(WaitForEndOfFrame())

    // The converter is initialized last, after every other subsystem.
    ConverterControl.instance!!.initialize()
}
