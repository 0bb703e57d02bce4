/*
 * Copies with overwrite false, so an existing target makes Kotlin's copyTo throw; mask does not
 * change the call.
 */
package unnamed;

import java.io.File;

/** File copy (kotlin io copyTo, no overwrite); the int is the default-argument mask. */
public final class FileCopy {
    private FileCopy() {
    }

    public static File copy(File source, File target, int mask) {
        return kotlin.io.FilesKt.copyTo(source, target, false, 8192);
    }
}
