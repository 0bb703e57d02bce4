/*
 * Decodes an AC-3 elementary stream by handing chunks of up to 2786 bytes to an Ac3Reader. Before
 * that, sniff checks that the input, after any leading ID3 tags, starts with a run of back-to-back
 * sync frames. init must run first so that the reader has its track. Each read reuses one buffer,
 * and the first chunk after construction or a seek sets the reader's time to zero. The stream is
 * reported as unseekable, so seek only clears the started flag and resets the reader.
 */
package unnamed;

import java.io.IOException;

public final class Ac3Extractor implements Extractor {

    public final Ac3Reader reader = new Ac3Reader(null, 0, "audio/ac3", (byte) 0);
    /**
     * Its capacity equals the most that one read call asks for, so a chunk always fits and the
     * buffer is reused for every chunk.
     */
    public final ByteArrayBuffer buffer = new ByteArrayBuffer(2786);
    /**
     * Set after the first chunk since construction or the last seek, so the reader's timestamp is
     * reset only once per stream position.
     */
    public boolean started;

    @Override
    public void release() {
    }

    @Override
    public void init(ExtractorOutput extractorOutput) {
        // Tracks are created here, before endTracks is signalled on the output below.
        reader.createTracks(extractorOutput, new SequentialId(Integer.MIN_VALUE, 0, 1));
        DefaultExtractorOutput output = (DefaultExtractorOutput) extractorOutput;
        output.endTracks();
        output.seekMap(new UnseekableSeekMap(-9223372036854775807L, 0L));
    }

    @Override
    public int read(ExtractorInput2 input, PositionHolder seekPosition) throws IOException {
        ByteArrayBuffer buffer = this.buffer;
        byte[] data = buffer.data;
        // Fills the shared array from offset 0. A result of -1 marks end of input and is passed
        // straight back as the extractor's result.
        int read = ((BufferedExtractorInput) input).read(0, 2786, data);
        if (read == -1) {
            return -1;
        }
        // Position and limit are reset so that the reader sees only the bytes from this read and
        // none left over from a longer earlier chunk.
        buffer.setPosition(0);
        buffer.setLimit(read);
        if (!started) {
            reader.timeUs = (long) 0;
            started = true;
        }
        // The whole chunk goes to the reader, and 0 is returned so that the caller keeps reading.
        reader.consume(buffer);
        return 0;
    }

    @Override
    public boolean sniff(ExtractorInput2 input) throws IOException {
        ByteArrayBuffer scratch = new ByteArrayBuffer(10);
        // Counts the bytes taken by ID3 tags; the frame search starts at this offset.
        int startPosition = 0;
        // skip leading ID3 tags
        while (true) {
            BufferedExtractorInput input2 = (BufferedExtractorInput) input;
            input2.peekFully(scratch.data, 0, 10, false);
            scratch.setPosition(0);
            if (scratch.readUnsignedInt24() != 4801587) {
                break;
            }
            // Skips the three remaining header bytes before the synch-safe size. Each tag takes
            // its 10-byte header plus that size.
            scratch.skipBytes(3);
            int length = scratch.readSynchSafeInt();
            startPosition += length + 10;
            input2.advancePeekPosition(length, false);
        }
        ((BufferedExtractorInput) input).peekBufferPosition = 0;
        ((BufferedExtractorInput) input).advancePeekPosition(startPosition, false);
        // The absolute offset of the current candidate frame start, moved forward one byte after
        // each failed match.
        int searchedBytes = startPosition;
        int validFrames = 0;
        while (true) {
            BufferedExtractorInput input2 = (BufferedExtractorInput) input;
            ByteArrayBuffer scratch2 = scratch;
            input2.peekFully(scratch2.data, 0, 6, false);
            scratch2.setPosition(0);
            // AC-3 sync word
            if (scratch2.readUnsignedShort() != 2935) {
                // On a mismatch the valid-frame count starts over and peeking resumes one byte
                // further on. For example, with startPosition 0, the 8192nd miss makes
                // searchedBytes 8192 and sniff returns false.
                input2.peekBufferPosition = 0;
                validFrames = 0;
                int searchedBytes_2 = searchedBytes + 1;
                searchedBytes = searchedBytes_2;
                if (searchedBytes_2 - startPosition >= 8192) {
                    return false;
                }
                input2.advancePeekPosition(searchedBytes, false);
            } else {
                // Four matched frames in a row are needed, so a single chance match of the sync
                // word is not enough.
                int validFrames_2 = validFrames + 1;
                validFrames = validFrames_2;
                if (validFrames_2 >= 4) {
                    return true;
                }
                byte[] headerData = scratch.data;
                // When the top five bits of byte 5 exceed 10, the size is (11-bit field from bytes
                // 2–3, plus 1) × 2. For example, byte 2 = 0x01 and byte 3 = 0x7F give (383 + 1) ×
                // 2 = 768. Otherwise the size is looked up from the top two and the low six bits
                // of byte 4.
                int frameSize = headerData.length < 6 ? -1 : (headerData[5] & 0xf8) >> 3 > 10 ? ((headerData[2] & 7) << 8 | headerData[3] & 255) + 1 << 1 : Ac3Util.getAc3SyncframeSize((headerData[4] & 192) >> 6, headerData[4] & 63);
                if (frameSize == -1) {
                    return false;
                }
                // Six header bytes are already peeked, so skipping frameSize − 6 lands on where
                // the next frame must begin.
                input2.advancePeekPosition(frameSize - 6, false);
            }
        }
    }

    @Override
    public void seek(long position, long timeUs) {
        started = false;
        reader.reset();
    }
}
