/*
 * Immutable value holding a name, originator and gain unpacked from one bit-packed int; decode
 * does the unpacking, while equals and hashCode use all three fields, with gain compared through
 * Float.compare.
 */
package unnamed;

public final class GainField {
	public final int name;
	public final byte originator;
	public final float gain;

	public GainField (int name, int originator, float gain) {
		this.name = name;
		this.originator = (byte) originator;
		this.gain = gain;
	}

	// Bits 13 and up: name, 10-12: originator, 9: sign, 0-8: gain in tenths
	public static GainField decode (int data) {
		// Non-negative inputs below 8192 have no name bits and yield null.
		if (data >> 13 == 0) return null;
		// E.g. 10767 (8192 + 2048 + 512 + 15) gives name 1, originator 2 and gain -15 / 10 = -1.5.
		return new GainField(data >> 13,
			data >> 10 & 7,
			((data & 512) != 0 ? -1 : 1) * /*sign*/ (data & 0x1FF) / 10.f
		);
	}

	@Override
	public final boolean equals (Object o) {
		if (o instanceof GainField) {
			GainField other = (GainField) o;
			return name == other.name && originator == other.originator && Float.compare(gain, other.gain) == 0;
		}
		return false;
	}

	@Override
	public final int hashCode () {
		return Float.hashCode(gain) + (name * 31 + originator) * 31;
	}

	@Override
	public final String toString () {
		return new StringBuilder()
			.append("GainField{name=").append(name)
			.append(", originator=").append(originator)
			.append(", gain=").append(gain)
			.append("}")
			.toString();
	}
}
