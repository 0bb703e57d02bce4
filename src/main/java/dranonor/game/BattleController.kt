package dranonor.game

import dranonor.engine.Animation
import dranonor.engine.Component
import dranonor.engine.GameObject
import dranonor.engine.Image
import dranonor.engine.MonoBehaviour
import dranonor.engine.TextMeshProUGUI
import dranonor.game.FighterApplicator.apply_target
import unnamed.Color
import unnamed.Logger3
import unnamed.ModCountArrayList
import unnamed.NextFrame
import unnamed.ProtoUtil
import unnamed.RandomRange
import unnamed.WaitSeconds
import unnamed.WrapModes

class BattleController: MonoBehaviour() {
    @JvmField var clones: ModCountArrayList<MoveAnimationClone> = ModCountArrayList()
    @JvmField var moveTemplate: MoveAnimationTemplate = MoveAnimationTemplate()
    @JvmField var moveAnimation: Animation = Animation()
    @JvmField var attackAnimation: Animation = Animation()
    @JvmField var applicator: FighterApplicator = FighterApplicator()
    @JvmField var isEnemyTurn: Boolean = false
    @JvmField var isApplying: Boolean = false

    fun PlayAnimationDelayedCoroutine(): Iterator<Any> = iterator {
        this@BattleController.isApplying = true
        var obj: GameObject = applicator.owner!!.getGameObject()
        when (applicator.target) {
            apply_target.self -> {
                // Camera moves use the first clone, so the list must not be empty for these
                // targets.
                Battle3DController.instance!!.zoomInOnObject(clones.get(0).cloneObject, Battle3DController.cameraAngleRange.copy(), 0.6f)
            }
            apply_target.ally, apply_target.all_allies -> {
                val objectName = if (isEnemyTurn) "all_enemies_snap" else "all_allies_snap"
                val cameraTransform = ProtoUtil.findObject(WindowControl.instance, "Battle - 3D Elements", "WorldCanvas", objectName)
                Battle3DController.instance!!.zoomInOnObject(cameraTransform, Battle3DController.cameraAngleRange.copy(), 0.65f)
            }
            apply_target.enemy -> {
                if (Battle3DController.isTightFollowAllowed(moveTemplate.attack)) {
                    // A move that allows random angles picks evenly between facing the owner and a
                    // random angle.
                    if (RandomRange.nextFloat() < 0.5) {
                        Battle3DController.instance!!.zoomInOnObject(clones.get(0).cloneObject, Battle3DController.getProjectileAngleRange(obj), 0.63f)
                    } else {
                        Battle3DController.instance!!.zoomInOnObject(clones.get(0).cloneObject, Battle3DController.cameraAngleRange.copy(), 0.6f)
                    }
                } else {
                    Battle3DController.instance!!.zoomInOnObject(clones.get(0).cloneObject, Battle3DController.getProjectileAngleRange(obj), 0.63f)
                }
            }
            apply_target.all_enemies, apply_target.everyone -> {
                Battle3DController.instance!!.zoomInOnObject(clones.get(0).cloneObject, Battle3DController.getProjectileAngleRange(obj), 0.63f)
                // Read the zoom object's position before clearing it. Reversing these two lines
                // would dereference null.
                Battle3DController.instance!!.targetPosition = Battle3DController.instance!!.zoomObject!!.getTransform().getPosition()
                Battle3DController.instance!!.zoomObject = null
            }
            else -> {}
        }

        // wait until the camera has finished moving
        while (Battle3DController.instance!!.angleAnimation!!.animating || Battle3DController.instance!!.zoomAnimation!!.animating) {
            yield(NextFrame())
        }

        if (moveTemplate.name != "") {
            applyOverlayName(moveTemplate.name, "move_name")
        }

        var c = currentColor()
        // An all-zero colour counts as unset and falls back to opaque white.
        if (c.r == 0f && c.g == 0f && c.b == 0f && c.a == 0f) {
            c = Color(1f, 1f, 1f, 1f)
        }

        // Snapshot the list's modification count so the walk below can tell if clones are added or
        // removed during it.
        val nc = clones.totalModCount

        var index = 0
        while (nc == clones.totalModCount && index < clones.size) {
            val clone: MoveAnimationClone = clones.get(index)
            for (projectileObject in clone.objects!!) {
                // The cast throws if a projectile has no Projectile3D, and the same applies to a
                // glow object with no Image.
                val projectile: Projectile3D = projectileObject.components.firstOrNull { it is Projectile3D } as Projectile3D
                val image: Component = projectile.glowImage!!
                val glowImage: Image = image.getGameObject().components.firstOrNull { it is Image } as Image
                glowImage.setColor(c);
            }
            index += 1
        }

        // the clone list must not change while it is being walked
        if (nc != clones.totalModCount) {
            Logger3.error("Collection was modified; enumeration operation may not execute.");
            return@iterator
        }

        yield(WaitSeconds(0.5f))

        val intro = moveTemplate.intro
        if (intro != null) {
            if (moveTemplate.path != "") {
                TempAudioControl.playSfx(TempAudioControl.instance!!, moveTemplate
                    .path)
            }

            // Stop first so the intro restarts from its beginning even if it was already playing.
            moveAnimation.stop()
            moveAnimation.playByName(intro.animationName)
            moveAnimation.setWrapMode(if (intro.loop) WrapModes.Loop else WrapModes.Default)
            val colorTint = moveTemplate.tint
            // An all-zero tint means no tint, so the creature clones keep their colours.
            if (!(colorTint.r == 0f && colorTint.g == 0f && colorTint.b == 0f && colorTint.a == 0f)) {
                var nc = clones.totalModCount

                var cloneIndex = 0;
                while (nc == clones.totalModCount && cloneIndex < clones.size) {
                    val clone: MoveAnimationClone = clones.get(cloneIndex);
                    val intro: BillboardCreature = clone.cloneObject!!.components.firstOrNull { it is BillboardCreature }
                            as BillboardCreature;

                    intro.changeColor(colorTint.toTint());
                    cloneIndex += 1
                }

                if (nc != clones.totalModCount) {
                    Logger3.error("Collection was modified; enumeration operation may not execute.");
                    return@iterator
                }
            }

            // Hold for the intro's length so the attack does not cut it off.
            yield(WaitSeconds(intro.duration))
        }

        val attack: AttackAnimationDefine? = moveTemplate.attack
        // A move without an attack resets the battle state, waits 1.5 seconds, then finishes the
        // battle.
        if (attack == null) {
            resetBattleState();
            yield(WaitSeconds(1.5f))
            finishBattle()
            return@iterator
        }

        attackAnimation.stop()
        attackAnimation.playByName(attack.animationName)
    }

