/*
 * Native entry points in the dranonor_audio library, loaded when the class initialises. Vorbis
 * data is streamed through a handle that must be opened, read, rewound and closed, while an MP3 is
 * decoded whole into PCM.
 */
package dranonor.android;

public abstract class NativeAudio {
    public static final native long vorbisOpen(android.content.res.AssetManager mgr, String path, int[] meta);
    public static final native int vorbisRead(long handle, short[] pcm, int samples);
    public static final native void vorbisRewind(long handle);
    public static final native void vorbisClose(long handle);
    public static final native short[] mp3Decode(android.content.res.AssetManager mgr, String path, int[] meta);
    static { System.loadLibrary("dranonor_audio"); }
}
