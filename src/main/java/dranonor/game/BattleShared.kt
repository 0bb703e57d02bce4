/*
 * Holds one shared battle component, published through the static instance by initialize, plus
 * static helpers that need no instance. The instance keeps the colour, particle-symbol and emitter
 * tables that callers read by name. Symbols are created and cached on their first lookup, and each
 * loads its sprite only when first asked for it. The static side owns the seeded roll generator,
 * which is built from randSeed on the first roll. It also holds the text and number helpers that
 * turn a move's effect text into SubEffect lists, intensities into stat points and a stats entry
 * into creature_skills_.
 */
package dranonor.game

import dranonor.engine.GameObject
import dranonor.engine.Image
import dranonor.engine.MonoBehaviour
import dranonor.engine.Sprite
import unnamed.AnimalDataEntry
import unnamed.AssetLoader
import unnamed.BattleSetup
import unnamed.ChainUtils
import unnamed.ClassRefs
import unnamed.Color
import unnamed.ModCountArrayList
import unnamed.ParseHandlers

/**
 * The battle's shared data and rules ("Battle - Shared" window): the seeded random generator both
 * LAN peers draw from, the move text parsers (sub-effects, skills), the stat modifier tables, and
 * the particle symbols, colours and emitters the battle effects use.
 */
class BattleShared : MonoBehaviour() {
    /** Move intros by animation name (see SimulatorLogic.loadMoveIntro). */
    @JvmField var moveIntros: ModCountArrayList<Any?> = ModCountArrayList()
    /** Named particle colours ("ParticleColor=" values of the move text). */
    @JvmField var colors: AnimalDataEntry = AnimalDataEntry()
    /** Particle symbols found so far, by name. */
    @JvmField var particleSymbols: AnimalDataEntry = AnimalDataEntry()
    /** Emitter prefabs (particle systems) by object name, e.g. "EmitOneLarge". */
    @JvmField var emitters: ModCountArrayList<Any?> = ModCountArrayList()

    /** Publishes this component as the shared battle data. */
    fun initialize() {
        // The instance is published before the defaults are filled in, so it is published even
        // when the colour table already holds entries.
        instance = this
        // Defaults are added only when the table is empty; if any colour is already present, none
        // of these eight is added. Keys are lower case because hasColor and getColor lower-case
        // the name they are given, so "Red" finds "red".
        if (colors.isEmpty()) {
            colors["red"] = Color(1f, 0f, 0f, 1f)
            colors["green"] = Color(0f, 1f, 0f, 1f)
            colors["blue"] = Color(0f, 0f, 1f, 1f)
            colors["yellow"] = Color(1f, 1f, 0f, 1f)
            colors["orange"] = Color(1f, 0.5f, 0f, 1f)
            colors["purple"] = Color(0.6f, 0f, 1f, 1f)
            colors["white"] = Color(1f, 1f, 1f, 1f)
            colors["black"] = Color(0f, 0f, 0f, 1f)
        }
    }

    /**
     * Same as initialize; calling either twice adds no second set of colours, because defaults
     * only go into an empty table.
     */
    fun setup() = initialize()

    fun hasColor(name: String?): Boolean = name != null && colors.containsKey(name.lowercase())

    /**
     * Returns a copy, so a caller can change the colour without changing the table. An unknown or
     * null name gives transparent black with all channels 0, while getColor("RED") finds "red" and
     * yields opaque red.
     */
    fun getColor(name: String?): Color = (colors[name?.lowercase()] as? Color)?.copy() ?: Color(0f, 0f, 0f, 0f)

    fun playSfx(name: String?, pitch: Float) {
        // Nothing plays when no audio control exists yet or when the name is null or empty.
        val audio = TempAudioControl.instance ?: return
        if (name.isNullOrEmpty()) return
        audio.spawnAndPlaySfx(name, pitch)
    }

    fun findParticleSymbol(name: String?): particle_symbol {
        val key = name ?: ""
        // On a miss a new symbol is created and stored, so later calls with the same name return
        // the same object and share its lazily loaded image.
        return particleSymbols[key] as? particle_symbol ?: particle_symbol(key).also { particleSymbols[key] = it }
    }

    /** The emitter prefab with this object name, or null. */
    fun findEmitter(name: String?): GameObject? {
        // Scans in list order and returns the first entry whose name matches exactly, case
        // included; entries that are not GameObjects are skipped.
        for (i in 0 until emitters.size) {
            val obj = emitters[i] as? GameObject ?: continue
            if (obj.name == name) return obj
        }
        return null
    }

