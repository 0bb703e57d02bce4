/*
 * Runs on a worker as a Callable. It first reserves the texture's byte cost in MemoryBudget and
 * adds that cost to the texture's allocatedBytes. With kind 0 it reads the file at the given path
 * and passes the bytes to parseKtx; with any other kind it decodes the given byte array. It then
 * queues the texture in Texture2D.pendingTextures and returns the decoded result.
 */
package unnamed;

import java.util.concurrent.Callable;

import dranonor.engine.Texture2D;

/**
 * Decodes a texture's pixels on the decode pool. Kind 0 reads the file at the given path and
 * parses it (KTX or image); kind 1 decodes the given encoded image bytes. The memory the texture
 * will hold is reserved in the MemoryBudget first. The result (MipmapChain, ImageData or null) is
 * taken by Texture2D.ensureLoaded; the texture is then queued for upload.
 */
public final class TextureDecodeTask implements Callable {
    public final long cost;
    public final Texture2D texture;
    public final Object source;
    public final byte kind;

    public TextureDecodeTask(long cost, Texture2D texture, Object source, byte kind) {
        this.cost = cost;
        this.texture = texture;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        // The cost is reserved before anything is read, so it counts even when the file is missing
        // and the result is null.
        MemoryBudget.reserve(cost);
        texture.allocatedBytes += cost;
        Object result;
        if (kind == 0) {
            byte[] bytes = AssetLoader.getPlatform().source.readBytes((String) source);
            result = bytes == null ? null : texture.parseKtx(bytes);
        } else {
            result = AssetPlatform.decodeImage((byte[]) source);
        }
        // The texture is queued whether or not decoding produced a result.
        Texture2D.pendingTextures.offer(texture);
        return result;
    }
}
