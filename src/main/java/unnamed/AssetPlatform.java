/*
 * Connects the asset loader to Android: every file read goes through the app's readAsset, images
 * are decoded with BitmapFactory, and the constructor builds the text renderer, audio decoder and
 * GPU context from the same app. One file reader is created and shared as both reader and source.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import dranonor.android.DranonorApp;

/**
 * The Android side of the asset loader: reads packaged asset files, decodes images, and holds the
 * text renderer, the audio decoder and the GL context of the running app. Installed as
 * {@code AssetLoader.platform} by the engine loop's start step.
 */
public final class AssetPlatform extends AssetLoader {
    public final DranonorApp app;
    /** Packaged files by path ("raw/...", "tex/...", "objects/<guid>.json"); null when missing. */
    public final AssetFiles reader;
    /**
     * Same object as reader.
     */
    public final AssetFiles source;
    public final TextRenderer textRenderer;
    /** The GPU context shaders are built with (a stand-in: there is no GL surface here). */
    public final GpuContext compiler;

    public AssetPlatform(DranonorApp app) {
        this.app = app;
        this.reader = new AssetFiles(app);
        this.source = reader;
        this.textRenderer = new TextRenderer(app.getAssets());
        // audioDecoder is inherited from AssetLoader and set here.
        this.audioDecoder = new AudioDecoder2(app);
        this.compiler = new GpuContext();
    }

    public final byte[] readAsset(String path) {
        return app.readAsset(path);
    }

    /**
     * Decodes PNG/JPEG/WebP bytes into RGBA rows, top row first; null when the bytes are no image.
     */
    public static ImageData decodeImage(byte[] data) {
        if (data == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Keeps straight alpha, so the colour channels are not scaled by alpha before they are
        // copied.
        options.inPremultiplied = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] argb = new int[w * h];
        // Pixels arrive as packed ARGB ints, row by row from the top, with stride w.
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        // Frees the bitmap's pixel memory as soon as the pixels are copied.
        bitmap.recycle();
        byte[] rgba = new byte[w * h * 4];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            // Unpacks each int into R, G, B, A bytes: 0x80FF4020 becomes FF 40 20 80. The byte
            // cast keeps only the low eight bits, and >>> 24 takes the alpha.
            rgba[i * 4] = (byte) (c >> 16);
            rgba[i * 4 + 1] = (byte) (c >> 8);
            rgba[i * 4 + 2] = (byte) c;
            rgba[i * 4 + 3] = (byte) (c >>> 24);
        }
        return new ImageData(w, h, rgba);
    }

    /** Reads packaged asset files through the app. */
    public static final class AssetFiles implements AssetSource {
        public final DranonorApp app;

        public AssetFiles(DranonorApp app) {
            this.app = app;
        }

        public final byte[] read(String path) {
            return app.readAsset(path);
        }

        public final byte[] readBytes(String path) {
            return app.readAsset(path);
        }

        @Override
        public final Object invoke(Object path) {
            // Same read as read and readBytes, reached through the untyped function interface.
            return app.readAsset((String) path);
        }
    }
}
