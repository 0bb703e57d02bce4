/*
 * Runs the journal screen: saved combinations read from a text file are shown as buttons in a
 * scroll region and filtered by a search box, and a full-resolution image popup can be opened from
 * it. Opening the screen starts loadJournalEntries, which parses the file into entries and then
 * starts sortEntries; that pass copies the matches into filteredEntries, lays out the buttons and
 * plays their intro. Long passes are coroutines that yield a frame every 30 items, and loadJob and
 * sortJob hold the running ones so they can be stopped. The companion keeps one shared render
 * texture for rescaling a Texture2D and reading its pixels back.
 */
package dranonor.game

import android.opengl.GLES20
import dranonor.engine.CanvasGroup
import dranonor.engine.Component
import dranonor.engine.GameObject
import dranonor.engine.Image
import dranonor.engine.MonoBehaviour
import dranonor.engine.RenderTexture
import dranonor.engine.Sprite
import dranonor.engine.TMP_InputField
import dranonor.engine.TextMeshProUGUI
import dranonor.engine.Texture2D
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import java.util.Objects
import unnamed.AnimalDataEntry
import unnamed.ByteArrayWrapper
import unnamed.CameraAccess
import unnamed.CommonUtils
import unnamed.ComponentFieldType
import unnamed.Engine
import unnamed.EngineObjects
import unnamed.FieldInfo
import unnamed.FieldType
import unnamed.FilterMode
import unnamed.LogLevel
import unnamed.Logger3
import unnamed.MatrixMath
import unnamed.MeshBuffer
import unnamed.ModCountArrayList
import unnamed.Platform
import unnamed.Quaternion
import unnamed.RegexPattern
import unnamed.TaggedHolder
import unnamed.Util
import unnamed.Vector2
import unnamed.Vector3
import unnamed.WaitForFrame
import unnamed.WaitForSeconds
import unnamed.WrapMode

/**
 * Each state change is driven either by a name passed to callMethod or by the coroutines it
 * returns. The file parse, the filter pass and the hi-res throttle each span several frames, and
 * the flags below tie their results together.
 */
class JournalControl : MonoBehaviour() {

    /**
     * One parsed line of the journal file, in the form "left + right = sum (count)". The
     * translated names are filled in when the line is parsed, so that a search can also match the
     * localized text.
     */
    class journal_entry(
        @JvmField var left: String? = null,
        @JvmField var right: String? = null,
        @JvmField var sum: String? = null,
        @JvmField var count: Int = 0,
        @JvmField var leftTranslated: String? = null,
        @JvmField var rightTranslated: String? = null
    ) {
        /**
         * Returns a new entry with every field copied. The lists store these copies, so a change
         * to an entry in filteredEntries does not reach the matching object in entries.
         */
        fun copy(): journal_entry {
            val entry = journal_entry()
            entry.left = left
            entry.right = right
            entry.sum = sum
            entry.count = count
            entry.leftTranslated = leftTranslated
            entry.rightTranslated = rightTranslated
            return entry
        }
    }

    /**
     * Found in the journal window each time the screen opens. Every method that walks the buttons
     * dereferences it with !!, so none of them may run before gotoJournalScreen has set it.
     */
    @JvmField var scrollRegion: ScrollRegion? = null
    /**
     * Cleared when a hi-res image is requested and set at the end of showHiRes. It is exposed
     * under the name allow_exit_hi_res.
     */
    @JvmField var hiResReady: Boolean = false
    /**
     * Set only when a downloaded image passes the hash check in gotFullResImage. Together with
     * throttleDone it decides when showHiRes runs.
     */
    @JvmField var hiResLoaded: Boolean = false
    /**
     * Set by throttle once its wait has passed. Whichever of throttle and gotFullResImage finishes
     * second calls showHiRes, so the popup never fills in before the wait ends.
     */
    @JvmField var throttleDone: Boolean = false
    /**
     * The sprite shown in the hi-res popup. When it is replaced, the old sprite and its texture
     * are destroyed.
     */
    @JvmField var hiResSprite: Sprite? = null
    @JvmField var hiResName: String? = null
    /**
     * The number of star objects showHiRes creates. It is parsed from the animal data's "Stars"
     * value in gotFullResImage.
     */
    @JvmField var starCount: Int = 0
    /**
     * Every entry parsed from the file, in file order. The list is cleared at the start of each
     * load.
     */
    @JvmField val entries: ModCountArrayList<journal_entry> = ModCountArrayList()
    /**
     * The copies of the entries that matched the last filter pass. resetButtons uses its size to
     * set the number of scroll rows.
     */
    @JvmField val filteredEntries: ModCountArrayList<journal_entry> = ModCountArrayList()
    @JvmField var journalVisible: Boolean = false
    /**
     * The running load coroutine, if any. It is kept so that exitJournalScreen can stop it.
     */
    @JvmField var loadJob: Iterator<Any?>? = null
    /**
     * The running filter coroutine, if any. A new search stops it before starting a fresh pass, so
     * only one pass writes filteredEntries at a time.
     */
    @JvmField var sortJob: Iterator<Any?>? = null
    /**
     * The folder that holds all_entries.txt. It is set by ensureJournalFolder and read by
     * loadJournalEntries.
     */
    @JvmField var journalFolder: String? = null

