/*
 * Read-only window of length elements over another list, starting offset elements in. Index checks
 * use the window's own size, and reads are forwarded to the delegate with the offset added.
 */
package unnamed;

public final class ImmutableSubList extends Converters {
	public final Converters delegate;
	public final transient int length;
	public final transient int offset;

	public ImmutableSubList(Converters delegate, int offset, int length) {
		super();
		this.delegate = delegate;
		this.offset = offset;
		this.length = length;
	}

	@Override
	public final Object[] internalArray() {
		return this.delegate.internalArray();
	}

	@Override
	public final int internalOffset() {
		// Offsets stack, so with delegate offset 3 and this offset 2 the window starts at 5 in the
		// shared array.
		return this.delegate.internalOffset() + this.offset;
	}

	@Override
	public final int internalEnd() {
		// Continuing that example, length 4 makes the window end at 9, exclusive.
		return this.delegate.internalOffset() + this.offset + this.length;
	}

	@Override
	public final boolean isPartialView() {
		return true;
	}

	@Override
	public final Object get(int index) {
		// Indexes are checked against the window length, not the delegate's size.
		MeasurementServiceBase.checkElementIndex(index, this.length);
		return this.delegate.get(index + this.offset);
	}

	@Override
	public final Converters subList(int fromIndex, int toIndex) {
		MeasurementServiceBase.checkPositionIndexes(fromIndex, toIndex, this.length);
		// A nested range is mapped straight onto the delegate, so views never chain: offset 2 with
		// range 1 to 3 becomes delegate range 3 to 5.
		return this.delegate.subList(this.offset + fromIndex, this.offset + toIndex);
	}

	@Override
	public final int size() {
		return this.length;
	}
}