    /** Skills of a creature: six stats (0..10) and the three skills derived from them. */
    class creature_skills_ {
        /**
         * Each stat starts at the middle value 5, so a creature built without stats has 5
         * everywhere and a sum of 30.
         */
        @JvmField var accuracy = 5
        @JvmField var attack = 5
        @JvmField var luck = 5
        @JvmField var dodge = 5
        @JvmField var defense = 5
        @JvmField var vitality = 5
        /**
         * The derived skills start at the same 5 as their source stats; getSkills sets them to
         * attack, luck and vitality.
         */
        @JvmField var damageSkill = 5
        @JvmField var critSkill = 5
        @JvmField var healSkill = 5
        /** Sum of the six stats. */
        @JvmField var sum = 30

        /**
         * Copies field by field; all fields are ints, so the copy can be changed without touching
         * the original.
         */
        fun copy(): creature_skills_ {
            val c = creature_skills_()
            c.accuracy = accuracy
            c.attack = attack
            c.luck = luck
            c.dodge = dodge
            c.defense = defense
            c.vitality = vitality
            c.damageSkill = damageSkill
            c.critSkill = critSkill
            c.healSkill = healSkill
            c.sum = sum
            return c
        }
    }

    /** How an action ended for its target. */
    enum class hit_miss_dodge(@JvmField val value: Int) {
        hit(0), miss(1), dodge(2), failed(3), reflect(4);

        companion object {
            /**
             * A value that matches no entry maps to hit, so fromInt(7) gives hit.
             */
            fun fromInt(value: Int): hit_miss_dodge = entries.firstOrNull { it.value == value } ?: hit
        }
    }

    /** A particle symbol by name ("clock", "bear_trap", ...); its image is the "Symbol" sprite. */
    class particle_symbol(@JvmField val value: String) {
        private var image: Sprite? = null
        /**
         * Records that the lookup has run, so a symbol without a sprite keeps its null image
         * instead of being looked up again on every call.
         */
        private var loaded = false

        fun getImage(): Sprite? {
            if (!loaded) {
                // Loads "Assets/Images/Particles/Symbol_<value>.png" through getParticleSprite, so
                // the symbol "clock" uses Symbol_clock.png.
                image = getParticleSprite("Symbol", value)
                loaded = true
            }
            return image
        }
    }

    enum class particle_render_style { image_components, quads }

    enum class orientation(@JvmField val value: Int) {
        orient_direction(0), orient_up(1);

        companion object {
            /**
             * Values that match no entry fall back to orient_direction.
             */
            fun fromValue(value: Int): orientation = entries.firstOrNull { it.value == value } ?: orient_direction
        }
    }

