/*
 * A single function object that serves many lookups through a byte selector. invoke casts its
 * argument to the type that the chosen case expects, then returns a field, a getter result, or an
 * enum entry found from an int. The caller must pair fieldId with an argument of the matching
 * type, because a mismatch throws ClassCastException. The int-taking cases unbox the argument, so
 * a null there throws NullPointerException. fieldId is fixed at construction, so each instance
 * always performs the same lookup.
 */
package unnamed;

import dranonor.game.AchievementsControl;
import dranonor.game.AdvertControl;
import dranonor.game.AgeGate;
import dranonor.game.AgeSignals;
import dranonor.game.Ally;

/**
 * Returns the property of the argument, or the enum value for an int argument, selected by {@code fieldId}.
 */
public final class FieldGetter implements Function1
{
    /**
     * Cases 0 to 28 have their own lookup. Any other value, including negative bytes, falls to the
     * default branch and reads Ally.levelNumber.
     */
    public final byte fieldId;
    
    public FieldGetter(final byte fieldId) {
        this.fieldId = fieldId;
    }
    
    @Override
    public final Object invoke(final Object o) {
        switch ((int)this.fieldId) {
            default: {
                return ((Ally) o).levelNumber;
            }
            case 0: {
                return ((AchievementsControl) o).getHardSpacerTextColor();
            }
            case 1: {
                return ((AchievementsControl) o).getExtremeSpacerTextColor();
            }
            case 2: {
                return ((AchievementsControl) o).getUnlockedMediumSprite();
            }
            case 3: {
                return ((AchievementsControl) o).getUnlockedHardSprite();
            }
            case 4: {
                return ((AchievementsControl) o).getUnlockedExtremeSprite();
            }
            case 5: {
                return ((AdvertControl) o).l;
            }
            case 6: {
                return ((AdvertControl) o).n;
            }
            case 7: {
                // The argument is unboxed from Integer, and the enum lookup is left to the
                // companion's fromValue.
                return AdvertControl.debug_startup.Companion.fromValue((int)o);
            }
            case 8: {
                return ((AdvertControl) o).o;
            }
            case 9: {
                // Linear scan that stops at the first entry whose value equals n. For example, n =
                // 3 returns the entry with value 3. If no entry matches, the variable stays null.
                final int n = (int)o;
                AdvertControl.ad_providers ad_providers = null;
                for (final Object entry : AdvertControl.ad_providers.entries) {
                    if (((AdvertControl.ad_providers) entry).value == n) {
                        ad_providers = (AdvertControl.ad_providers) entry;
                        break;
                    }
                }
                if (ad_providers != null) {
                    return ad_providers;
                }
                // An unmatched value is logged rather than thrown, so the caller receives null and
                // must handle it.
                Logger3.log(StringUtils.concatIntAndString(n, "ad_providers: "));
                return null;
            }
            case 10: {
                return ((AdvertControl) o).p;
            }
            case 11: {
                return ((AdvertControl) o).t;
            }
            case 12: {
                return ((AdvertControl) o).u;
            }
            case 13: {
                return ((AdvertControl) o).m;
            }
            case 14: {
                // The argument is ignored and Unit is returned, so this selector acts as a no-op
                // function.
                return kotlin.Unit.INSTANCE;
            }
            case 15: {
                return AgeGate.age_gate_context.Companion.fromValue((int)o);
            }
            case 16: {
                return ((AgeGate) o).t;
            }
            case 17: {
                return ((AgeGate) o).m;
            }
            case 18: {
                return ((AgeGate) o).n;
            }
            case 19: {
                return ((AgeGate) o).o;
            }
            case 20: {
                return ((AgeGate) o).p;
            }
            case 21: {
                return ((AgeGate) o).l;
            }
            case 22: {
                return ((AgeGate) o).q;
            }
            case 23: {
                return ((AgeGate) o).r;
            }
            case 24: {
                // Same scan-then-log pattern as case 9, applied to the age_signal_mode entries.
                final int n2 = (int)o;
                AgeSignals.age_signal_mode age_signal_mode = null;
                for (final Object entry : AgeSignals.age_signal_mode.entries) {
                    if (((AgeSignals.age_signal_mode) entry).value == n2) {
                        age_signal_mode = (AgeSignals.age_signal_mode) entry;
                        break;
                    }
                }
                if (age_signal_mode != null) {
                    return age_signal_mode;
                }
                Logger3.log(StringUtils.concatIntAndString(n2, "age_signal_mode: "));
                return null;
            }
            case 25: {
                return ((AgeGate) o).s;
            }
            case 26: {
                return ((Ally) o).healthbarObject;
            }
            case 27: {
                return ((Ally) o).healthbarGreen;
            }
            case 28: {
                return ((Ally) o).healthbarNumber;
            }
        }
    }
}
