/*
 * Plays sound effects and background music for the game object it is attached to. initAudio finds
 * the music AudioSource, applies the saved mute settings and starts menu music. Each sound effect
 * plays on a fresh copy of autoDestroyingAudio, so effects can overlap. Music runs as a coroutine
 * that plays one song from a shuffled queue, polls until the song stops, then starts a new copy of
 * itself. songRoutine holds the current one so fadeMusicCoroutine can stop it. callMethod exposes
 * the same operations by name for callers that pass arguments as an array.
 */
package dranonor.game

import dranonor.engine.AudioClip
import dranonor.engine.AudioSource
import dranonor.engine.GameObject
import dranonor.engine.MonoBehaviour
import unnamed.ArenaFieldGetter
import unnamed.AssetLoader
import unnamed.ChainUtils
import unnamed.CommonUtils
import unnamed.ComponentTypeRef
import unnamed.FieldInfo
import unnamed.FieldMapper
import unnamed.FieldSetter8
import unnamed.FieldType
import unnamed.ModCountArrayList
import unnamed.PlayerPrefsStore
import unnamed.RandomRange
import unnamed.SharedHelpers
import unnamed.Time
import unnamed.WaitForSeconds

// SFX + music controller.

class AudioControl : MonoBehaviour() {

    /**
     * Chooses which queue tryPlayNextSongRoutine draws from; it is set by startMenuMusic and
     * startBattleMusic before they start the routine.
     */
    var useBattleMusic = false

    var songLineup: Array<String>? = null
    var battleSongLineup: Array<String>? = null
    var autoDestroyingAudio: GameObject? = null
    var ambientSounds: Array<String>? = null

    /**
     * Songs are taken from index 0 and removed, and the queue is refilled with a new shuffle of
     * its lineup once it is empty, so each song plays once per cycle.
     */
    var songQueue = ModCountArrayList<String>()
    var battleSongQueue = ModCountArrayList<String>()
    /**
     * Bag of reveal clip numbers drawn without repeats and refilled with 0 to 6 when empty.
     */
    val revealQueue: ModCountArrayList<Int> = ModCountArrayList()

    var musicSource: AudioSource? = null
    var sfxSource: AudioSource? = null
    var songRoutine: Iterator<Any?>? = null
    /** Set while a music routine plays the song queue. */
    var playingMusic = false

    fun initialize() = initAudio()

    fun initAudio() {
        // The music source must be found before the mute checks below, which dereference it; a
        // stored value of 1 means the user turned that channel off.
        musicSource = gameObject.components.filterIsInstance<AudioSource>().firstOrNull()
        if (PlayerPrefsStore.getInt("music_disabled") == 1) musicSource!!.mute = true
        MenuController.instance!!.applyMusicSetting()
        if (PlayerPrefsStore.getInt("sfx_disabled") == 1) sfxSource!!.mute = true
        MenuController.instance!!.applySfxSetting()
        playMenuMusic()
    }

    // ── SFX playback ────────────────────────────────────────────────────

    fun playRevealSfx() {
        if (revealQueue.size == 0) {
            // Each of the seven clips reveal0 to reveal6 plays once before any repeats; e.g. after
            // reveal3 is drawn, the next draw picks among the six remaining numbers.
            for (i in 0..6) revealQueue.add(i)
        }
        val idx = RandomRange.randomInt(0, revealQueue.size)
        val i = revealQueue[idx]
        revealQueue.removeAt(idx)
        playSfx("reveal" + SharedHelpers.toInvariantString(i),
                pitch = RandomRange.randomFloat(0.85f, 1.15f),
                volume = 0.85f)
    }

    fun playSfx(soundFileName: String, pitch: Float = 1f, volume: Float = 1f) {
        playSfxClip(soundFileName, pitch, volume, 0f)
    }

    // Plays the clip on a copy of the auto-destroying audio object.
    fun playSfxClip(soundFileName: String?, pitch: Float, volume: Float, delay: Float) {
        if (PlayerPrefsStore.getInt("sfx_disabled") == 1) return
        // The effect plays on a copy rather than on this object, so several effects can sound at
        // once.
        val tempSrc = (ChainUtils.copyObject(autoDestroyingAudio) as? GameObject)!!
        val tempSource = tempSrc.components.filterIsInstance<AudioSource>().firstOrNull()

        // For example, "popup" loads Assets/SFX_addressable/popup.mp3.
        val clipPath = "Assets/SFX_addressable/$soundFileName.mp3"
        val clip = AssetLoader.loadByPath(AudioClip::class, clipPath) as? AudioClip
        if (clip == null) {
            ChainUtils.logInfo("${Time.scaledDelta} ... could not load ($clipPath)")
            return
        }
        if (SharedHelpers.isNullOrFalseValue(tempSource)) return
        tempSource!!.clip = clip
        // A volume of -1 keeps whatever volume the copied prefab's source already has.
        if (volume != -1f) tempSource.volume = volume
        tempSource.pitch = pitch
        // A nonzero delay schedules the clip, which playSfxShowAnimal uses to stagger its splats.
        if (delay == 0f) tempSource.play() else tempSource.playDelayed(delay)
    }

