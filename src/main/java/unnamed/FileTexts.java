/*
 * Passes calls on to kotlin.io's File.readLines and File.writeText with UTF-8 fixed; writeText
 * replaces any existing content, and IO errors propagate without a checked declaration.
 */
package unnamed;

import java.io.File;
import java.util.List;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/** Kotlin's File.readLines / File.writeText (UTF-8) under their renamed name. */
public final class FileTexts {
    private FileTexts() {
    }

    public static List<String> readLines(File file) {
        return FilesKt.readLines(file, Charsets.UTF_8);
    }

    public static void writeText(File file, String text) {
        FilesKt.writeText(file, text, Charsets.UTF_8);
    }
}