    // ---- battle state ----------------------------------------------------------------------

    /** The battle's units, each an object with an Ally component (slots 0..2). */
    @JvmField var allies: Array<GameObject?> = arrayOfNulls(3)
    @JvmField var enemies: Array<GameObject?> = arrayOfNulls(3)
    val allyObjects: Array<GameObject> get() = allies.requireNoNulls()
    val enemyObjects: Array<GameObject> get() = enemies.requireNoNulls()
    val firstTeam get() = allies
    val secondTeam get() = enemies
    val yourCreatures get() = allies
    val theirCreatures get() = enemies
    @JvmField var currentTurn: player_turn = player_turn.yours
    @JvmField var turnCount: Int = 0
    @JvmField var matchResult: match_result_ = match_result_.undefined
    @JvmField var currentState: state = state.unknown
    /** Slot of the unit that acts this turn, -1 before it is picked. */
    @JvmField var currentPlayerIndex: Int = -1
    /** Move slot (0..3) picked this turn, -1 before it is picked. */
    @JvmField var currentMoveIndex: Int = -1
    @JvmField var canInput: Boolean = false
    @JvmField var awaitingInput: Boolean = false
    @JvmField var highlight: GameObject? = null
    /** Further bound fields of the battle's objects (BattleFunction writes them). */
    @JvmField var playerObject: GameObject? = null
    @JvmField var opponentObject: GameObject? = null
    @JvmField var rootObject: GameObject? = null
    @JvmField var autoPlay: Boolean = false
    @JvmField var roundCount: Int = 0
    @JvmField var primaryColor: Color = Color(0f, 0f, 0f, 0f)
    @JvmField var secondaryColor: Color = Color(0f, 0f, 0f, 0f)
    @JvmField var result: match_result_ = match_result_.undefined
    /** Extra damage in steps of 5% (see ResolvedEffect); grows as a battle drags on. */
    @JvmField var battleBonus: Int = 0
    /** Damage base of the battle: the average starting HP of all six units. */
    @JvmField var baseAttack: Int = 20
    @JvmField var missSplatPrefab: GameObject? = null
    @JvmField var damageSplatPrefab: GameObject? = null
    @JvmField var splatPrefab: GameObject? = null
    @JvmField var damageSplatColor: Color = Color(1f, 0.2f, 0.2f, 1f)
    @JvmField var healSplatColor: Color = Color(0.2f, 1f, 0.2f, 1f)
    @JvmField var allyDeathColor: Color = Color(0.2f, 0.2f, 0.2f, 0.6f)
    @JvmField var enemyDeathColor: Color = Color(0.4f, 0f, 0f, 0.6f)
    /** Text the battle shows its messages in, when the window has one. */
    @JvmField var messageText: TextMeshProUGUI? = null
    @JvmField var primaryValue: Any? = null
    @JvmField var secondaryValue: Any? = null
    /** The colour of the move being played. */
    private var moveColor: Color = Color(0f, 0f, 0f, 0f)

    enum class player_turn { yours, theirs }

    enum class match_result_ { undefined, win, loss, tie }

    enum class state {
        unknown,
        you_pick_an_ally_to_go,
        you_pick_a_move,
        you_pick_an_enemy_to_attack,
        you_pick_an_ally_to_affect,
        opponent_pick_an_ally_to_go,
        opponent_pick_a_move,
        opponent_pick_an_enemy_to_attack,
        opponent_pick_an_ally_to_affect
    }

    override fun onAwake() {
        instance = this
    }

    override fun getFieldBindings(): Array<unnamed.FieldInfo> = FIELD_BINDINGS

    override fun callMethod(fn: String, pGens: Array<Any?>): Any? {
        when (fn) {
            "PickMove", "PressMove" -> if (pGens.size == 1 && pGens[0] is Int) {
                pickMove(pGens[0] as Int)
                return Unit
            }
            "Prepare" -> if (pGens.isEmpty()) { prepare(); return Unit }
            "ShowBattle" -> if (pGens.isEmpty()) { showBattle(); return Unit }
            "StartBattle" -> if (pGens.isEmpty()) { startBattle(); return Unit }
            "PlayAnimationDelayed" -> if (pGens.isEmpty()) { return PlayAnimationDelayedCoroutine() }
        }
        return NO_RESULT
    }

