/*
 * Read-only iterator over a buffered reader's lines. It reads one line ahead and remembers the end
 * of input, so the reader is not read again after it returns null.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Iterator;

public final class LineIterator implements Iterator, ReadOnlyMarker {
  public String nextLine;
  public boolean exhausted;
  public final ReaderHolder source;

  public LineIterator(ReaderHolder readerHolder) {
    this.source = readerHolder;
  }

  @Override // java.util.Iterator
  public final boolean hasNext() {
    try {
      // Reads only when no line is buffered, so repeated hasNext calls skip nothing; once readLine
      // returns null, exhausted stops any further reads.
      if (this.nextLine == null && !this.exhausted) {
        this.nextLine = ((BufferedReader) this.source.reader).readLine();
        if (this.nextLine == null) {
          this.exhausted = true;
        }
      }
    } catch (IOException e) {
      // IOException is rethrown unchecked, since Iterator methods cannot declare it.
      throw sneakyThrow(e);
    }
    if (this.nextLine != null) {
      return true;
    }
    return false;
  }

  @Override // java.util.Iterator
  public final Object next() {
    if (hasNext()) {
      String str = this.nextLine;
      // Clearing the buffer makes the next hasNext read a fresh line.
      this.nextLine = null;
      return str;
    }
    IteratorErrors.noSuchElement();
    return null;
  }

  @Override // java.util.Iterator
  public final void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  // throws a checked exception without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
