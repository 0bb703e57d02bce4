/*
 * Loads one saved animal from a creature_<id>.bytes file and hands the result to the callback. The
 * file name is joined to savePath, adding a slash only when needed. A missing file or a failed
 * read produces an empty pair whose last field is -1. Otherwise the whole file is read on the
 * asset loader's executor, polled each frame, and decoded with the id parsed as an Int.
 */
package dranonor.game

import java.io.File

import unnamed.AccessMode
import unnamed.AnimalDataEntry as Dictionary
import unnamed.AssetLoader
import unnamed.Engine as ErrorLogger3
import unnamed.FileByteStream
import unnamed.FileMode
import unnamed.HttpResult
import unnamed.TaskRunnable as ReadTask
import unnamed.SharedHelpers
import unnamed.StreamReadCallable

internal fun MainController.loadSavedAnimalCoroutine(
    animalId: String,
    callback: ((AnimalImageStatsPair) -> Unit)?
): Iterator<Any?> = iterator {
    val directory = savePath
    val filename = "creature_" + SharedHelpers.asString(animalId) + ".bytes"
    // savePath is used only for a relative name and a non-empty savePath: "saves" gives
    // "saves/creature_7.bytes", while "saves/" adds no second slash.
    val path = if (!File(filename).isAbsolute && directory != null && directory.length != 0) {
        if (filename.length != 0) {
            val separator = if (directory.endsWith("/") || directory.endsWith("\\")) "" else "/"
            directory + separator + filename
        } else {
            directory
        }
    } else {
        filename
    }

    val retVal: AnimalImageStatsPair = if (!File(path).isFile) {
        AnimalImageStatsPair(null, Dictionary(), null, -1)
    } else {
        val basename = SharedHelpers.parseInt(animalId)

        val fs = FileByteStream(path, FileMode.Open, AccessMode.Read)

        try {
            // The buffer covers the whole file, sized from the file's length converted to Int.
            val data: ByteArray = ByteArray(fs.file.length().toInt())

            val rs = StreamReadCallable(fs, data, fs.file.length().toInt())

            val hr = HttpResult()
            AssetLoader.loadExecutor.submit(ReadTask(hr, rs, 22))

            // Wait for the background read to finish
            while (!hr.done) {
                // Each check yields with no wait object until the background task sets hr.done;
                // the stream stays open while the coroutine is suspended.
                yield(null)
            }

            if (hr.failed) {
                ErrorLogger3.logError("Error reading file asynchronously")
                AnimalImageStatsPair(null, Dictionary(), null, -1)
            } else {
                MainController.decodeAnimal(basename, data)
            }
        } finally {
            fs.close()
        }
    }

    // The callback runs once with either the decoded pair or the empty -1 pair, is skipped when
    // null, and is not reached if an exception escapes first.
    callback?.invoke(retVal)
}