    companion object {
        @JvmField var instance: JournalControl? = null
        @JvmField var journalTexture: RenderTexture? = null

        /**
         * Binds serialized field names to this component's properties. Each FieldInfo has a getter
         * and a setter that cast the target to JournalControl and the value to the field's type.
         */
        @JvmField
        val fieldDescriptors: Array<FieldInfo> = arrayOf(
            FieldInfo("scroll_region", ComponentFieldType(ScrollRegion::class), { (it as JournalControl).scrollRegion }, { target, value -> (target as JournalControl).scrollRegion = value as ScrollRegion? }, 2),
            FieldInfo("allow_exit_hi_res", FieldType.BOOLEAN, { (it as JournalControl).hiResReady }, { target, value -> (target as JournalControl).hiResReady = value as Boolean }, 2),
            FieldInfo("hi_res_name", FieldType.STRING, { (it as JournalControl).hiResName }, { target, value -> (target as JournalControl).hiResName = value as String? }, 2),
            FieldInfo("hi_res_stars", FieldType.INT, { (it as JournalControl).starCount }, { target, value -> (target as JournalControl).starCount = value as Int }, 2),
            FieldInfo("journal_screen_visible", FieldType.BOOLEAN, { (it as JournalControl).journalVisible }, { target, value -> (target as JournalControl).journalVisible = value as Boolean }, 2),
            FieldInfo("journal_folder", FieldType.STRING, { (it as JournalControl).journalFolder }, { target, value -> (target as JournalControl).journalFolder = value as String? }, 2)
        )

        /**
         * Keeps one render texture of the requested size. If the current one already has that
         * width and height it is kept. Otherwise the framebuffer whose id is stored in depth2 is
         * deleted and the texture destroyed before a bilinear, clamped replacement is made. For
         * example, a call with 512×512 after one with 256×256 rebuilds the texture, and a second
         * call with 512×512 returns at once.
         */
        @JvmStatic
        fun ensureRenderTexture(width: Int, height: Int) {
            if (!Util.isNull(journalTexture) && journalTexture!!.width == width && journalTexture!!.height == height) {
                return
            }
            if (!Util.isNull(journalTexture)) {
                val old = journalTexture!!
                // The framebuffer is created lazily on first use, so a depth2 of zero means there
                // is none to delete. Resetting depth2 keeps a stale id from being used again.
                if (old.depth2 != 0) {
                    val ids = CameraAccess.gl.scratch.value as IntArray
                    ids[0] = old.depth2
                    GLES20.glDeleteFramebuffers(1, ids, 0)
                    old.depth2 = 0
                }
                CameraAccess.destroyTexture(old)
                journalTexture = null
            }
            journalTexture = run {
                val tex = RenderTexture()
                tex.width = width
                tex.height = height
                tex
            }
            journalTexture!!.filterMode = FilterMode.Bilinear
            journalTexture!!.wrapMode = WrapMode.Clamp
        }

        /**
         * Scales source to width×height. The source is drawn as a quad covering the shared render
         * texture under a 0..1 orthographic projection, and the result is read back into a new
         * readable Texture2D. The source must not be null, since it is dereferenced with !!. The
         * camera's projection, depth flags, framebuffer and viewport are saved or reset around the
         * draw, so callers see the previous render state afterwards.
         */
        @JvmStatic
        fun resizeTexture2D(source: Texture2D?, width: Int, height: Int): Texture2D {
            ensureRenderTexture(width, height)
            val blitSource = source!!
            val t = journalTexture!!
            // Pending draws are flushed and the render state is marked dirty before the
            // framebuffer changes, so that earlier batches do not land in the journal texture.
            CameraAccess.flush()
            CameraAccess.renderState().reset()
            CameraAccess.renderState().dirty = true
            if (t.depth2 == 0) {
                CameraAccess.createFramebuffer(t)
            }
            CameraAccess.gl.bindVertexArray(CameraAccess.mesh)
            CameraAccess.gl.bindFramebuffer(t.depth2)
            CameraAccess.gl.setViewport(0, 0, t.width, t.height)
            CameraAccess.gl.setDepthTest(false)
            CameraAccess.gl.setWriteMasks(false, false)
            CameraAccess.gl.setColorWrite(true)
            // The target is cleared to all-zero colour first, so any area the quad does not cover
            // reads back as transparent black.
            CameraAccess.gl.clear(0.0f, 0.0f, 0.0f, 0.0f, true, false, false)
            val savedViewMatrix = CameraAccess.projection
            val savedDepthWrite = CameraAccess.depthWrite
            val savedDepthTest = CameraAccess.depthTest
            CameraAccess.depthWrite = false
            CameraAccess.depthTest = false
            // The 0..1 orthographic matrix fits the unit quad below exactly to the viewport,
            // whatever the target's pixel size.
            val ortho = TaggedHolder(5.toByte())
            MatrixMath.ortho(0.0f, 1.0f, 0.0f, 1.0f, -1.0f, 1.0f, ortho)
            CameraAccess.projection = ortho
            val quad = MeshBuffer(0.toByte())
            quad.setQuad(
                0.0f, 0.0f, 1.0f, 1.0f, 0.0f,
                0.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                1.0f, 1.0f
            )
            // Blending is off for the blit, so the source pixels, alpha included, replace the
            // cleared target instead of mixing with it.
            CameraAccess.gl.setBlend(false)
            CameraAccess.drawMesh(quad, CameraAccess.identity, CameraAccess.blitProgram, null, blitSource, 1.0f)
            CameraAccess.flush()
            CameraAccess.gl.setBlend(true)
            CameraAccess.gl.setDepthTest(true)
            CameraAccess.projection = savedViewMatrix
            CameraAccess.depthWrite = savedDepthWrite
            CameraAccess.depthTest = savedDepthTest
            // Clearing the cached program, texture and mesh makes the next draw bind its own state
            // again rather than trust what this blit left bound.
            CameraAccess.lastProgram = null
            CameraAccess.lastTexture = null
            CameraAccess.lastMesh = null
            CameraAccess.gl.bindFramebuffer(0)
            CameraAccess.gl.setViewport(
                0, 0,
                CameraAccess.screenWidth, CameraAccess.screenHeight
            )
            // Read the render target back into a new texture, row by row
            val savedRenderTarget = RenderTexture.active
            // The journal texture becomes the active target only for the read-back. The previous
            // one is restored before returning.
            RenderTexture.active = journalTexture
            val result = Texture2D(width, height, false)
            val currentTarget = RenderTexture.active
            if (currentTarget != null) {
                result.prepare()
                result.invalidate()
                CameraAccess.flush()
                if (currentTarget.depth2 == 0) {
                    CameraAccess.createFramebuffer(currentTarget)
                }
                CameraAccess.gl.bindFramebuffer(currentTarget.depth2)
                val w = width
                val h = height
                // Four bytes per pixel. For example, 256×128 needs 131072 bytes.
                val bufferSize = w * h shl 2
                val nativeBuffer: ByteBuffer = ByteBuffer.allocateDirect(bufferSize).order(ByteOrder.nativeOrder())
                // finish() waits until the blit has completed, so the pixels read below include
                // it.
                CameraAccess.gl.finish()
                GLES20.glPixelStorei(3333, 1)
                GLES20.glReadPixels(0, 0, w, h, 6408, 5121, nativeBuffer)
                CameraAccess.gl.bindFramebuffer(0)
                var pixels = result.pixels
                if (pixels == null) {
                    // The pixel array is sized from the result's own dimensions when the texture
                    // has none yet.
                    pixels = ByteArray(result.width * result.height shl 2)
                    result.pixels = pixels
                }
                val rowBytes = ByteArray(w shl 2)
                val textureRowStride = result.width
                // Copies row by row. Row r starts at byte (w·r)·4 in the buffer and at
                // (result.width·r)·4 in the array; with w = 256, row 2 starts at byte 2048.
                for (row in 0 until h) {
                    val readPosition = w * row
                    nativeBuffer.position(readPosition shl 2)
                    nativeBuffer.get(rowBytes)
                    val writePosition = textureRowStride * row
                    System.arraycopy(rowBytes, 0, pixels, writePosition shl 2, rowBytes.size)
                }
                result.readable = true
            }
            result.readable = true
            RenderTexture.active = savedRenderTarget
            return result
        }
    }

