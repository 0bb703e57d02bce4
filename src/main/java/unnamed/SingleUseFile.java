package unnamed;

import java.io.File;

/**
 * Hands out its file on the first call only; later calls return {@code null}.
 */
public final class SingleUseFile extends FileWrapper {

  public boolean taken;

  public SingleUseFile(File file) {
    super(file);
  }

  @Override
  public final File takeFile() {
    if (taken) {
      return null;
    }

    taken = true;
    return file;
  }
}