    fun playSfxPopup() = playSfx("popup", 0.8f, 0.5f)

    fun playPopupSfx() = playSfxPopup()

    fun playSound(soundFileName: String, pitch: Float = 1f, volume: Float = 1f) = playSfx(soundFileName, pitch, volume)

    fun playErrorSound() = playSfx("error")

    fun playSfxShowAnimal(offset: Float) {
        playSfxClip("breed_button_splat", RandomRange.randomFloat(0.7f, 1.3f), 1f, offset)
    }

    fun playSfxClickAnimal() {
        playSfx("breed_button_click", RandomRange.randomFloat(0.7f, 1.3f), 1f)
    }

    // ── music ───────────────────────────────────────────────────────────

    fun startMenuMusic() {
        // Menu music is slightly quieter than battle music, which plays at full volume.
        musicSource!!.volume = 0.93f
        useBattleMusic = false
        songRoutine = tryPlayNextSongRoutine()
        startCoroutine(songRoutine)
    }

    fun startBattleMusic() {
        musicSource!!.volume = 1f
        useBattleMusic = true
        songRoutine = tryPlayNextSongRoutine()
        startCoroutine(songRoutine)
    }

    fun playMenuMusic() = startMenuMusic()

    fun TryPlayNextSongRoutine() = tryPlayNextSongRoutine()

    fun fadeMusic(fadeToMenuMusic: Boolean) {
        startCoroutine(fadeMusicCoroutine(fadeToMenuMusic))
    }

    fun fadeMusicCoroutine(fadeToMenuMusic: Boolean): Iterator<Any?> = iterator<Any?> {
        val startVolume = musicSource!!.volume
        val totalSteps = 20
        val fullDuration = 1.5f
        // The loop runs 21 times, step 0 through 20, and waits 0.075 s each, so the fade takes
        // about 1.6 s. With a start volume of 0.93, step 10 sets 0.465 and step 20 sets 0.
        for (step in 0..totalSteps) {
            val t = (step.toFloat() / totalSteps).coerceIn(0f, 1f)
            musicSource!!.volume = startVolume * (1f - t)
            yield(WaitForSeconds(fullDuration / totalSteps))
        }
        // The song routine is stopped first so that its polling loop does not see the silence and
        // start the next song.
        stopCoroutine(songRoutine)
        musicSource!!.playback?.release()
        if (fadeToMenuMusic) {
            // After the pause, menu music restarts at volume 0.93 with a new song routine.
            yield(WaitForSeconds(0.5f))
            playMenuMusic()
        }
    }

    // Starts the next song, then restarts itself once the song has stopped playing for three checks in a row.
    fun tryPlayNextSongRoutine(): Iterator<Any?> = iterator<Any?> {
        if (!useBattleMusic) {
            if (songQueue.size == 0) songQueue = shuffle(songLineup)
            val song = songQueue[0]
            songQueue.removeAt(0)
            ResourceControl.loadMusic(song, musicSource)
        } else {
            if (battleSongQueue.size == 0) battleSongQueue = shuffle(battleSongLineup)
            val song = battleSongQueue[0]
            battleSongQueue.removeAt(0)
            ResourceControl.loadMusic(song, musicSource)
        }
        // Gives the loaded song time to start before the first isPlaying check.
        yield(WaitForSeconds(0.5f))
        while (true) {
            var coroutineCounter = 0
            // While the song plays, this exits at once and the outer loop polls again every 0.5 s.
            // After the song ends, three 2 s waits, about 6 s of silence, pass before the next
            // song is started.
            while (coroutineCounter < 3 && !musicSource!!.isPlaying) {
                yield(WaitForSeconds(2f))
                coroutineCounter++
            }
            if (coroutineCounter < 3) {
                yield(WaitForSeconds(0.5f))
                continue
            }
            // Starts a new routine rather than looping, so songRoutine always points at the one
            // fadeMusicCoroutine must stop.
            songRoutine = tryPlayNextSongRoutine()
            startCoroutine(songRoutine)
            break
        }
    }

    fun shuffle(songs: Array<String>?): ModCountArrayList<String> {
        val l = ModCountArrayList<String>(songs)
        // Fisher–Yates shuffle: each index i, from the last down to 1, swaps with an index drawn
        // by randomInt(0, i + 1). The lineup is copied into a new list, so the source array keeps
        // its order.
        for (i in l.size - 1 downTo 1) {
            val r = RandomRange.randomInt(0, i + 1)
            val t = l[i]; l[i] = l[r]; l[r] = t
        }
        return l
    }