    override fun getFieldBindings(): Array<FieldInfo> = fieldDescriptors

    /**
     * Dispatches a call by method name. If the argument count or types do not match, the call
     * returns EMPTY_RESULT and does nothing. Names that return an iterator (Throttle,
     * GotoJournalScreen, LoadJournalEntries, ResizeTexture2D aside, SortEntries) hand back a
     * coroutine that has not started; the caller must run it. DelayedGotoJournalScreen starts it
     * here instead.
     */
    override fun callMethod(methodName: String, args: Array<Any?>): Any {
        when (methodName) {
            "ExitJournalScreen" -> {
                if (args.size != 0) {
                    return EMPTY_RESULT
                }
                exitJournalScreen()
                return kotlin.Unit
            }
            "PlayButtonsAnimation" -> {
                if (args.size != 0) {
                    return EMPTY_RESULT
                }
                playButtonsAnimation()
                return kotlin.Unit
            }
            "Throttle" -> {
                if (args.size != 0) {
                    return EMPTY_RESULT
                }
                return throttle()
            }
            "ResetButtons" -> {
                if (args.size != 0) {
                    return EMPTY_RESULT
                }
                resetButtons()
                return kotlin.Unit
            }
            "GotoJournalScreen" -> {
                if (args.size != 1) {
                    return EMPTY_RESULT
                }
                // Any Number is accepted and converted to a Float delay, so both 1 and 1.5 are
                // valid.
                val arg0 = args[0] as? kotlin.Number ?: return EMPTY_RESULT
                return gotoJournalScreen(arg0.toFloat())
            }
            "LoadJournalEntries" -> {
                if (args.size != 0) {
                    return EMPTY_RESULT
                }
                return loadJournalEntries()
            }
            "Init" -> {
                if (args.size != 0) {
                    return EMPTY_RESULT
                }
                ensureJournalFolder()
                return kotlin.Unit
            }
            "EnsureRenderTexture" -> {
                if (args.size != 2) {
                    return EMPTY_RESULT
                }
                // These casts need a boxed Int. A Long or Float argument returns EMPTY_RESULT.
                val arg0 = args[0] as? Int ?: return EMPTY_RESULT
                val arg1 = args[1] as? Int ?: return EMPTY_RESULT
                ensureRenderTexture(arg0, arg1)
                return kotlin.Unit
            }
            "ResizeTexture2D" -> {
                if (args.size != 4) {
                    return EMPTY_RESULT
                }
                val arg0 = args[0]
                if (arg0 != null && arg0 !is Texture2D) {
                    return EMPTY_RESULT
                }
                val arg1 = args[1] as? Int ?: return EMPTY_RESULT
                val arg2 = args[2] as? Int ?: return EMPTY_RESULT
                val arg3 = args[3]
                if (arg3 != null && arg3 !is String) {
                    return EMPTY_RESULT
                }
                return resizeTexture2D(arg0 as Texture2D?, arg1, arg2)
            }
            "SortEntries" -> {
                if (args.size != 1) {
                    return EMPTY_RESULT
                }
                val arg0 = args[0]
                if (arg0 != null && arg0 !is String) {
                    return EMPTY_RESULT
                }
                return sortEntries(arg0 as String?)
            }
            "DelayedGotoJournalScreen" -> {
                if (args.size != 1) {
                    return EMPTY_RESULT
                }
                val arg0 = args[0] as? kotlin.Number ?: return EMPTY_RESULT
                startCoroutine(gotoJournalScreen(arg0.toFloat()))
                return kotlin.Unit
            }
            "ShowHiRes" -> {
                if (args.size != 0) {
                    return EMPTY_RESULT
                }
                showHiRes()
                return kotlin.Unit
            }
            "SearchChanged" -> {
                if (args.size != 0) {
                    return EMPTY_RESULT
                }
                // The search text is read straight from the window's input field and lowercased
                // with the default locale, matching how sortEntries lowercases the entry fields it
                // compares.
                val searchItems = WindowControl.instance!!.findWindow("Journal - Center")!!.transform.find("Search")!!.gameObject.components
                var inputField: Component? = null
                for (i in 0 until searchItems.size) {
                    val item = searchItems[i] as Component
                    if (item is TMP_InputField) { inputField = item; break }
                }
                val text = (inputField as TMP_InputField).text!!.lowercase(Locale.getDefault())
                // Any filter pass still running is stopped before a new one starts, so two passes
                // never interleave their writes to filteredEntries.
                if (sortJob != null) {
                    stopCoroutine(sortJob!!)
                    sortJob = null
                }
                sortJob = sortEntries(text)
                startCoroutine(sortJob!!)
                return kotlin.Unit
            }
            "RequestHiRes" -> {
                if (args.size != 2) {
                    return EMPTY_RESULT
                }
                val arg0 = args[0]
                if (arg0 != null && arg0 !is String) {
                    return EMPTY_RESULT
                }
                val arg1 = args[1]
                if (arg1 != null && arg1 !is String) {
                    return EMPTY_RESULT
                }
                // Both flags are cleared before the throttle starts and the image is requested, so
                // a result from an earlier request cannot open the popup early.
                hiResReady = false
                throttleDone = false
                startCoroutine(throttle())
                hiResLoaded = false
                ContentControl.instance!!.requestHiResImage(arg0 as String?, arg1 as String?)
                return kotlin.Unit
            }
            "GotFullResImage" -> {
                if (args.size != 3) {
                    return EMPTY_RESULT
                }
                val arg0 = args[0]
                if (arg0 != null && arg0 !is Sprite) {
                    return EMPTY_RESULT
                }
                val arg2 = args[2]
                if (arg2 != null && arg2 !is String) {
                    return EMPTY_RESULT
                }
                // The middle argument is cast without a type check. Null passes null bytes on to
                // gotFullResImage.
                val arg1 = args[1] as ByteArrayWrapper?
                gotFullResImage(arg0 as Sprite?, arg1?.bytes, arg2 as String?)
                return kotlin.Unit
            }
            else -> return EMPTY_RESULT
        }
    }

