/*
 * Holds a 2D texture's image either as RGBA bytes (four per pixel) in pixels or as a KTX mipmap
 * chain, filled lazily from a file path, encoded bytes, a callback or a background decode.
 * setImageBytes reads the size from a PNG, WebP or JPEG header and hands decoding to the shared
 * decodeExecutor, keeping the Future in pendingLoad. ensureLoaded later either cancels that task
 * and decodes on the calling thread, or waits for it while uploading other queued textures.
 * setImage stores rows in the reverse order of the ImageData it gets, and readImage and encodePng
 * flip them back. releaseMemory returns the bytes charged to MemoryBudget when a decode is
 * superseded or fails.
 */
package dranonor.engine;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import unnamed.AppLog;
import unnamed.AssetLoader;
import unnamed.AssetPlatform;
import unnamed.ByteUtil;
import unnamed.ImageData;
import unnamed.KtxUtils;
import unnamed.MathUtil;
import unnamed.MemoryBudget;
import unnamed.MipmapChain;
import unnamed.PixelFormat;
import unnamed.ProductEvent;
import unnamed.RejectionHandler;
import unnamed.RenderState;
import unnamed.RgbaColor;
import unnamed.TextEncodings;
import unnamed.TextureDecodeTask;

public final class Texture2D extends Texture {
    /**
     * Path read when rawBytes is null; bytes read this way go to parseKtx rather than straight to
     * the image decoder.
     */
    public String fileName;
    /**
     * Encoded image bytes, which ensureLoaded sends to the platform image decoder.
     */
    public byte[] rawBytes;
    /**
     * When set, ensureLoaded invokes it and returns; if it fills neither pixels nor mipmapData,
     * each later call invokes it again.
     */
    public ProductEvent callback;
    /**
     * Once set, ensureLoaded returns at once and does not retry; only setImageBytes clears it.
     */
    public boolean decodeFailed;
    /**
     * When set, readImage decodes a separate preview file, and setImage keeps an existing width
     * and height.
     */
    public String previewName;
    /**
     * Selects the preview folder in readImage; parseKtx parses KTX only for 1, 2 and 5.
     */
    public int format;
    public MipmapChain mipmapData;
    /**
     * Nonzero only when a preview-backed texture received an image whose size differs from its
     * declared size; readImage and encodePng then use it instead of width and height.
     */
    public int sourceWidth;
    public int sourceHeight;
    public long timestamp;
    /**
     * Background decode started by setImageBytes; ensureLoaded and the next setImageBytes cancel
     * it or wait for it, then null it.
     */
    public Future pendingLoad;

    /**
     * Bytes this texture holds in the {@link MemoryBudget}; given back by {@link #releaseMemory()}.
     */
    public volatile long allocatedBytes;
    public PixelFormat pixelFormat;
    public byte[] pixels;

    /**
     * Creates an RGBA texture with the given dimensions.
     *
     * @param width     the width in pixels
     * @param height    the height in pixels
     * @param mipMap    whether to enable mipmaps
     */
    public Texture2D(int width, int height, boolean mipMap) {
        this.width = width;
        this.height = height;
        pixelFormat = PixelFormat.RGBA32;
        this.mipMap = mipMap;
        // * binds before <<, so the size is width*height*4: 256x128 gives 131072 bytes.
        pixels = new byte[width * height << 2];
    }

    public Texture2D() {
        pixelFormat = PixelFormat.RGBA32;
    }

    /**
     * A preview-backed texture that already has a width keeps its size, and a differing image size
     * goes to sourceWidth and sourceHeight. The row swap mutates imageData.data, and that same
     * array becomes pixels.
     */
    public final void setImage(ImageData imageData) {
        // Flip the image vertically in-place
        int h = imageData.height;
        int w = imageData.width;
        if (previewName != null && width > 0) { sourceWidth = w != width ? w : 0; sourceHeight = h != height ? h : 0; } else { width = w; height = h; sourceWidth = 0; sourceHeight = 0; }

        byte[] px = imageData.data;
        int row = w << 2;
        byte[] tmp = new byte[row];
        // Swaps rows from both ends inward: with h = 5, rows 0↔4 and 1↔3 swap and the middle row 2
        // stays.
        for (int i = 0, j = h - 1; i < j; i++, j--) {
            // Extract the first row (tmp)
            System.arraycopy(px, i * row, tmp, 0, row);
            // Copy the last row to the first row
            System.arraycopy(px, j * row, px, i * row, row);
            // Copy the first row (tmp) to the last row
            System.arraycopy(tmp, 0, px, j * row, row);
        }

        // Assign px to the pixel data
        pixels = px;
        readable = true;
    }