    // ---- setup ----------------------------------------------------------------------------

    /** The Ally of a unit object, or null. */
    fun allyOf(obj: GameObject?): Ally? = obj?.components?.firstOrNull { it is Ally } as Ally?

    fun myAllies(): List<Ally> = allies.mapNotNull { allyOf(it) }

    fun myEnemies(): List<Ally> = enemies.mapNotNull { allyOf(it) }

    /**
     * Fills the six units from the arena's picked creatures (allies) and opponents (enemies),
     * with the arena's levels, and sets the damage base.
     */
    fun prepare() {
        instance = this
        if (BattleShared.battleSetup == null) {
            BattleShared.battleSetup = unnamed.BattleSetup(BattleShared.randSeed)
        }
        val arena = ArenaControl.instance
        val allyPairs = arrayOf(arena?.ally1Pair, arena?.ally2Pair, arena?.ally3Pair)
        val enemyPairs = arrayOf(arena?.enemy0Pair, arena?.enemy1Pair, arena?.enemy2Pair)
        for (i in 0 until 3) {
            val ally = allyOf(allies[i])
            val pair = allyPairs[i]
            if (ally != null && pair != null) {
                ally.isEnemy = false
                ally.allyId = i
                setUpUnit(ally, pair, levelOf(pair))
            }
            val enemy = allyOf(enemies[i])
            val enemyPair = enemyPairs[i]
            if (enemy != null && enemyPair != null) {
                enemy.isEnemy = true
                enemy.allyId = i
                val level = arena?.enemyLevels?.getOrNull(i) ?: levelOf(enemyPair)
                setUpUnit(enemy, enemyPair, level)
            }
        }
        val units = myAllies() + myEnemies()
        val hp = units.mapNotNull { it.combatant?.maxHp }
        baseAttack = if (hp.isEmpty()) 20 else hp.sum() / hp.size
        // Enemies are on their own team, so traps and reflects can tell the sides apart.
        for (enemy in myEnemies()) enemy.combatant?.teamId = -1
        turnCount = 0
        battleBonus = 0
        matchResult = match_result_.undefined
        currentState = state.unknown
    }

    private fun levelOf(pair: AnimalImageStatsPair): Int =
        (pair.stats?.get("level") as? String)?.trim()?.toIntOrNull() ?: 1

    private fun setUpUnit(unit: Ally, pair: AnimalImageStatsPair, level: Int) {
        val stats = pair.stats
        unit.setUpAnimal(pair, level,
            parseMoves(stats?.get("Move0") as? String), parseMoves(stats?.get("Move1") as? String),
            parseMoves(stats?.get("Move2") as? String), parseMoves(stats?.get("Move3") as? String))
    }

    fun showBattle() {
        for (obj in allies + enemies) obj?.setActive(true)
        for (unit in myAllies() + myEnemies()) unit.redrawHealthbar()
    }

    /** Announces who goes first, then starts that turn; a bot may give up on the way. */
    fun startBattle() {
        if (ArenaControl.instance?.isBot == true) startCoroutine(backOutCheckerCoroutine_first().iterator())
        startCoroutine(delayedLaunchBattleCoroutine().iterator())
    }

    // ---- turns ----------------------------------------------------------------------------

    fun startPlayerTurn() {
        currentTurn = player_turn.yours
        if (!prepareRound(myAllies())) return
        showTurnMessage(TranslationControl.instance!!.translate("YOUR TURN!"), "fast")
        startNextAction()
    }

    /** The player's pick of this turn (ProceedToNextTurn starts it once the turn is switched). */
    fun startNextAction() {
        currentPlayerIndex = -1
        currentMoveIndex = -1
        currentState = state.you_pick_an_ally_to_go
        canInput = true
        awaitingInput = true
    }

    fun startOpponentTurn() {
        currentTurn = player_turn.theirs
        if (!prepareRound(myEnemies())) return
        showTurnMessage(TranslationControl.instance!!.translate("OPPONENT_NAME'S TURN!")!!.replace("OPPONENT_NAME", ArenaControl.instance!!.battleUsername), "fast")
        startEnemyAction()
    }

    /** The opponent's pick of this turn: the bot's or the LAN peer's (enemyTurnCoroutine). */
    fun startEnemyAction() {
        canInput = false
        awaitingInput = false
        startCoroutine(enemyTurnCoroutine().iterator())
    }

    /**
     * Turn-start effects of both sides, between two turns: they resolve now, so that the turn
     * change sees whom they killed, then show (ShowNewEffectsAppliedToPlayers).
     */
    fun prepareRound() {
        updateStartAllyEffects()
        startCoroutine(unnamed.coroutine(ShowNewEffectsAppliedToPlayers()))
    }

    /**
     * Turn start for one side: repeated effects and countdowns play, effects age, cooldowns
     * count down. False when the battle ended on the way or the side has nobody who can act (the
     * turn then passes).
     */
    fun prepareRound(side: List<Ally>): Boolean {
        turnCount += 1
        battleBonus = turnCount / 10
        for (unit in side) {
            if (unit.combatant?.dead != false) continue
            updateStartAllyEffects(unit)
            unit.combatant.AdvanceAllRepeatEffects()
            unit.decreaseCooldowns()
            showNewEffectsOnAlly(unit)
        }
        refreshState()
        if (matchResult != match_result_.undefined) return false
        if (side.none { canAct(it) }) {
            showMessage(translate("No one can move!"))
            startCoroutine(passTurn())
            return false
        }
        return true
    }

