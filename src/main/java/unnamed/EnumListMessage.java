/*
 * A message type with one shared default instance. The static block creates that instance and
 * registers it with wf4.s. Then u, chosen by the code that ProtoUtil.C derives, returns a
 * descriptor, a fresh instance or a factory around the default.
 */
package unnamed;

public final class EnumListMessage extends wf4 {
	private int bitField0;
	private int value;
	private ag4 items = xf4.e;
	private static final EnumListMessage DEFAULT_INSTANCE;
	public static final int VALUE_TWO = 2;
	public static final int VALUE_ONE = 1;

	@Override
	public final Object u(final int methodToInvoke, final wf4 message) {
		switch (ProtoUtil.C(methodToInvoke)) {
		case 2: {
			return new sg4(DEFAULT_INSTANCE, "", new Object[] { "", "", Values.y, "", });
		}
		case 3: {
			return new EnumListMessage();
		}
		case 4: {
			return new ProtoDefaultFactory(DEFAULT_INSTANCE);
		}
		default: {
			// Any other derived code, including 0 and 1, yields null rather than an exception.
			return null;
		}
		}
	}

	static {
		final EnumListMessage enumListMessage;
		// Assigned during class initialization, so the default exists before any call to u can
		// return it.
		enumListMessage = (DEFAULT_INSTANCE = new EnumListMessage());
		wf4.s(EnumListMessage.class, enumListMessage);
	}
}
