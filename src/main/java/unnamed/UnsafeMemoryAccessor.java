/*
 * Typed memory access built on a base holding a sun.misc.Unsafe instance. Booleans and bytes go
 * through MemoryUtil, which picks one of two helper variants from its supported flag. Floats and
 * doubles are stored as raw int and long bit patterns through Unsafe. The mode byte is kept, but
 * every method runs the same code in both of its switch branches, so mode does not change any
 * result.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccess {
	public final byte mode;

	public UnsafeMemoryAccessor(Unsafe unsafe, byte mode) {
		super(unsafe);
		this.mode = mode;
	}

	@Override
	public final boolean getBoolean(Object object, long offset)
{
		switch(this.mode) {
			case 0: {
				// MemoryUtil.supported decides which of the two getBoolean helpers reads the value
				// at offset.
				return MemoryUtil.supported ? MemoryUtil.getBooleanSafe(object, offset) : MemoryUtil.getBooleanUnsafe(object, offset);
			}
			default: {
				return MemoryUtil.supported ? MemoryUtil.getBooleanSafe(object, offset) : MemoryUtil.getBooleanUnsafe(object, offset);
			}
		}
	}

	@Override
	public final double getDouble(Object object, long offset) {
		switch(this.mode) {
			case 0: {
				// The eight bytes at offset are read as a long and reinterpreted bit for bit, so a
				// stored NaN pattern comes back unchanged.
				return Double.longBitsToDouble(this.unsafe.getLong(object, offset));
			}
			default: {
				return Double.longBitsToDouble(this.unsafe.getLong(object, offset));
			}
		}
	}

	@Override
	public final float getFloat(Object object, long offset) {
		switch(this.mode) {
			case 0: {
				// The four bytes at offset are read as an int and turned back into a float without
				// any numeric conversion.
				return Float.intBitsToFloat(this.unsafe.getInt(object, offset));
			}
			default: {
				return Float.intBitsToFloat(this.unsafe.getInt(object, offset));
			}
		}
	}

	@Override
	public final void putBoolean(Object object, long offset, boolean value) {
		switch(this.mode) {
			case 0: {
				if(MemoryUtil.supported) {
					// A boolean is stored as one byte, 1 for true and 0 for false, through the
					// same byte writers that putByte uses.
					MemoryUtil.putByteSafe(offset, object, value ? (byte) 1 : (byte) 0);
					return;
				}

				MemoryUtil.putByteUnsafe(offset, object, value ? (byte) 1 : (byte) 0);
				return;
			}
			default: {
				if(MemoryUtil.supported) {
					MemoryUtil.putByteSafe(offset, object, value ? (byte) 1 : (byte) 0);
					return;
				}

				MemoryUtil.putByteUnsafe(offset, object, value ? (byte) 1 : (byte) 0);
				return;
			}
		}
	}

	@Override
	public final void putByte(long offset, Object object, byte value)
{
		switch(this.mode) {
			case 0: {
				if(MemoryUtil.supported) {
					MemoryUtil.putByteSafe(offset, object, value);
					return;
				}

				MemoryUtil.putByteUnsafe(offset, object, value);
				return;
			}
			default: {
				if(MemoryUtil.supported) {
					MemoryUtil.putByteSafe(offset, object, value);
					return;
				}

				MemoryUtil.putByteUnsafe(offset, object, value);
				return;
			}
		}
	}

	@Override
	public final void putDouble(Object object, long offset, double value) {
		switch(this.mode) {
			case 0: {
				// The double's bits are written as one long, matching how getDouble reads them
				// back.
				this.unsafe.putLong(object, offset, Double.doubleToLongBits(value));
				return;
			}
			default: {
				this.unsafe.putLong(object, offset, Double.doubleToLongBits(value));
				return;
			}
		}
	}

	@Override
	public final void putFloat(Object object, long offset, float value) {
		switch(this.mode) {
			case 0: {
				// The float's bits are written as one int, matching how getFloat reads them back.
				this.unsafe.putInt(object, offset, Float.floatToIntBits(value));
				return;
			}
			default: {
				this.unsafe.putInt(object, offset, Float.floatToIntBits(value));
				return;
			}
		}
	}
}