    /**
     * Waits 2.666 and then marks the throttle done. If the verified image is already there it
     * shows the popup; otherwise gotFullResImage will show it on arrival.
     */
    fun throttle(): Iterator<Any?> = iterator<Any?> {
        yield(WaitForSeconds(2.666f))
        throttleDone = true
        if (hiResLoaded) {
            showHiRes()
        }
    }

    /**
     * After the given delay, sets the header and menu button, opens the journal window and
     * initializes its scroll region, then starts loading entries. The search field stays disabled
     * and the total shows "?" until the load and filter passes finish and fill them in.
     */
    fun gotoJournalScreen(delay: Float): Iterator<Any?> = iterator<Any?> {
        yield(WaitForSeconds(delay))
        journalVisible = true
        MainController.instance!!.setHeader(
            TranslationControl.instance!!.translate("JOURNAL"),
            MenuController.header_text_col_t.white_header_text, ""
        )
        MenuController.instance!!.setMenuButton(
            MenuController.menu_button_icon.home,
            MenuController.menu_button_text_col_t.achievements_orange
        ) { exitJournalScreen() }
        WindowControl.instance!!.openWindow("Journal - Center", WindowControl.window_positioning.right_before_popup)
        DebugCanvasLines.instance!!.setLineSpacing(90.9f, 6.25f)
        DebugCanvasLines.instance!!.redraw()
        val window = WindowControl.instance!!.findWindow("Journal - Center")!!
        val windowItems = window.components
        var regionComp: Component? = null
        for (i in 0 until windowItems.size) {
            val item = windowItems[i] as Component
            if (item is ScrollRegion) { regionComp = item; break }
        }
        // The first ScrollRegion component on the window is stored. If there is none, the !! on
        // the next line throws.
        val region = regionComp as ScrollRegion?
        scrollRegion = region
        region!!.initialize()
        scrollRegion!!.resetPosition()
        // The load job starts only after scrollRegion is set, because its filter pass walks
        // scrollRegion's buttons.
        loadJob = loadJournalEntries()
        startCoroutine(loadJob!!)
        window.transform.find("Spinner")!!.gameObject.setActive(true)
        val searchItems = window.transform.find("Search")!!.gameObject.components
        var inputField: Component? = null
        for (i in 0 until searchItems.size) {
            val item = searchItems[i] as Component
            if (item is TMP_InputField) { inputField = item; break }
        }
        (inputField as TMP_InputField).interactable = false
        val placeholderItems = window.transform.find("Search")!!.find("Text Area")!!.find("Placeholder")!!.gameObject.components
        var placeholder: Component? = null
        for (i in 0 until placeholderItems.size) {
            val item = placeholderItems[i] as Component
            if (item is TextMeshProUGUI) { placeholder = item; break }
        }
        (placeholder as TextMeshProUGUI).setText(TranslationControl.instance!!.translate("Search") + "...")
        val totalItems = window.transform.find("Total Saves")!!.gameObject.components
        var totalText: Component? = null
        for (i in 0 until totalItems.size) {
            val item = totalItems[i] as Component
            if (item is TextMeshProUGUI) { totalText = item; break }
        }
        (totalText as TextMeshProUGUI).setText("?")
        val uniqueItems = window.transform.find("Unique Seen")!!.gameObject.components
        var uniqueComp: Component? = null
        for (i in 0 until uniqueItems.size) {
            val item = uniqueItems[i] as Component
            if (item is TextMeshProUGUI) { uniqueComp = item; break }
        }
        val uniqueText = (uniqueComp as TextMeshProUGUI?)!!
        uniqueText.setText(TranslationControl.instance!!.translate("Unique Animashes Seen"))
        uniqueText.setColor(ColorSchemeControl.instance!!.scheme!!.accentTextColor)
        AudioControl.instance!!.playSound("journal")
        MenuController.instance!!.closeMenu()
        // The menu is closed and its panels hidden only after the journal window is set up.
        MenuController.instance!!.menuPanel!!.setActive(false)
        MenuController.instance!!.sidePanel!!.setActive(false)
    }

