/*
 * Connects the game to a platform games service for sign-in, achievement unlock reporting and
 * cloud save reads and writes. Callers reach it by name through callMethod. Sign-in requests go
 * either to the service client or, when no client exists yet, to a queue that holds them until one
 * does. handleSignInResult then answers the callers waiting in pendingSignInCallbacks. Achievement
 * state is kept in player prefs as a synced flag and a pending flag per key plus a pending
 * counter, and markAchievementPending and markAchievementSynced keep the counter in step with the
 * flags. The cloud save routines are iterators that yield null each frame until a service callback
 * sets a done flag, then pass one result object to onComplete.
 */
package dranonor.game

import dranonor.engine.AggregateException
import dranonor.engine.MonoBehaviour
import unnamed.AnimalDataEntry
import unnamed.BiAction
import unnamed.BooleanBox
import unnamed.ByteArrayWrapper
import unnamed.CallbackAdapter
import unnamed.ChainUtils
import unnamed.Combatant
import unnamed.CommitCallback
import unnamed.CommonUtils
import unnamed.ConfigValueSupplier
import unnamed.DateTimeKind
import unnamed.DateTimeTicks
import unnamed.DebugLogHolder
import unnamed.DescriptionUpdate
import unnamed.JsonValues
import unnamed.LogLevel
import unnamed.ModCountArrayList
import unnamed.OperationStatus
import unnamed.ParseHandlers
import unnamed.PendingActionQueue
import unnamed.PlayerPrefsStore
import unnamed.ProductEvent
import unnamed.ServiceCall
import unnamed.ServiceCallback
import unnamed.ServiceHolder
import unnamed.ServiceRequest
import unnamed.SharedHelpers
import unnamed.SignInResult
import unnamed.SignInResultCallback
import unnamed.StringComparison
import unnamed.StringExtensions
import unnamed.TaskHolder
import unnamed.ThrowHelper
import unnamed.UnlockCallback
import unnamed.ValueRef
import unnamed.ValueSetter
import unnamed.VersionEntry

/**
 * Holds the sign-in state of one component instance; achievement bookkeeping lives in the
 * companion and in player prefs, so it is shared by every instance.
 */
open class GameServicesControl : MonoBehaviour() {

    /**
     * Guards Init so that the startup sign-in and the achievement migration run at most once per
     * instance.
     */
    var initialized = false
    /**
     * Set on the first startStartupSignIn call even when the client is already connected, so every
     * later startup request is a no-op; manual sign-in does not check it.
     */
    var startupSignInAttempted = false
    /**
     * True from the moment a sign-in request is issued until handleSignInResult runs;
     * ensureSignedIn reads it so a second caller joins the waiting list instead of starting
     * another request.
     */
    var featureSignInPending = false
    var syncInProgress = false
    /**
     * Records which path started the request in flight; handleSignInResult reads it before
     * resetting it to None, to decide whether a failed startup attempt becomes a manual retry.
     */
    var signInAttemptSource = SignInAttemptSource.None
    /**
     * Callers waiting for a sign-in outcome, each later given "Success" or the failure status
     * text; null entries are accepted and skipped when the list is flushed.
     */
    val pendingSignInCallbacks = ModCountArrayList<((String?) -> Unit)?>()

    /**
     * Names the origin of a sign-in attempt; None means no attempt is being tracked.
     */
    enum class SignInAttemptSource(val value: Int) {
        None(0),
        Startup(1),
        FeatureRequest(2)
    }

    /**
     * Reports no field bindings by returning the shared empty array.
     */
    override fun getFieldBindings(): Array<Combatant> = emptyServices

