/*
 * A behaviour drives one journal entry slot. It reads the entry index from the sibling NibGeneric
 * component and looks that entry up in JournalControl's filtered list. It then either shows the
 * entry's two translated names and a sprite loaded from a file in the journal folder, or hides the
 * slot. Callers reach its methods by name through callMethod, which returns EMPTY_RESULT on an
 * unknown name or on the wrong argument count or type. spriteLoaded and pendingJob are state
 * shared across calls: the first guards sprite destruction, the second holds the one running intro
 * coroutine.
 */
package dranonor.game

import dranonor.engine.Animation
import dranonor.engine.CanvasGroup
import dranonor.engine.GameObject
import dranonor.engine.Image
import dranonor.engine.MonoBehaviour
import dranonor.engine.TextMeshProUGUI
import java.io.File
import unnamed.ArrayUtil
import unnamed.ClassRefs
import unnamed.Color
import unnamed.Combatant
import unnamed.ComponentTypeRef
import unnamed.FieldReader
import unnamed.GameLoop
import unnamed.GameObjectWriter
import unnamed.ValueWriter
import unnamed.WaitSeconds
import unnamed.concatWith
import unnamed.isNullOrFalseValue
import unnamed.readFileBytes
import unnamed.setConcatenatedText
import unnamed.setImageVisible
import unnamed.setTextVisible
import unnamed.toInvariantString

open class JournalNib : MonoBehaviour() {
    lateinit var panel: GameObject
    lateinit var animalImage: Image
    lateinit var label: TextMeshProUGUI
    /**
     * Holds the coroutine started by playIntroAnimation so that the next call can stop it; null
     * when none is pending.
     */
    var pendingJob: Iterator<Any?>? = null
    /**
     * True only after a sprite was built from file data; the fallback sprite leaves it false, so
     * destroyTex never queues that shared sprite.
     */
    var spriteLoaded: Boolean = false

    /**
     * Serialized field bindings are shared by all instances through the companion table.
     */
    final override fun getFieldBindings(): Array<Combatant> = fieldDescriptors

    final override fun callMethod(method: String, args: Array<Any?>): Any? {
        when (method) {
            "DelayedAnimation" -> {
                if (args.size != 1) return EMPTY_RESULT
                val a0 = args[0]
                // Any Number is narrowed to Float, so an Int 2 becomes 2.0f; a null or non-numeric
                // argument yields EMPTY_RESULT.
                val d = (a0 as? Number)?.toFloat() ?: return EMPTY_RESULT
                // Returns the iterator without starting it; only playIntroAnimation registers it
                // as a coroutine.
                return delayedAnimation(d)
            }
            "OnJournalIndexChanged" -> {
                if (args.isNotEmpty()) return EMPTY_RESULT
                onJournalIndexChanged()
                return Unit
            }
            "PlayIntroAnimation" -> {
                if (args.size != 1) return EMPTY_RESULT
                val a0 = args[0]
                val d = (a0 as? Number)?.toFloat() ?: return EMPTY_RESULT
                playIntroAnimation(d)
                return Unit
            }
            "DestroyTex" -> {
                if (args.isNotEmpty()) return EMPTY_RESULT
                destroyTex()
                return Unit
            }
            "OnClickSucceed" -> {
                if (args.isNotEmpty()) return EMPTY_RESULT
                val page = gameObject.components.firstOrNull { it is NibGeneric }!! as NibGeneric
                val idx = page.entryIndex
                // A stale or out-of-range index ends the click quietly with Unit, not
                // EMPTY_RESULT.
                if (idx < 0) return Unit
                val snap = JournalControl.instance!!
                if (idx >= snap.filteredEntries.size) return Unit
                val item = JournalControl.instance!!.filteredEntries[idx].copy()
                PopupController.instance.showResult(item.count, item.leftTranslated, item.rightTranslated, item.sum)
                AudioControl.instance!!.playPopupSfx()
                val y = JournalControl.instance!!
                val a1 = item.left
                val b = item.right
                // Clears JournalControl's readiness flags and restarts its throttle coroutine
                // before ContentControl shows the untranslated pair.
                y.hiResReady = false
                y.throttleDone = false
                y.startCoroutine(y.throttle())
                y.hiResLoaded = false
                ContentControl.instance.showPair(a1, b)
                return Unit
            }
            "RedrawAsInvisible" -> {
                if (args.isNotEmpty()) return EMPTY_RESULT
                redrawAsInvisible()
                return Unit
            }
        }
        return EMPTY_RESULT
    }

    fun destroyTex() {
        // Only sprites created by onJournalIndexChanged are destroyed.
        if (!spriteLoaded) return
        try {
            if (!isNullOrFalseValue(animalImage.sprite)) {
                // The texture is read before either object is queued, so both go to GameLoop's
                // destroy queue.
                val tex = animalImage.sprite!!.texture
                val spr = animalImage.sprite
                GameLoop.queueForDestroy(spr)
                GameLoop.queueForDestroy(tex)
            }
            // The image is cleared even when no sprite was attached, and errors are logged instead
            // of thrown.
            animalImage.setSprite(null)
        } catch (e: Exception) {
            ErrorLogger.addLog(e.toString())
        }
    }

