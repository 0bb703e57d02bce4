/*
 * Copies with overwrite true, so an existing dst file is replaced; the mask argument never reaches
 * copyTo.
 */
package unnamed;

import java.io.File;

import kotlin.io.FilesKt;

/** kotlin.io {@code File.copyTo} under another name; {@code mask} is Kotlin's default-argument mask. */
public final class FileUtils {
    private FileUtils() {
    }

    /** Copies {@code src} over {@code dst}; the buffer size is the default one. */
    public static File copyFile(File src, File dst, int mask) {
        return FilesKt.copyTo(src, dst, true, 8192);
    }
}
