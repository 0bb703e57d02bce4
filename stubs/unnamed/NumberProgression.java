// Stand-in for the Kotlin stdlib's IntProgression: first..last by step.
package unnamed;

import java.util.Iterator;

public class NumberProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public NumberProgression(int first, int last, int step) {
        if (step == 0) throw new IllegalArgumentException("Step must be non-zero.");
        this.first = first;
        // Last is kept as given, while Kotlin rounds it down to the final element the step reaches
        // (1 to 9 by 3 gives 7).
        this.last = last;
        this.step = step;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new ProgressionIterator(first, last, step);
    }
}