    /**
     * Reads all_entries.txt from journalFolder into entries. It yields a frame after every 30
     * non-blank lines and then starts an unfiltered filter pass. Blank lines, meaning whitespace
     * or non-breaking spaces only, are skipped and not counted. A missing file still leads to a
     * pass with zero entries, so the total becomes "0".
     */
    fun loadJournalEntries(): Iterator<Any?> = iterator<Any?> {
        entries.clear()
        val folder = journalFolder
        var path = "all_entries.txt"
        if (!File("all_entries.txt").isAbsolute && folder != null && folder.length != 0) {
            // A folder "/data/x/Journal" gives "/data/x/Journal/all_entries.txt". A folder that
            // already ends in "/" or "\" gets no extra separator.
            path = folder + (if (folder.endsWith("/") || folder.endsWith("\\")) "" else "/") + "all_entries.txt"
        }
        if (File(path).isFile) {
            val lines = File(path).readLines().toTypedArray()
            var processed = 0
            for (line in lines) {
                if (line.any { !it.isWhitespace() && it != '\u00a0' }) {
                    // The lazy groups split on the first " + " and the first " = ", and the line
                    // must end with a parenthesized count. "Cat + Dog = Catdog (3)" gives Cat,
                    // Dog, Catdog and 3. "A + B + C = D (2)" gives left "A" and right "B + C".
                    val match = RegexPattern("^(.*?) \\+ (.*?) = (.*?) \\((\\d+)\\)$").match(line)
                    val groups = match.groups
                    if (match.success) {
                        val entry = journal_entry()
                        entry.left = groups.group(1)!!.value()
                        entry.right = groups.group(2)!!.value()
                        entry.sum = groups.group(3)!!.value()
                        entry.count = Util.parseInt(groups.group(4)!!.value())
                        entry.leftTranslated = TranslationControl.instance!!.translateName(entry.left)
                        entry.rightTranslated = TranslationControl.instance!!.translateName(entry.right)
                        entries.add(entry.copy())
                    } else {
                        // A line that does not match is logged and skipped. It still counts toward
                        // the 30-line batch.
                        val message = Util.str("Jounral entry is in incorrect format")
                        Engine.logHandler(LogLevel.Log, message)
                        Platform.logListener?.invoke(message, "", LogLevel.Log)
                    }
                    // Spread parsing over several frames
                    processed++
                    if (processed >= 30) {
                        yield(WaitForFrame())
                        processed = 0
                    }
                }
            }
        }
        // This final yield lets the last batch settle before the total is written and the filter
        // pass starts.
        yield(WaitForFrame())
        val totalItems = WindowControl.instance!!.findWindow("Journal - Center")!!.transform.find("Total Saves")!!.gameObject.components
        var totalComp: Component? = null
        for (i in 0 until totalItems.size) {
            val item = totalItems[i] as Component
            if (item is TextMeshProUGUI) { totalComp = item; break }
        }
        val totalText = (totalComp as TextMeshProUGUI?)!!
        totalText.setText(Util.str(entries.size).toString())
        // An empty filter selects every entry, because String.contains("") is true for the fields
        // tested with contains.
        sortJob = sortEntries("")
        startCoroutine(sortJob!!)
    }

