package dranonor.game

import unnamed.AnimalDataEntry
import unnamed.ByteArrayWrapper
import unnamed.Culture
import unnamed.Errors
import unnamed.PlayerPrefsStore
import unnamed.SharedHelpers
import unnamed.Time
import unnamed.WaitForCooldown
import unnamed.WaitForSeconds
import unnamed.WebRequest

class GiftCodeControl {

    // Up to four attempts, a short pause between them
    private fun DownloadBytesFromUrl(url: String?, onSuccess: ((ByteArrayWrapper?) -> Unit)?, onFailure: ((String) -> Unit)?): Iterator<Any?> = iterator {
        // The header value is built once and then reused by every later request.
        if (defaultName.isNullOrEmpty()) defaultName = createDefaultName()
        var failure = "request failed"
        for (attempt in 1..4) {
            val request = WebRequest(url ?: "")
            request.timeout = 15
            defaultName?.let { if (it.isNotEmpty()) request.header(it) }
            yield(request.build())
            if (request.status == Errors.Success) {
                val bytes = request.body?.data as ByteArray?
                if (bytes != null && bytes.isNotEmpty()) {
                    onSuccess?.invoke(ByteArrayWrapper(bytes))
                    // Returning here means onFailure is never called once a non-empty body
                    // arrives.
                    return@iterator
                }
                // A successful status with an empty body counts as a failed attempt and is
                // retried.
                failure = "empty response body"
            } else {
                failure = buildUnityWebRequestError(request)
            }
            // No pause after the fourth attempt, so the failure is reported at once.
            if (attempt < 4) yield(WaitForSeconds(0.25f))
        }
        onFailure?.invoke(failure)
    }

    // Up to four attempts, a short pause between them
    private fun DownloadTextFromUrl(url: String?, onSuccess: ((String) -> Unit)?, onFailure: ((String) -> Unit)?): Iterator<Any?> = iterator {
        if (defaultName.isNullOrEmpty()) defaultName = createDefaultName()
        var failure = "request failed"
        for (attempt in 1..4) {
            val request = WebRequest(url ?: "")
            request.timeout = 15
            defaultName?.let { if (it.isNotEmpty()) request.header(it) }
            yield(request.build())
            if (request.status == Errors.Success) {
                val text = request.body?.text as String? ?: ""
                if (text.isNotEmpty()) {
                    onSuccess?.invoke(text)
                    return@iterator
                }
                // A successful status with empty text counts as a failed attempt and is retried.
                failure = "empty response body"
            } else {
                failure = buildUnityWebRequestError(request)
            }
            if (attempt < 4) yield(WaitForSeconds(0.25f))
        }
        onFailure?.invoke(failure)
    }

    private fun DownloadCreatureCoroutine(creatureName: String, creatureKind: String): Iterator<Any?> = iterator {
        // downloadInProgress is cleared both now and again when the message closes.
        if (SharedHelpers.isNull(MainController.instance)) {
            downloadInProgress = false
            showMessage("Could not download creature because the main controller was unavailable.") { downloadInProgress = false }
            return@iterator
        }
        var creatureLevel = 1
        if (!SharedHelpers.isNull(levelInput)) {
            var levelText: String? = if (levelInput!!.text == null) "" else SharedHelpers.cleanText(levelInput!!.text!!)
            // A blank level field means level 1.
            if (levelText == "") levelText = "1"
            // A leading plus sign is accepted, so "+3" reads as 3.
            val parsedLevel = levelText?.trim()?.removePrefix("+")?.toIntOrNull()
            // Unparsable text becomes 0 so the check below rejects it.
            creatureLevel = parsedLevel ?: 0
            if (parsedLevel == null || creatureLevel < 1) {
                downloadInProgress = false
                showMessage("Enter a valid creature level of 1 or higher.") { downloadInProgress = false }
                return@iterator
            }
            // The field is rewritten with the parsed number, so "+3" shows as "3".
            levelInput!!.text = SharedHelpers.formatNumber(creatureLevel, Culture.invariant) ?: ""
            levelInput!!.forceLabelUpdate()
        }
        // Wait out what is left of the cooldown since the previous download
        val waitForDelay = delay - Time.elapsedSeconds()
        if (waitForDelay > 0.0f) yield(WaitForCooldown(waitForDelay))
        // The cooldown starts after the wait, so downloads begin at least five seconds apart.
        delay = Time.elapsedSeconds() + 5f
        var creatureBytes: ByteArray? = null
        var translatedStatsText: String? = null
        var statsText: String? = null
        var downloadError: String? = null
        yield(startCoroutine(DownloadBytesFromUrl(buildCreatureImageUrl(creatureName, creatureKind), { creatureBytes = it?.bytes }, { downloadError = it })))
        // downloadError is set only by onFailure, so any stage that gives up ends the whole chain.
        if (!downloadError.isNullOrEmpty()) {
            downloadInProgress = false
            showMessage(downloadError!!) { downloadInProgress = false }
            return@iterator
        }
        val language = PlayerPrefsStore.get("lang", "english")
        yield(startCoroutine(DownloadTextFromUrl(buildTranslatedStatsUrl(creatureName, creatureKind, language), { translatedStatsText = it }, { downloadError = it })))
        if (!downloadError.isNullOrEmpty()) {
            downloadInProgress = false
            showMessage(downloadError!!) { downloadInProgress = false }
            return@iterator
        }
        yield(startCoroutine(DownloadTextFromUrl(buildStatsUrl(creatureName, creatureKind), { statsText = it }, { downloadError = it })))
        if (!downloadError.isNullOrEmpty()) {
            downloadInProgress = false
            showMessage(downloadError!!) { downloadInProgress = false }
            return@iterator
        }
        val creatureStats = AnimalDataEntry()
        // Translated stats are applied before the untranslated ones.
        MainController.instance!!.applyStatsText(creatureStats, translatedStatsText)
        MainController.instance!!.applyStatsText(creatureStats, statsText)
        if (!validateCreatureDownload(creatureBytes, creatureStats)) {
            downloadInProgress = false
            showMessage("Downloaded creature data did not pass validation.") { downloadInProgress = false }
            return@iterator
        }
        applyCreatureCheatProgress(creatureName, creatureKind, creatureLevel, creatureStats)
        // Import needs both Name and Stars after the level progress has been applied.
        if (creatureStats.contains("Name") && creatureStats.contains("Stars")) {
            MainController.instance!!.importCreature(creatureBytes, creatureStats, MainController.instance!!.currentProfile())
            downloadInProgress = false
            showMessage("Creature downloaded successfully.") { downloadInProgress = false }
            return@iterator
        }
        downloadInProgress = false
        showMessage("Downloaded creature stats were incomplete.") { downloadInProgress = false }
    }

}
