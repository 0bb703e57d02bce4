/*
 * Wraps java.nio.file.Files and rethrows IOException as UncheckedIOException, so callers need no
 * throws clause.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Reads a text file's lines and writes text files (UTF-8).
 */
public final class FileReaderUtil {
    private FileReaderUtil() {
    }

    public static ArrayList readLines(File file) {
        try {
            // Lines come without terminators and are copied into a mutable ArrayList; malformed
            // UTF-8 also ends up as the unchecked exception.
            return new ArrayList(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void writeText(File file, String text) {
        try {
            // With no options, Files.write creates the file or truncates an existing one.
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