    private fun passTurn(): Iterator<Any?> = iterator {
        yield(unnamed.WaitForSeconds(1.5f))
        continueBattle()
    }

    fun canAct(unit: Ally): Boolean = unit.combatant != null && !unit.combatant.dead && !unit.combatant.IsStunned()

    fun prepareEnemyTurn() {
        currentPlayerIndex = -1
        currentMoveIndex = -1
        currentState = state.opponent_pick_an_ally_to_go
    }

    /** The opponent's move (enemyTurnCoroutine picked it): a LAN peer's target, else a random one. */
    private fun opponentPicksMove(move: Int) {
        val actor = allyOf(enemies.getOrNull(currentPlayerIndex)) ?: return continueBattle()
        val friends = PlayWithFriendsControl.instance
        if (ArenaControl.instance?.playingWithFriends == true && friends != null) {
            val targets = friends.opponentTargets
            val side = (targets?.get("target_side") as? String)?.toIntOrNull() ?: 0
            val index = (targets?.get("target_index") as? String)?.toIntOrNull() ?: -1
            return startEnemyAction(actor.allyId, move, side, index)
        }
        val target = firstApplicator(actor.getMoveDataById(move))?.target ?: apply_target.enemy
        // "enemy" and "ally" here are from the bot's side: its enemies are the player's units.
        val candidates = when (target) {
            apply_target.enemy -> myAllies().filter { it.combatant?.dead == false }
            apply_target.ally -> myEnemies().filter { it.combatant?.dead == false }
            else -> emptyList()
        }
        val targetUnit = if (candidates.isEmpty()) null else candidates[unnamed.RandomRange.range(0, candidates.size)]
        val side = if (target == apply_target.enemy) 1 else 0
        startEnemyAction(actor.allyId, move, side, targetUnit?.allyId ?: -1)
    }

    /** Adds move slot index of the unit picked to go to list when it can use it. */
    fun addUsableMove(index: Int, list: MutableList<Int>) {
        allyOf((if (currentTurn == player_turn.yours) allies else enemies).getOrNull(currentPlayerIndex))?.let { addUsableMove(it, index, list) }
    }

    /** Adds move slot index to list when unit can use it (its cooldown is over). */
    fun addUsableMove(unit: Ally, index: Int, list: MutableList<Int>) {
        if (unit.getMoveDataById(index) == null) return
        if (index == 2 && unit.thirdMoveCooldown > 0) return
        if (index == 3 && unit.fourthMoveCooldown > 0) return
        list.add(index)
    }

    fun startEnemyAction(creatureId: Int, moveIndex: Int, targetSide: Int, targetIndex: Int) {
        val actor = allyOf(enemies.getOrNull(creatureId)) ?: return continueBattle()
        val target = when {
            targetIndex < 0 -> null
            targetSide == 1 -> allyOf(allies.getOrNull(targetIndex))
            else -> allyOf(enemies.getOrNull(targetIndex))
        }
        startNextAction(actor, moveIndex, target)
    }

    /** The player's clicks on units, by the state of the turn. */
    fun onAllyClicked(ally: Ally) {
        if (!canInput || currentTurn != player_turn.yours) return
        when (currentState) {
            state.you_pick_an_ally_to_go, state.you_pick_a_move -> {
                if (!ally.isEnemy && canAct(ally)) pickAllyToGo(ally)
            }
            state.you_pick_an_enemy_to_attack -> {
                if (ally.isEnemy && ally.combatant?.dead == false) playerActs(ally)
            }
            state.you_pick_an_ally_to_affect -> {
                if (!ally.isEnemy && ally.combatant?.dead == false) playerActs(ally)
            }
            else -> {}
        }
    }

    fun pickAllyToGo(ally: Ally) {
        currentPlayerIndex = ally.allyId
        currentState = state.you_pick_a_move
        for (unit in myAllies()) unit.resetOpacityOfEffectIndicators()
        showMessage(translate("Pick a move"))
    }

    /** The opponent's pick of the unit that goes. */
    fun pickAllyToGo(index: Int) {
        currentPlayerIndex = index
        currentState = state.opponent_pick_a_move
    }

    /** The player's move choice (slot 0..3) for the unit picked to go. */
    fun pickMove(index: Int) {
        // The opponent's pick follows its pickAllyToGo; a press of the player's during its turn is ignored.
        if (currentState == state.opponent_pick_a_move) return opponentPicksMove(index)
        if (!canInput || currentState != state.you_pick_a_move) return
        val actor = allyOf(allies.getOrNull(currentPlayerIndex)) ?: return
        val usable = ArrayList<Int>()
        addUsableMove(actor, index, usable)
        if (usable.isEmpty()) {
            showMessage(translate("That move is cooling down"))
            return
        }
        currentMoveIndex = index
        when (firstApplicator(actor.getMoveDataById(index))?.target) {
            apply_target.enemy -> {
                currentState = state.you_pick_an_enemy_to_attack
                showMessage(translate("Pick an enemy to attack"))
            }
            apply_target.ally -> {
                currentState = state.you_pick_an_ally_to_affect
                showMessage(translate("Pick an ally"))
            }
            else -> playerActs(null)
        }
    }