    /**
     * Dispatches on the name plus the argument count and types; a call whose shape fits no branch
     * falls through to EMPTY_RESULT. Methods without a value return Unit, and several names are
     * aliases that route to the same method.
     */
    @Suppress("UNCHECKED_CAST")
    override fun callMethod(name: String, args: Array<Any?>): Any? {
        when (name) {
            "Init" -> {
                // Init sets the flag before starting any work, so a re-entrant Init returns at
                // once; the migration runs whatever the outcome of the sign-in turns out to be.
                if (args.size == 0) {
                    if (initialized) return Unit
                    initialized = true
                    startStartupSignIn()
                    tryMigrateAchievements()
                    return Unit
                }
            }
            "AttemptStartupSignIn" -> {
                if (args.size == 0) {
                    startStartupSignIn()
                    return Unit
                }
            }
            "StartGooglePlayGamesStartupAuthentication" -> {
                if (args.size == 0) {
                    startStartupSignIn()
                    return Unit
                }
            }
            "StartGooglePlayGamesManualAuthentication" -> {
                if (args.size == 0) {
                    startManualSignIn()
                    return Unit
                }
            }
            "HandleGooglePlayGamesAuthenticationResult" -> {
                // Only a SignInResult argument is accepted; any other value falls through to
                // EMPTY_RESULT.
                if (args.size == 1 && args[0] is SignInResult) {
                    handleSignInResult(args[0] as SignInResult)
                    return Unit
                }
            }
            "CompleteGooglePlayGamesAuthentication" -> {
                if (args.size == 1 && (args[0] == null || args[0] is String)) {
                    completeSignInCallbacks(args[0] as String?)
                    return Unit
                }
            }
            "EnsureGooglePlayGamesSignedIn" -> {
                // Only the argument count is checked before the callback cast; both sign-in
                // aliases share the same waiting list.
                if (args.size == 1) {
                    val onResult = args[0] as ((String?) -> Unit)?
                    ensureSignedIn(onResult)
                    return Unit
                }
            }
            "EnsureCloudSaveServiceSignedIn" -> {
                if (args.size == 1) {
                    val onResult = args[0] as ((String?) -> Unit)?
                    ensureSignedIn(onResult)
                    return Unit
                }
            }
            "IsCloudSaveServiceSignedIn" -> {
                if (args.size == 0) {
                    // Signed in means a platform instance exists and reports itself connected; no
                    // instance counts as not signed in.
                    val platform = ServiceHolder.instance
                    return platform != null && platform.isConnected
                }
            }
            "DidTaskFail" -> {
                // A null task counts as failed, so callers treat a missing task the same as a
                // faulted one.
                if (args.size == 1 && (args[0] == null || args[0] is TaskHolder)) {
                    val task = args[0] as TaskHolder?
                    return task == null || task.isFaulted
                }
            }
            "WaitForTaskCompletion" -> {
                if (args.size == 1 && (args[0] == null || args[0] is TaskHolder)) {
                    // Returns the iterator itself, which the caller has to drive, for example as a
                    // coroutine.
                    return waitForTaskCompletion(args[0] as TaskHolder?)
                }
            }
            "GetCloudSaveTaskError" -> {
                if (args.size == 1 && (args[0] == null || args[0] is TaskHolder)) {
                    val task = args[0] as TaskHolder?
                    if (task != null && task.exception != null) {
                        return getExceptionMessage(task.exception)
                    }
                    return "Unknown error"
                }
            }
            "GetCloudSaveExceptionMessage" -> {
                if (args.size == 1 && (args[0] == null || args[0] is Exception)) {
                    return getExceptionMessage(args[0] as Exception?)
                }
            }
            "MarkGooglePlayGamesAchievementSynced" -> {
                if (args.size == 1 && (args[0] == null || args[0] is String)) {
                    markAchievementSynced(args[0] as String?)
                    return Unit
                }
            }
            "MarkGooglePlayGamesAchievementPending" -> {
                if (args.size == 1 && (args[0] == null || args[0] is String)) {
                    markAchievementPending(args[0] as String?)
                    return Unit
                }
            }
            "IsGooglePlayGamesAchievementPending" -> {
                if (args.size == 1 && (args[0] == null || args[0] is String)) {
                    return isAchievementPending(args[0] as String?)
                }
            }
            "IsGooglePlayGamesAchievementSynced" -> {
                if (args.size == 1 && (args[0] == null || args[0] is String)) {
                    return isAchievementSynced(args[0] as String?)
                }
            }
            "HandleLocalAchievementUnlockedForGooglePlayGames" -> {
                if (args.size == 1 && (args[0] == null || args[0] is String)) {
                    handleAchievementUnlocked(args[0] as String?)
                    return Unit
                }
            }
            "ReportGooglePlayGamesAchievementUnlock" -> {
                if (args.size == 1 && (args[0] == null || args[0] is String)) {
                    reportAchievementUnlock(args[0] as String?)
                    return Unit
                }
            }
            "ShouldSuppressLocalAchievementNotification" -> {
                // Returns the connection state alone; the list argument only has to match the type
                // check to reach this branch.
                if (args.size == 1 && (args[0] == null || args[0] is ModCountArrayList<*>)) {
                    val platform = ServiceHolder.instance
                    val connected = platform != null && platform.isConnected
                    return connected
                }
            }
            "NeedsGooglePlayGamesAchievementMigration" -> {
                if (args.size == 0) {
                    // Any stored value other than 1 means the migration still has to run.
                    val migrationComplete = PlayerPrefsStore.getInt("gpgs_achievement_migration_v1_complete")
                    return migrationComplete != 1
                }
            }
            "TryMigrateGooglePlayGamesAchievements" -> {
                if (args.size == 0) {
                    tryMigrateAchievements()
                    return Unit
                }
            }
            "BackfillUnsyncedGooglePlayGamesAchievements" -> {
                if (args.size == 0) {
                    backfillUnsyncedAchievements()
                    return Unit
                }
            }
            "TrySyncPendingPlatformAchievements" -> {
                if (args.size == 0) {
                    trySyncPendingAchievements()
                    return Unit
                }
            }
            "SyncPendingGooglePlayGamesAchievements" -> {
                if (args.size == 0) {
                    return syncPendingGooglePlayGamesAchievements()
                }
            }
            "HasPendingGooglePlayGamesAchievementSync" -> {
                if (args.size == 0) {
                    // Reads the pending counter that markAchievementPending and
                    // markAchievementSynced maintain.
                    return PlayerPrefsStore.getInt("gpgs_pending_achievement_count") > 0
                }
            }
            "TryStartGooglePlayGamesAchievementSync" -> {
                if (args.size == 0) {
                    trySyncPendingAchievements()
                    return Unit
                }
            }
            "TryUnlockPlatformAchievement" -> {
                if (args.size == 1 && (args[0] == null || args[0] is String)) {
                    handleAchievementUnlocked(args[0] as String?)
                    return Unit
                }
            }
            "TryMigratePendingPlatformAchievementsAtStartup" -> {
                if (args.size == 0) {
                    tryMigrateAchievements()
                    return Unit
                }
            }
            "SaveCloudData" -> {
                // The second argument is unwrapped from its ByteArrayWrapper, so a null wrapper
                // passes null data on to the commit.
                if (args.size == 4 && (args[0] == null || args[0] is String) && (args[2] == null || args[2] is String)) {
                    val str0 = args[0] as String?
                    val byteArray = (args[1] as ByteArrayWrapper?)?.bytes
                    val str1 = args[2] as String?
                    val fuOnResult = args[3] as ((CloudSaveWriteResult) -> Unit)?
                    return coSaveCloudData(str0, byteArray, str1, fuOnResult)
                }
            }
            "LoadCloudData" -> {
                // Returns the read iterator; the result arrives only through the callback once the
                // iterator has been driven to its end.
                if (args.size == 2 && (args[0] == null || args[0] is String)) {
                    val fileName = args[0] as String?
                    val fuOnResult = args[1] as ((CloudSaveReadResult) -> Unit)?
                    return coLoadCloudData(fileName, fuOnResult)
                }
            }
        }
        // Reached for an unknown name or for arguments whose count or types fit no branch.
        return MonoBehaviour.EMPTY_RESULT
    }

