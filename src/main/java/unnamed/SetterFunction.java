/*
 * A two-argument setter whose kind byte picks which property of an arena object receives the
 * second argument; it returns kotlin.Unit. Kinds 0 to 14 write to an ArenaControl through its
 * setters. Kinds 15 to 18 write to an ArenaControl.rank, and kinds 19 to 28, plus any other value,
 * write to fields of an ArenaUsernamesAnimation. The first argument is null-checked through
 * getClass() and cast to the target type. A Boolean, Integer or Float value is also null-checked
 * before its cast, while array, String, GameObject and Sprite values are stored unchecked.
 */
package unnamed;

import dranonor.engine.GameObject;
import dranonor.engine.Sprite;
import dranonor.game.ArenaControl;
import dranonor.game.ArenaUsernamesAnimation;

public final class SetterFunction
implements TwoArgFunction {
    /**
     * Selects the target property in invoke; it is fixed at construction, so each instance always
     * writes the same property.
     */
    public final byte kind;

    public SetterFunction(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Every branch returns this same kotlin.Unit instance, so the caller gets no value back
        // and the write is the only effect.
        Object unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            // Any kind not listed below, negative values and values above 28 included, lands here
            // and writes arrowUpper. A mistyped kind therefore does not throw, as long as the
            // object is an ArenaUsernamesAnimation and the value is a GameObject or null.
            default: {
                FieldInfo[] descriptors = ArenaUsernamesAnimation.fieldDescriptors;
                // getClass() here only forces a NullPointerException on a null target before the
                // cast; the GameObject value is not checked, so null is stored as is.
                object.getClass();
                ((ArenaUsernamesAnimation)object).arrowUpper = (GameObject)object2;
                return unit;
            }
            case 28: {
                FieldInfo[] descriptors = ArenaUsernamesAnimation.fieldDescriptors;
                object.getClass();
                ((ArenaUsernamesAnimation)object).arrowLower = (GameObject)object2;
                return unit;
            }
            case 27: {
                FieldInfo[] descriptors = ArenaUsernamesAnimation.fieldDescriptors;
                object.getClass();
                ArenaUsernamesAnimation arenaUsernamesAnimation = (ArenaUsernamesAnimation)object;
                // The value is null-checked the same way before the Float cast, so a null shift
                // throws NullPointerException.
                object2.getClass();
                // A value of another boxed type, such as Double, fails the cast with
                // ClassCastException rather than being converted.
                arenaUsernamesAnimation.shiftPercent = (Float)object2;
                return unit;
            }
            case 26: {
                FieldInfo[] descriptors = ArenaUsernamesAnimation.fieldDescriptors;
                object.getClass();
                ArenaUsernamesAnimation arenaUsernamesAnimation = (ArenaUsernamesAnimation)object;
                object2.getClass();
                arenaUsernamesAnimation.lowerAdditionalX = (Float)object2;
                return unit;
            }
            case 25: {
                FieldInfo[] descriptors = ArenaUsernamesAnimation.fieldDescriptors;
                object.getClass();
                ArenaUsernamesAnimation arenaUsernamesAnimation = (ArenaUsernamesAnimation)object;
                object2.getClass();
                arenaUsernamesAnimation.upperAdditionalX = (Float)object2;
                return unit;
            }
            // Kinds 24 down to 21 write lowerEndY, lowerStartY, upperEndY and upperStartY, each
            // with the same null-check-then-cast pattern as kind 27.
            case 24: {
                FieldInfo[] descriptors = ArenaUsernamesAnimation.fieldDescriptors;
                object.getClass();
                ArenaUsernamesAnimation arenaUsernamesAnimation = (ArenaUsernamesAnimation)object;
                object2.getClass();
                arenaUsernamesAnimation.lowerEndY = (Float)object2;
                return unit;
            }
            case 23: {
                FieldInfo[] descriptors = ArenaUsernamesAnimation.fieldDescriptors;
                object.getClass();
                ArenaUsernamesAnimation arenaUsernamesAnimation = (ArenaUsernamesAnimation)object;
                object2.getClass();
                arenaUsernamesAnimation.lowerStartY = (Float)object2;
                return unit;
            }
            case 22: {
                FieldInfo[] descriptors = ArenaUsernamesAnimation.fieldDescriptors;
                object.getClass();
                ArenaUsernamesAnimation arenaUsernamesAnimation = (ArenaUsernamesAnimation)object;
                object2.getClass();
                arenaUsernamesAnimation.upperEndY = (Float)object2;
                return unit;
            }
            case 21: {
                FieldInfo[] descriptors = ArenaUsernamesAnimation.fieldDescriptors;
                object.getClass();
                ArenaUsernamesAnimation arenaUsernamesAnimation = (ArenaUsernamesAnimation)object;
                object2.getClass();
                arenaUsernamesAnimation.upperStartY = (Float)object2;
                return unit;
            }
            case 20: {
                FieldInfo[] descriptors = ArenaUsernamesAnimation.fieldDescriptors;
                object.getClass();
                ArenaUsernamesAnimation arenaUsernamesAnimation = (ArenaUsernamesAnimation)object;
                object2.getClass();
                // Kind 20 is the only ArenaUsernamesAnimation kind that takes a Boolean; passing a
                // Float here throws ClassCastException.
                arenaUsernamesAnimation.animating = (Boolean)object2;
                return unit;
            }
            case 19: {
                FieldInfo[] descriptors = ArenaUsernamesAnimation.fieldDescriptors;
                object.getClass();
                ArenaUsernamesAnimation arenaUsernamesAnimation = (ArenaUsernamesAnimation)object;
                object2.getClass();
                arenaUsernamesAnimation.lowerEndX = (Float)object2;
                return unit;
            }
            case 18: {
                // Kinds 15 to 18 target an ArenaControl.rank instead; the kind alone decides the
                // target type, so the caller must pass a matching object.
                FieldInfo[] descriptors = ArenaControl.rank.Companion.getFields();
                object.getClass();
                ((ArenaControl.rank)object).sprite = (Sprite)object2;
                return unit;
            }
            case 17: {
                FieldInfo[] descriptors = ArenaControl.rank.Companion.getFields();
                object.getClass();
                ArenaControl.rank rank2 = (ArenaControl.rank)object;
                object2.getClass();
                // Rank levels go through setMaxLevel and setMinLevel rather than direct field
                // writes, and kinds 17 and 16 need a non-null Integer.
                rank2.setMaxLevel((Integer)object2);
                return unit;
            }
            case 16: {
                FieldInfo[] descriptors = ArenaControl.rank.Companion.getFields();
                object.getClass();
                ArenaControl.rank rank3 = (ArenaControl.rank)object;
                object2.getClass();
                rank3.setMinLevel((Integer)object2);
                return unit;
            }
            case 15: {
                FieldInfo[] descriptors = ArenaControl.rank.Companion.getFields();
                object.getClass();
                ((ArenaControl.rank)object).name = (String)object2;
                return unit;
            }
            case 14: {
                // Kinds 0 to 14 write to the ArenaControl passed as the first argument, through
                // its setters.
                ArenaControl instance = ArenaControl.instance;
                object.getClass();
                ArenaControl arenaControl = (ArenaControl)object;
                object2.getClass();
                arenaControl.setEnemy2Requested((Boolean)object2);
                return unit;
            }
            case 13: {
                ArenaControl instance = ArenaControl.instance;
                object.getClass();
                ArenaControl arenaControl = (ArenaControl)object;
                object2.getClass();
                arenaControl.setEnemy1Requested((Boolean)object2);
                return unit;
            }
            case 12: {
                ArenaControl instance = ArenaControl.instance;
                object.getClass();
                ArenaControl arenaControl = (ArenaControl)object;
                object2.getClass();
                arenaControl.setOpponentLeft((Boolean)object2);
                return unit;
            }
            case 11: {
                ArenaControl instance = ArenaControl.instance;
                object.getClass();
                ((ArenaControl)object).setRanks((ArenaControl.rank[])object2);
                return unit;
            }
            case 10: {
                ArenaControl instance = ArenaControl.instance;
                object.getClass();
                ArenaControl arenaControl = (ArenaControl)object;
                object2.getClass();
                arenaControl.setBot((Boolean)object2);
                return unit;
            }
            case 9: {
                ArenaControl instance = ArenaControl.instance;
                object.getClass();
                ArenaControl arenaControl = (ArenaControl)object;
                object2.getClass();
                arenaControl.setYouGoFirst((Boolean)object2);
                return unit;
            }
            case 8: {
                ArenaControl instance = ArenaControl.instance;
                object.getClass();
                ArenaControl arenaControl = (ArenaControl)object;
                object2.getClass();
                arenaControl.setEnemy0Requested((Boolean)object2);
                return unit;
            }
            case 7: {
                ArenaControl instance = ArenaControl.instance;
                object.getClass();
                ((ArenaControl)object).setEnemyLevels((Integer[])object2);
                return unit;
            }
            case 6: {
                ArenaControl instance = ArenaControl.instance;
                object.getClass();
                ArenaControl arenaControl = (ArenaControl)object;
                object2.getClass();
                arenaControl.setOpponentLevel((Integer)object2);
                return unit;
            }
            case 5: {
                ArenaControl instance = ArenaControl.instance;
                object.getClass();
                ((ArenaControl)object).setBattleUsername((String)object2);
                return unit;
            }
            case 4: {
                ArenaControl instance = ArenaControl.instance;
                object.getClass();
                ArenaControl arenaControl = (ArenaControl)object;
                object2.getClass();
                arenaControl.setInitialised((Boolean)object2);
                return unit;
            }
            case 3: {
                ArenaControl instance = ArenaControl.instance;
                object.getClass();
                ArenaControl arenaControl = (ArenaControl)object;
                object2.getClass();
                arenaControl.setQuickMatchRunning((Boolean)object2);
                return unit;
            }
            case 2: {
                ArenaControl instance = ArenaControl.instance;
                object.getClass();
                ArenaControl arenaControl = (ArenaControl)object;
                object2.getClass();
                arenaControl.setBattleStarted((Boolean)object2);
                return unit;
            }
            case 1: {
                ArenaControl instance = ArenaControl.instance;
                object.getClass();
                ((ArenaControl)object).setSparkleColors((Color[])object2);
                return unit;
            }
            // Kind 0 has no body of its own and falls out of the switch to the write below.
            case 0: 
        }
        ArenaControl instance = ArenaControl.instance;
        object.getClass();
        ArenaControl arenaControl = (ArenaControl)object;
        object2.getClass();
        // The Boolean is null-checked like the other flag kinds before setRepositionPending runs.
        arenaControl.setRepositionPending((Boolean)object2);
        return unit;
    }
}
