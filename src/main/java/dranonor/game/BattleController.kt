package dranonor.game

import dranonor.engine.Animation
import dranonor.engine.Component
import dranonor.engine.GameObject
import dranonor.engine.Image
import dranonor.game.Applicator.apply_target
import unnamed.Color
import unnamed.Logger3
import unnamed.ModCountArrayList
import unnamed.NextFrame
import unnamed.ProtoUtil
import unnamed.RandomRange
import unnamed.WaitSeconds
import unnamed.WrapModes

class BattleController: Component3() {
    @JvmField var clones: ModCountArrayList<MoveAnimationClone> = ModCountArrayList()
    @JvmField var moveTemplate: MoveAnimationTemplate = MoveAnimationTemplate()
    @JvmField var moveAnimation: Animation = Animation()
    @JvmField var attackAnimation: Animation = Animation()
    @JvmField var applicator: Applicator = Applicator()
    @JvmField var isEnemyTurn: Boolean = false
    @JvmField var isApplying: Boolean = false

    fun PlayAnimationDelayedCoroutine(): Iterator<Any> = iterator {
        this@BattleController.isApplying = true
        var obj: GameObject = applicator.owner!!.getGameObject()
        when (applicator.target) {
            apply_target.self -> {
                // Camera moves use the first clone, so the list must not be empty for these
                // targets.
                Battle3DController.instance!!.moveCamera(clones.get(0).cloneObject, Battle3DController.cameraAngleRange.random(), 0.6f)
            }
            apply_target.ally, apply_target.all_allies -> {
                val objectName = if (isEnemyTurn) "all_enemies_snap" else "all_allies_snap"
                val cameraTransform = ProtoUtil.findObject(WindowControl.instance, "Battle - 3D Elements", "WorldCanvas", objectName)
                Battle3DController.instance!!.moveCamera(cameraTransform, Battle3DController.cameraAngleRange.random(), 0.65f)
            }
            apply_target.enemy -> {
                if (Battle3DController.allowsRandomAngle(moveTemplate.attack)) {
                    // A move that allows random angles picks evenly between facing the owner and a
                    // random angle.
                    if (RandomRange.nextFloat() < 0.5) {
                        Battle3DController.instance!!.moveCamera(clones.get(0).cloneObject, Battle3DController.angleTowards(obj), 0.63f)
                    } else {
                        Battle3DController.instance!!.moveCamera(clones.get(0).cloneObject, Battle3DController.cameraAngleRange.random(), 0.6f)
                    }
                } else {
                    Battle3DController.instance!!.moveCamera(clones.get(0).cloneObject, Battle3DController.angleTowards(obj), 0.63f)
                }
            }
            apply_target.all_enemies, apply_target.everyone -> {
                Battle3DController.instance!!.moveCamera(clones.get(0).cloneObject, Battle3DController.angleTowards(obj), 0.63f)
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

}
