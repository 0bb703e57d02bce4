/*
 * Runs an endless mixing loop on one thread over the decoder's listener voices. In each pass it
 * clears a float stereo buffer and adds every started voice's samples, scaled by volume and
 * stepped by pitch. It then clamps the sum to 16 bits and writes it to the `AudioTrack`. In-memory
 * clips go through `mixSamples`, while streamed clips go through `mixStream`, which reads a ring
 * buffer that an `AudioBufferFiller` fills. Voices' `PlayRequest` positions and stop flags are
 * shared state that this thread updates. The loop ends only when it is interrupted while waiting
 * or sleeping.
 */
package unnamed;

import android.media.AudioTrack;
import android.util.Log;

/**
 * Kind 1: the "audio-mix" thread. Mixes every voice's current request (volume, pitch as a
 * resampling step, looping, delayed start) into 16-bit stereo at the device rate and writes it to
 * an AudioTrack. Streamed clips are read from their AudioBufferFiller. With nothing to play it
 * waits on the decoder's lock.
 */
public final class MixerTask implements Runnable {
    public final AudioDecoder2 decoder;
    public final byte kind;

    public MixerTask(AudioDecoder2 decoder, byte kind) {
        this.decoder = decoder;
        this.kind = kind;
    }

    @Override
    public final void run() {
        AudioDecoder2 d = decoder;
        // `bufferSize` is counted in frames; both arrays are interleaved stereo, hence twice as
        // long.
        int frames = d.bufferSize;
        float[] mix = new float[frames * 2];
        short[] out = new short[frames * 2];
        AudioTrack track = null;
        try {
            // If the track cannot be created or started, the loop still runs and paces itself by
            // sleeping, so voices keep advancing with no output.
            track = d.createAudioTrack();
            track.play();
        } catch (Throwable e) {
            Log.w("Audio", "No audio output: " + e);
        }
        while (true) {
            // The mix buffer is cleared on every pass because voices add into it.
            java.util.Arrays.fill(mix, 0f);
            boolean active = false;
            // One timestamp is taken per pass, so every voice is compared with the same moment.
            long now = System.nanoTime();
            for (Object o : d.listeners) {
                AudioVoice voice = (AudioVoice) o;
                PlayRequest r = voice.request;
                if (r == null || r.stopped) continue;
                PcmData data = r.data;
                // A clip that failed to load stops its request for good and no longer counts as
                // active.
                if (data.failed) {
                    r.stopped = true;
                    continue;
                }
                // The flag is set before the start-time check, so a voice waiting for a delayed
                // start keeps the loop writing silence instead of idling.
                active = true;
                if (now < r.startNs) continue;
                if (data.streamed) {
                    mixStream(d, voice, r, mix, frames);
                } else if (data.samples != null) {
                    mixSamples(d, voice, r, mix, frames);
                }
            }
            // With nothing active the thread waits up to 50 ms on `lock`, or less if notified, and
            // writes nothing.
            if (!active) {
                synchronized (d.lock) {
                    try {
                        d.lock.wait(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                continue;
            }
            for (int i = 0; i < out.length; i++) {
                float v = mix[i];
                // Clamps to the 16-bit range; for example, a sum of 40000 becomes 32767 and -50000
                // becomes -32768.
                out[i] = (short) (v > 32767f ? 32767 : (v < -32768f ? -32768 : v));
            }
            int written = track != null ? track.write(out, 0, out.length) : -1;
            // Both a missing track and a write result of 0 or less lead here.
            if (written <= 0) {
                // No device (or it failed): keep time by sleeping one buffer's length.
                try {
                    // For example, 1024 frames at 48000 Hz sleep for 21 ms; the minimum of 1 ms
                    // prevents a busy loop.
                    Thread.sleep(Math.max(1L, frames * 1000L / d.sampleRate));
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private static void mixSamples(AudioDecoder2 d, AudioVoice voice, PlayRequest r, float[] mix, int frames) {
        PcmData data = r.data;
        short[] samples = data.samples;
        // Treats a channel count of 0 or less as mono, so the index arithmetic never divides or
        // multiplies by 0.
        int channels = Math.max(1, data.channels);
        // Bounds playback by both the declared frame count and the real array length, so indexing
        // cannot overrun the samples.
        int total = Math.min(data.frameCount, samples.length / channels);
        if (total <= 0) {
            r.stopped = true;
            return;
        }
        // Source frames advanced per output frame. For example, pitch 1 with a 22050 Hz clip on a
        // 44100 Hz device gives 0.5, so each sample is used twice.
        double step = voice.pitch * (double) data.sampleRate / d.sampleRate;
        float volume = voice.currentVolume();
        double pos = r.position;
        for (int i = 0; i < frames; i++) {
            // Truncating picks the preceding sample; there is no interpolation between samples.
            int index = (int) pos;
            if (index >= total) {
                if (!r.loop) {
                    r.stopped = true;
                    break;
                }
                // Subtracting keeps the fractional position across the loop point. The check below
                // resets the position to 0 when one step overshoots by more than a whole clip.
                pos -= total;
                index = (int) pos;
                if (index >= total) index = 0;
            }
            float left = samples[index * channels];
            // Mono samples are copied to both sides; channels beyond the second are ignored.
            float right = channels > 1 ? samples[index * channels + 1] : left;
            mix[i * 2] += left * volume;
            mix[i * 2 + 1] += right * volume;
            pos += step;
        }
        // The fractional position is saved so the next pass continues exactly where this one
        // stopped.
        r.position = pos;
    }

    private static void mixStream(AudioDecoder2 d, AudioVoice voice, PlayRequest r, float[] mix, int frames) {
        AudioBufferFiller filler = r.filler;
        if (filler == null) {
            try {
                // The filler is created on first use, on this thread. A failure marks the data as
                // failed, so later passes skip it at once.
                filler = new AudioBufferFiller(d, r.data, r.loop);
            } catch (Throwable e) {
                Log.w("Audio", "Cannot stream " + r.data.path + ": " + e);
                r.data.failed = true;
                r.stopped = true;
                return;
            }
            r.filler = filler;
            // Wakes any thread waiting on `streamLock` now that a new filler exists.
            synchronized (d.streamLock) {
                d.streamLock.notifyAll();
            }
        }
        int channels = Math.max(1, filler.channels);
        double step = voice.pitch * (double) r.data.sampleRate / d.sampleRate;
        float volume = voice.currentVolume();
        double pos = r.position;
        for (int i = 0; i < frames; i++) {
            long frame = (long) pos;
            // Reaching the written edge ends this pass early and leaves the rest silent. The
            // request stops only when the stream has ended; otherwise the next pass continues once
            // more data exists.
            if (frame >= filler.writePosition) {
                if (filler.endOfStream) r.stopped = true;
                break;
            }
            // Ring-buffer index. For example, frame 5000 with `bufferFrames` 4096 reads frame 904,
            // at float offset 904 × channels.
            int index = (int) (frame % filler.bufferFrames) * channels;
            float left = filler.buffer[index];
            float right = channels > 1 ? filler.buffer[index + 1] : left;
            mix[i * 2] += left * volume;
            mix[i * 2 + 1] += right * volume;
            pos += step;
        }
        r.position = pos;
        // Reports how far playback has consumed, never past what was written, so the filler knows
        // which slots it may refill.
        filler.readPosition = Math.min((long) pos, filler.writePosition);
    }
}