    fun onJournalIndexChanged() {
        val page = gameObject.components.firstOrNull { it is NibGeneric }!! as NibGeneric
        val idx = page.entryIndex
        // A negative index or one past the filtered list hides the slot instead of drawing it.
        if (idx < 0) { redrawAsInvisible(); return }
        val snap = JournalControl.instance!!
        if (idx >= snap.filteredEntries.size) { redrawAsInvisible(); return }
        val anim = gameObject.components.firstOrNull { it is Animation }!! as Animation
        anim.stop()
        val cg = gameObject.components.firstOrNull { it is CanvasGroup }!! as CanvasGroup
        // Full alpha and the faint background tint undo what redrawAsInvisible or delayedAnimation
        // set.
        cg.setAlpha(1f)
        val bgChild = transform.find("bg")!!
        val bgImg = bgChild.gameObject.components.firstOrNull { it is Image }!! as Image
        bgImg.setColor(Color(1f, 1f, 1f, 18f / 255f))
        panel.setActive(true)
        setImageVisible(animalImage, true)
        setTextVisible(label, true)
        val item = JournalControl.instance!!.filteredEntries[idx].copy()
        // The label reads as the left translated name, then " + ", then the right translated name.
        val name = concatWith(toInvariantString(item.leftTranslated), " + ")
        setConcatenatedText(name, toInvariantString(item.rightTranslated), label)
        // Frees the previous entry's sprite before loading a new one.
        if (spriteLoaded) destroyTex()
        try {
            val root = JournalControl.instance!!.journalFolder
            val leftPart = toInvariantString(item.left)
            val rightPart = toInvariantString(item.right)
            // The file name uses the untranslated names, so left "A" and right "B" give "A +
            // B.bytes".
            var combined = toInvariantString(toInvariantString(leftPart + " + ") + rightPart) + ".bytes"
            val f = File(combined)
            // relative file names are resolved against the journal folder
            if (!f.isAbsolute && root != null && root.isNotEmpty()) {
                if (combined.isNotEmpty()) {
                    // Adds a slash only when the folder path lacks a trailing separator.
                    val sep = if (root.endsWith("/") || root.endsWith("\\")) "" else "/"
                    combined = StringBuilder().append(root).append(sep).append(combined).toString()
                }
            }
            val bytes = readFileBytes(combined)
            // the first byte holds the length of a header that precedes the image data
            val ext = bytes[0].toInt() and 0xFF
            val start = ext + 1
            // The image length is the file size minus the length byte and the header. For a
            // 100-byte file whose first byte is 3, the image starts at index 4 and is 96 bytes
            // long.
            val dynamicLength = bytes.size - 1 - ext
            val imgData = ByteArray(dynamicLength)
            ArrayUtil.copyRange(bytes, 0, imgData, start, dynamicLength + start)
            val sprite = SpriteCreateUtil.Companion.createPngSprite(imgData)
            animalImage.setSprite(sprite)
            spriteLoaded = true
        } catch (e: Exception) {
            // Any failure, such as a missing or empty file or unreadable image data, shows the
            // fallback sprite and logs the exception.
            animalImage.setSprite(MainController.instance.fallbackSprite)
            ErrorLogger.addLog(e.toString())
            spriteLoaded = false
        }
    }

    fun playIntroAnimation(delay: Float) {
        val page = gameObject.components.firstOrNull { it is NibGeneric }!! as NibGeneric
        val idx = page.entryIndex
        // Out-of-range entries get no intro, and any pending job is left running.
        if (idx < 0 || idx >= JournalControl.instance!!.filteredEntries.size) return
        // Stopping the previous job keeps two delayed plays from overlapping on the same
        // Animation.
        pendingJob?.let { stopCoroutine(it); pendingJob = null }
        val handle = delayedAnimation(delay)
        pendingJob = handle
        startCoroutine(handle)
    }

    // hides the nib, waits the given seconds, then plays the intro clip
    private fun delayedAnimation(delay: Float) = iterator<Any?> {
        val anim = gameObject.components.firstOrNull { it is Animation }!! as Animation
        anim.stop()
        val cg = gameObject.components.firstOrNull { it is CanvasGroup }!! as CanvasGroup
        cg.setAlpha(0f)
        val bgChild = transform.find("bg")!!
        val bgImg = bgChild.gameObject.components.firstOrNull { it is Image }!! as Image
        bgImg.setColor(Color(1f, 1f, 1f, 18f / 255f))
        // The coroutine runner resumes this iterator once the WaitSeconds delay has elapsed.
        yield(WaitSeconds(delay))
        // The Animation is looked up again after the wait.
        val a = gameObject.components.firstOrNull { it is Animation }!! as Animation
        // With no default clip, the slot stays at zero alpha.
        val clip = a.clip ?: return@iterator
        a.playClip(clip)
    }

    /**
     * Unlike delayedAnimation, this also deactivates the panel and hides the image and label.
     */
    fun redrawAsInvisible() {
        val anim = gameObject.components.firstOrNull { it is Animation }!! as Animation
        anim.stop()
        val cg = gameObject.components.firstOrNull { it is CanvasGroup }!! as CanvasGroup
        cg.setAlpha(0f)
        val bgChild = transform.find("bg")!!
        val bgImg = bgChild.gameObject.components.firstOrNull { it is Image }!! as Image
        bgImg.setColor(Color(1f, 1f, 1f, 18f / 255f))
        panel.setActive(false)
        setImageVisible(animalImage, false)
        setTextVisible(label, false)
    }

    companion object {
        /**
         * Each descriptor pairs a serialized field name with its component type and a reader and
         * writer.
         */
        val fieldDescriptors: Array<Combatant> = arrayOf(
            Combatant("bg", ComponentTypeRef(ClassRefs.of(GameObject::class.java)), FieldReader(27), GameObjectWriter(29), 2),
            Combatant("animal_img", ComponentTypeRef(ClassRefs.of(Image::class.java)), FieldReader(28), ValueWriter(0), 2),
            Combatant("text", ComponentTypeRef(ClassRefs.of(TextMeshProUGUI::class.java)), FieldReader(29), ValueWriter(1), 2)
        )
    }
}