    private fun playerActs(target: Ally?) {
        val actor = allyOf(allies.getOrNull(currentPlayerIndex)) ?: return
        canInput = false
        awaitingInput = false
        val arena = ArenaControl.instance
        if (arena != null && arena.playingWithFriends) {
            val targets = unnamed.AnimalDataEntry()
            // The packet's string map carries the target: its side seen from the mover (1 = the
            // mover's enemies) and its slot.
            targets["target_side"] = if (target?.isEnemy == true) "1" else "0"
            targets["target_index"] = (target?.allyId ?: -1).toString()
            PlayWithFriendsControl.sendMove(actor.allyId, currentMoveIndex, targets)
        }
        startNextAction(actor, currentMoveIndex, target)
    }

    /** Plays one move of actor, then continues the battle after a pause. */
    fun startNextAction(actor: Ally, moveIndex: Int, target: Ally?) {
        isApplying = true
        currentState = state.unknown // the move plays: no pick until the next turn
        isEnemyTurn = actor.isEnemy
        val moveData = actor.getMoveDataById(moveIndex)
        if (moveIndex == 2) actor.thirdMoveCooldown = 2
        if (moveIndex == 3) actor.fourthMoveCooldown = 3
        val name = moveData?.get("Name") as? String ?: ""
        if (name != "") applyOverlayName(name, "move_name")
        actor.combatant.SpringTrapsOnMoved()
        applyMove(actor, moveData, moveIndex, target)
        startCoroutine(afterAction())
    }

    private fun afterAction(): Iterator<Any?> = iterator {
        yield(unnamed.WaitForSeconds(1.5f))
        resetBattleState()
        startCoroutine(unnamed.routine(ApplyAllTrapsSequentially()))
    }

    // ---- moves and effects ---------------------------------------------------------------

    /** The applicators of a move ("Initial_Apply=APL_NOW(10,ENM). APL_DLY(5,SLF,short)"). */
    fun applicators(moveData: unnamed.AnimalDataEntry?): List<Array<String>> {
        val text = moveData?.get("Initial_Apply") as? String ?: return emptyList()
        val result = ArrayList<Array<String>>()
        for (piece in text.split(Regex("(?<=\\))\\. ?"))) {
            val open = piece.indexOf('(')
            if (open < 0) continue
            val params = piece.substring(open + 1).trimEnd(')', ' ').split(',').map { it.trim() }
            result.add(arrayOf(piece.substring(0, open).trim()) + params.toTypedArray())
        }
        return result
    }

    fun firstApplicator(moveData: unnamed.AnimalDataEntry?): FighterApplicator? {
        val a = applicators(moveData).firstOrNull() ?: return null
        return toApplicator(a)
    }

    private fun toApplicator(a: Array<String>): FighterApplicator {
        val applicator = FighterApplicator()
        applicator.style = when (a[0]) {
            "APL_NOW" -> FighterApplicator.applicator_style.apply_now
            "APL_DLY" -> FighterApplicator.applicator_style.apply_delay
            "APL_RPT" -> FighterApplicator.applicator_style.apply_repeat
            "APL_TRP" -> FighterApplicator.applicator_style.apply_trap
            else -> FighterApplicator.applicator_style.unknown
        }
        applicator.intensity = a.getOrElse(1) { "" }
        applicator.target = when (a.getOrElse(2) { "" }) {
            "ALA" -> apply_target.all_allies
            "ALI" -> apply_target.ally
            "ENA" -> apply_target.all_enemies
            "ENM" -> apply_target.enemy
            "EVR" -> apply_target.everyone
            "SLF" -> apply_target.self
            else -> apply_target.unknown
        }
        return applicator
    }

    /**
     * Applies every applicator of a move: the targets it names, a hit/miss/dodge roll against
     * each opposing target, then the effect now, as a countdown, repeated, or as a trap.
     */
    fun applyMove(actor: Ally, moveData: unnamed.AnimalDataEntry?, moveIndex: Int, picked: Ally?) {
        val own = if (actor.isEnemy) myEnemies() else myAllies()
        val other = if (actor.isEnemy) myAllies() else myEnemies()
        for (a in applicators(moveData)) {
            val applicator = toApplicator(a)
            applicator.owner = actor
            this.applicator = applicator
            val effectId = applicator.intensity
            moveColor = getMoveColor(moveData, effectId)
            val targets = when (applicator.target) {
                apply_target.self -> listOf(actor)
                apply_target.ally -> listOfNotNull(picked ?: actor)
                apply_target.all_allies -> own
                apply_target.enemy -> listOfNotNull(picked ?: other.firstOrNull { it.combatant?.dead == false })
                apply_target.all_enemies -> other
                apply_target.everyone -> own + other
                else -> emptyList()
            }.filter { it.combatant?.dead == false }
            val length = a.getOrElse(3) { "" }
            for (target in targets) {
                var receiver = target
                val opposing = target.isEnemy != actor.isEnemy
                if (opposing) {
                    val result = rollHit(actor, target)
                    target.combatant.SpringTrapsOnAttacked(actor.combatant)
                    if (result == BattleShared.hit_miss_dodge.reflect) {
                        target.showMissDodgeEtc(result)
                        receiver = actor
                    } else if (result != BattleShared.hit_miss_dodge.hit) {
                        target.showMissDodgeEtc(result)
                        continue
                    }
                } else if (target !== actor && target.combatant.HasBadReflect()) {
                    target.showMissDodgeEtc(BattleShared.hit_miss_dodge.failed)
                    continue
                }
                applyApplicator(applicator, actor, receiver, moveData, effectId, moveIndex + 1, length)
                receiver.playParticlesOrSplat(moveData, effectId, true)
                showNewEffectsOnAlly(receiver)
            }
        }
        refreshState()
    }

