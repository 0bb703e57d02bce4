/*
 * Holds elements stored as String, ByteString2 or raw UTF-8 byte arrays and presents them all as
 * Strings, decoding on access. get caches the decoded String back into the list when the stored
 * bytes are valid UTF-8, so later reads skip decoding; getRaw and asUnmodifiableList expose the
 * stored form. Each mutator calls ensureIsMutable first, and all except set bump modCount
 * afterwards.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringArrayList extends AbstractMutableList implements LazyStringList, RandomAccess {
  public final List list;

  static {
    // Builds the immutable empty list; the instance is not kept
    new LazyStringArrayList();
  }

  public LazyStringArrayList() {
    // Passes false to the base where the ArrayList constructor passes true, and shares the JDK's
    // empty list as backing store.
    super(false);
    list = Collections.EMPTY_LIST;
  }

  public LazyStringArrayList(int initialCapacity) {
    this(new ArrayList(initialCapacity));
  }

  public LazyStringArrayList(ArrayList list) {
    super(true);
    this.list = list;
  }

  @Override
  public final void add(int index, Object element) {
    // The cast means only Strings enter through add and set; ByteString2 elements enter through
    // addByteString.
    String s = (String) element;
    ensureIsMutable();
    list.add(index, s);
    modCount++;
  }

  @Override
  public final boolean addAll(Collection collection) {
    return addAll(list.size(), collection);
  }

  @Override
  public final boolean addAll(int index, Collection collection) {
    ensureIsMutable();
    // Take the raw elements of another lazy list without decoding them
    if (collection instanceof LazyStringList) {
      // Copies the other list's stored elements as they are, so ByteString2 or byte[] entries are
      // not decoded on the way in.
      collection = ((LazyStringList) collection).asUnmodifiableList();
    }

    boolean ret = list.addAll(index, collection);
    modCount++;
    return ret;
  }

  @Override
  public final void clear() {
    ensureIsMutable();
    list.clear();
    modCount++;
  }

  @Override
  public final Object get(int index) {
    final Object o = list.get(index);
    if (o instanceof String) {
      return (String) o;
    }
    if (o instanceof ByteString2) {
      final ByteString2 bs = (ByteString2) o;
      final String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        // Only valid UTF-8 is cached; invalid input keeps its original bytes and is decoded again
        // on every read.
        list.set(index, s);
      }
      return s;
    }
    final byte[] ba = (byte[]) o;
    final String s = new String(ba, Charsets.UTF_8);
    // The same caching rule for byte arrays, decided by this check over the range 0 to ba.length;
    // the String constructor replaces malformed bytes rather than throwing.
    if (com.google.protobuf.q.a.n(0, ba.length, ba)) {
      list.set(index, s);
    }
    return s;
  }

  @Override
  public final BaseMarker copyWithCapacity(int i) {
    // The new capacity must be at least the current size: with 5 elements, i = 8 gives a mutable
    // copy with capacity 8 holding the same 5 raw elements, while i = 4 goes to
    // throwIllegalArgument.
    if (i >= list.size()) {
      ArrayList newList = new ArrayList<>(i);
      newList.addAll(list);
      return new LazyStringArrayList(newList);
    }
    TransportContextLoader.throwIllegalArgument();
    return null;
  }

  @Override
  public final Object getRaw(int index) {
    return list.get(index);
  }

  @Override
  public final Object remove(int index) {
    ensureIsMutable();
    Object ret = list.remove(index);
    modCount++;
    if (ret instanceof String) {
      return (String)ret;
    }

    if (ret instanceof ByteString2) {
      return ((ByteString2) ret).toStringUtf8();
    }
    byte[] bytes = (byte[]) ret;
    return new String(bytes, Charsets.UTF_8);
  }

  @Override
  public final Object set(int index, Object element) {
    String s = (String) element;
    ensureIsMutable();
    // Returns the replaced element decoded to a String, and unlike the other mutators leaves
    // modCount unchanged.
    Object o = list.set(index, s);
    if (o instanceof String) {
      return (String) o;
    }
    if (o instanceof ByteString2) {
      return ((ByteString2) o).toStringUtf8();
    }
    return new String((byte[]) o, Charsets.UTF_8);
  }

  @Override
  public final int size() {
    return list.size();
  }

  @Override
  public final void addByteString(ByteString2 element) {
    ensureIsMutable();
    list.add(element);
    modCount++;
  }

  @Override
  public final List asUnmodifiableList() {
    return Collections.unmodifiableList(list);
  }

  @Override
  public final LazyStringList asReadOnly() {
    // Mutable lists are wrapped in a read-only view; an immutable one is returned as is.
    return isMutable ? new UnmodifiableLazyStringList(this) : this;
  }
}