    /**
     * Hides every button, shows the spinner and copies each entry that matches filter into
     * filteredEntries, 30 per frame. It then lays out the buttons, unlocks search, plays the intro
     * and turns scrolling back on. A non-null filter is required, because it is dereferenced with
     * !!. Each list is checked against its modification count; if buttons or entries change
     * mid-pass, the failure is logged and the pass ends with the spinner still showing and
     * scrolling still off.
     */
    fun sortEntries(filter: String?): Iterator<Any?> = iterator<Any?> {
        val window = WindowControl.instance!!.findWindow("Journal - Center")
        scrollRegion!!.scrollEnabled = false
        val buttons = scrollRegion!!.buttons!!
        val buttonsModCount = buttons.totalModCount
        var buttonIndex = 0
        while (true) {
            if (buttons.totalModCount != buttonsModCount) {
                Logger3.fail("Collection was modified; enumeration operation may not execute.")
                return@iterator
            }
            if (buttonIndex >= buttons.size) {
                break
            }
            val gameObject = buttons[buttonIndex] as GameObject
            val items = gameObject.components
            var nib: Component? = null
            for (i in 0 until items.size) {
                val item = items[i] as Component
                if (item is JournalNib) { nib = item; break }
            }
            (nib as JournalNib).redrawAsInvisible()
            buttonIndex++
        }
        window!!.transform.find("Spinner")!!.gameObject.setActive(true)
        filteredEntries.clear()
        val all = entries
        val entriesModCount = all.totalModCount
        var entryIndex = 0
        var processed = 0
        while (true) {
            if (all.totalModCount != entriesModCount) {
                Logger3.fail("Collection was modified; enumeration operation may not execute.")
                return@iterator
            }
            if (entryIndex >= all.size) {
                break
            }
            val entry = all[entryIndex]
            entryIndex++
            if (Util.matches(entry.left!!.lowercase(Locale.getDefault()), filter) ||
                entry.right!!.lowercase(Locale.getDefault()).contains(filter!!) ||
                entry.leftTranslated!!.lowercase(Locale.getDefault()).contains(filter!!) ||
                entry.rightTranslated!!.lowercase(Locale.getDefault()).contains(filter!!) ||
                entry.sum!!.lowercase(Locale.getDefault()).contains(filter!!)
            ) {
                // Copies are stored, so filteredEntries never shares objects with entries.
                filteredEntries.add(entry.copy())
            }
            processed++
            if (processed >= 30) {
                yield(WaitForFrame())
                processed = 0
            }
        }
        yield(WaitForFrame())
        // The spinner is hidden only after the last batch, so it covers the whole pass.
        window.transform.find("Spinner")!!.gameObject.setActive(false)
        resetButtons()
        val searchItems = window.transform.find("Search")!!.gameObject.components
        var inputField: Component? = null
        for (i in 0 until searchItems.size) {
            val item = searchItems[i] as Component
            if (item is TMP_InputField) { inputField = item; break }
        }
        (inputField as TMP_InputField).interactable = true
        playButtonsAnimation()
        scrollRegion!!.refreshLayout()
        // The pass began by stopping the list's scroll; the sorted list scrolls again.
        scrollRegion!!.enableScroll()
    }

    /**
     * Makes sure the journal folder path is set and the folder exists.
     */
    fun initialize() = ensureJournalFolder()

