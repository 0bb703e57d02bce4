/*
 * Stores the argument it is invoked with into a shared ConfigHolder3's value field, after casting
 * it to the type that a kind code selects, and returns Kotlin's Unit. Each instance is bound to
 * one holder and one kind, so several setters can write into the same holder, and the last
 * invocation wins. The cast happens before the store, so an argument of the wrong type throws
 * ClassCastException and leaves the holder unchanged.
 */
package unnamed;

import dranonor.game.ContentControl;
import dranonor.game.CustomAnimationBindings;
import dranonor.game.DailyRewardsControl;

public final class FieldSetter3 implements Function {
    /**
     * Selects the branch of invoke and is fixed at construction.
     */
    public final byte kind;
    /**
     * Holder whose value each invocation overwrites; the reference is kept as given, so anyone
     * sharing the holder sees the new value.
     */
    public final ConfigHolder3 target;

    /**
     * The arguments come in a different order from the fields: holder first, then kind.
     */
    public FieldSetter3(final ConfigHolder3 target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object) {
        // Unit is returned for every kind, so callers get no sign of which branch ran.
        final kotlin.Unit INSTANCE = Unit.INSTANCE;
        ConfigHolder3 target = this.target;
        // Kinds 0 to 14 and 28 expect a String, 15 to 26 an AnimationTrack and 27 a BindingSet;
        // any other value, such as 29 or -1, falls to default.
        switch (this.kind) {
            default:
                // The default branch requires a DateTimeTicks, so kind 40 with a String argument
                // throws here.
                final DateTimeTicks it = (DateTimeTicks) object;
                final DailyRewardsControl dailyRewardsControl = DailyRewardsControl.instance;
                target.value = it;
                break;
            case 28:
                // A null argument passes every cast, so it is stored as null rather than rejected.
                target.value = (String) object;
                break;
            case 27:
                // Kind 27 is the only branch that accepts a BindingSet; passing an AnimationTrack
                // here throws ClassCastException.
                target.value = (BindingSet) object;
                break;
            case 26:
                // Example: kind 20 with an AnimationTrack stores it, while kind 20 with a String
                // throws before target.value is written.
                AnimationTrack track = (AnimationTrack) object;
                BindingSet bindingSet = CustomAnimationBindings.bindingSet;
                target.value = track;
                break;
            case 25:
                track = (AnimationTrack) object;
                bindingSet = CustomAnimationBindings.bindingSet;
                target.value = track;
                break;
            case 24:
                track = (AnimationTrack) object;
                bindingSet = CustomAnimationBindings.bindingSet;
                target.value = track;
                break;
            case 23:
                track = (AnimationTrack) object;
                bindingSet = CustomAnimationBindings.bindingSet;
                target.value = track;
                break;
            case 22:
                track = (AnimationTrack) object;
                bindingSet = CustomAnimationBindings.bindingSet;
                target.value = track;
                break;
            case 21:
                track = (AnimationTrack) object;
                bindingSet = CustomAnimationBindings.bindingSet;
                target.value = track;
                break;
            case 20:
                track = (AnimationTrack) object;
                bindingSet = CustomAnimationBindings.bindingSet;
                target.value = track;
                break;
            case 19:
                track = (AnimationTrack) object;
                bindingSet = CustomAnimationBindings.bindingSet;
                target.value = track;
                break;
            case 18:
                track = (AnimationTrack) object;
                bindingSet = CustomAnimationBindings.bindingSet;
                target.value = track;
                break;
            case 17:
                track = (AnimationTrack) object;
                bindingSet = CustomAnimationBindings.bindingSet;
                target.value = track;
                break;
            case 16:
                track = (AnimationTrack) object;
                bindingSet = CustomAnimationBindings.bindingSet;
                target.value = track;
                break;
            case 15:
                track = (AnimationTrack) object;
                bindingSet = CustomAnimationBindings.bindingSet;
                target.value = track;
                break;
            case 14:
                target.value = (String) object;
                break;
            case 13:
                target.value = (String) object;
                break;
            case 12:
                String apply = (String) object;
                target.value = apply;
                break;
            case 11:
                // Reassigning object to its own cast keeps the same reference, so the second cast
                // on the store line cannot fail once this one has succeeded.
                object = (String) object;
                ContentControl contentControl = ContentControl.instance;
                target.value = (String) object;
                break;
            case 10:
                object = (String) object;
                contentControl = ContentControl.instance;
                target.value = (String) object;
                break;
            case 9:
                object = (String) object;
                contentControl = ContentControl.instance;
                target.value = (String) object;
                break;
            case 8:
                object = (String) object;
                contentControl = ContentControl.instance;
                target.value = (String) object;
                break;
            case 7:
                object = (String) object;
                contentControl = ContentControl.instance;
                target.value = (String) object;
                break;
            case 6:
                object = (String) object;
                contentControl = ContentControl.instance;
                target.value = (String) object;
                break;
            case 5:
                object = (String) object;
                contentControl = ContentControl.instance;
                target.value = (String) object;
                break;
            case 4:
                object = (String) object;
                contentControl = ContentControl.instance;
                target.value = (String) object;
                break;
            case 3:
                object = (String) object;
                contentControl = ContentControl.instance;
                target.value = (String) object;
                break;
            case 2:
                object = (String) object;
                contentControl = ContentControl.instance;
                target.value = (String) object;
                break;
            case 1:
                // Kinds 0 and 1 store the String directly, with no other lookup.
                final String it2 = (String) object;
                target.value = it2;
                break;
            case 0:
                final String it3 = (String) object;
                target.value = it3;
                break;
        }
        return INSTANCE;
    }
}
