package unnamed;

import org.json.JSONObject;

/**
 * Supplier that retrieves values from an {@link AdResponseHolder}.
 */
public final class ValueSupplier implements Supplier3
{
	/** The type of value to supply. */
	public final byte kind;

	/** The {@link AdResponseHolder} that the values are read from. */
	public final AdResponseHolder holder;

	/**
	 * Creates a new instance.
	 *
	 * @param holder {@link AdResponseHolder} that the values are read from
	 * @param kind   the type of value to supply
	 */
	public ValueSupplier(AdResponseHolder holder, byte kind)
	{
		this.kind = kind;
		this.holder = holder;
	}

	@Override
	public Object get()
	{
		byte kind = this.kind;
		switch (kind)
		{
			case 0:
				final JSONObject json = (JSONObject) holder.json;
				ClientFactoryImpl.checkNotNull(json);
				return json;
			case 1:
				final RequestInfo requestInfo = (RequestInfo) holder.requestInfo;
				ClientFactoryImpl.checkNotNull(requestInfo);
				return requestInfo;
			case 2:
				return (ResponseData) holder.responseData;
			default:
				return (SafeBrowsingClient) holder.safeBrowsingClient;
		}
	}
}
