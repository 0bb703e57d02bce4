/*
 * Writes data to a file and caches sprite in PersistentContent under key. It builds a
 * length-prefixed packet from data, names the file key + ".bytes" under ContentControl's saver
 * path and submits it to AssetLoader.loadExecutor. isChecksumValid hashes data with
 * ContentControl.hashBytes and compares the result with the first comma-separated entry of
 * checksums.
 */
package dranonor.game;

import dranonor.engine.Sprite;

import java.io.File;

import unnamed.SharedHelpers;
import unnamed.ByteValue;
import unnamed.ActionResult;
import unnamed.TaskRunnable;
import unnamed.AssetLoader;
import unnamed.DispatchTask;
import unnamed.StringExtensions;

public class FullCreatureRequest {
    public String key;
    public String checksums;
    public boolean loaded;
    public byte data[];
    public Sprite sprite;
    public boolean saved;

    public final void save() {
        var key = this.key;
        try {
            var packet = new Packet();
            // The packet starts with the byte count, followed by one ByteValue per byte in order.
            packet.writeInt(data.length);
            for (byte datum : data)
                packet.written.add(new ByteValue(datum));
            ContentControl contentControl = ContentControl.instance;
            String path = contentControl.dataSaverPath;
            String fileName = SharedHelpers.toInvariantString(key) + ".bytes";
            // Relative file names are placed under the content path
            if (!new File(fileName).isAbsolute() && path != null && path.length() != 0) {
                if (fileName.length() != 0) {
                    String separator = StringExtensions.endsWith(path, "/", false)
                            || StringExtensions.endsWith(path, "\\", false) ? "" : "/";
                    path = path + separator + fileName;
                }
            } else {
                path = fileName;
            }
            DispatchTask task = new DispatchTask(path, packet.toByteArray(), (byte) 13);
            ActionResult completion = new ActionResult();
            AssetLoader.loadExecutor.submit(new TaskRunnable(task, completion));
        } catch (Exception exception) {
            ErrorLogger logger = ErrorLogger.instance;
            ErrorLogger.Companion.addLog(exception.toString());
        }
        // This runs outside the try, so the sprite is cached even when building or submitting the
        // write threw. An existing cache entry for the key is left as it is.
        PersistentContent content = PersistentContent.instance;
        if (!content.ContainsBaseAnimalFullSprite(key))
            content.AddBaseAnimalFullSpriteToCache(key, sprite);
    }

    public final boolean isChecksumValid() {
        ContentControl contentControl = ContentControl.instance;
        String checksum = ContentControl.hashBytes(data);
        String[] split = SharedHelpers.splitByChar(checksums, ',');
        return checksum.equals(split[0]);
    }
}