    /**
     * Builds the journal folder path under the platform's persistent data path and creates the
     * folder if it is missing. For example, "/data/app/files" becomes "/data/app/files/Journal".
     * With a null or empty base path, the relative path "Journal" is used as it stands.
     */
    fun ensureJournalFolder() {
        val basePath = Platform.persistentDataPath
        var journalPath = "Journal"
        if (!File(journalPath).isAbsolute) {
            if (basePath != null && basePath.isNotEmpty()) {
                val separator = if (basePath.endsWith("/") || basePath.endsWith("\\")) "" else "/"
                journalPath = basePath + separator + "Journal"
            }
        }
        journalFolder = journalPath
        if (!File(journalPath).isDirectory) {
            // mkdirs creates any missing parent folders too. Its result is not checked here.
            File(Objects.requireNonNull(journalFolder)).mkdirs()
        }
    }

    /**
     * Handles a downloaded full-resolution image. The hash of its bytes must equal hashStats of
     * the animal data loaded from filePath; only then is the old sprite with its texture destroyed
     * and replaced, and hiResLoaded set. If the throttle has already finished the popup is shown
     * now, otherwise throttle shows it later.
     */
    fun gotFullResImage(sprite: Sprite?, imageData: ByteArray?, filePath: String?) {
        val hash = ContentControl.hashBytes(imageData)
        val animal = AnimalDataEntry()
        MainController.instance!!.loadAnimalData(animal, filePath)
        // The opened entry shows the downloaded creature's name and stars.
        hiResName = animal.getOrDefault("Name", "") as String
        // Name and stars are set before the hash check, so they change even when the image is
        // rejected. A non-numeric "Stars" value makes toInt throw.
        starCount = (animal.getOrDefault("Stars", "0") as String).toInt()
        val expected = ContentControl.hashStats(animal, 1)
        if (hash == expected) {
            if (!Util.isNull(hiResSprite)) {
                try {
                    val oldSprite = hiResSprite
                    val oldTexture = oldSprite!!.texture
                    EngineObjects.destroy(hiResSprite)
                    EngineObjects.destroy(oldTexture)
                } catch (ex: Exception) {
                    val logMessage = ex.toString()
                    ErrorLogger.logError(logMessage)
                }
            }
            hiResSprite = sprite
            hiResLoaded = true
            if (throttleDone) {
                showHiRes()
            }
        }
    }

    /**
     * Leaves the journal: hides the overlay, returns to the main screen, stops any load or filter
     * job and frees each button's texture. It then closes the window, fades the menu back in and
     * clears journalVisible. If the button list changes during the walk, the failure is logged and
     * the closing steps after the loop are skipped.
     */
    fun exitJournalScreen() {
        MenuController.instance!!.journalOverlay!!.setActive(false)
        MainController.instance!!.returnToMainScreen()
        if (loadJob != null) {
            stopCoroutine(loadJob!!)
            loadJob = null
        }
        if (sortJob != null) {
            stopCoroutine(sortJob!!)
            sortJob = null
        }
        val region = scrollRegion!!
        val list = region.buttons!!
        val modCount = list.totalModCount
        var index = 0
        while (list.totalModCount == modCount) {
            if (index < list.size) {
                val gameObject = list[index] as GameObject
                val items = gameObject.components
                var match: Component? = null
                for (i in 0 until items.size) {
                    val item = items[i] as Component
                    if (item is JournalNib) {
                        match = item
                        break
                    }
                }
                (match as JournalNib).destroyTex()
                index = index + 1
                continue
            }
            WindowControl.instance!!.closeWindow("Journal - Center")
            MainController.instance!!.transitionGradient(
                ColorSchemeControl.instance!!.scheme!!.backgroundGradient, ColorSchemeControl.instance!!.scheme!!.backgroundColor,
                "journal_gradient", "base_gradient"
            )
            MenuController.instance!!.fadeIn(1.0f)
            journalVisible = false
            return
        }
        Logger3.fail("Collection was modified; enumeration operation may not execute.")
    }

    /**
     * Starts each button's intro with a delay that grows with its index. Index 10 waits 10·0.03 +
     * 0.01 = 0.31, and a negative index is treated as 0, giving 0.01. Every button must carry both
     * NibGeneric and JournalNib, since each is dereferenced with !!.
     */
    fun playButtonsAnimation() {
        val region = scrollRegion!!
        val list = region.buttons!!
        val modCount = list.totalModCount
        var index = 0
        while (list.totalModCount == modCount) {
            if (index >= list.size) {
                return
            }
            val gameObject = list[index] as GameObject
            val items = gameObject.components
            var generic: NibGeneric? = null
            for (i in 0 until items.size) {
                val item = items[i] as Component
                if (item is NibGeneric) { generic = item; break }
            }
            var delay = generic!!.index
            if (delay < 0) {
                delay = 0
            }
            val totalDelay = delay * 0.03f + 0.01f
            var nib: JournalNib? = null
            for (i in 0 until items.size) {
                val item = items[i] as Component
                if (item is JournalNib) { nib = item; break }
            }
            nib!!.playIntroAnimation(totalDelay)
            index = index + 1
        }
        Logger3.fail("Collection was modified; enumeration operation may not execute.")
    }