    fun completeSignInCallbacks(message: String?) {
        // Takes a copy and clears the list before invoking anything, so a callback that calls
        // ensureSignedIn again lands in the fresh list and is not run twice in this pass.
        val callbacks = ModCountArrayList<((String?) -> Unit)?>(pendingSignInCallbacks)
        pendingSignInCallbacks.clear()
        for (i in 0 until callbacks.size) {
            val cb = callbacks[i]
            if (cb != null) {
                cb.invoke(message)
            }
        }
    }

    fun ensureSignedIn(onResult: ((String?) -> Unit)?) {
        val platform = ServiceHolder.instance
        // Already connected: the caller is answered at once and never queued.
        if (platform != null && platform.isConnected) {
            onResult?.invoke("Success")
            return
        }
        pendingSignInCallbacks.add(onResult)
        // Only the first waiting caller starts a request. Example: two callers arrive while
        // disconnected; the first sets featureSignInPending through startManualSignIn, the second
        // only joins the list, and both get the one result.
        if (!featureSignInPending) {
            startManualSignIn()
        }
    }

    fun handleSignInResult(result: SignInResult) {
        // The source is captured before it is reset, because the retry decision below still needs
        // it.
        val source = signInAttemptSource
        featureSignInPending = false
        signInAttemptSource = SignInAttemptSource.None
        // On success every waiting caller hears "Success" and the list is emptied.
        if (result == SignInResult.Success) {
            completeSignInCallbacks("Success")
            return
        }
        // If startup sign-in failed but feature callers are waiting, retry interactively.
        if (source == SignInAttemptSource.Startup && pendingSignInCallbacks.size > 0) {
            startManualSignIn()
            return
        }
        // Failure is logged to both sinks, then the waiting callers get the status text itself
        // rather than the full sentence.
        val failureMessage = SharedHelpers.toInvariantString(
            "Google Play Games sign-in failed with status: ${SharedHelpers.toInvariantString(result)}"
        )
        ChainUtils.logSink.invoke(LogLevel.Warning, failureMessage)
        DebugLogHolder.logger?.report(failureMessage, "", LogLevel.Warning)
        completeSignInCallbacks(SharedHelpers.toInvariantString(result))
    }

    /**
     * Goes through the dispatcher so the once-only Init guard applies.
     */
    fun initialize() = callMethod("Init", arrayOf())

    fun startStartupSignIn() {
        // Runs once per instance; it is marked attempted before the connection check, so an early
        // connected state still uses up the attempt.
        if (startupSignInAttempted) return
        startupSignInAttempted = true
        val platform = ServiceHolder.instance
        if (platform != null && platform.isConnected) return
        // The flags are set before the request goes out, so an ensureSignedIn call made while
        // waiting joins the list instead of starting a second attempt.
        featureSignInPending = true
        signInAttemptSource = SignInAttemptSource.Startup
        val callback = SignInResultCallback(this, 0)

        val instance = ServiceHolder.instance
        // With no client the callback waits in PendingActionQueue; otherwise it is sent as a
        // request whose boolean is false, which is where this differs from startManualSignIn.
        if (instance == null) {
            // No client yet: queue the callback
            val pendingAction = ProductEvent(callback, 15)
            PendingActionQueue.enqueueUntilClientReady(pendingAction)
        } else {
            instance.enqueue(ServiceRequest(false, instance, callback))
        }
    }

    /**
     * Not gated: every call issues a new request and overwrites the source; deduplication happens
     * in ensureSignedIn.
     */
    fun startManualSignIn() {
        featureSignInPending = true
        signInAttemptSource = SignInAttemptSource.FeatureRequest
        val callback = SignInResultCallback(this, 1)

        val instance = ServiceHolder.instance
        if (instance == null) {
            // No client yet: queue the callback
            val pendingAction = ProductEvent(callback, 15)
            PendingActionQueue.enqueueUntilClientReady(pendingAction)
        } else {
            instance.enqueue(ServiceRequest(true, instance, callback))
        }
    }

    // Yields every frame until the task has completed
    fun waitForTaskCompletion(task: TaskHolder?) = iterator<Any?> {
        // A null task finishes at once without yielding.
        while (task != null && !task.isCompleted) {
            yield(null)
        }
    }