    /**
     * Returns this texture's pixel data as a standard PNG image.
     */
    public final byte[] encodePng() {
        ensureLoaded();
        int w = sourceWidth > 0 ? sourceWidth : width, h = sourceHeight > 0 ? sourceHeight : height;
        // Flip the image vertically
        byte[] flipped = new byte[w * h << 2];
        byte[] src = pixels;
        for (int y = 0; y < h; y++) {
            // Stored row y lands at row h-1-y, so with h = 3 row 0 goes to row 2.
            System.arraycopy(src, y * w << 2, flipped, (h - 1 - y) * w << 2, w << 2);
        }
        AssetLoader.getPlatform();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Keeps the color bytes of translucent pixels as given rather than treating them as
        // multiplied by alpha.
        bmp.setPremultiplied(false);
        bmp.copyPixelsFromBuffer(ByteBuffer.wrap(flipped, 0, flipped.length));
        ByteArrayOutputStream out = new ByteArrayOutputStream(w * h);
        // PNG is lossless, so a quality of 100 has no effect; w*h is only the stream's starting
        // capacity.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        bmp.recycle();
        return out.toByteArray();
    }

    /**
     * Sets this texture's pixel data to the decoded form of the given image data.
     *
     * @param encodedImage the image data to decode
     */
    public final boolean setImageBytes(byte[] encodedImage) {
        // The copy keeps later changes to the caller's array away from rawBytes and the background
        // task.
        byte[] px = Arrays.copyOf(encodedImage, encodedImage.length);
        // Read the dimensions from the PNG, WEBP or JPEG header first, then decode
        // the pixels in the background; otherwise decode right away.
        long dims = -1L;
        // PNG: the IHDR chunk follows the 8-byte signature, so width and height are the big-endian
        // ints at offsets 16 and 20.
        if (px.length >= 24 && px[0] == (byte) 0x89 && px[1] == 'P' && px[2] == 'N' && px[3] == 'G')
            dims = ByteUtil.pack(ByteUtil.readIntBE(16, px), ByteUtil.readIntBE(20, px));
        else if (px.length >= 30 && px[0] == 'R' && px[1] == 'I' && px[2] == 'F' && px[3] == 'F' && px[8] == 'W' && px[9] == 'E' && px[10] == 'B' && px[11] == 'P')
            switch (new String(px, 12, 4, TextEncodings.ASCII)) {
                // Lossy VP8: a 14-bit little-endian width at 26 and height at 28; the mask drops
                // the two scaling bits on top.
                case "VP8 ": dims = ByteUtil.pack((px[26] & 0xff | (px[27] & 0xff) << 8) & 0x3fff, (px[28] & 0xff | (px[29] & 0xff) << 8) & 0x3fff); break;
                // Lossless VP8L: after the 0x2f signature byte, 28 bits hold width-1 and height-1,
                // 14 bits each, so low bits of 99 give width 100.
                case "VP8L": if (px[20] != 0x2f) break; int b = ByteUtil.readUInt24LE(21, px) | (px[24] & 0xff) << 24; dims = ByteUtil.pack((b & 0x3fff) + 1, (b >>> 14 & 0x3fff) + 1); break;
                // Extended VP8X: 24-bit canvas width-1 at 24 and height-1 at 27.
                case "VP8X": dims = ByteUtil.pack(ByteUtil.readUInt24LE(24, px) + 1, ByteUtil.readUInt24LE(27, px) + 1); break;
            }
        else if (px.length >= 4 && (px[0] & 255) == 255 && px[1] == (byte)216) {
            // off + 9 < len keeps off + 8, the last byte a frame header read needs, inside the
            // array.
            for (int off = 2, len = px.length; off + 9 < len; ) {
                if (px[off] != (byte) 255) { off++; continue; }
                int mk = px[off + 1] & 255;
                // SOI, TEM and the restart markers D0–D7 have no length field, so they take only
                // two bytes.
                if (mk == 216 || mk == 1 || (mk >= 208 && mk < 216)) { off += 2; continue; }
                // The big-endian segment length counts its own two bytes, so the next marker is sl
                // + 2 bytes on.
                int sl = (px[off + 2] & 255) << 8 | px[off + 3] & 255;
                // C0–CF are frame headers, except C4, C8 and CC. Height is at off+5 and width at
                // off+7; if no frame header is found, dims stays -1.
                if (mk >= 192 && mk < 208 && mk != 196 && mk != 200 && mk != 204) {
                    dims = ByteUtil.pack(((px[off + 7] & 255) << 8) | px[off + 8] & 255, ((px[off + 5] & 255) << 8) | px[off + 6] & 255); break;
                }
                off += sl + 2;
            }
        }
        // With no size from the header, decode now; if that fails, return false and leave all
        // state unchanged.
        if (dims < 0L) {
            AssetLoader.getPlatform();
            ImageData data = AssetPlatform.decodeImage(px);
            if (data == null) return false;
            // A task that cannot be cancelled is waited for, so its memory charge is settled
            // before it is released; its result is discarded.
            if (pendingLoad != null) { Future p = pendingLoad; pendingLoad = null; if (!p.cancel(false)) { try { p.get(); } catch (Exception ignored) {} } releaseMemory(); }
            reset(); rawBytes = px; decodeFailed = false; setImage(data); return true;
        }
        if (pendingLoad != null) { Future p = pendingLoad; pendingLoad = null; if (!p.cancel(false)) { try { p.get(); } catch (Exception ignored) {} } releaseMemory(); }
        reset();
        rawBytes = px;
        // With pixels null, every read goes through ensureLoaded, which takes the task's result or
        // decodes inline.
        pixels = null;
        decodeFailed = false;
        width = (int) (dims >>> 32);
        height = (int) (dims & 0xFFFFFFFFL);
        readable = true;
        // The size is computed in long: 40000x40000x4 is 6.4e9, past the int range.
        long est = (long) width * height << 2;
        pendingLoad = decodeExecutor.submit(new TextureDecodeTask(est, this, px, (byte) 1));
        return true;
    }

