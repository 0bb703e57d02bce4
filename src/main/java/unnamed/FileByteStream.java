/*
 * Opens one file as either an output or an input stream, chosen once in the constructor. write
 * forwards bytes to the output stream, and close shuts whichever stream was opened. Every method
 * catches Throwable and rethrows it unchanged through sneakyThrow, so IOException reaches callers
 * without being declared.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Objects;

public final class FileByteStream extends ByteSinkBase {

  /** Opens the file for reading, or for writing when writing or creating is requested. */
  public FileByteStream(String path, FileMode writeMode, AccessMode accessMode) {
    super();
    try {
      this.file = new File(Objects.requireNonNull(path));
      // Write access or Create mode opens the file for output and first creates any missing parent
      // directories. Only Append keeps existing content; any other mode truncates the file.
      // Everything else opens for input, which fails if the file does not exist.
      if (accessMode == AccessMode.Write || writeMode == FileMode.Create) {
        final File parentFile = file.getParentFile();
        if (parentFile != null) {
          parentFile.mkdirs();
        }

        outputStream = new FileOutputStream(file, writeMode == FileMode.Append);
      } else {
        inputStream = new FileInputStream(file);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * If closing the input stream throws, the output stream is left open.
   */
  public final void close() {
      try {
          if (this.inputStream != null) {
              this.inputStream.close();
          }

          if (this.outputStream != null) {
              this.outputStream.close();
          }

      } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
      }
  }

  @Override
  public final void write(int count, byte[] bytes) {
      try {
          OutputStream output = this.outputStream;
          output.write(bytes, 0, count);
      } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
      }
  }

  /** Rethrows any throwable, checked ones included, without wrapping it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable escapes unchanged. The RuntimeException
    // return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }

  public FileOutputStream outputStream;
  public FileInputStream inputStream;
  public final File file;
}
