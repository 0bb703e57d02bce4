/*
 * Reads values bit by bit from a byte array, most significant bit first, up to a limit. bytePos
 * names the current byte and bitPos (0 to 7) names the next bit within it, counted from the top,
 * so the absolute position is bytePos*8 + bitPos. Most moves end with checkInvariants, and
 * getBytePosition and skipBytes require bitPos to be 0.
 */
package unnamed;

public final class BitReader {
  public byte[] buffer;
  public int bitPos;
  public int bytePos;
  public int limit;

  public BitReader() {
    buffer = EmptyBytes.EMPTY;
  }

  public BitReader(byte[] bytes, int len) {
    this.buffer = bytes;
    this.limit = len;
  }

  public final void reset(ByteBuffer2 buffer) {
    byte[] data = buffer.data;
    int limit = buffer.limit;
    this.buffer = data;
    bytePos = 0;
    bitPos = 0;
    this.limit = limit;
    seekBits(buffer.position << 3);
  }

  public final int bitsLeft() {
    return (((limit - bytePos) << 3) - bitPos);
  }

  public final int getBytePosition() {
    MeasurementServiceBase.check(bitPos == 0);
    return bytePos;
  }

  /**
   * Splits an absolute bit index into byte and bit; for example, 19 becomes bytePos 2 and bitPos
   * 3.
   */
  public final void seekBits(int absoluteBitIndex) {
    int ret = absoluteBitIndex;
    bytePos = (ret / 8);
    bitPos = (ret - (bytePos << 3));
    checkInvariants();
  }

  public final void advanceBit() {
    ++bitPos;
    if (bitPos == 8) {
      bitPos = 0;
      ++bytePos;
    }
    checkInvariants();
  }

  public final void skipBits(int bitCount) {
    int nBytes = (bitCount / 8);
    bytePos += nBytes;
    bitPos += (bitCount - (nBytes << 3));
    if (bitPos > 7) {
      ++bytePos;
      bitPos -= 8;
    }
    checkInvariants();
  }

  public final boolean readBit() {
    int returnValue = (buffer[bytePos] & (0x80 >> bitPos));
    advanceBit();
    return returnValue != 0;
  }

  /**
   * Adds bitCount to bitPos. While bitPos exceeds 8, it takes whole bytes shifted left by the bits
   * still owed, then takes the top bitPos bits of the current byte, and the mask keeps the low
   * bitCount bits. For example, reading 4 bits at bitPos 6 gives the low 2 bits of one byte
   * followed by the top 2 of the next, ending at bitPos 2.
   */
  public final int readBits(int bitCount) {
    if (bitCount == 0) {
        return 0;
    }
    int returnValue = 0;
    bitPos += bitCount;
    while (bitPos > 8) {
        bitPos -= 8;
        int v = (buffer[bytePos++] & 0xFF);
        returnValue |= (v << bitPos);
    }

    int v = (buffer[bytePos] & 0xFF);
    returnValue |= (v >> (8 - bitPos));

    int shift = (32 - bitCount);

    if (bitPos == 8) {
        bitPos = 0;
        ++bytePos;
    }

    returnValue &= (0xffffffff >>> shift);
    checkInvariants();

    return returnValue;
}

  public final long readLong(int nBits) {
    if (nBits <= 32) {
      int i = readBits(nBits);
      return (0x00000000ffffffffL & i);
    }
    int l1 = readBits(nBits - 32);
    int l2 = readBits(32);

    return ((0x00000000ffffffffL & l1) << 32) | (0x00000000ffffffffL & l2);
  }

  /**
   * Fills dst MSB-first. A trailing partial byte keeps its low bits and receives the next
   * excessBits bits in its top bits, drawn from up to two source bytes.
   */
  public final void readBytes(int bitCount, byte[] dst) {
    for (int i = 0; i < (bitCount >> 3); i++) {
      dst[i] =
          (byte)((buffer[bytePos++] << bitPos) | ((buffer[bytePos] & 0xFF) >> (8 - bitPos)));
    }

    int excessBits = (bitCount & 0x07);
    if (excessBits != 0) {
      dst[(bitCount >> 3)] &= (0xFF >> excessBits);

      if (bitPos + excessBits > 8) {
        dst[(bitCount >> 3)] |= ((buffer[bytePos++] & 0xff) << bitPos);
        bitPos -= 8;
      }

      bitPos += excessBits;
      dst[(bitCount >> 3)] |= ((buffer[bytePos] & 0xFF) >> (8 - bitPos) << (8 - excessBits));
      if (bitPos == 8) {
        bitPos = 0;
        bytePos++;
      }

      checkInvariants();
    }
  }

  public final void alignToByte() {
    if (bitPos == 0) {
      return;
    }

    bitPos = 0;
    ++bytePos;
    checkInvariants();
  }

  public final void skipBytes(int nBytes) {
    MeasurementServiceBase.check(bitPos == 0);
    bytePos += nBytes;
    checkInvariants();
  }

  public final void checkInvariants() {
    MeasurementServiceBase.check((bytePos >= 0) && (bytePos < limit || bytePos == limit && bitPos == 0));
  }
}