    /**
     * Sets the pixel data to the given colors, four bytes per color in array order.
     *
     * @param colors    the array of colors
     */
    public final void setColors(RgbaColor[] colors) {
        // Loads first and then forgets the source, so the written pixels alone hold the image; if
        // pixels are still null, nothing is written.
        ensureLoaded();
        reset();
        byte[] data = pixels;
        if (data == null) return;
        int col = 0, len = colors.length;
        // A shorter array leaves the remaining pixels as they were; a longer one throws
        // ArrayIndexOutOfBoundsException partway through.
        while (col < len) {
            RgbaColor c = colors[col];
            int p = col << 2;
            data[p] = toByte(c.red);
            data[p + 1] = toByte(c.green);
            data[p + 2] = toByte(c.blue);
            data[p + 3] = toByte(c.alpha);
            col++;
        }
    }

    /**
     * Clamps to [0, 1] and rounds: 0.5 gives 128 (byte -128) and 1 gives 255; NaN fails both tests
     * and yields 0.
     */
    public static byte toByte(float f) {
        if (f < 0f) f = 0f; else if (f > 1f) f = 1f;
        return (byte)(f * 255f + 0.5f);
    }

    /**
     * Preview-backed textures decode their preview file and never touch pixels. Others return a
     * flipped copy of pixels, or null when only a mipmap chain exists or decoding failed.
     */
    public final ImageData readImage() {
        String fn = previewName;
        if (fn != null) {
            AssetPlatform plat = AssetLoader.getPlatform();
            // Formats 1 and 3 read from the astc folder, 2 and 4 from etc2, 5 directly from
            // tex/preview, and any other value from raw.
            byte[] data = plat.source.readBytes(switch (format) {
                case 1, 3 -> "tex/preview/astc/" + fn;
                case 2, 4 -> "tex/preview/etc2/" + fn;
                case 5    -> "tex/preview/" + fn;
                default   -> "raw/" + fn;
            });
            if (data != null) {
                AssetLoader.getPlatform();
                return AssetPlatform.decodeImage(data);
            }
            return null;
        }
        ensureLoaded();
        byte[] px = pixels;
        if (px == null) return null;
        int w = sourceWidth > 0 ? sourceWidth : width, h = sourceHeight > 0 ? sourceHeight : height, r = w << 2, row = 0, dst = h - 1, total = r * h;
        byte[] out = new byte[total];
        while (dst >= 0) {
            System.arraycopy(px, row * r, out, dst * r, r);
            dst--; row++;
        }
        return new ImageData(w, h, out);
    }

