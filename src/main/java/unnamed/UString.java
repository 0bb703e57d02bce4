/*
 * Joins a directory and a name through java.io.File; for example, "a" and "b.txt" give "a/b.txt".
 */
package unnamed;

import java.io.File;

/**
 * Path helpers (C# Path.Combine).
 */
public final class UString {
    private UString() {
    }

    public static String formatFileName(String dir, String name) {
        return new File(dir, name).getPath();
    }
}
