/*
 * A message type with a shared default instance, created and registered with ft4.l in the static
 * block. The method f maps codes to a byte flag, a descriptor, a new instance, a wrapper or the
 * default itself. Code 2 and unknown codes throw.
 */
package unnamed;

public final class SerializedMessage extends ft4 {
	private int flags = 0;
	private static final SerializedMessage DEFAULT_INSTANCE;
	private Object payload;

	@Override
	public final Object f(final int methodToInvoke) {
		// Subtracting 1 maps codes 1 to 6 onto cases 0 to 5. For example, 6 becomes case 5 and
		// returns DEFAULT_INSTANCE.
		switch (methodToInvoke - 1) {
		case 0: {
			return (byte)1;
		}
		case 1: {
			// throw null raises a NullPointerException, so code 2 always fails.
			throw null;
		}
		case 2: {
			return new su4(DEFAULT_INSTANCE, "", new Object[] { "", "", b24.class, d14.class, });
		}
		case 3: {
			return new SerializedMessage();
		}
		case 4: {
			return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
		}
		case 5: {
			return DEFAULT_INSTANCE;
		}
		default: {
			throw null;
		}
		}
	}

	static {
		final SerializedMessage serializedMessage;
		serializedMessage = (DEFAULT_INSTANCE = new SerializedMessage());
		ft4.l(SerializedMessage.class, serializedMessage);
	}
}