    /**
     * Returns a MipmapChain for KTX formats, an ImageData otherwise, or null for malformed KTX.
     */
    public final Object parseKtx(byte[] data) {
        // Formats other than 1, 2 and 5 go through the platform image decoder
        if (format != 1 && format != 2 && format != 5) {
            AssetLoader.getPlatform();
            return AssetPlatform.decodeImage(data);
        }
        // Validate KTX magic and endianness
        if (data.length < 64) return null;
        for (int i = 0; i < 12; i++)
            if (data[i] != KtxUtils.IDENTIFIER[i]) return null;
        if (KtxUtils.readInt(12, data) != 0x04030201) return null;

        // Parse the KTX header
        int glInternalFormat  = KtxUtils.readInt(28, data);
        int pixelWidth        = KtxUtils.readInt(36, data);
        int pixelHeight       = KtxUtils.readInt(40, data);
        int numberOfMipmaps   = KtxUtils.readInt(56, data);
        int keyValueDataSize  = KtxUtils.readInt(60, data);
        // A level count of 0 means one level; more than 16 levels or a non-positive size is
        // rejected.
        if (numberOfMipmaps < 1) numberOfMipmaps = 1;
        if (pixelWidth <= 0 || pixelHeight <= 0 || numberOfMipmaps > 16) return null;
        if (keyValueDataSize < 0) return null;

        // pos is a long so that a huge key/value length cannot wrap to a small offset.
        long pos = 64L + keyValueDataSize;
        int[] offsets = new int[numberOfMipmaps];
        int[] sizes   = new int[numberOfMipmaps];
        int[] widths  = new int[numberOfMipmaps];
        int[] heights = new int[numberOfMipmaps];

        // Each level is a 4-byte size followed by its bytes, padded to a multiple of 4; data
        // running past the array yields null.
        for (int level = 0; level < numberOfMipmaps; level++) {
            if (pos + 4 > data.length) return null;
            int imageSize = KtxUtils.readInt((int) pos, data);
            if (imageSize < 0 || pos + 4L + imageSize > data.length) return null;
            pos += 4;
            offsets[level] = (int) pos;
            sizes[level]   = imageSize;
            widths[level]  = pixelWidth;
            heights[level] = pixelHeight;
            // A size of 10 adds (4 - 2) % 4 = 2 padding bytes; a size of 8 adds 0.
            pos += imageSize + ((4 - imageSize % 4) % 4);
            // Each level halves, floored at 1: 5x3 gives 2x1, then 1x1.
            pixelWidth  = Math.max(1, pixelWidth / 2);
            pixelHeight = Math.max(1, pixelHeight / 2);
        }
        return new MipmapChain(glInternalFormat, data, offsets, sizes, widths, heights);
    }

    /**
     * Clears only the source fields; pixels, pendingLoad and allocatedBytes stay.
     */
    public final void reset() { fileName = null; previewName = null; format = 0; mipmapData = null; rawBytes = null; callback = null; }

