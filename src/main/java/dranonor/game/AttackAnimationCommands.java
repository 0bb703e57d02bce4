/*
 * Receives attack animation events by name and turns them into sound effects through BattleShared,
 * or into calls on BattleController. The two impact sounds are suppressed when the battle's
 * applicator style is apply_delay or apply_trap, while the whoosh always plays. The effect and
 * completion events are forwarded unchanged. The class binds no fields, so its only inputs are the
 * singletons it reads on each call.
 */
package dranonor.game;

import dranonor.engine.MonoBehaviour;

import unnamed.FieldInfo;
import unnamed.RandomRange;
import unnamed.Unit;

public class AttackAnimationCommands extends MonoBehaviour {

    @Override
    public final FieldInfo[] getFieldBindings() {
        return fieldDescriptors;
    }

    @Override
    public final Object callMethod(String name, Object[] args) {
        var callArgs = args;
        // Each name is matched by hash and then by equals, and must come with no arguments.
        // Unmatched calls return EMPTY_RESULT.
        switch (name.hashCode()) {
            default:
                break;
            case -1245595522:
                if (name.equals("SmackLightSfx"))
                    if (callArgs.length == 0) {
                        smackLightSfx();
                        return Unit.INSTANCE;
                    }
                break;
            case -550249930:
                if (name.equals("SmackSfx"))
                    if (callArgs.length == 0) {
                        smackSfx();
                        return Unit.INSTANCE;
                    }
                break;
            case -577950531:
                if (name.equals("AnimationComplete"))
                    if (callArgs.length == 0) {
                        animationComplete();
                        return Unit.INSTANCE;
                    }
                break;
            case -1704767834:
                if (name.equals("Whoosh"))
                    if (callArgs.length == 0) {
                        whoosh();
                        return Unit.INSTANCE;
                    }
                break;
            case -2063918333:
                if (name.equals("AttackAnimationApplyEffect"))
                    if (callArgs.length == 0) {
                        attackAnimationApplyEffect();
                        return Unit.INSTANCE;
                    }
                break;
        }
        return EMPTY_RESULT;
    }


    public final void smackSfx() {
        var battle = BattleController.instance;
        // Both singletons are read on every call without null checks. The early return plays no
        // sound for delayed or trap applications.
        if ((battle.applicator.style == FighterApplicator.applicator_style.apply_delay) ||
                battle.applicator.style == FighterApplicator.applicator_style.apply_trap)
            return;

        // One of the three hit clips is picked at random on each call and played with a fixed 1.0
        // as the second playSfx argument.
        String[] sfxChoices = new String[] { "Body Hits/JuicyHit0", "Body Hits/JuicyHit1", "Body Hits/JuicyHit2" };
        var shared = BattleShared.instance;
        shared.playSfx(sfxChoices[RandomRange.nextInt(0, sfxChoices.length)], 1.0f);
    }
    public final void smackLightSfx() {
        var battle = BattleController.instance;
        if ((battle.applicator.style == FighterApplicator.applicator_style.apply_delay) ||
                battle.applicator.style == FighterApplicator.applicator_style.apply_trap)
            return;

        var shared = BattleShared.instance;
        // The second argument varies at random between 0.9 and 1.1, so repeated smacks differ
        // slightly; whoosh below does the same.
        shared.playSfx("Body Hits/SmackLight", RandomRange.nextFloat(0.9f, 1.1f));
    }
    public final void whoosh() {
        var shared = BattleShared.instance;
        shared.playSfx("Whoosh", RandomRange.nextFloat(0.9f, 1.1f));
    }
    public final void attackAnimationApplyEffect() {
        var battle = BattleController.instance;
        battle.attackAnimationApplyEffect();
    }
    public final void animationComplete() {
        var battle = BattleController.instance;
        battle.animationComplete();
    }
    public static final FieldInfo[] fieldDescriptors;

    static {
        // Empty, so no fields of this component are exposed for binding.
        fieldDescriptors = new FieldInfo[0];
    }

}