    fun coSaveCloudData(
        fileName: String?,
        data: ByteArray?,
        description: String?,
        onComplete: ((CloudSaveWriteResult) -> Unit)?
    ) = iterator<Any?> {
        // One result object is reported once on each exit path; success stays false and
        // errorMessage null until a step settles them.
        val r0 = CloudSaveWriteResult()
        val platform = ServiceHolder.instance
        // Falls back to JsonValues.defaultClient when no platform instance exists.
        val service = if (platform != null) platform.client else JsonValues.defaultClient

        val openResult = BooleanBox()

        val openStatus = ValueRef()
        // Preset to InternalError, so a status the callback never writes still reads as a failure.
        openStatus.value = OperationStatus.InternalError

        val openPayload = ValueRef()

        service.openFile(
            fileName,
            BiAction(openStatus, openPayload, openResult, 2)
        )

        // The BiAction sets openResult when the service answers; until then the coroutine yields
        // once per frame.
        while (!openResult.value) {
            yield(null)
        }

        // The open step fails when the status is not Success or no file entry came back; the error
        // text is the status rendered as a string.
        if (openStatus.value != OperationStatus.Success || openPayload.value == null) {
            r0.errorMessage = SharedHelpers.toInvariantString(openStatus.value)
            onComplete?.invoke(r0)
            return@iterator
        }

        val commitDone = BooleanBox()

        val commitStatus = ValueRef()
        commitStatus.value = OperationStatus.InternalError

        // The description travels with the commit as metadata.
        val meta = DescriptionUpdate(description, 4)

        // The opened entry is the handle that the commit writes into.
        val entry = openPayload.value as VersionEntry

        val commitCb = CommitCallback(commitStatus, commitDone)

        // The data may be null when the caller passed a null wrapper.
        service.commit(entry, meta, data, commitCb)

        while (!commitDone.value) {
            yield(null)
        }

        if (commitStatus.value != OperationStatus.Success) {
            r0.errorMessage = SharedHelpers.toInvariantString(commitStatus.value)
            onComplete?.invoke(r0)
            return@iterator
        }

        // Success is set only after the commit reports Success, and errorMessage stays null.
        r0.success = true
        onComplete?.invoke(r0)
    }

    fun coLoadCloudData(fileName: String?, onComplete: ((CloudSaveReadResult) -> Unit)?) = iterator<Any?> {
        // Three service steps run in order: list metadata, open the matched file, read its
        // contents. notFound marks a missing or empty file, while errorMessage marks a service
        // failure.
        val result = CloudSaveReadResult()
        // Starts as a default DateTimeTicks, so failure results still carry a value.
        result.lastModified = DateTimeTicks()
        val platform = ServiceHolder.instance
        val service = if (platform != null) platform.client else JsonValues.defaultClient

        // ---- STEP 1: fetch metadata list ----
        val metaDone = BooleanBox()

        val metaErr = ValueRef()
        metaErr.value = OperationStatus.InternalError

        val metaPayload = ValueRef()

        service.fetchMetadataList(
            BiAction(metaErr, metaPayload, metaDone, 0)
        )
        while (!metaDone.value) {
            yield(null)
        }

        // A failed listing ends the load with the status text and notFound left false.
        if (metaErr.value != OperationStatus.Success) {
            result.errorMessage = SharedHelpers.toInvariantString(metaErr.value)
            onComplete?.invoke(result)
            return@iterator
        }

        // ---- Find the first entry whose name starts with fileName ----
        var latest: VersionEntry? = null
        var i = 0
        // A null list is treated as empty, which leads to notFound below.
        if (metaPayload.value != null) {
            while (i < (metaPayload.value as ModCountArrayList<*>).size) {
                // Null entries are skipped. The first entry in list order whose name begins with
                // fileName wins; for example, with fileName "save", an entry "save_b" listed
                // before "save" is the one chosen.
                val e2 = (metaPayload.value as ModCountArrayList<*>)[i] as VersionEntry?
                if (e2 != null) {
                    val name = e2.metadata.fileName()
                    val ignoreCase = SharedHelpers.isIgnoreCaseComparison(StringComparison.Ordinal)
                    // The ignoreCase flag is derived from StringComparison.Ordinal through
                    // SharedHelpers.
                    if (StringExtensions.startsWith(name, fileName, ignoreCase)) {
                        latest = e2
                        break
                    }
                }
                i++
            }
        }

        // No matching entry is reported as notFound with no errorMessage.
        if (latest == null) {
            result.notFound = true
            onComplete?.invoke(result)
            return@iterator
        }

        // ---- STEP 2: open the matching file ----
        val metaDone2 = BooleanBox()

        val metaStatus2 = ValueRef()
        metaStatus2.value = OperationStatus.InternalError

        val metaMetaHolder = ValueRef()

        // Opens the matched entry's full name, not the requested prefix.
        service.openFile(
            latest.metadata.fileName(),
            BiAction(metaStatus2, metaMetaHolder, metaDone2, 1)
        )
        while (!metaDone2.value) {
            yield(null)
        }

        // Same failure rule as the open in coSaveCloudData: a non-Success status or no entry.
        if (metaStatus2.value != OperationStatus.Success || metaMetaHolder.value == null) {
            result.errorMessage = SharedHelpers.toInvariantString(metaStatus2.value)
            onComplete?.invoke(result)
            return@iterator
        }

        // ---- STEP 3: read contents ----
        val readDone = BooleanBox()

        val readStatus = ValueRef()
        readStatus.value = OperationStatus.InternalError

        val contentsHolder = ValueRef()

        // The callback unwraps the bytes, so a null wrapper leaves null contents.
        service.readContents(
            metaMetaHolder.value as VersionEntry
        ) { status: OperationStatus, contents: ByteArrayWrapper? ->
            val bytes = contents?.bytes
            readStatus.value = status
            contentsHolder.value = bytes
            readDone.value = true
        }
        while (!readDone.value) {
            yield(null)
        }

        if (readStatus.value != OperationStatus.Success) {
            result.errorMessage = SharedHelpers.toInvariantString(readStatus.value)
            onComplete?.invoke(result)
            return@iterator
        }

        // A successful read that yields null or zero bytes is reported as notFound, not as an
        // error.
        val bytes = contentsHolder.value as ByteArray?
        if (bytes == null || bytes.size == 0) {
            result.notFound = true
            onComplete?.invoke(result)
            return@iterator
        }

        // ---- Success ----
        result.success = true
        // The same array that came back from the read is handed to the caller.
        result.data = contentsHolder.value as ByteArray?

        val finalMetaObj = metaMetaHolder.value as VersionEntry
        // The modification time comes from the opened entry's metadata, not from the listing
        // entry.
        val millis = finalMetaObj.metadata.getModifiedMillis()

        // Unix milliseconds to .NET ticks (100 ns units since 0001-01-01)
        val dt = DateTimeTicks(millis * 10000L + 621355968000000000L, DateTimeKind.Utc)
        result.lastModified = dt

        onComplete?.invoke(result)
    }