    /**
     * Scrolls the content back to the top and lays the buttons out in a grid of
     * scrollRegion.columns columns. Each button's index and row are stored in its NibGeneric
     * before its nib is told the index changed. Each step is cellSize truncated to an integer.
     * With 4 columns and cellSize 200.5, button 5 sits at col 1, row 1, at originX+200 and
     * originY−200.
     */
    fun resetButtons() {
        scrollRegion!!.content!!.setAnchoredPosition(Vector2(0.0f, 0.0f))
        val buttonSize = scrollRegion!!.cellSize
        val columnSize = buttonSize.toInt()
        var col = 0
        var yOffset = 0.0f
        var index = 0
        var row = 0
        val list = scrollRegion!!.buttons
        while (true) {
            if (index >= list!!.size) {
                break
            }
            val gameObject = list[index] as GameObject
            val items = gameObject.components
            var nib: JournalNib? = null
            for (i in 0 until items.size) {
                val item = items[i] as Component
                if (item is JournalNib) { nib = item; break }
            }
            var generic: NibGeneric? = null
            for (i in 0 until items.size) {
                val item = items[i] as Component
                if (item is NibGeneric) { generic = item; break }
            }
            val g = generic!!
            g.index = index
            g.row = row
            nib!!.onJournalIndexChanged()
            val scrollX = scrollRegion!!.originX + (col * columnSize)
            val scrollY = scrollRegion!!.originY + yOffset
            gameObject.transform.setLocalPosition(Vector3(scrollX.toFloat(), scrollY, 0.0f))
            col = col + 1
            if (col == scrollRegion!!.columns) {
                row = row + 1
                // Rows go downward, so each new row moves the y offset down by one cell.
                yOffset = yOffset - columnSize
                col = 0
            }
            index = index + 1
        }
        // Scroll rows come from the filtered count. For example, 22 entries give 22/4 = 5 rows and
        // setScrollRows(2).
        val totalRows = filteredEntries.size / 4
        scrollRegion!!.setScrollRows(totalRows - 3)
    }

    /**
     * Fills the hi-res popup with the sprite, name and stars, but only when that popup is the
     * active one; otherwise it just sets hiResReady. The popup's canvas group is made fully opaque
     * and the spinner hidden.
     */
    fun showHiRes() {
        if (PopupController.instance!!.activePopup === PopupController.popup.journal_hi_res) {
            val panel = WindowControl.instance!!.findWindow("Journal - Hi Res")!!
            panel.transform.find("Image")!!.gameObject.setActive(true)
            val imageItems = panel.transform.find("Image")!!.gameObject.components
            var imageComp: Component? = null
            for (i in 0 until imageItems.size) {
                val c = imageItems[i] as Component
                if (c is Image) { imageComp = c; break }
            }
            (imageComp as Image).setSprite(hiResSprite)
            panel.transform.find("Spinner")!!.gameObject.setActive(false)
            val popupItems = PopupController.instance!!.popupRoot!!.components
            var canvasGroup: Component? = null
            for (i in 0 until popupItems.size) {
                val c = popupItems[i] as Component
                if (c is CanvasGroup) { canvasGroup = c; break }
            }
            (canvasGroup as CanvasGroup).setAlpha(1.0f)
            val resultItems = panel.transform.find("result")!!.gameObject.components
            var resultText: Component? = null
            for (i in 0 until resultItems.size) {
                val c = resultItems[i] as Component
                if (c is TextMeshProUGUI) { resultText = c; break }
            }
            (resultText as TextMeshProUGUI).setText(hiResName)
            val stars = ModCountArrayList<GameObject>()
            var starIndex = 0
            // One star object is created per star. With starCount 0 no star is made, and an empty
            // list is still passed to animateStars.
            while (starIndex < starCount) {
                val created = Engine.instantiate(MainController.instance!!.animalAnimationCommands!!.starPrefab)
                val gameObject = (created as? GameObject)!!
                gameObject.transform.setParent(panel.transform.find("stars"))
                val rot = gameObject.transform
                val q = rot.localRotation
                // Rotation and scale are reset to identity, and each transform is marked dirty
                // only when a value actually changed.
                if (q.x != 0.0f || q.y != 0.0f || q.z != 0.0f || q.w != 1.0f) {
                    rot.localRotation = Quaternion(0.0f, 0.0f, 0.0f, 1.0f)
                    rot.markDirty()
                }
                val scl = gameObject.transform
                val s = scl.localScale
                if (s.x != 1.0f || s.y != 1.0f || s.z != 1.0f) {
                    scl.localScale = Vector3(1.0f, 1.0f, 1.0f)
                    scl.markDirty()
                }
                gameObject.transform.find("sparkles_custom")!!.gameObject.setActive(false)
                stars.add(gameObject)
                starIndex += 1
            }
            MainController.instance!!.animalAnimationCommands!!.animateStars(stars, null)
        }
        // Set even when the popup was not active, so a waiting hi-res request counts as finished.
        hiResReady = true
    }
}
