/*
 * Plays WAV and OGG clips through AudioSource components on the engine and checks decoding,
 * looping, streaming, clamping, muting and teardown. Each test starts the game, registers shadow
 * extractor tracks for the asset files, and posts the sources onto a GameObject on the engine
 * thread. It then polls in real time, because mixing runs on the separate audio-mix thread and not
 * on the Robolectric looper. The second test drives AudioControl's music fade and samples the
 * playback volume after each 75 ms step.
 */
package dranonor.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import dranonor.android.DranonorApp;
import dranonor.android.GameActivity;
import dranonor.android.StartTest;
import dranonor.game.AudioControl;
import unnamed.AssetLoader;
import unnamed.EglRenderer;
import unnamed.GameLoop;

/** AudioSources play their clips through the decoder and the "audio-mix" thread. */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    /**
     * Both paths name assets that track() registers with the shadow extractor; raw/song.ogg, used
     * below, is never registered here, and its buffer is expected to end up failed.
     */
    static final String WAV = "raw/tone.wav", LONG = "raw/theme.wav";

    @Test
    public void sourcesPlayDecodedClipsThroughTheMixerAndStop() throws Exception {
        GameActivity activity = StartTest.startGame();
        EglRenderer engine = ((DranonorApp) activity.getApplication()).getLoop();
        // The device's extractor: each WAV's 80 samples as one raw 8 kHz mono track; the
        // second one claims 20 s, so it is streamed.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        track(activity.getAssets(), WAV, 0L);
        track(activity.getAssets(), LONG, 20_000_000L);

        AudioSource music = source(WAV, true), once = source(WAV, false), ogg = source("raw/song.ogg", false),
                theme = source(LONG, false);
        music.volume = 0.5f;
        // A pitch of 5 is asked for, and the assert below expects playback to hold 3, so higher
        // values are capped at that.
        music.pitch = 5f;
        GameObject go = new GameObject("Audio");
        engine.handler.post(() -> {
            GameLoop.addComponent(go, music);
            GameLoop.addComponent(go, once);
            GameLoop.addComponent(go, ogg);
            GameLoop.addComponent(go, theme);
        });
        StartTest.runEngine(engine, 200);

        // The one-shot is mixed to its end and stops, the ogg clip is silent; the looping clip goes on.
        waitFor(() -> !once.isPlaying() && !ogg.isPlaying() && !theme.isPlaying());
        // The looping clip's position is sampled once and then awaited until it moves, which
        // proves the mixer still advances it after the others have stopped.
        double at = music.playback.request.position;
        waitFor(() -> music.playback.request.position != at);
        assertTrue(music.isPlaying());
        assertEquals(80, music.clip.buffer.samples.length);
        assertEquals(8000, music.clip.buffer.sampleRate);
        assertEquals(0.5f, music.playback.volume, 0f);
        assertEquals(3f, music.playback.pitch, 0f);
        assertTrue(once.playback.request.position >= 80);
        assertTrue(ogg.clip.buffer.failed);
        // The streamed clip keeps no samples; its stream is read to its end.
        assertTrue(theme.clip.buffer.streamed && theme.clip.buffer.samples == null);
        // 160000 frames is the 20 s duration at 8000 Hz (20 × 8000); the real track holds only 80
        // samples, so the count follows the declared duration.
        assertEquals(160000, theme.clip.buffer.frameCount);
        assertTrue(theme.playback.request.position >= 80);
        assertTrue(StartTest.logged("Audio clip raw/song.ogg could not be decoded (silent)"));

        music.setMute(true);
        music.setVolume(2f);
        // Mute zeroes the volume the playback uses, while the requested volume of 2 is clamped to
        // 1 on the source itself.
        assertEquals(0f, music.playback.volume, 0f);
        assertEquals(1f, music.volume, 0f);

        engine.handler.post(() -> GameLoop.destroy(go));
        StartTest.runEngine(engine, 100);
        assertNull(music.playback);
        assertFalse(music.isPlaying());
        // Destroying the object drops each playback and empties the decoder's listener list, so no
        // callback remains for the destroyed sources.
        assertTrue(AssetLoader.getInstance().audioDecoder.listeners.isEmpty());
    }

    @Test
    public void theMusicFadeLowersWhatPlaysStepByStepAndAMuteReachesAPlayingSound() throws Exception {
        GameActivity activity = StartTest.startGame();
        EglRenderer engine = ((DranonorApp) activity.getApplication()).getLoop();
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        track(activity.getAssets(), WAV, 0L);
        AudioSource music = source(WAV, true);
        AudioControl control = new AudioControl();
        control.setMusicSource(music);
        engine.handler.post(() -> {
            GameObject go = new GameObject("Audio");
            GameLoop.addComponent(go, music);
            GameLoop.addComponent(go, control);
        });
        StartTest.runEngine(engine, 200);
        assertTrue(music.isPlaying());

        // The settings write the source's mute field: the playing sound goes silent and comes back.
        music.mute = true;
        assertEquals(0f, music.playback.currentVolume(), 0f);
        music.mute = false;
        assertEquals(1f, music.playback.currentVolume(), 0f);

        // The fade writes the source's volume every 0.075 s: what the mixer plays steps down to silence.
        engine.handler.post(() -> control.callMethod("FadeMusic", new Object[] {false}));
        List<Float> heard = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            StartTest.runEngine(engine, 75);
            heard.add(music.playback.currentVolume());
        }
        for (int i = 1; i < heard.size(); i++) assertTrue(heard.toString(), heard.get(i) <= heard.get(i - 1));
        // Among 25 samples, at least 15 distinct values strictly between 0 and 1 rule out a jump
        // straight to silence.
        assertTrue(heard.toString(), heard.stream().filter(v -> v > 0f && v < 1f).distinct().count() >= 15);
        assertEquals(0f, heard.get(heard.size() - 1), 0f);
    }

    static void track(AssetManager assets, String path, long durationUs) throws Exception {
        byte[] wav = assets.open(path).readAllBytes();
        MediaFormat format = MediaFormat.createAudioFormat("audio/raw", 8000, 1);
        // A duration is set only when it is positive; the short tone leaves it unset and keeps all
        // 80 samples in its buffer.
        if (durationUs > 0) format.setLong(MediaFormat.KEY_DURATION, durationUs);
        try (AssetFileDescriptor fd = assets.openFd(path)) {
            // Starting at byte 44 skips the header of a canonical PCM WAV, so the track carries
            // only sample bytes under the format declared above.
            ShadowMediaExtractor.addTrack(DataSource.toDataSource("asset@" + fd.getStartOffset()), format,
                    Arrays.copyOfRange(wav, 44, wav.length));
        }
    }

    static AudioSource source(String path, boolean loop) {
        AudioSource s = new AudioSource();
        s.clip = new AudioClip(path);
        s.loop = loop;
        s.playOnAwake = true;
        return s;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 10 ms intervals, about 5 s of real time, then asserts once more
        // so a timeout fails with the condition still false.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) Thread.sleep(10);
        assertTrue(done.getAsBoolean());
    }
}