    fun handleAchievementUnlocked(achievementId: String?) {
        // Null or empty keys are ignored, and so are keys already synced, so repeated unlocks cost
        // nothing.
        if (achievementId == null || achievementId.isEmpty()) return
        if (isAchievementSynced(achievementId)) return

        val platform = ServiceHolder.instance
        // Connected: report now. Offline: record the key as pending for a later sync.
        if (platform != null && platform.isConnected) {
            reportAchievementUnlock(achievementId)
            return
        }
        markAchievementPending(achievementId)
    }

    fun reportAchievementUnlock(achievementId: String?) {
        val platform = ServiceHolder.instance
        // Offline reports are recorded as pending, so the same entry point serves both online and
        // offline callers.
        if (platform == null || !platform.isConnected) {
            markAchievementPending(achievementId)
            return
        }

        // tryResolve writes the mapped id into this holder through the handlers it is given.
        val mappedIdHolder = ValueRef()

        // Translate local key to GPGS id
        if (!achievementIdMap.tryResolve(
                achievementId,
                ParseHandlers(
                    ConfigValueSupplier(mappedIdHolder, 25),
                    ValueSetter(mappedIdHolder, 0),
                    null,
                    5
                )
            )
        ) {
            // A key missing from achievementIdMap is logged and dropped; its pending state is left
            // as it was.
            val msg = SharedHelpers.toInvariantString(
                "No Google Play Games achievement mapping found for local achievement key: ${SharedHelpers.toInvariantString(achievementId)}"
            )
            ChainUtils.logSink.invoke(LogLevel.Warning, msg)
            DebugLogHolder.logger?.report(msg, "", LogLevel.Warning)
            return
        }

        val gpgsId = mappedIdHolder.value as String?

        val callback = UnlockCallback(this, achievementId, mappedIdHolder)
        // With a client and a non-empty mapped id, the unlock goes out as a service call;
        // otherwise the callback waits in PendingActionQueue.
        val client = ServiceHolder.instance
        if (client != null && gpgsId != null && gpgsId.length != 0) {
            val adapter = CallbackAdapter(callback, 11)
            client.enqueue(ServiceCall(client, adapter, gpgsId))
            return
        }
        PendingActionQueue.enqueueUntilClientReady(ProductEvent(callback, 14))
    }

    fun trySyncPendingAchievements() {
        // Skips when a sync is already running, when not connected, or when the pending counter is
        // zero or less.
        if (syncInProgress) return
        val platform = ServiceHolder.instance
        if (platform == null || !platform.isConnected) return
        val pendingCount = PlayerPrefsStore.getInt("gpgs_pending_achievement_count")
        if (pendingCount <= 0) return
        // Hands the iterator to startCoroutine, which drives it frame by frame.
        startCoroutine(syncPendingGooglePlayGamesAchievements())
    }

    fun syncPendingGooglePlayGamesAchievements() = iterator<Any?> {
        // The iterator body runs only when it is first advanced, so the flag is set at that point,
        // not when the iterator is created.
        syncInProgress = true

        // With no AchievementsControl there is nothing to scan; the flag is cleared and the sync
        // ends.
        if (SharedHelpers.isNullOrFalseValue(AchievementsControl.instance)) {
            syncInProgress = false
            return@iterator
        }

        val achievements = AchievementsControl.instance!!.entries
        // Snapshots the modification count; the loop runs only while the count stays unchanged,
        // mirroring a checked enumerator.
        val version = achievements.getTotalModCount()
        var syncedCount = 0

        var i = 0
        while (achievements.getTotalModCount() == version) {
            // A full pass clears the flag and ends the sync.
            if (i >= achievements.size) {
                syncInProgress = false
                return@iterator
            }
            val a = achievements[i] as? Achievement
            i++
            if (a != null) {
                val key = a.key
                // Only keys whose pending flag is set are reported; the flag is not cleared here.
                if (key != null && key.length != 0 && isAchievementPending(a.key)) {
                    // enqueue unlock call
                    reportAchievementUnlock(a.key)

                    // Yields after every fourth report. Example: 10 pending keys yield after the
                    // 4th and the 8th, and the last two are reported in the final frame.
                    syncedCount++
                    if (syncedCount % 4 == 0) {
                        yield(null) // avoid spamming handlers in one frame
                    }
                }
            }
        }
        // Reached only when the entries list changed during the scan.
        ThrowHelper.invalidOperation("Collection was modified; enumeration operation may not execute.")
    }

    /**
     * Write outcome: success false and errorMessage null by default; a failed step sets
     * errorMessage to the status text.
     */
    open class CloudSaveWriteResult {
        var success = false
        var errorMessage: String? = null
    }

    /**
     * Read outcome adds notFound, the data and the modification time; notFound and errorMessage
     * are set on separate paths.
     */
    open class CloudSaveReadResult : CloudSaveWriteResult() {
        var notFound = false
        var data: ByteArray? = null
        var lastModified: DateTimeTicks? = null
    }

