/*
 * Turns audio assets into 16-bit PCM clips and builds the output track they play through. The
 * constructor reads the device output rate and burst size to fix sampleRate and bufferSize. It
 * also starts a two-thread decode pool and a daemon streaming thread that is handed this object.
 * decode picks a path by file extension: native Ogg Vorbis, native MP3, or the platform extractor
 * and codec for anything else. Clips up to 15 seconds are decoded whole and stored through setPcm,
 * while longer ones only record their length and are flagged for streaming.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;

import dranonor.android.DranonorApp;
import dranonor.android.NativeAudio;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AudioDecoder2 {
    public final AssetManager assets;
    public final int sampleRate;
    public final int bufferSize;

    public final ExecutorService decodeExecutor;
    public final CopyOnWriteArrayList listeners;
    public final Object lock;
    public final CopyOnWriteArrayList callbacks;
    public volatile boolean released;
    public volatile boolean running;
    public final Object streamLock;

    public AudioDecoder2(DranonorApp app) {
        this.assets = app.getAssets();
        Object systemService = app.getSystemService("audio");
        AudioManager audioManager = (AudioManager) systemService;
        String property = audioManager.getProperty("android.media.property.OUTPUT_SAMPLE_RATE");
        Integer rate = property == null ? null : StringNumbers.toIntOrNull(10, property);
        // A missing, unparsable or out-of-range property falls back to 48000 Hz; e.g. a reported
        // 44100 is kept, while 4000 becomes 48000.
        this.sampleRate = (rate != null && rate >= 8000 && rate <= 192000) ? rate : 48000;
        String property2 = audioManager.getProperty("android.media.property.OUTPUT_FRAMES_PER_BUFFER");
        Integer frames = property2 == null ? null : StringNumbers.toIntOrNull(10, property2);
        // The device burst is trusted only between 32 and 4096 frames, otherwise 256 is used.
        int framesPerBuffer = (frames != null && frames >= 32 && frames <= 4096) ? frames : 256;
        // Round up to a multiple of the device burst that covers at least 5 ms.
        int i = framesPerBuffer;
        // sampleRate / 200 is the frame count of 5 ms; e.g. at 48000 Hz that is 240, so a burst of
        // 96 grows to 96, 192, 288 and stops at 288, while the default 256 stays 256.
        while (i < this.sampleRate / 200) {
            i += framesPerBuffer;
        }
        this.bufferSize = i;
        // The second argument is the thread factory of this fixed pool of two threads.
        this.decodeExecutor = Executors.newFixedThreadPool(2, new RejectionHandler((byte) 0));
        this.listeners = new CopyOnWriteArrayList();
        this.lock = new Object();
        this.callbacks = new CopyOnWriteArrayList();
        this.streamLock = new Object();
        // The daemon flag keeps this streaming thread from holding the process open on its own.
        Thread thread = new Thread(new StreamWorker(this, (byte) 0), "audio-stream");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Returns the index of the first track whose MIME type begins with audio/, so a container with
     * several audio tracks always yields the lowest one.
     */
    public static int findAudioTrack(MediaExtractor extractor) {
        int trackCount = extractor.getTrackCount();
        for (int i = 0; i < trackCount; i++) {
            String mime = extractor.getTrackFormat(i).getString("mime");
            if (mime != null && StringMatching.startsWith(mime, "audio/", false)) {
                return i;
            }
        }
        // The return after this call is only reached if Checks.fail returns instead of throwing.
        Checks.fail("no audio track");
        return 0;
    }

    // Stereo whose two channels are identical is collapsed to mono.
    public static final void setPcm(PcmData audioClip, short[] samples, int count, int channels) {
        // Mono input, or any count of channels but two, skips the collapse and is stored as given.
        if (channels == 2) {
            int pos = 0;
            while (true) {
                // Every left and right pair matched up to the end, so only the left samples are
                // kept; e.g. count 6 with 1,1,2,2,3,3 becomes 1,2,3 with count 3 and one channel,
                // and an odd count drops the last sample.
                if (pos + 1 >= count) {
                    int half = count / 2;
                    short[] mono = new short[half];
                    for (int k = 0; k < half; k++) {
                        mono[k] = samples[k << 1];
                    }
                    samples = mono;
                    count = half;
                    channels = 1;
                    break;
                } else if (samples[pos] != samples[pos + 1]) {
                    break;
                } else {
                    pos += 2;
                }
            }
        }
        audioClip.channels = channels;
        // frameCount is the sample count divided by channels, with 0 channels giving 0 instead of
        // dividing by zero.
        audioClip.frameCount = channels > 0 ? count / channels : 0;
        if (samples.length != count) {
            // Trims the larger working buffer to exactly count samples so samples.length always
            // equals the stored sample count.
            samples = Arrays.copyOf(samples, count);
        }
        audioClip.samples = samples;
    }

    // Clips longer than 15 seconds are only measured and marked for streaming.
    public final void decode(PcmData clip) throws IOException {
        // The extension test uses a lowercased copy in the root locale, so .OGG and .Mp3 match too
        // while clip.path itself is passed on unchanged.
        String lowerCase = clip.path.toLowerCase(Locale.ROOT);
        if (StringMatching.endsWith(lowerCase, ".ogg", false)) {
            int[] info = new int[3];
            // The native call fills info with channels, sample rate and total frames, and returns
            // 0 when the asset cannot be opened as Vorbis.
            long vorbisOpen = NativeAudio.vorbisOpen(this.assets, clip.path, info);
            if (vorbisOpen != 0L) {
                try {
                    int channels = info[0];
                    clip.channels = channels;
                    clip.sampleRate = info[1];
                    int totalFrames = info[2];
                    // Written as not greater than, so exactly 15 seconds is decoded whole, and a
                    // NaN length from a zero rate and zero frames also takes the decode path.
                    if (!((float) totalFrames / clip.sampleRate > 15.0f)) {
                        // Pre-sizes for the reported length, with at least one frame, so a correct
                        // header needs no growth.
                        short[] samples = new short[Math.max(1, totalFrames) * channels];
                        // channels << 12 is room for 4096 frames, the most each vorbisRead is
                        // asked for; e.g. stereo gives 8192 shorts.
                        short[] chunk = new short[channels << 12];
                        int framesRead = 0;
                        while (true) {
                            int vorbisRead = NativeAudio.vorbisRead(vorbisOpen, chunk, 4096);
                            if (vorbisRead <= 0) {
                                break;
                            }
                            int newFrames = framesRead + vorbisRead;
                            int needed = newFrames * channels;
                            if (needed > samples.length) {
                                // Growth at least doubles, so appending chunk after chunk copies
                                // the buffer only a logarithmic number of times.
                                samples = Arrays.copyOf(samples, Math.max(samples.length << 1, needed));
                            }
                            System.arraycopy(chunk, 0, samples, framesRead * channels, vorbisRead * channels);
                            framesRead = newFrames;
                        }
                        setPcm(clip, samples, framesRead * channels, channels);
                        return;
                    }
                    clip.frameCount = totalFrames;
                    clip.streamed = true;
                } finally {
                    // Runs on both the decoded and the streamed branch, so the native handle is
                    // closed once whichever way the block exits.
                    NativeAudio.vorbisClose(vorbisOpen);
                }
                return;
            }
            Checks.fail("not Ogg Vorbis");
            return;
        }
        if (StringMatching.endsWith(lowerCase, ".mp3", false)) {
            int[] info = new int[2];
            // The native decoder returns the whole clip as interleaved samples, with info[0] the
            // channel count and info[1] the rate, or null when the asset is not MP3.
            short[] mp3Decode = NativeAudio.mp3Decode(this.assets, clip.path, info);
            if (mp3Decode != null) {
                clip.sampleRate = info[1];
                setPcm(clip, mp3Decode, mp3Decode.length, info[0]);
                return;
            }
            Checks.fail("not MP3");
            return;
        }
        MediaExtractor openExtractor = openExtractor(clip.path);
        try {
            int trackIndex = findAudioTrack(openExtractor);
            MediaFormat trackFormat = openExtractor.getTrackFormat(trackIndex);
            clip.sampleRate = trackFormat.getInteger("sample-rate");
            clip.channels = trackFormat.getInteger("channel-count");
            float f = 0.0f;
            // Without a durationUs entry the length counts as 0, which always takes the
            // full-decode path below.
            if (trackFormat.containsKey("durationUs")) {
                f = trackFormat.getLong("durationUs") / 1000000.0f;
            }
            if (!(f > 15.0f)) {
                openExtractor.selectTrack(trackIndex);
                AudioDecoder audioDecoder = new AudioDecoder(openExtractor, trackFormat);
                // Initial size is the estimated sample count plus 4096, at least 4096; e.g. 2 s at
                // 44100 Hz stereo gives 176400 + 4096 = 180496 shorts.
                short[] samples = new short[Math.max(4096, (int) (f * clip.sampleRate * clip.channels) + 4096)];
                int count = 0;
                try {
                    while (true) {
                        PcmChunk chunk = audioDecoder.readChunk();
                        if (chunk == null) {
                            // Rate and channel count from the decoder replace the container
                            // values, since those are what the PCM in samples actually uses.
                            clip.sampleRate = audioDecoder.sampleRate;
                            clip.channels = audioDecoder.channelCount;
                            break;
                        }
                        int needed = chunk.size + count;
                        if (needed > samples.length) {
                            samples = Arrays.copyOf(samples, Math.max(samples.length << 1, needed));
                        }
                        System.arraycopy((short[]) chunk.data, 0, samples, count, chunk.size);
                        count += chunk.size;
                    }
                } finally {
                    MediaCodec mediaCodec = audioDecoder.codec;
                    // stop may throw if the codec is in a bad state; that is ignored so release
                    // still runs and frees the codec.
                    try {
                        mediaCodec.stop();
                    } catch (Exception unused) {
                    }
                    mediaCodec.release();
                }
                setPcm(clip, samples, count, clip.channels);
            } else {
                // A streamed clip's frame count is estimated from duration times rate, truncated;
                // e.g. 20.5 s at 44100 Hz gives 904050.
                clip.frameCount = (int) (f * clip.sampleRate);
                clip.streamed = true;
            }
        } finally {
            // The extractor is released on every exit, including failures in findAudioTrack or in
            // decoding.
            openExtractor.release();
        }
    }

    public final MediaExtractor openExtractor(String path) throws IOException {
        MediaExtractor mediaExtractor = new MediaExtractor();
        AssetFileDescriptor descriptor = this.assets.openFd(path);
        try {
            mediaExtractor.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
        } catch (Throwable error) {
            // On failure the descriptor is closed with any close error attached to the original,
            // which is then rethrown.
            StreamCloser.closeSuppressed(descriptor, error);
            throw error;
        }
        // The descriptor is closed right after the extractor's data source is set from it.
        descriptor.close();
        return mediaExtractor;
    }

    public final AudioTrack createAudioTrack() {
        // The same rate, channel mask and encoding go to getMinBufferSize and to the builder
        // below, so the minimum matches the track's actual format.
        int minBufferSize = AudioTrack.getMinBufferSize(this.sampleRate, 12, 2);
        AudioTrack.Builder transferMode = new AudioTrack.Builder().setAudioAttributes(new AudioAttributes.Builder().setUsage(14).setContentType(4).build()).setAudioFormat(new AudioFormat.Builder().setSampleRate(this.sampleRate).setEncoding(2).setChannelMask(12).build()).setTransferMode(1);
        // setPerformanceMode exists only from API level 26, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 26) {
            transferMode.setPerformanceMode(1);
        }
        // Uses bufferSize × 4 × 3 bytes, or the platform minimum if that is larger; e.g. a
        // bufferSize of 256 gives 3072 bytes.
        return transferMode.setBufferSizeInBytes(Math.max(minBufferSize, this.bufferSize * 4 * 3)).build();
    }
}