    /**
     * Tries the callback, then a pending task, then rawBytes, then fileName.
     */
    public final void ensureLoaded() {
        if (pixels != null || mipmapData != null || decodeFailed) return;
        ProductEvent cb = callback;
        if (cb != null) { cb.invoke(); return; }
        String path = fileName;
        Object result = null;
        System.nanoTime();
        if (pendingLoad != null) {
            Future pending = pendingLoad;
            // cancel(false) fails once the task has started or finished; the result is then
            // awaited.
            if (!pending.cancel(false)) {
                pendingLoad = null;
                // Task was already running — wait for it, uploading other textures in the meantime
                while (!pending.isDone()) {
                    Texture2D waiting;
                    if ((waiting = (Texture2D) pendingTextures.poll()) != null) {
                        if (waiting != this && (waiting.depth == 0 || waiting.readable)) RenderState.upload(waiting);
                        continue;
                    }
                    try { pending.get(2, TimeUnit.MILLISECONDS); } catch (TimeoutException ignored) {} catch (Exception e) { break; }
                }
                // A failed task leaves result null, which counts as a decode failure.
                try { result = pending.get(); } catch (Exception ignored) {}
            } else {
                // Cancelled before the decode task ran — fall through to inline decode
                pendingLoad = null;
                byte[] raw = rawBytes;
                // With no bytes from either source, it returns without marking a failure, so a
                // later call tries again.
                if (raw == null) {
                    if (path != null) { result = AssetLoader.getPlatform().source.readBytes(path); raw = (byte[]) result; }
                    if (result == null) return;
                }
                if (rawBytes != null) {
                    AssetLoader.getPlatform();
                    result = AssetPlatform.decodeImage(raw);
                } else {
                    result = parseKtx(raw);
                }
            }
        } else {
            byte[] raw = rawBytes;
            if (raw == null) {
                if (path != null) { result = AssetLoader.getPlatform().source.readBytes(path); raw = (byte[]) result; }
                if (result == null) return;
            }
            if (rawBytes != null) {
                AssetLoader.getPlatform();
                result = AssetPlatform.decodeImage(raw);
            } else {
                result = parseKtx(raw);
            }
        }
        System.nanoTime();
        if (result instanceof MipmapChain chain) {
            mipmapData = chain;
            readable = true;
        } else if (result instanceof ImageData image) {
            setImage(image);
        } else {
            // Setting decodeFailed stops later retries; the memory charge is returned.
            decodeFailed = true;
            releaseMemory();
            AppLog.error("Could not decode image " + (path != null ? path : "from bytes"));
        }
    }

    /** Makes sure the pixels are loaded before they are written (before a read-back). */
    public final void prepare() {
        ensureLoaded();
    }

    /** Forgets where the pixels came from, so the pixel array alone holds the image. */
    public final void invalidate() {
        reset();
    }

    /** Another name for ensureLoaded. */
    public final void ensureCreated() {
        ensureLoaded();
    }

    /**
     * Loads only while the size is unknown and a path exists; a texture sized by a header or the
     * constructor is left alone.
     */
    public final void loadIfEmpty() {
        if (width == 0 && fileName != null) ensureLoaded();
    }

    public final void releaseMemory() {
        // Zeroing first makes a second call subtract nothing; notifyAll wakes any threads waiting
        // on the lock.
        long bytes = allocatedBytes;
        if (bytes != 0L) {
            allocatedBytes = 0L;
            synchronized (MemoryBudget.lock) { MemoryBudget.usedBytes -= bytes; MemoryBudget.lock.notifyAll(); }
        }
    }

    public static final ThreadPoolExecutor decodeExecutor;
    /**
     * Textures awaiting upload, which ensureLoaded drains while it waits on a decode.
     */
    public static final ConcurrentLinkedQueue pendingTextures;
    static {
        // One fewer thread than there are processors, between 1 and 4: 8 processors give 4, and 2
        // give 1.
        int cores = MathUtil.clamp(Runtime.getRuntime().availableProcessors() - 1, 1, 4);
        // With equal core and maximum sizes and an unbounded queue, extra tasks wait in the queue;
        // with core timeout allowed, idle threads exit after 20 s.
        var pool = new ThreadPoolExecutor(cores, cores, 20L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new RejectionHandler((byte) 9));
        pool.allowCoreThreadTimeOut(true);
        decodeExecutor = pool;
        pendingTextures = new ConcurrentLinkedQueue();
    }
}
