/*
 * Implements a single Function whose behaviour is fixed by the id byte passed at construction. Ids
 * 0, 2 to 18 and 20 read one property of a CustomParticleSystem2, and 21 to 23 read one value of a
 * DailyRewardsControl. Ids 1 and 19 turn an Integer into an emission_style or orientation
 * constant, 24 renders a map entry as text, and the rest parse a String into a date-time. A caller
 * picks the id, as DataBundle.toString does with 24, and must pass an object of the type that
 * branch casts to, or a ClassCastException follows. The result comes back as Object, for the
 * caller to cast.
 */
package unnamed;

import dranonor.game.BattleShared;
import dranonor.game.CustomParticleSystem2;
import dranonor.game.DailyRewardsControl;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

// One function object per id: reads a field, maps an int to an enum value, formats a map entry or parses a date.
public final class FieldSelector implements Function {
    /**
     * Fixed at construction and read on every invoke. Any id outside 0 to 28, negative ids
     * included, takes the default branch.
     */
    public final byte id;

    public FieldSelector(byte id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        LocalDateTime innerMethod;
        Object fieldVal;
        switch (this.id) {
            // Calling getClass on the cast object throws NullPointerException for a null input, so
            // a null fails here instead of being mistaken for a field that holds null. The same
            // pattern recurs in each field-reading case.
            case 0: {
                Combatant[] combatants = CustomParticleSystem2.combatants;
                ((CustomParticleSystem2) obj).getClass();
                fieldVal = ((CustomParticleSystem2) obj).emissionStyle;
                break;
            }
            // Finds the emission_style constant whose value equals the given integer by a linear
            // search of entries. For example, 3 returns the constant whose value is 3, if there is
            // one.
            case 1: {
                // Unboxing with intValue throws NullPointerException on a null input.
                int intVal = ((Integer) obj).intValue();
                Combatant[] combatants = CustomParticleSystem2.combatants;
                CustomParticleSystem2.emission_style.Companion.getClass();
                List<Object> values = CustomParticleSystem2.emission_style.entries;
                Iterator<Object> iterator = values.iterator();
                Object enumVal = null;
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Object next = iterator.next();
                    CustomParticleSystem2.emission_style emission_style1 = (CustomParticleSystem2.emission_style) next;
                    // The first match in entries order wins, so if two constants shared a value
                    // the later one would never be returned.
                    if (emission_style1.value == intVal) {
                        enumVal = next;
                        break;
                    }
                }

                // An unmatched integer is reported through Logger3 with a message built by
                // concatIntAndString, and the case returns null rather than throwing. Callers of
                // id 1 must handle a null result.
                if (((CustomParticleSystem2.emission_style) enumVal) == null) {
                    Logger3.report(StringUtils.concatIntAndString(intVal, "emission_style: "));
                    fieldVal = null;
                    break;
                } else {
                    fieldVal = (CustomParticleSystem2.emission_style) enumVal;
                    break;
                }
            }
            // Cases 2 to 18 and 20 repeat the shape of case 0. Each reads a different field of the
            // particle system, and that field is the only difference.
            case 2: {
                Combatant[] combatants = CustomParticleSystem2.combatants;
                ((CustomParticleSystem2) obj).getClass();
                fieldVal = ((CustomParticleSystem2) obj).scaleMax;
                break;
            }
            case 3: {
                Combatant[] combatants = CustomParticleSystem2.combatants;
                ((CustomParticleSystem2) obj).getClass();
                fieldVal = ((CustomParticleSystem2) obj).spin;
                break;
            }
            case 4: {
                Combatant[] combatants = CustomParticleSystem2.combatants;
                ((CustomParticleSystem2) obj).getClass();
                fieldVal = ((CustomParticleSystem2) obj).spinMax;
                break;
            }
            case 5: {
                Combatant[] combatants = CustomParticleSystem2.combatants;
                ((CustomParticleSystem2) obj).getClass();
                fieldVal = ((CustomParticleSystem2) obj).lifetime;
                break;
            }
            case 6: {
                Combatant[] combatants = CustomParticleSystem2.combatants;
                ((CustomParticleSystem2) obj).getClass();
                fieldVal = ((CustomParticleSystem2) obj).color;
                break;
            }
            case 7: {
                Combatant[] combatants = CustomParticleSystem2.combatants;
                ((CustomParticleSystem2) obj).getClass();
                fieldVal = ((CustomParticleSystem2) obj).particlePrefab;
                break;
            }
            case 8: {
                Combatant[] combatants = CustomParticleSystem2.combatants;
                ((CustomParticleSystem2) obj).getClass();
                fieldVal = ((CustomParticleSystem2) obj).alphaCurve;
                break;
            }
            case 9: {
                Combatant[] combatants = CustomParticleSystem2.combatants;
                ((CustomParticleSystem2) obj).getClass();
                fieldVal = ((CustomParticleSystem2) obj).sizeCurve;
                break;
            }
            case 10: {
                Combatant[] combatants = CustomParticleSystem2.combatants;
                ((CustomParticleSystem2) obj).getClass();
                fieldVal = ((CustomParticleSystem2) obj).angleMin;
                break;
            }
            case 11: {
                Combatant[] combatants = CustomParticleSystem2.combatants;
                ((CustomParticleSystem2) obj).getClass();
                fieldVal = ((CustomParticleSystem2) obj).angleMax;
                break;
            }
            case 12: {
                Combatant[] combatants = CustomParticleSystem2.combatants;
                ((CustomParticleSystem2) obj).getClass();
                fieldVal = ((CustomParticleSystem2) obj).renderStyle;
                break;
            }
            case 13: {
                Combatant[] combatants = CustomParticleSystem2.combatants;
                ((CustomParticleSystem2) obj).getClass();
                fieldVal = ((CustomParticleSystem2) obj).emitOnStart;
                break;
            }
            case 14: {
                Combatant[] combatants = CustomParticleSystem2.combatants;
                ((CustomParticleSystem2) obj).getClass();
                fieldVal = ((CustomParticleSystem2) obj).emitCount;
                break;
            }
            case 15: {
                Combatant[] combatants = CustomParticleSystem2.combatants;
                ((CustomParticleSystem2) obj).getClass();
                fieldVal = ((CustomParticleSystem2) obj).lifetimeMax;
                break;
            }
            case 16: {
                Combatant[] combatants = CustomParticleSystem2.combatants;
                ((CustomParticleSystem2) obj).getClass();
                fieldVal = ((CustomParticleSystem2) obj).emitInterval;
                break;
            }
            case 17: {
                Combatant[] combatants = CustomParticleSystem2.combatants;
                ((CustomParticleSystem2) obj).getClass();
                fieldVal = ((CustomParticleSystem2) obj).duration;
                break;
            }
            case 18: {
                Combatant[] combatants = CustomParticleSystem2.combatants;
                ((CustomParticleSystem2) obj).getClass();
                fieldVal = ((CustomParticleSystem2) obj).orientation;
                break;
            }
            // Unlike case 1, this case hands the whole lookup, including what happens for an
            // integer with no constant, to orientation.Companion.fromValue. A null Integer fails
            // at intValue.
            case 19: {
                int intVal = ((Integer) obj).intValue();
                Combatant[] combatants = CustomParticleSystem2.combatants;
                BattleShared.orientation.Companion.getClass();
                fieldVal = BattleShared.orientation.Companion.fromValue(intVal);
                break;
            }
            case 20: {
                Combatant[] combatants = CustomParticleSystem2.combatants;
                ((CustomParticleSystem2) obj).getClass();
                fieldVal = ((CustomParticleSystem2) obj).scale;
                break;
            }
            // Cases 21 to 23 read firstValue, secondValue and thirdValue of a DailyRewardsControl,
            // in that order.
            case 21: {
                DailyRewardsControl controlInstance = DailyRewardsControl.instance;
                ((DailyRewardsControl) obj).getClass();
                fieldVal = ((DailyRewardsControl) obj).firstValue;
                break;
            }
            case 22: {
                DailyRewardsControl controlInstance = DailyRewardsControl.instance;
                ((DailyRewardsControl) obj).getClass();
                fieldVal = ((DailyRewardsControl) obj).secondValue;
                break;
            }
            case 23: {
                DailyRewardsControl controlInstance = DailyRewardsControl.instance;
                ((DailyRewardsControl) obj).getClass();
                fieldVal = ((DailyRewardsControl) obj).thirdValue;
                break;
            }
            // Formats a Map.Entry as the key, " : ", then the value. The key is cast to String, so
            // a non-String key throws ClassCastException.
            case 24: {
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                Object key = entry.getKey();
                Object value = entry.getValue();
                // Arrays.toString makes an Object[] value show its elements instead of its
                // identity. For example, key "a" with value {1, 2} becomes "a : [1, 2]".
                if (value instanceof Object[]) {
                    value = Arrays.toString((Object[]) value);
                    value.getClass();
                }

                fieldVal = ((String) key) + " : " + value;
                break;
            }
            // Parses ISO text that must carry a zone offset such as +01:00. Malformed text throws
            // DateTimeParseException.
            case 25:
                fieldVal = OffsetDateTime.parse((String) obj);
                break;
            // Parses ISO local date-time text with no offset. Text that carries an offset, or that
            // lacks a time, throws DateTimeParseException.
            case 26: {
                LocalDateTime innerMethod2 = LocalDateTime.parse((String) obj);
                fieldVal = innerMethod2;
                break;
            }
            // Accepts a date alone and returns it at midnight, so the result is a LocalDateTime
            // like those of cases 26 and 28.
            case 27:
                fieldVal = LocalDate.parse((String) obj).atStartOfDay();
                break;
            // Builds a fresh US-locale formatter on every call and parses with it. The default
            // branch below does the same for every other id.
            case 28: {
                String date = (String) obj;
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("", Locale.US);
                innerMethod = LocalDateTime.parse(date, formatter);
                fieldVal = innerMethod;
                break;
            }
            default: {
                String date = (String) obj;
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("", Locale.US);
                innerMethod = LocalDateTime.parse(date, formatter);
                fieldVal = innerMethod;
                break;
            }
        }
        // Every branch ends here with its value as a plain Object. Any primitive field read above
        // comes back boxed.
        return fieldVal;
    }
}
