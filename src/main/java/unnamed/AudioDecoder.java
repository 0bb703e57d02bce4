/*
 * Decodes the compressed audio track that the given MediaExtractor reads into 16-bit PCM, using a
 * MediaCodec decoder. The constructor creates the decoder for the format's mime type, records the
 * starting sample rate and channel count, and starts the codec. readChunk then feeds extractor
 * samples in and drains decoded output until it has one non-empty buffer. It converts that buffer
 * into the shared PcmChunk, or returns null once the codec signals end of stream. sampleRate,
 * channelCount and floatOutput begin from the input format and are replaced whenever the codec
 * reports a new output format.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class AudioDecoder {
    /**
     * Set when an output buffer carries the end-of-stream flag; once true, readChunk skips its
     * loop and returns null.
     */
    public boolean outputDone;
    /**
     * Set after the end-of-stream marker has been queued; input feeding stops, but output keeps
     * being drained until outputDone.
     */
    public boolean inputDone;
    public final MediaExtractor extractor;
    public final MediaCodec codec;
    public final MediaCodec.BufferInfo bufferInfo;
    /**
     * Initially taken from the track format, then overwritten by the decoder's output format, so
     * read these after a chunk arrives rather than only after construction.
     */
    public int sampleRate;
    public int channelCount;
    /**
     * One reused buffer: each readChunk call overwrites its data and size and returns this same
     * object, so a caller must consume a chunk before asking for the next.
     */
    public final PcmChunk chunk;
    /**
     * False until a format change reports float PCM; it selects the float-to-short conversion path
     * in readChunk.
     */
    public boolean floatOutput;

    public AudioDecoder(MediaExtractor mediaExtractor, MediaFormat mediaFormat) throws IOException {
        this.extractor = mediaExtractor;
        this.codec = MediaCodec.createDecoderByType(mediaFormat.getString("mime"));
        this.bufferInfo = new MediaCodec.BufferInfo();
        this.sampleRate = mediaFormat.getInteger("sample-rate");
        this.channelCount = mediaFormat.getInteger("channel-count");
        // Starts with room for 8192 samples; readChunk replaces the array only with a larger one,
        // so capacity grows to the biggest buffer seen and never shrinks.
        this.chunk = new PcmChunk(new short[8192]);
        this.codec.configure(mediaFormat, null, null, 0);
        this.codec.start();
    }

    public final PcmChunk readChunk() {
        // Each pass feeds at most one input buffer, then polls output once; it returns as soon as
        // any output buffer holds data.
        while (!this.outputDone) {
            if (!this.inputDone) {
                MediaCodec mediaCodec = this.codec;
                // Waits up to 5000 microseconds; a negative index means no input buffer is free
                // yet, so feeding is skipped for this pass.
                int dequeueInputBuffer = mediaCodec.dequeueInputBuffer(5000L);
                if (dequeueInputBuffer >= 0) {
                    ByteBuffer inputBuffer = mediaCodec.getInputBuffer(dequeueInputBuffer);
                    inputBuffer.getClass();
                    // A negative size means the extractor has no more samples, which leads to the
                    // end-of-stream branch.
                    int readSampleData = this.extractor.readSampleData(inputBuffer, 0);
                    if (readSampleData >= 0) {
                        mediaCodec.queueInputBuffer(dequeueInputBuffer, 0, readSampleData, this.extractor.getSampleTime(), 0);
                        // Advancing only after queuing makes the next pass read the following
                        // sample, not the same one again.
                        this.extractor.advance();
                    } else {
                        // 4 = BUFFER_FLAG_END_OF_STREAM
                        mediaCodec.queueInputBuffer(dequeueInputBuffer, 0, 0, 0L, 4);
                        this.inputDone = true;
                    }
                }
            }
            MediaCodec mediaCodec2 = this.codec;
            MediaCodec.BufferInfo info = this.bufferInfo;
            int dequeueOutputBuffer = mediaCodec2.dequeueOutputBuffer(info, 5000L);
            // -2 is MediaCodec's output-format-changed result; other negative results, such as a
            // timeout, fall through and the loop polls again.
            if (dequeueOutputBuffer == -2) {
                MediaFormat outputFormat = mediaCodec2.getOutputFormat();
                this.sampleRate = outputFormat.getInteger("sample-rate");
                this.channelCount = outputFormat.getInteger("channel-count");
                // 4 = ENCODING_PCM_FLOAT
                this.floatOutput = outputFormat.containsKey("pcm-encoding") && outputFormat.getInteger("pcm-encoding") == 4;
            } else if (dequeueOutputBuffer >= 0) {
                // The end-of-stream flag can arrive on a buffer that still holds data; that data
                // is still returned below, and the following call returns null.
                if ((info.flags & 4) != 0) {
                    this.outputDone = true;
                }
                // Empty buffers, such as a bare end-of-stream buffer, are released without
                // returning, and the loop continues or exits.
                if (info.size > 0) {
                    ByteBuffer outputBuffer = mediaCodec2.getOutputBuffer(dequeueOutputBuffer);
                    outputBuffer.getClass();
                    // Limits the view to the valid bytes the codec reported, and reads them in
                    // native byte order.
                    outputBuffer.position(info.offset).limit(info.offset + info.size);
                    outputBuffer.order(ByteOrder.nativeOrder());
                    boolean isFloat = this.floatOutput;
                    PcmChunk pcmChunk = this.chunk;
                    if (isFloat) {
                        FloatBuffer asFloatBuffer = outputBuffer.asFloatBuffer();
                        // Counts samples across all channels, not frames: 1024 stereo frames give
                        // 2048.
                        int remaining = asFloatBuffer.remaining();
                        if (((short[]) pcmChunk.data).length < remaining) {
                            pcmChunk.data = new short[remaining];
                        }
                        // Clamps each float to [-1, 1], then scales and truncates toward zero: 0.5
                        // becomes 16383 and -1.5 becomes -32767.
                        for (int i = 0; i < remaining; i++) {
                            ((short[]) pcmChunk.data)[i] = (short) (MathUtil.clamp(asFloatBuffer.get(i), -1.0f, 1.0f) * 32767.0f);
                        }
                        pcmChunk.size = remaining;
                    } else {
                        ShortBuffer asShortBuffer = outputBuffer.asShortBuffer();
                        int remaining2 = asShortBuffer.remaining();
                        short[] samples = (short[]) pcmChunk.data;
                        if (samples.length < remaining2) {
                            samples = new short[remaining2];
                            pcmChunk.data = samples;
                        }
                        asShortBuffer.get(samples, 0, remaining2);
                        pcmChunk.size = remaining2;
                    }
                    // The samples have already been copied into the chunk, so the codec buffer can
                    // be given back before returning.
                    mediaCodec2.releaseOutputBuffer(dequeueOutputBuffer, false);
                    return pcmChunk;
                }
                mediaCodec2.releaseOutputBuffer(dequeueOutputBuffer, false);
            }
        }
        // Null tells the caller that decoding has finished.
        return null;
    }
}
