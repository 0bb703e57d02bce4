/*
 * Defines a message type whose single shared default instance is registered when the class loads.
 * The static setters write a field straight into a given instance and set a presence bit for it.
 * dynamicMethod answers the generic message code by kind, returning the default instance, a new
 * instance, a builder over the default, or the layout info.
 */
package unnamed;

public final class SessionInfo extends LiteMessage {
	
	private static final SessionInfo DEFAULT_INSTANCE_HOLDER = new SessionInfo();
	/**
	 * Presence bits: 1 marks the header as set and 2 marks the timestamp, so setting both leaves
	 * the value 3.
	 */
	private int bitField;
	private MessageHeader header;
	private long timestampMillis;

	static {
		// Runs in the static initializer, so lookups by class can find the default instance as
		// soon as the class loads.
		LiteMessage.registerDefaultInstance(SessionInfo.class, DEFAULT_INSTANCE_HOLDER);
	}

	public static Builder2 newBuilder() {
		return (Builder2)DEFAULT_INSTANCE_HOLDER.createBuilder();
	}

	public static void setHeader(SessionInfo sessionInfo, MessageHeader header) {
		sessionInfo.header = header;
		sessionInfo.bitField |= 1;
	}

	public static void setTimestampMillis(SessionInfo sessionInfo, long timestampMillis) {
		sessionInfo.bitField |= 2;
		sessionInfo.timestampMillis = timestampMillis;
	}

	// Kinds: 1 initialization state, 3 message info, 4 new instance, 5 new builder, 6 default instance.
	@Override
	public final Object dynamicMethod(int methodKind) {
		// Shifts the kind down by one before testing it, so kind 5 becomes index 4 and returns a
		// new builder wrapping the default instance.
		int index = methodKind - 1;
		if (index != 0) {
			if (index != 2) {
				if (index != 3) {
					if (index != 4) {
						if (index != 5) {
							throw null;
						}
						return SessionInfo.DEFAULT_INSTANCE_HOLDER;
					}
					return new Builder2(SessionInfo.DEFAULT_INSTANCE_HOLDER);
				}
				return new SessionInfo();
			}
			Object[] objArray = new Object[]{"", "", ""};
			SessionInfo sessionInfo3 = SessionInfo.DEFAULT_INSTANCE_HOLDER;
			return new RawMessageInfo(sessionInfo3, "", objArray);
		}
		return (byte)1;
	}
}
