package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** {@link Parcelable} holding a tag and a count. */
public final class TaggedCount extends ParcelableBase
{
	/** Tag */
	public final String tag;

	/** Count */
	public final int count;

	/**
	 * Creates a new instance.
	 *
	 * @param tag the tag or {@code null}
	 * @param count count
	 */
	public TaggedCount(final String tag, final int count)
	{
		this.tag = (tag == null) ? "" : tag;
		this.count = count;
	}

	/** Parcelable.Creator of {@link TaggedCount}. */
	@SuppressWarnings("unused")
	public static final Parcelable.Creator<TaggedCount> CREATOR =
			new ParcelCreator((byte) 2);

	@Override
	public void writeToParcel(final Parcel parcel, final int flags)
	{
		final int prologueHeader = MethodInvoker.beginObjectHeader(20293, parcel);
		MethodInvoker.writeString(parcel, 1, tag);

		MethodInvoker.writeFieldHeader(parcel, 2, 4);
		parcel.writeInt(count);

		MethodInvoker.finishObjectHeader(prologueHeader, parcel);
	}
}
