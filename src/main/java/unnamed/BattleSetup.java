/*
 * Deterministic number source: the constructor fills a 55-entry lagged state from the seed, and
 * each call to nextSeed advances two indices 21 apart and stores their difference back. Two
 * instances built from the same seed return identical sequences.
 */
package unnamed;

/**
 * The battle's seeded random generator. It is the subtractive generator of .NET System.Random
 * (Knuth), so two peers that share the seed draw the same numbers in the same order; nextSeed()
 * is Random.Next(): an int in [0, Int32.MaxValue), which callers scale by 1/Int32.MaxValue.
 */
public class BattleSetup {
    private static final int MBIG = Integer.MAX_VALUE;
    private static final int MSEED = 161803398;

    /**
     * Index 0 is never used; entries 1 to 55 hold the state.
     */
    private final int[] seedArray = new int[56];
    private int inext;
    private int inextp;

    /**
     * An unseeded generator (C# new Random()), seeded from the clock, for battles no peer has to
     * replay; the argument only selects this form.
     */
    public BattleSetup(byte unseeded) {
        this((int) System.nanoTime());
    }

    public BattleSetup(int seed) {
        // Math.abs(Integer.MIN_VALUE) stays negative, so that seed maps to Integer.MAX_VALUE;
        // seeds s and -s give the same sequence.
        int subtraction = (seed == Integer.MIN_VALUE) ? Integer.MAX_VALUE : Math.abs(seed);
        int mj = MSEED - subtraction;
        seedArray[55] = mj;
        int mk = 1;
        for (int i = 1; i < 55; i++) {
            // 21 and 55 are coprime, so i = 1 to 54 visits every index from 1 to 54 exactly once;
            // index 55 was set above.
            int ii = (21 * i) % 55;
            seedArray[ii] = mk;
            mk = mj - mk;
            if (mk < 0) {
                mk += MBIG;
            }
            mj = seedArray[ii];
        }
        // Four mixing passes subtract a lagged entry from every slot and wrap negatives, so every
        // value stays in [0, MBIG).
        for (int k = 1; k < 5; k++) {
            for (int i = 1; i < 56; i++) {
                seedArray[i] -= seedArray[1 + (i + 30) % 55];
                if (seedArray[i] < 0) {
                    seedArray[i] += MBIG;
                }
            }
        }
        inext = 0;
        // Starting the two indices 21 apart fixes the lag between the entries that each draw
        // subtracts.
        inextp = 21;
    }

    /** The next number, in [0, Int32.MaxValue). */
    public int nextSeed() {
        int locINext = inext + 1;
        if (locINext >= 56) {
            locINext = 1;
        }
        int locINextp = inextp + 1;
        if (locINextp >= 56) {
            locINextp = 1;
        }
        int retVal = seedArray[locINext] - seedArray[locINextp];
        if (retVal == MBIG) {
            retVal--;
        }
        // A negative difference wraps by adding MBIG: 5 - 9 = -4 becomes 2147483643.
        if (retVal < 0) {
            retVal += MBIG;
        }
        seedArray[locINext] = retVal;
        inext = locINext;
        inextp = locINextp;
        return retVal;
    }

    /** The next fraction in [0, 1), as Random.NextDouble(). */
    public double nextDouble() {
        // nextSeed is at most MBIG - 1, so the product stays below 1.0.
        return nextSeed() * (1.0 / MBIG);
    }
}
