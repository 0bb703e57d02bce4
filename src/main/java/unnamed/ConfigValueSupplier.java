/*
 * Yields, each time invoke is called, the current value of a ConfigHolder3 cast to one of several
 * game-side types, with the byte given at construction choosing the case. The value is read at
 * call time, so changes made to the holder after construction are seen. Many cases differ only in
 * which static field is touched before the cast, and several groups return the same type.
 */
package unnamed;

import dranonor.game.ContentControl;
import dranonor.game.CustomAnimationBindings;
import dranonor.game.DailyRewardsControl;
import dranonor.game.GameServicesControl;
import dranonor.game.GenericCombatant;

// Returns the held value cast to the type chosen by the case; the static reads load the owning class first.
public final class ConfigValueSupplier implements Thunk {
    /**
     * Selects the case in invoke; values above 28, and negative ones, reach the default branch.
     */
    public final byte type;
    /**
     * Holder whose value field is read and cast on every invoke call; the supplier keeps no copy
     * of its own.
     */
    public final ConfigHolder3 source;

    public ConfigValueSupplier(ConfigHolder3 holder, byte t) {
        this.type = t;
        this.source = holder;
    }

    /**
     * The switch runs on every call, so a failed cast throws each time rather than once; nothing
     * is cached between calls.
     */
    @Override
    public final Object invoke() {
        switch (this.type) {
            // Cases 0 to 6 read ContentControl.instance and return the value as a String; a value
            // of any other type throws ClassCastException, while null passes the cast and is
            // returned as null.
            case 0: {
                ContentControl control = ContentControl.instance;
                String s = (String) this.source.value;
                return s;
            }
            case 1: {
                ContentControl control2 = ContentControl.instance;
                String s2 = (String) this.source.value;
                return s2;
            }
            case 2: {
                ContentControl control3 = ContentControl.instance;
                String s3 = (String) this.source.value;
                return s3;
            }
            case 3: {
                ContentControl control4 = ContentControl.instance;
                String s4 = (String) this.source.value;
                return s4;
            }
            case 4: {
                ContentControl control5 = ContentControl.instance;
                String s5 = (String) this.source.value;
                return s5;
            }
            case 5: {
                ContentControl control6 = ContentControl.instance;
                String s6 = (String) this.source.value;
                return s6;
            }
            case 6: {
                ContentControl control7 = ContentControl.instance;
                String s7 = (String) this.source.value;
                return s7;
            }
            // Cases 7 to 9, and 23 further down, return the value as a String without reading any
            // static field first.
            case 7: {
                String str = (String) this.source.value;
                return str;
            }
            case 8: {
                String s8 = (String) this.source.value;
                return s8;
            }
            case 9: {
                String s9 = (String) this.source.value;
                return s9;
            }
            // Cases 10 to 21 read CustomAnimationBindings.pathCache and return the value as an
            // AnimationTrack.
            case 10: {
                AnimalDataEntry control8 = CustomAnimationBindings.pathCache;
                AnimationTrack animationData = (AnimationTrack) this.source.value;
                return animationData;
            }
            case 11: {
                AnimalDataEntry control9 = CustomAnimationBindings.pathCache;
                AnimationTrack animationData2 = (AnimationTrack) this.source.value;
                return animationData2;
            }
            case 12: {
                AnimalDataEntry control10 = CustomAnimationBindings.pathCache;
                AnimationTrack animationData3 = (AnimationTrack) this.source.value;
                return animationData3;
            }
            case 13: {
                AnimalDataEntry control11 = CustomAnimationBindings.pathCache;
                AnimationTrack animationData4 = (AnimationTrack) this.source.value;
                return animationData4;
            }
            case 14: {
                AnimalDataEntry control12 = CustomAnimationBindings.pathCache;
                AnimationTrack animationData5 = (AnimationTrack) this.source.value;
                return animationData5;
            }
            case 15: {
                AnimalDataEntry control13 = CustomAnimationBindings.pathCache;
                AnimationTrack animationData6 = (AnimationTrack) this.source.value;
                return animationData6;
            }
            case 16: {
                AnimalDataEntry control14 = CustomAnimationBindings.pathCache;
                AnimationTrack animationData7 = (AnimationTrack) this.source.value;
                return animationData7;
            }
            case 17: {
                AnimalDataEntry control15 = CustomAnimationBindings.pathCache;
                AnimationTrack animationData8 = (AnimationTrack) this.source.value;
                return animationData8;
            }
            case 18: {
                AnimalDataEntry control16 = CustomAnimationBindings.pathCache;
                AnimationTrack animationData9 = (AnimationTrack) this.source.value;
                return animationData9;
            }
            case 19: {
                AnimalDataEntry control17 = CustomAnimationBindings.pathCache;
                AnimationTrack animationData10 = (AnimationTrack) this.source.value;
                return animationData10;
            }
            case 20: {
                AnimalDataEntry control18 = CustomAnimationBindings.pathCache;
                AnimationTrack animationData11 = (AnimationTrack) this.source.value;
                return animationData11;
            }
            case 21: {
                AnimalDataEntry control19 = CustomAnimationBindings.pathCache;
                AnimationTrack animationData12 = (AnimationTrack) this.source.value;
                return animationData12;
            }
            // Here the value itself is cast to AnimalDataEntry, the same type as pathCache in the
            // cases above, with no static read.
            case 22: {
                AnimalDataEntry control20 = (AnimalDataEntry) this.source.value;
                return control20;
            }
            case 23: {
                String str3 = (String) this.source.value;
                return str3;
            }
            // The only case that returns a DateTimeTicks.
            case 24: {
                DailyRewardsControl control21 = DailyRewardsControl.instance;
                DateTimeTicks previousTicks = (DateTimeTicks) this.source.value;
                return previousTicks;
            }
            // Returns a String like cases 0 to 9, but reads GameServicesControl.instance instead
            // of ContentControl.instance.
            case 25: {
                GameServicesControl control22 = GameServicesControl.instance;
                String achievementId = (String) this.source.value;
                return achievementId;
            }
            // Cases 26 to 28 and the default all read GenericCombatant.fieldInfos and cast to
            // ModCountArrayList, so any unlisted byte value behaves exactly like these three.
            case 26: {
                FieldInfo[] infoArr = GenericCombatant.fieldInfos;
                ModCountArrayList tile = (ModCountArrayList) this.source.value;
                return tile;
            }
            case 27: {
                FieldInfo[] infoArr2 = GenericCombatant.fieldInfos;
                ModCountArrayList tile2 = (ModCountArrayList) this.source.value;
                return tile2;
            }
            case 28: {
                FieldInfo[] infoArr3 = GenericCombatant.fieldInfos;
                ModCountArrayList tile3 = (ModCountArrayList) this.source.value;
                return tile3;
            }
            default: {
                FieldInfo[] infoArr4 = GenericCombatant.fieldInfos;
                ModCountArrayList tile4 = (ModCountArrayList) this.source.value;
                return tile4;
            }
        }
    }
}