    /**
     * Hit roll, then dodge roll, both always drawn so LAN peers stay in step: an untouchable
     * target is missed; accuracy gives 85% +-2% a point (50..98%), dodge 5% +-2% a point
     * (0..30%); a reflect the target's team laid sends the move back.
     */
    fun rollHit(actor: Ally, target: Ally): BattleShared.hit_miss_dodge {
        val hitRoll = BattleShared.nextFraction()
        val dodgeRoll = BattleShared.nextFraction()
        if (target.combatant.callMethod("IsUntouchable", arrayOf()) == true) return BattleShared.hit_miss_dodge.miss
        val hitChance = (0.85 + 0.02 * (actor.combatant.GetSkill("accuracy") - 5)).coerceIn(0.5, 0.98)
        if (hitRoll >= hitChance) return BattleShared.hit_miss_dodge.miss
        val dodgeChance = (0.05 + 0.02 * (target.combatant.GetSkill("dodge") - 5)).coerceIn(0.0, 0.3)
        if (dodgeRoll < dodgeChance) return BattleShared.hit_miss_dodge.dodge
        if (target.combatant.HasGoodReflect()) return BattleShared.hit_miss_dodge.reflect
        return BattleShared.hit_miss_dodge.hit
    }

    /** The attack value of a unit: the battle's damage base, 80%..125% by its attack stat. */
    fun attackOf(unit: GenericCombatant): Int = (baseAttack * (0.75 + 0.05 * unit.GetSkill("attack"))).toInt()

    private fun applyApplicator(applicator: FighterApplicator, actor: Ally, target: Ally, moveData: unnamed.AnimalDataEntry?,
                                effectId: String, intensity: Int, length: String) {
        val source = actor.combatant
        val skills = source.skills.copy()
        when (applicator.style) {
            FighterApplicator.applicator_style.apply_delay -> {
                val turns = lengthTurns(length)
                target.combatant.createLastingEffect(moveData, effectId, source, LastingEffect.lasting_effect_style.countdown,
                    turns, skills, intensity, turns, "")
                target.showTickTock(moveData, effectId, false)
            }
            FighterApplicator.applicator_style.apply_trap -> {
                target.combatant.createLastingEffect(moveData, effectId, source, LastingEffect.lasting_effect_style.trap,
                    0, skills, intensity, -1, "")
                target.showTrapSetup(moveData, effectId, false)
            }
            FighterApplicator.applicator_style.apply_repeat -> {
                resolveOnto(target.combatant, source, moveData, effectId, skills, intensity)
                target.combatant.applyLastingEffect(moveData, effectId, source, true, lengthTurns(length), skills, intensity, "")
            }
            else -> {
                resolveOnto(target.combatant, source, moveData, effectId, skills, intensity)
                target.combatant.applyLastingEffect(moveData, effectId, source, false, lengthTurns(length), skills, intensity, "")
            }
        }
    }

    private fun lengthTurns(word: String): Int = when (word) {
        "short" -> 3
        "short-med" -> 4
        "med" -> 5
        "med-long" -> 6
        "long" -> 7
        else -> 3
    }

    /** Resolves an effect of source's move (damage against target's defence) and applies it. */
    fun resolveOnto(target: GenericCombatant, source: GenericCombatant?, moveData: unnamed.AnimalDataEntry?, effectId: String?,
                    skills: BattleShared.creature_skills_, intensity: Int) {
        val resolved = ResolvedEffect()
        val attack = if (source != null) attackOf(source) else baseAttack
        resolved.applyEffect(moveData, effectId, -1f, target.GetSkill("defense"), attack, skills, intensity, "")
        target.ApplyResolvedEffect(resolved, true)
    }

    fun updateStartAllyEffects() {
        for (unit in myAllies() + myEnemies()) if (unit.combatant?.dead == false) updateStartAllyEffects(unit)
    }

    /** Plays the particles of a unit's lasting effects again. */
    fun playEffectAnimations(unit: Ally?) {
        for (effect in ArrayList(unit?.combatant?.lastingEffects ?: return).filterIsInstance<LastingEffect>()) unit.playParticlesOrSplat(effect.effectData, effect.subEffectName, false)
    }

    /**
     * Turn-start effects of a unit: effects that reapply every turn play again, and countdowns
     * on their last turn go off.
     */
    fun updateStartAllyEffects(unit: Ally) {
        val combatant = unit.combatant ?: return
        for (effect in ArrayList(combatant.lastingEffects).filterIsInstance<LastingEffect>()) {
            if (effect.justApplied) continue
            if (effect.style == LastingEffect.lasting_effect_style.reapply_every_turn && !effect.appliedThisTurn) {
                effect.appliedThisTurn = true
                resolveOnto(combatant, effect.source, effect.effectData, effect.subEffectName, effect.skills, effect.intensity)
                unit.playParticlesOrSplat(effect.effectData, effect.subEffectName, true)
            } else if (effect.style == LastingEffect.lasting_effect_style.countdown && !effect.countedThisTurn) {
                effect.countedThisTurn = true
                val timeUp = effect.countdownLeft <= 1
                unit.showTickTock(effect.effectData, effect.subEffectName, timeUp)
                if (timeUp) resolveOnto(combatant, effect.source, effect.effectData, effect.subEffectName, effect.skills, effect.intensity)
            }
        }
        refreshState()
    }

