/*
 * Builds a pair from request info, read through a ValueSupplier's holder, and a Producer's value.
 * The constructor that ran sets kind, which picks the pair type.
 */
package unnamed;

public final class PairedSupplier implements Supplier3
{
	public final byte kind;
	public final ValueSupplier left;
	public final Producer right;

	public PairedSupplier(final ValueSupplier first, final Producer second) {
		this.kind = 0;
		this.left = first;
		this.right = second;
	}

	public PairedSupplier(final Producer first, final ValueSupplier second) {
		this.kind = 1;
		this.right = first;
		this.left = second;
	}

	@Override
	public Object get() {
		byte kind = this.kind;
		final ValueSupplier values = this.left;
		final Producer producer = this.right;
		// Kind 1 calls the producer before reading the request info. Kind 0, and any other value,
		// reads the request info and passes it to checkNotNull first, then calls the producer.
		switch (kind) {
			case 1:
				final DataStore store = (DataStore) producer.get();
				final RequestInfo reversedInfo = (RequestInfo) values.holder.requestInfo;
				ClientFactoryImpl.checkNotNull(reversedInfo);
				return new ReversedRequestPair(store, reversedInfo);
			case 0:
			default:
				final RequestInfo requestInfo = (RequestInfo) values.holder.requestInfo;
				ClientFactoryImpl.checkNotNull(requestInfo);
				final ConfigValue configValue = (ConfigValue) producer.get();
				return new RequestPair(requestInfo, configValue);
		}
	}
}