    /**
     * Each name runs only when the argument count and types match; any other call returns
     * EMPTY_RESULT.
     */
    override fun callMethod(name: String, args: Array<Any?>): Any? = when (name) {
        "Init" -> if (args.isEmpty()) { initAudio(); Unit } else MonoBehaviour.EMPTY_RESULT
        "ShuffleList" -> if (args.size == 1) shuffle(args[0] as Array<String>?) else MonoBehaviour.EMPTY_RESULT
        "TryPlayNextSongRoutine" -> if (args.isEmpty())
            // Returns the routine without starting it, unlike TryPlayNextSong, which also starts
            // it and stores it in songRoutine.
            tryPlayNextSongRoutine()
        else MonoBehaviour.EMPTY_RESULT
        "RegenerateSongLineup" -> if (args.isEmpty()) {
            songQueue = shuffle(songLineup); Unit
        } else MonoBehaviour.EMPTY_RESULT
        "RegenerateBattleSongLineup" -> if (args.isEmpty()) {
            battleSongQueue = shuffle(battleSongLineup); Unit
        } else MonoBehaviour.EMPTY_RESULT
        "StartMenuMusic" -> if (args.isEmpty()) { startMenuMusic(); Unit } else MonoBehaviour.EMPTY_RESULT
        "StartBattleMusic" -> if (args.isEmpty()) { startBattleMusic(); Unit } else MonoBehaviour.EMPTY_RESULT
        "FadeMusic" -> if (args.size == 1 && args[0] is Boolean) {
            fadeMusic(args[0] as Boolean); Unit
        } else MonoBehaviour.EMPTY_RESULT
        "FadeMusicCoroutine" -> if (args.size == 1 && args[0] is Boolean)
            fadeMusicCoroutine(args[0] as Boolean)
        else MonoBehaviour.EMPTY_RESULT
        "TryPlayNextSong" -> if (args.isEmpty()) {
            songRoutine = tryPlayNextSongRoutine()
            startCoroutine(songRoutine)
            Unit
        } else MonoBehaviour.EMPTY_RESULT
        "PlaySFX" -> if (args.size == 4
            && (args[0] == null || args[0] is String)
            && args[1] is Number && args[2] is Number && args[3] is Number
        ) {
            // Any Number is accepted for pitch, volume and delay and converted to Float.
            playSfxClip(args[0] as String?,
                (args[1] as Number).toFloat(), (args[2] as Number).toFloat(),
                (args[3] as Number).toFloat())
            Unit
        } else MonoBehaviour.EMPTY_RESULT
        "PlayRevealSfx" -> if (args.isEmpty()) { playRevealSfx(); Unit } else MonoBehaviour.EMPTY_RESULT
        "PlaySfxPopup" -> if (args.isEmpty()) { playSfxPopup(); Unit } else MonoBehaviour.EMPTY_RESULT
        "PlaySfxShowAnimal" -> if (args.size == 1 && args[0] is Number) {
            playSfxShowAnimal((args[0] as Number).toFloat()); Unit
        } else MonoBehaviour.EMPTY_RESULT
        "PlaySfxClickAnimal" -> if (args.isEmpty()) { playSfxClickAnimal(); Unit } else MonoBehaviour.EMPTY_RESULT
        "BreedButtonsBoing" -> if (args.isEmpty()) {
            playSfx("boing_appear"); Unit
        } else MonoBehaviour.EMPTY_RESULT
        "BreedButtonsPop" -> if (args.size == 1 && args[0] is Int) {
            // The Int argument is required for the call to match but is not used.
            playSfx("pop_disappear"); Unit
        } else MonoBehaviour.EMPTY_RESULT
        else -> MonoBehaviour.EMPTY_RESULT
    }

    override fun getFieldBindings(): Array<FieldInfo> = fieldDescriptors

    companion object {
        @JvmField var instance: AudioControl? = null

        /** Java form of playSfx with its default arguments: mask bit 1 defaults pitch, bit 2 volume. */
        @JvmStatic
        fun playSfx(control: AudioControl?, soundFileName: String, pitch: Float, volume: Float, mask: Int) {
            // A mask with value 2 set replaces pitch with 1, and one with value 4 set replaces
            // volume with 1; for example, mask 6 plays at pitch 1 and volume 1. A null control
            // does nothing.
            control?.playSfx(soundFileName, if (mask and 2 != 0) 1f else pitch, if (mask and 4 != 0) 1f else volume)
        }

        /**
         * Binds the serialized field names to their getters and setters for the engine's field
         * system.
         */
        @JvmField val fieldDescriptors: Array<FieldInfo> = arrayOf(
            FieldInfo("music_file_names",
                FieldMapper(FieldType.STRING_LIST, ArenaFieldGetter(18)),
                ArenaFieldGetter(24), FieldSetter8(16), 2),
            FieldInfo("battle_music_file_names",
                FieldMapper(FieldType.STRING_LIST, ArenaFieldGetter(25)),
                ArenaFieldGetter(26), FieldSetter8(11), 2),
            FieldInfo("auto_destroying_audio",
                ComponentTypeRef(GameObject::class),
                ArenaFieldGetter(19), FieldSetter8(12), 2),
            FieldInfo("click_animal_sounds",
                FieldMapper(FieldType.STRING_LIST, ArenaFieldGetter(20)),
                ArenaFieldGetter(21), FieldSetter8(13), 2),
            FieldInfo("music_source_",
                ComponentTypeRef(AudioSource::class),
                ArenaFieldGetter(22), FieldSetter8(14), 2),
            FieldInfo("merge_source",
                ComponentTypeRef(AudioSource::class),
                ArenaFieldGetter(23), FieldSetter8(15), 2)
        )
    }
}