    /**
     * Resolves the traps of a unit that went off and are not resolved yet: a trap its own team
     * laid hits the attacker who set it off, one the other team laid hits the unit itself.
     * onDone runs when a trap was resolved, so the caller can look again.
     */
    fun applyTrap(unit: Ally?, onDone: unnamed.ParseHandlers<*>?) {
        val combatant = unit?.combatant ?: return
        var any = false
        for (effect in ArrayList(combatant.lastingEffects).filterIsInstance<LastingEffect>()) {
            if (effect.style != LastingEffect.lasting_effect_style.trap || !effect.triggered || effect.triggerResolved) continue
            effect.triggerRegistered = true
            val victim = if (effect.activationLogic == LastingEffect.trap_activation_logic.if_self_attacked) effect.triggerer else combatant
            if (victim != null && !victim.dead) {
                resolveOnto(victim, effect.source, effect.effectData, effect.subEffectName, effect.skills, effect.intensity)
                victim.applyLastingEffect(effect.effectData, effect.subEffectName, effect.source, false, 3, effect.skills, effect.intensity, "")
                val victimAlly = (myAllies() + myEnemies()).firstOrNull { it.combatant === victim }
                if (victimAlly != null) showNewEffectsOnAlly(victimAlly)
            }
            unit.showTrapSetup(effect.effectData, effect.subEffectName, true)
            effect.triggerResolved = true
            any = true
        }
        if (any) {
            clearSprungTraps(unit)
            refreshState()
            onDone?.get()
        }
    }

    /** Drops the traps of a unit that went off and were resolved. */
    fun clearSprungTraps() {
        for (unit in myAllies() + myEnemies()) clearSprungTraps(unit)
    }

    fun clearSprungTraps(unit: Ally) {
        val combatant = unit.combatant ?: return
        combatant.lastingEffects.removeIf { it is LastingEffect && it.style == LastingEffect.lasting_effect_style.trap && it.triggerResolved }
        unit.resortEffectIndicators()
    }

    /** Moves a unit's newly made effects into its lasting effects and re-lays its indicators. */
    fun showNewEffectsOnAlly(unit: Ally?) {
        val combatant = unit?.combatant ?: return
        if (combatant.immediateEffects.isEmpty()) {
            unit.resortEffectIndicators()
            return
        }
        for (effect in ArrayList(combatant.immediateEffects)) {
            if (combatant.dead) break
            combatant.lastingEffects.add(effect)
        }
        combatant.immediateEffects.clear()
        unit.resortEffectIndicators()
    }

    /** Kills units at 0 HP and settles the match result once a side is out. */
    fun refreshState() {
        for (unit in myAllies() + myEnemies()) {
            val c = unit.combatant ?: continue
            if (!c.dead && c.currHp <= 0) {
                unit.die()
                c.fadingOut = true
            }
        }
        val alliesOut = myAllies().all { it.combatant?.dead != false }
        val enemiesOut = myEnemies().all { it.combatant?.dead != false }
        if (matchResult == match_result_.undefined && (alliesOut || enemiesOut)) {
            matchResult = when {
                alliesOut && enemiesOut -> match_result_.tie
                alliesOut -> match_result_.loss
                else -> match_result_.win
            }
        }
    }

    fun resetBattleState() {
        isApplying = false
        clones.clear()
        Battle3DController.instance?.zoomBackOut()
    }

    /** Ends the current action: the match is over, or the other side's turn starts. */
    fun finishBattle() {
        refreshState()
        if (matchResult != match_result_.undefined) {
            currentState = state.unknown
            canInput = false
            val text = when (matchResult) {
                match_result_.win -> "You win!"
                match_result_.loss -> "You lose!"
                else -> "Tie!"
            }
            showMessage(translate(text))
            ArenaControl.instance?.let { ArenaControl.startRoundOver(it) }
            return
        }
        continueBattle()
    }

    /** The next turn (ProceedToNextTurn): effects tick, the match may end, else the turn switches. */
    fun continueBattle() {
        startCoroutine(ProceedToNextTurn().iterator())
    }

    /** The attack clip's hit frame (AttackAnimationCommands): the move's new effects show. */
    fun attackAnimationApplyEffect() {
        for (unit in myAllies() + myEnemies()) showNewEffectsOnAlly(unit)
    }

    /** The attack clip's end: once the camera has zoomed back, the battle goes on. */
    fun animationComplete() {
        resetBattleState()
        startCoroutine(unnamed.routine(AfterAttackAnimationComplete()))
    }

    /**
     * Whether the turn change takes the turn-start pace (ProceedToNextTurn then runs prepareRound
     * between two pauses): whenever a living unit of either side carries a lasting effect, so
     * that effects resolve in every battle; with none, the turn passes after a short pause.
     */
    fun isPlayerFaster(): Boolean =
        (myAllies() + myEnemies()).any { it.combatant?.dead == false && it.combatant.lastingEffects.isNotEmpty() }

    // ---- messages ---------------------------------------------------------------------------

    private fun translate(text: String): String = TranslationControl.instance?.translateArena(text) ?: text

    fun showMessage(text: String?) {
        messageText?.setText(text ?: "")
        unnamed.ChainUtils.logInfo("battle: " + text)
    }

    fun showTurnMessage(text: String?, speed: String) {
        showMessage(text)
    }

