/*
 * Mutable set of session limits, flags, converter values, a mode, tags and extras. The no-argument
 * constructor sets all six limits and both counts to Integer.MAX_VALUE, the three flags to true,
 * the converter fields to Converter2.EMPTY and the mode to ModeValue.DEFAULT, with empty tags and
 * extras. copyFrom overwrites every field from a SessionSnapshot.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public class SessionState {
    public SessionState() {
        limitA = Integer.MAX_VALUE;
        this.limitB = Integer.MAX_VALUE;
        limitC = Integer.MAX_VALUE;
        limitD = Integer.MAX_VALUE;
        this.limitE = Integer.MAX_VALUE;
        limitF = Integer.MAX_VALUE;
        enabledG = true;
        enabledH = true;
        ConverterFactory factory = Converters.VALUE_FACTORY;
        Converter2 empty = Converter2.EMPTY;
        // All eight converter fields share the one EMPTY instance.
        valueI = empty;
        valueJ = empty;
        valueK = empty;
        valueL = empty;
        valueM = empty;
        countN = Integer.MAX_VALUE;
        countO = Integer.MAX_VALUE;
        valueP = empty;
        modeQ = ModeValue.DEFAULT;
        valueR = empty;
        flagS = true;
        valueT = empty;
        extras = new HashMap();
        tags = new HashSet();
    }

    public boolean enabledH;
    public int countO;
    public int limitB;
    public int limitC;
    public HashSet tags;
    public boolean flagS;
    public boolean enabledG;
    public Converter2 valueI;
    public Converter2 valueT;
    public Converter2 valueL;
    public int countN;
    public int limitA;
    public Converter2 valueM;
    public HashMap extras;
    public int limitF;
    public int limitD;
    public int limitE;
    public ModeValue modeQ;
    public Converter2 valueJ;
    public Converter2 valueR;
    public Converter2 valueP;
    public Converter2 valueK;

    /**
     * @param snapshot captured copy
     */
    public final void copyFrom(SessionSnapshot snapshot) {
        limitA = snapshot.limitA;
        limitB = snapshot.limitB;
        limitC = snapshot.limitC;
        limitD = snapshot.limitD;
        limitE = snapshot.limitE;
        limitF = snapshot.limitF;
        enabledG = snapshot.enabledG;
        enabledH = snapshot.enabledH;
        valueJ = snapshot.valueJ;
        valueI = snapshot.valueI;
        valueK = snapshot.valueK;
        valueL = snapshot.valueL;
        valueM = snapshot.valueM;
        countN = snapshot.countN;
        countO = snapshot.countO;
        valueP = snapshot.valueP;
        modeQ = snapshot.modeQ;
        valueR = snapshot.valueR;
        flagS = snapshot.flagT;
        valueT = snapshot.valueS;
        // Tags and extras are copied into new collections, so later adds or removes on either side
        // stay apart, but the elements themselves are shared. A null set or map in the snapshot
        // throws NullPointerException.
        tags = new HashSet(snapshot.tags);
        extras = new HashMap(snapshot.extras);
    }

    // leaves every field at its default value
    public SessionState(int unused) {
    }
}
