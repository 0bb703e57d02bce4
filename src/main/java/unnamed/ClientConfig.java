/*
 * Protocol-buffer-style message with several boolean flags and an integer timeout, backed by one
 * shared default instance that the static block builds and registers. The message runtime reaches
 * the class through dynamicMethod, and callers read the stored values through the getters.
 */
package unnamed;

public final class ClientConfig extends GeneratedMessage {
	private static final ClientConfig DEFAULT_INSTANCE;
	private int bitField0_;
	private boolean cacheEnabled_;
	private boolean debugMode_;
	private boolean strictMode_;
	/**
	 * Each new instance, the default one included, starts with 5000 here, so getTimeoutMillis on
	 * the default instance returns 5000.
	 */
	private int timeoutMillis_ = 5000;
	private boolean trackingEnabled_;

	static {
		DEFAULT_INSTANCE = new ClientConfig();
		// Registration runs after construction, so the runtime is handed a non-null default.
		GeneratedMessage.registerDefaultInstance(ClientConfig.class, DEFAULT_INSTANCE);
	}

	@Override
	public final Object dynamicMethod(int method, GeneratedMessage argument)
{
		// Only indexes 2, 3 and 4 are handled: message info over the default instance, a fresh
		// empty instance, and a wrapper around the default.
		switch(ProtoUtil.methodIndex(method)) {
			case 2: {
				return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
			}
			case 3: {
				return new ClientConfig();
			}
			case 4: {
				return new DefaultInstance(DEFAULT_INSTANCE);
			}
		}

		// Any other index falls through to null, so callers must not expect an object for it.
		return null;
	}

	public static ClientConfig getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public final boolean isTrackingEnabled()
	{
		return this.trackingEnabled_;
	}

	public final boolean isCacheEnabled() {
		return this.cacheEnabled_;
	}

	public final int getTimeoutMillis() {
		return this.timeoutMillis_;
	}
}
