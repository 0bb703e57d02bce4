/*
 * Callback taking a list of candidates with a validity flag.
 */
package unnamed;

import java.util.ArrayList;

public interface ResultCallback3 {
    void onResult(ArrayList candidate, boolean valid);
}
