/*
 * Holds a file array with a separate count; neither value is checked.
 */
package unnamed;

import java.io.File;

public final class FileBatch {

    public final File[] files;

    public final int count;

    public FileBatch(File[] files, int count) {
        this.files = files;
        this.count = count;
    }
}