    /** Shows a name (the move's) on the overlay child called key, when the battle has one. */
    fun applyOverlayName(name: String?, key: String) {
        val child = getGameObject().getTransform().find(key) ?: return
        (child.getGameObject().components.firstOrNull { it is TextMeshProUGUI } as TextMeshProUGUI?)?.setText(name ?: "")
    }

    /** The colour of the move being played. */
    fun currentColor(): Color = moveColor.copy()

    companion object {
        @JvmField var instance: BattleController? = null

        private fun ref(type: Class<*>) = unnamed.ComponentTypeRef(unnamed.ClassRefs.of(type))

        /** The fields a "Battle - CONTROLLER" prefab binds: the six units, splat prefabs and colours. */
        @JvmField val FIELD_BINDINGS: Array<unnamed.FieldInfo> = arrayOf(
            unnamed.FieldInfo("allies", unnamed.ArrayFieldType(ref(GameObject::class.java), { n: Any? -> arrayOfNulls<GameObject>(n as Int) }),
                { (it as BattleController).allies }, { o, v -> (o as BattleController).allies = v as Array<GameObject?> }, 2),
            unnamed.FieldInfo("enemies", unnamed.ArrayFieldType(ref(GameObject::class.java), { n: Any? -> arrayOfNulls<GameObject>(n as Int) }),
                { (it as BattleController).enemies }, { o, v -> (o as BattleController).enemies = v as Array<GameObject?> }, 2),
            unnamed.FieldInfo("miss_splat_prefab", ref(GameObject::class.java),
                { (it as BattleController).missSplatPrefab }, { o, v -> (o as BattleController).missSplatPrefab = v as GameObject? }, 2),
            unnamed.FieldInfo("damage_splat_prefab", ref(GameObject::class.java),
                { (it as BattleController).damageSplatPrefab }, { o, v -> (o as BattleController).damageSplatPrefab = v as GameObject? }, 2),
            unnamed.FieldInfo("splat_prefab", ref(GameObject::class.java),
                { (it as BattleController).splatPrefab }, { o, v -> (o as BattleController).splatPrefab = v as GameObject? }, 2),
            unnamed.FieldInfo("highlight", ref(GameObject::class.java),
                { (it as BattleController).highlight }, { o, v -> (o as BattleController).highlight = v as GameObject? }, 2),
            unnamed.FieldInfo("damage_splat_color", unnamed.FieldType.COLOR,
                { (it as BattleController).damageSplatColor }, { o, v -> (o as BattleController).damageSplatColor = v as Color }, 2),
            unnamed.FieldInfo("heal_splat_color", unnamed.FieldType.COLOR,
                { (it as BattleController).healSplatColor }, { o, v -> (o as BattleController).healSplatColor = v as Color }, 2),
            unnamed.FieldInfo("ally_death_color", unnamed.FieldType.COLOR,
                { (it as BattleController).allyDeathColor }, { o, v -> (o as BattleController).allyDeathColor = v as Color }, 2),
            unnamed.FieldInfo("enemy_death_color", unnamed.FieldType.COLOR,
                { (it as BattleController).enemyDeathColor }, { o, v -> (o as BattleController).enemyDeathColor = v as Color }, 2),
            unnamed.FieldInfo("message_text", ref(TextMeshProUGUI::class.java),
                { (it as BattleController).messageText }, { o, v -> (o as BattleController).messageText = v as TextMeshProUGUI? }, 2)
        )

        /** A move text split into its lines. */
        @JvmStatic
        fun parseMoves(text: String?): Array<String> = text?.split("\r\n", "\n", "\r")?.toTypedArray() ?: arrayOf()

        @JvmStatic
        fun getParticleSymbol(moveData: unnamed.AnimalDataEntry?, id: String?, impact: Boolean): BattleShared.particle_symbol? =
            BattleShared.instance?.findParticleSymbol(moveData?.get("$id|ParticleSymbol") as? String ?: "")

        @JvmStatic
        fun getParticleColor(moveData: unnamed.AnimalDataEntry?, id: String?, impact: Boolean): Color = getMoveColor(moveData, id)

        @JvmStatic
        fun getParticleEmitter(moveData: unnamed.AnimalDataEntry?, id: String?, impact: Boolean): GameObject? =
            BattleShared.instance?.findEmitter(moveData?.get("$id|ParticleEmissionStyle") as? String ?: "")

        @JvmStatic
        fun getParticleSound(moveData: unnamed.AnimalDataEntry?, id: String?, impact: Boolean): String =
            moveData?.get("$id|ParticleSound") as? String ?: ""

        /** The "<id>|ParticleColor" of a move; all zero (unset) when it names no known colour. */
        @JvmStatic
        fun getMoveColor(moveData: unnamed.AnimalDataEntry?, id: String?): Color {
            val name = moveData?.get("$id|ParticleColor") as? String
            val shared = BattleShared.instance
            return if (shared != null && shared.hasColor(name)) shared.getColor(name) else Color(0f, 0f, 0f, 0f)
        }

        /** Shows the traps of a unit that went off. */
        @JvmStatic
        fun showTrapsSprungOnAlly(unit: Ally?) {
            for (effect in ArrayList(unit?.combatant?.lastingEffects ?: return).filterIsInstance<LastingEffect>()) {
                if (effect.style == LastingEffect.lasting_effect_style.trap && effect.triggered) {
                    unit.showTrapSetup(effect.effectData, effect.subEffectName, true)
                }
            }
        }
    }
}