    companion object {
        /**
         * Static reference to the component; signIn dereferences it with !!, so it has to be set
         * first.
         */
        @JvmField
        var instance: GameServicesControl? = null

        fun signIn() = instance!!.startStartupSignIn()

        /**
         * Shared empty array returned by getFieldBindings.
         */
        @JvmField
        val emptyServices = emptyArray<Combatant>()

        // Local achievement key -> Google Play Games achievement ID
        @JvmField
        val achievementIdMap: AnimalDataEntry = AnimalDataEntry().apply {
            // Keys must match Achievement.key values exactly, spaces and plus signs included, as
            // reportAchievementUnlock looks them up; an unmapped key is logged and skipped.
            put("cr1", "CgkI4fL96cYSEAIQAg")
            put("cr10", "CgkI4fL96cYSEAIQAw")
            put("mono3", "CgkI4fL96cYSEAIQBA")
            put("mono4", "CgkI4fL96cYSEAIQBQ")
            put("mono5", "CgkI4fL96cYSEAIQBg")
            put("mono6", "CgkI4fL96cYSEAIQBw")
            put("n_As_1", "CgkI4fL96cYSEAIQCA")
            put("cr25", "CgkI4fL96cYSEAIQCQ")
            put("cr50", "CgkI4fL96cYSEAIQCg")
            put("mono7", "CgkI4fL96cYSEAIQCw")
            put("mono8", "CgkI4fL96cYSEAIQDA")
            put("10_of_3star", "CgkI4fL96cYSEAIQDQ")
            put("10_of_4star", "CgkI4fL96cYSEAIQDg")
            put("10_of_5star", "CgkI4fL96cYSEAIQDw")
            put("10_of_6star", "CgkI4fL96cYSEAIQEA")
            put("n_As_2", "CgkI4fL96cYSEAIQEQ")
            put("strength_B", "CgkI4fL96cYSEAIQVA")
            put("speed_B", "CgkI4fL96cYSEAIQTQ")
            put("intelligence_B", "CgkI4fL96cYSEAIQZQ")
            put("beauty_B", "CgkI4fL96cYSEAIQRA")
            put("mystical_B", "CgkI4fL96cYSEAIQaQ")
            put("got_highest_stars_rock", "CgkI4fL96cYSEAIQSQ")
            put("got_highest_stars_zombie", "CgkI4fL96cYSEAIQhAE")
            put("got_highest_stars_cheeseburger", "CgkI4fL96cYSEAIQiAE")
            put("got_highest_stars_broccoli", "CgkI4fL96cYSEAIQUw")
            put("got_highest_stars_capybara", "CgkI4fL96cYSEAIQQQ")
            put("got_highest_stars_gorilla", "CgkI4fL96cYSEAIQJA")
            put("got_highest_stars_grizzly bear", "CgkI4fL96cYSEAIQNA")
            put("got_highest_stars_hedgehog", "CgkI4fL96cYSEAIQPQ")
            put("got_highest_stars_crab", "CgkI4fL96cYSEAIQFg")
            put("got_highest_stars_squirrel", "CgkI4fL96cYSEAIQXA")
            put("cr100", "CgkI4fL96cYSEAIQRQ")
            put("cr250", "CgkI4fL96cYSEAIQgwE")
            put("mono9", "CgkI4fL96cYSEAIQQw")
            put("mono10", "CgkI4fL96cYSEAIQiQE")
            put("10_of_7star", "CgkI4fL96cYSEAIQHw")
            put("10_of_8star", "CgkI4fL96cYSEAIQKg")
            put("10_of_9star", "CgkI4fL96cYSEAIQTw")
            put("supreme_3", "CgkI4fL96cYSEAIQGg")
            put("n_As_3", "CgkI4fL96cYSEAIQhQE")
            put("strength_A", "CgkI4fL96cYSEAIQOg")
            put("speed_A", "CgkI4fL96cYSEAIQZw")
            put("intelligence_A", "CgkI4fL96cYSEAIQSw")
            put("utility_A", "CgkI4fL96cYSEAIQeg")
            put("value_A", "CgkI4fL96cYSEAIQfA")
            put("convenience_A", "CgkI4fL96cYSEAIQUA")
            put("beauty_A", "CgkI4fL96cYSEAIQfw")
            put("mystical_A", "CgkI4fL96cYSEAIQag")
            put("got_highest_stars_cheetah", "CgkI4fL96cYSEAIQbA")
            put("got_highest_stars_t-rex", "CgkI4fL96cYSEAIQLQ")
            put("got_highest_stars_tree", "CgkI4fL96cYSEAIQYQ")
            put("got_highest_stars_yeti", "CgkI4fL96cYSEAIQFw")
            put("got_highest_stars_pug", "CgkI4fL96cYSEAIQGA")
            put("got_highest_stars_doughnut", "CgkI4fL96cYSEAIQZg")
            put("got_highest_stars_lynx", "CgkI4fL96cYSEAIQJw")
            put("got_highest_stars_narwhal", "CgkI4fL96cYSEAIQOA")
            put("got_highest_stars_polar bear", "CgkI4fL96cYSEAIQKw")
            put("got_highest_stars_velociraptor", "CgkI4fL96cYSEAIQPg")
            put("got_highest_stars_wasp", "CgkI4fL96cYSEAIQNg")
            put("got_highest_stars_horse", "CgkI4fL96cYSEAIQHA")
            put("got_highest_stars_jellyfish", "CgkI4fL96cYSEAIQdQ")
            put("got_highest_stars_salmon", "CgkI4fL96cYSEAIQMg")
            put("got_highest_stars_squid", "CgkI4fL96cYSEAIQFA")
            put("got_highest_stars_pineapple", "CgkI4fL96cYSEAIQgAE")
            put("got_highest_stars_spider", "CgkI4fL96cYSEAIQcQ")
            put("got_highest_stars_toilet", "CgkI4fL96cYSEAIQMQ")
            put("got_highest_stars_giraffe", "CgkI4fL96cYSEAIQMA")
            put("got_highest_stars_pizza", "CgkI4fL96cYSEAIQRg")
            put("got_highest_stars_politician", "CgkI4fL96cYSEAIQUg")
            put("got_highest_stars_french fries", "CgkI4fL96cYSEAIQbg")
            put("got_highest_stars_shark", "CgkI4fL96cYSEAIQIw")
            put("got_highest_stars_knight", "CgkI4fL96cYSEAIQWg")
            put("got_highest_stars_wolf", "CgkI4fL96cYSEAIQaw")
            put("cr500", "CgkI4fL96cYSEAIQOw")
            put("cr1000", "CgmU6yE84zVELCWOsu")
            put("supreme_5", "CgkI4fL96cYSEAIQSA")
            put("supreme_10", "CgkI4fL96cYSEAIQgQE")
            put("n_As_4", "CgkI4fL96cYSEAIQhgE")
            put("n_As_5", "CgkI4fL96cYSEAIQNw")
            put("strength_A+", "CgkI4fL96cYSEAIQYw")
            put("speed_A+", "CgkI4fL96cYSEAIQKA")
            put("intelligence_A+", "CgkI4fL96cYSEAIQIg")
            put("utility_A+", "CgkI4fL96cYSEAIQaA")
            put("value_A+", "CgkI4fL96cYSEAIQfg")
            put("convenience_A+", "CgkI4fL96cYSEAIQXQ")
            put("beauty_A+", "CgkI4fL96cYSEAIQKQ")
            put("mystical_A+", "CgkI4fL96cYSEAIQWA")
            put("got_highest_stars_butterfly", "CgkI4fL96cYSEAIQRw")
            put("got_highest_stars_cookie", "CgkI4fL96cYSEAIQHg")
            put("got_highest_stars_fox", "CgkI4fL96cYSEAIQHQ")
            put("got_highest_stars_ghost", "CgkI4fL96cYSEAIQVQ")
            put("got_highest_stars_hummingbird", "CgkI4fL96cYSEAIQIQ")
            put("got_highest_stars_lemur", "CgkI4fL96cYSEAIQTA")
            put("got_highest_stars_macaw", "CgkI4fL96cYSEAIQGw")
            put("got_highest_stars_monkey", "CgkI4fL96cYSEAIQbw")
            put("got_highest_stars_stingray", "CgkI4fL96cYSEAIQQA")
            put("got_highest_stars_vulture", "CgkI4fL96cYSEAIQUQ")
            put("got_highest_stars_ant", "CgkI4fL96cYSEAIQYg")
            put("got_highest_stars_fire", "CgkI4fL96cYSEAIQPA")
            put("got_highest_stars_astronaut", "CgkI4fL96cYSEAIQOQ")
            put("got_highest_stars_chameleon", "CgkI4fL96cYSEAIQVg")
            put("got_highest_stars_orangutan", "CgkI4fL96cYSEAIQbQ")
            put("got_highest_stars_borzoi", "CgkI4fL96cYSEAIQXw")
            put("got_highest_stars_crow", "CgkI4fL96cYSEAIQVw")
            put("got_highest_stars_cupcake", "CgkI4fL96cYSEAIQIA")
            put("got_highest_stars_ice", "CgkI4fL96cYSEAIQXg")
            put("got_highest_stars_reindeer", "CgkI4fL96cYSEAIQFQ")
            put("got_highest_stars_santa", "CgkI4fL96cYSEAIQcw")
            put("got_highest_stars_strawberry", "CgkI4fL96cYSEAIQEw")
            put("got_highest_stars_coconut", "CgkI4fL96cYSEAIQGQ")
            put("got_highest_stars_penguin", "CgkI4fL96cYSEAIQLw")
            put("got_highest_stars_sea slug", "CgkI4fL96cYSEAIQNQ")
            put("got_highest_stars_tiger", "CgkI4fL96cYSEAIQew")
            put("got_highest_stars_robot", "CgkI4fL96cYSEAIQcA")
            put("got_highest_stars_seal", "CgkI4fL96cYSEAIQWQ")
            put("got_highest_stars_electricity", "CgkI4fL96cYSEAIQPw")
            put("got_highest_stars_seagull", "CgkI4fL96cYSEAIQJQ")
            put("got_highest_stars_car", "CgkI4fL96cYSEAIQggE")
            put("got_highest_stars_kitten", "CgkI4fL96cYSEAIQcg")
            put("got_highest_stars_raccoon", "CgkI4fL96cYSEAIQdw")
            put("got_highest_stars_cotton candy", "CgkI4fL96cYSEAIQJg")
            put("got_highest_stars_stegosaurus", "CgkI4fL96cYSEAIQdA")
            put("got_highest_stars_alpaca", "CgkI4fL96cYSEAIQEg")
            put("got_highest_stars_shiba inu", "CgkI4fL96cYSEAIQYA")
            put("got_highest_stars_ninja", "CgkI4fL96cYSEAIQWw")
            put("got_highest_stars_panther", "CgkI4fL96cYSEAIQfQ")
            put("got_highest_stars_helicopter", "CgkI4fL96cYSEAIQhwE")
            put("got_highest_stars_unicorn", "CgkI4fL96cYSEAIQLg")
            put("got_highest_stars_avocado", "CgkI4fL96cYSEAIQQg")
            put("got_highest_stars_banana", "CgkI4fL96cYSEAIQZA")
            put("got_highest_stars_dragon", "CgkI4fL96cYSEAIQTg")
            put("got_highest_stars_kangaroo", "CgkI4fL96cYSEAIQMw")
            put("got_highest_stars_lion", "CgkI4fL96cYSEAIQSg")
            put("got_highest_stars_octopus", "CgkI4fL96cYSEAIQeA")
            put("got_highest_stars_clouds", "CgkI4fL96cYSEAIQLA")
            put("got_highest_stars_eagle", "CgkI4fL96cYSEAIQeQ")
        }

        /**
         * Runs once: the migration flag is stored as 1 either immediately, when nothing is
         * unlocked, or by backfillUnsyncedAchievements after a full scan.
         */
        @JvmStatic
        fun tryMigrateAchievements() {
            val migrationDone = PlayerPrefsStore.getInt("gpgs_achievement_migration_v1_complete") == 1
            if (migrationDone) return
            // With zero unlocked achievements there is nothing to backfill, so the flag is set
            // without scanning.
            val unlockedCount = MainController.unlockedAchievementCount()

            if (unlockedCount == 0) {
                PlayerPrefsStore.setInt(1, "gpgs_achievement_migration_v1_complete")
                return
            }
            // Flag setting is left to the backfill, so an interrupted scan is retried on the next
            // call.
            backfillUnsyncedAchievements()
        }

        /**
         * Marks as pending every achievement whose achieve_unlocked_ pref is 1 and that is not yet
         * synced, then records the migration as complete.
         */
        @JvmStatic
        fun backfillUnsyncedAchievements() {
            // Returns without setting the migration flag, so the migration stays due.
            if (SharedHelpers.isNullOrFalseValue(AchievementsControl.instance)) return

            val entries = AchievementsControl.instance!!.entries
            // Same modification-count guard as the sync coroutine; a change mid-scan throws and
            // leaves the flag unset.
            val version = entries.getTotalModCount()
            var achievement: Achievement?

            var i = 0
            while (entries.getTotalModCount() == version) {
                // The flag is written only after every entry has been visited.
                if (i >= entries.size) {
                    PlayerPrefsStore.setInt(1, "gpgs_achievement_migration_v1_complete")
                    return
                }
                achievement = entries[i] as? Achievement
                i++
                if (achievement != null) {
                    val key = achievement.key
                    if (key != null && key.length != 0) {
                        // Unlocked locally but never confirmed synced: queue a sync attempt
                        if (PlayerPrefsStore.getInt("achieve_unlocked_" + SharedHelpers.toInvariantString(achievement.key)) == 1 && !isAchievementSynced(achievement.key)) {
                            // markAchievementPending skips keys already pending, so a rerun does
                            // not inflate the counter.
                            markAchievementPending(achievement.key)
                        }
                    }
                }
            }
            ThrowHelper.invalidOperation("Collection was modified; enumeration operation may not execute.")
        }

        /**
         * Synced and pending state are per-key ints in player prefs, compared against 1.
         */
        @JvmStatic
        fun isAchievementSynced(achievementId: String?): Boolean {
            return PlayerPrefsStore.getInt("gpgs_achievement_synced_" + SharedHelpers.toInvariantString(achievementId)) == 1
        }

        @JvmStatic
        fun isAchievementPending(achievementId: String?): Boolean {
            return PlayerPrefsStore.getInt("gpgs_achievement_pending_" + SharedHelpers.toInvariantString(achievementId)) == 1
        }

        /**
         * Each key is counted once: null or empty keys, synced keys and already pending keys
         * change nothing.
         */
        @JvmStatic
        fun markAchievementPending(achievementId: String?) {
            if (achievementId != null && !achievementId.isEmpty() && !isAchievementSynced(achievementId) && !isAchievementPending(
                    achievementId
                )
            ) {

                PlayerPrefsStore.setInt(1, "gpgs_achievement_pending_" + SharedHelpers.toInvariantString(achievementId))
                // Example: counter 2 and a new key give flag 1 and counter 3; marking the same key
                // again leaves the counter at 3.
                val pendingCount = PlayerPrefsStore.getInt("gpgs_pending_achievement_count")
                PlayerPrefsStore.setInt(pendingCount + 1, "gpgs_pending_achievement_count")
            }
        }

        /**
         * For any non-empty key, the synced flag is set; the counter drops only if the key was
         * pending.
         */
        @JvmStatic
        fun markAchievementSynced(achievementId: String?) {
            if (achievementId == null || achievementId.isEmpty()) return

            val wasPending = isAchievementPending(achievementId)
            PlayerPrefsStore.setInt(1, "gpgs_achievement_synced_" + SharedHelpers.toInvariantString(achievementId))

            // A key that was not pending leaves the counter untouched.
            if (!wasPending) return
            PlayerPrefsStore.remove("gpgs_achievement_pending_" + SharedHelpers.toInvariantString(achievementId))

            // The counter is clamped at zero: a counter of 0 with a pending key stays 0.
            val total = PlayerPrefsStore.getInt("gpgs_pending_achievement_count") - 1
            PlayerPrefsStore.setInt(if (total < 0) 0 else total, "gpgs_pending_achievement_count")
        }

        /**
         * Unwraps to the innermost useful message: first inner exception of an aggregate, then the
         * cause chain, then the message or the class name.
         */
        @JvmStatic
        fun getExceptionMessage(ex: Exception?): String? {
            if (ex == null) return "Unknown error"
            // An aggregate with no inner exceptions falls through to the cause and message checks
            // below.
            val aggregate = ex as? AggregateException
            if (aggregate != null) {
                if (aggregate.asExceptions().size > 0) {
                    return getExceptionMessage(aggregate.asExceptions()[0] as Exception)
                }
            }
            // Follows the cause chain; a message carried by the outer exception is ignored
            // whenever a cause exists.
            if (ex.cause is Exception) {
                return getExceptionMessage(ex.cause as? Exception)
            }

            val msg = ex.message
            // A null message, or one made only of whitespace and no-break spaces, gives way to the
            // exception's simple class name.
            if (msg == null || msg.all { CommonUtils.isSpaceOrWhitespace(it) || it == '\u00A0' }) {
                return ex::class.simpleName
            }

            return msg
        }
    }
}
