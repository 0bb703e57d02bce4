/*
 * Three access modes: Read, Write and ReadWrite.
 */
package unnamed;

public enum AccessMode {
    Read,
    Write,
    ReadWrite;
}
