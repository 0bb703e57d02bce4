/*
 * Plays an AudioClip through a voice registered with the shared audio decoder. playDelayed starts
 * decoding the clip the first time it is used, creates the voice when there is none, replaces any
 * earlier play request, makes sure the mixer thread is running and wakes threads waiting on the
 * decoder lock. The setters keep the stored volume, pitch and mute in step with the live voice,
 * and onDisable and deactivation release it.
 */
package dranonor.engine;

import java.util.Map;

import unnamed.ApiInfo;
import unnamed.AudioBufferFiller;
import unnamed.AudioDecoder2;
import unnamed.AudioVoice;
import unnamed.AssetLoader;
import unnamed.DecodeTask;
import unnamed.IntMath;
import unnamed.JsonValues;
import unnamed.MixerTask;
import unnamed.MultiRoleAdapter;
import unnamed.PcmData;
import unnamed.PlayRequest;

public final class AudioSource extends Behaviour {
    public AudioClip clip;
    public float volume = 1.0F;
    public float pitch = 1.0F;
    public boolean loop;
    public boolean playOnAwake;
    public boolean mute;
    
    /**
     * Lazily created voice; it stays assigned after release() on deactivation or a clip change and
     * is dropped only by onDisable.
     */
    public AudioVoice playback;
    /**
     * Keeps play-on-awake from firing again while set; deactivation clears it.
     */
    public boolean playing;
    
    @Override
    public final void copyFrom(Component component, ApiInfo config) {
        super.copyFrom(component, config);
        AudioSource src = (AudioSource)component;
        clip = src.clip;
        volume = src.volume;
        pitch = src.pitch;
        loop = src.loop;
        playOnAwake = src.playOnAwake;
        mute = src.mute;
    }

    /**
     * Missing or unreadable values fall back to volume 1, pitch 1 and false for the three flags; a
     * clip reference that doesn't resolve to an AudioClip leaves clip null.
     */
    @Override
    public final void deserialize(Map props, MultiRoleAdapter r) {
        super.deserialize(props, r);

        // Resolve clip
        Object clipRef = r.resolveReference(props.get("m_audioClip"));
        clip = clipRef instanceof AudioClip ? (AudioClip)clipRef : null;

        volume = JsonValues.floatOr(props.get("m_Volume"), 1.0f);
        pitch = JsonValues.floatOr(props.get("m_Pitch"), 1.0f);
        loop = JsonValues.boolOr(props.get("Loop"), false);
        playOnAwake = JsonValues.boolOr(props.get("m_PlayOnAwake"), false);
        mute = JsonValues.boolOr(props.get("Mute"), false);
    }

    /**
     * Releases the voice, unregisters it from the decoder's listeners and forgets it, so the next
     * play builds a new voice.
     */
    @Override
    public final void onDisable() {
        if (playback != null) {
            playback.release();
        }
        AudioVoice voice = playback;
        if (voice != null) {
            voice.release();
            voice.decoder.listeners.remove(voice);
        }
        playback = null;
    }

    @Override
    public final void updateRegistration(boolean active) {
        if (active) {
            if (playOnAwake && enabled && !playing) {
                playing = true;
                play();
            }

        } else {
            if (playback != null) {
                playback.release();
            }
            playing = false;
        }
    }

    public final void play() {
        playDelayed(0.0f);
    }

    /**
     * True only while the voice has a play request that hasn't been marked stopped.
     */
    public final boolean isPlaying() {
        AudioVoice p = playback;
        if (p != null) {
            PlayRequest r = p.request;
            if (r != null && !r.stopped) {
                return true;
            }
        }

        return false;
    }

    /**
     * Changing the clip releases the current voice but doesn't start the new clip; play must be
     * called again.
     */
    public final void setClip(AudioClip value) {
        if (clip != value) {
            if (playback != null) {
                playback.release();
            }
            clip = value;
        }
    }

    /**
     * Muting sets the live voice volume to 0; unmuting restores the stored volume.
     */
    public final void setMute(boolean value) {
        mute = value;
        if (playback != null) {
            playback.volume = value ? 0.0f : volume;
        }
    }

    /**
     * The stored pitch is kept unclamped, while the voice gets it clamped to 0.1..3, e.g. 5
     * becomes 3.
     */
    public final void setPitch(float value) {
        pitch = value;
        if (playback != null) {
            playback.pitch = IntMath.clamp(value, 0.1f, 3.0f);
        }
    }

    /**
     * Volume is clamped to 0..1 before it is stored, e.g. 1.4 becomes 1; while muted the voice
     * stays at 0.
     */
    public final void setVolume(float value) {
        if (value < 0.0f) value = 0.0f;
        else if (value > 1.0f) value = 1.0f;

        volume = value;
        if (playback != null) {
            playback.volume = mute ? 0.0f : value;
        }
    }

    /**
     * Schedules playback after delay seconds; with no clip it does nothing.
     */
    public final void playDelayed(float delay) {
        AudioClip clip = this.clip;
        if (clip == null) {
            return;
        }

        // On first use, marks the clip loaded and sends an asynchronous decode task to the
        // decoder's executor, storing the buffer right away, so playback may begin while decoding
        // is still running.
        if (!clip.loaded) {
            clip.loaded = true;
            AssetLoader loader = AssetLoader.getInstance();
            AudioDecoder2 decoder = loader.audioDecoder;
            PcmData buffer = new PcmData(clip.path);
            decoder.decodeExecutor.execute(new DecodeTask((byte)2, decoder, buffer, clip.path));
            clip.buffer = buffer;
        }
        PcmData buffer = clip.buffer;
        if (buffer == null) {
            return;
        }

        AudioVoice voice = playback;
        if (voice == null) {
            AudioDecoder2 decoder = AssetLoader.getInstance().audioDecoder;
            voice = new AudioVoice(decoder);
            voice.source = this;
            decoder.listeners.add(voice);
            playback = voice;
        }
        float volume = mute ? 0.0f : this.volume;
        float pitchVal = pitch;
        boolean loopFlag = loop;
        // An earlier request is marked stopped and its filler closed, so each source plays only
        // one request at a time.
        PlayRequest prev = voice.request;
        if (prev != null) {
            prev.stopped = true;
            AudioBufferFiller f = prev.filler;
            if (f != null) {
                f.closed = true;
            }
            prev.filler = null;
        }
        voice.volume = volume;
        voice.pitch = IntMath.clamp(pitchVal, 0.1f, 3.0f);
        // Start time in nanoseconds, e.g. delay 0.5 adds 500,000,000 to the current time.
        long startNs = System.nanoTime() + (long)(delay * 1_000_000_000f);
        voice.request = new PlayRequest(buffer, loopFlag, startNs);

        AudioDecoder2 decoder = voice.decoder;
        // Double-checked under the decoder's monitor so the daemon mixer thread is started only
        // once, by whichever call first finds the flag false.
        if (!decoder.released) {
            synchronized (decoder) {
                if (!decoder.released) {
                    decoder.released = true;
                    Thread t = new Thread(new MixerTask(decoder, (byte)1), "audio-mix");
                    t.setDaemon(true);
                    t.start();
                }
            }
        }

        // Wakes any thread waiting on the decoder lock so the new request is picked up.
        synchronized (decoder.lock) {
            decoder.lock.notifyAll();
        }
    }
}