    companion object {
        /**
         * Set by initialize and null until then.
         */
        @JvmField var instance: BattleShared? = null
        /** The battle's random generator; both LAN peers seed it with randSeed. */
        @JvmField var battleSetup: BattleSetup? = null
        @JvmField var randSeed: Int = 0

        /** The next roll in [0, 1) from the seeded generator. */
        @JvmStatic
        fun nextFraction(): Double {
            // The generator is created on the first roll from the randSeed of that moment, so
            // randSeed must be set before any roll. Changing randSeed later has no effect until
            // battleSetup is set back to null, after which the next roll starts a new generator.
            if (battleSetup == null) battleSetup = BattleSetup(randSeed)
            // Each call advances the one shared generator, so two peers with the same seed only
            // stay in step if they make the same rolls in the same order.
            return battleSetup!!.nextSeed() * 4.656612875245797e-10
        }

        /**
         * Plays an emitter prefab at obj: a copy of emitter is placed at obj's world position
         * (under the battle's hit-splat parent when attach is set) and its images take the sprite
         * and colour.
         */
        @JvmStatic
        fun emitParticles(obj: GameObject?, attach: Boolean, sprite: Sprite?, color: Color?, emitter: GameObject?, style: particle_render_style?) {
            // Nothing happens without a target or an emitter, or when the copy is not a
            // GameObject.
            if (obj == null || emitter == null) return
            val copy = ChainUtils.copyObject(emitter) as? GameObject ?: return
            val parent = Battle3DController.instance?.hitSplats
            // Without attach, or when no battle 3D controller or hit-splat parent exists, the copy
            // keeps whatever parent the copy step gave it.
            if (attach && parent != null) {
                copy.getTransform().setParent(parent)
            }
            // The position is set after reparenting and in world space, so the copy lands on obj
            // whatever its new parent's transform is.
            copy.getTransform().setWorldPosition(obj.getTransform().getWorldPosition())
            copy.name = emitter.name
            // Only the image_components style gets the sprite and colour; with quads or a null
            // style the copied images keep the emitter's own.
            if (style == particle_render_style.image_components) {
                for (component in copy.components) {
                    if (component is Image) {
                        if (sprite != null) component.setSprite(sprite)
                        // Each image gets its own copy of the colour, so no two images share one
                        // Color object.
                        if (color != null) component.setColor(color.copy())
                    }
                }
            }
            // The copy is activated last, after its parent, position and images are set.
            copy.setActive(true)
        }

        /** The particle sprite of a kind ("Glow", "Overlay", "Symbol") for a symbol, or null. */
        @JvmStatic
        fun getParticleSprite(kind: String?, value: String?): Sprite? =
            AssetLoader.loadByPath(ClassRefs.of(Sprite::class.java), "Assets/Images/Particles/${kind}_${value}.png") as? Sprite

        /**
         * The sub-effects of effect id in a move's data: the "<id>|Effect" text split at ". "
         * into "EFF_X(word)", "LAST" and "LENGTH(word)" pieces (as SimulatorLogic.loadMove).
         */
        fun getSubEffects(moveData: AnimalDataEntry?, id: String?): ModCountArrayList<Any?> {
            val result = ModCountArrayList<Any?>()
            // Missing data, a missing key or a value that is not a string gives an empty list.
            val text = moveData?.get("$id|Effect") as? String ?: return result
            // Splits at a period that follows a letter, digit, underscore or ")" and drops one
            // space after it, so "EFF_DEC_HP(high). LAST" gives "EFF_DEC_HP(high)" and "LAST".
            for (raw in text.split(Regex("(?<=\\w|\\))\\. ?"))) {
                // Trims ordinary and non-breaking spaces at both ends. Pieces left empty, such as
                // the one after a final period, are skipped.
                val piece = raw.trim { it.isWhitespace() || it == '\u00a0' }
                if (piece.isEmpty()) continue
                val sub = SubEffect()
                val open = piece.indexOf('(')
                // In a name(word) piece the name must equal a type_ constant exactly, or the type
                // becomes unknown. A word that fromWord does not know gives med_.
                if (open >= 0 && piece.endsWith(")")) {
                    val name = piece.substring(0, open)
                    val word = piece.substring(open + 1, piece.length - 1)
                    sub.type = SubEffect.type_.entries.firstOrNull { it.name == name } ?: SubEffect.type_.unknown
                    sub.lengthOrIntensity = SubEffect.length_or_intensity_.fromWord(word) ?: SubEffect.length_or_intensity_.med_
                } else if (piece == "LAST") {
                    sub.type = SubEffect.type_.LAST
                }
                // Pieces in neither form are still added and keep the type that a new SubEffect
                // starts with.
                result.add(sub)
            }
            return result
        }

        /**
         * Stat points a modifier sub-effect adds or takes: low 1 ... high 5 (a length word counts
         * as med), doubled at intensity 4.
         */
        fun scaleIntensity(lengthOrIntensity: SubEffect.length_or_intensity_?, intensity: Int): Int {
            // high_ gives 5, or 10 at intensity 4. A null value, or any other value including a
            // length word, counts as 3, or 6 at intensity 4; every other intensity leaves the base
            // unchanged.
            val base = when (lengthOrIntensity) {
                SubEffect.length_or_intensity_.low_ -> 1
                SubEffect.length_or_intensity_.lowMed_ -> 2
                SubEffect.length_or_intensity_.medHigh_ -> 4
                SubEffect.length_or_intensity_.high_ -> 5
                else -> 3
            }
            return if (intensity == 4) base * 2 else base
        }

        /**
         * Counts the sub-effects (of the list the handlers hold) that only exist while the effect
         * lasts: every kind except the per-turn HP changes.
         */
        fun countEntries(handlers: ParseHandlers<*>): Int {
            // Anything but a ModCountArrayList from the handlers counts as no entries, and items
            // that are not SubEffects are skipped. The list [EFF_DEC_HP, EFF_INC_ACC, LAST] counts
            // 1.
            val list = handlers.get() as? ModCountArrayList<*> ?: return 0
            var count = 0
            for (i in 0 until list.size) {
                val sub = list[i] as? SubEffect ?: continue
                when (sub.type) {
                    SubEffect.type_.EFF_DEC_HP, SubEffect.type_.EFF_INC_HP, SubEffect.type_.EFF_AUTO_DEC_HP,
                    SubEffect.type_.LAST, SubEffect.type_.LENGTH -> {}
                    else -> count++
                }
            }
            return count
        }

        /**
         * Whether a cancel removes this sub-effect: harm laid by the other team and help laid by
         * the bearer's own team.
         */
        fun isCancellable(sub: SubEffect, sameTeam: Boolean): Boolean = when (sub.type) {
            SubEffect.type_.EFF_INC_HP, SubEffect.type_.EFF_DEC_IN_DMG, SubEffect.type_.EFF_INC_OUT_DMG,
            SubEffect.type_.EFF_IMP_HIT, SubEffect.type_.EFF_INC_ACC, SubEffect.type_.EFF_INC_DG,
            SubEffect.type_.EFF_INC_CRIT -> sameTeam
            SubEffect.type_.EFF_DEC_HP, SubEffect.type_.EFF_INC_IN_DMG, SubEffect.type_.EFF_DEC_OUT_DMG,
            SubEffect.type_.EFF_DEC_ACC, SubEffect.type_.EFF_DEC_DG, SubEffect.type_.EFF_LSE_TRN,
            SubEffect.type_.EFF_DEC_CRIT, SubEffect.type_.EFF_AUTO_DEC_HP -> !sameTeam
            // Reflected damage is removed by any cancel. Every kind not listed here, including
            // LAST, LENGTH and unknown, is never removed.
            SubEffect.type_.EFF_REF_DMG -> true
            else -> false
        }

        /** A modifier key such as "+50" or "-25" as a percentage; 0 when it is no number. */
        fun getModifierPercent(key: String?): Float = key?.trim()?.removePrefix("+")?.removeSuffix("%")?.toFloatOrNull() ?: 0f

        /** Extra HP percent of a shiny kind: golden 20, iridescent 30, diamond 40, others 10. */
        fun shinyPercent(code: String?): Float = when (code) {
            // A null or empty code gives 0. Other text is read as a number after a trailing "%" is
            // dropped, so "15%" gives 15, and text that is no number, such as "sparkly", falls
            // back to 10.
            null, "" -> 0f
            "golden" -> 20f
            "iridescent" -> 30f
            "diamond" -> 40f
            else -> code.trim().removeSuffix("%").toFloatOrNull() ?: 10f
        }

        /**
         * Skills from a creature's stats: each of Accuracy, Attack, Luck, Dodge, Defense and
         * Vitality (any case, 0..10, default 5); damage, crit and heal skills follow attack, luck
         * and vitality.
         */
        fun getSkills(stats: AnimalDataEntry?): creature_skills_ {
            val s = creature_skills_()
            // Scans every entry, compares keys without regard to case and uses the first match, so
            // "ATTACK" counts as attack. No stats, no match or a value that is no number gives 5.
            fun read(name: String): Int {
                if (stats == null) return 5
                for (entry in stats.entries) {
                    val k = entry.key
                    val v = entry.value
                    if (k is String && k.equals(name, ignoreCase = true)) {
                        // Values are read as floats, truncated and clamped to 0..10, so "7.9"
                        // gives 7, "12" gives 10 and "-3" gives 0.
                        return (v?.toString()?.trim()?.toFloatOrNull()?.toInt() ?: 5).coerceIn(0, 10)
                    }
                }
                return 5
            }
            s.accuracy = read("accuracy")
            s.attack = read("attack")
            s.luck = read("luck")
            s.dodge = read("dodge")
            s.defense = read("defense")
            s.vitality = read("vitality")
            // Each derived skill equals its source stat, so attack 8 gives damageSkill 8.
            s.damageSkill = s.attack
            s.critSkill = s.luck
            s.healSkill = s.vitality
            // The sum of the six clamped stats lies between 0 and 60, and all stats at 5 give 30.
            s.sum = s.accuracy + s.attack + s.luck + s.dodge + s.defense + s.vitality
            return s
        }
    }
}
