// Stand-in for protobuf's CodedOutputStream size helpers (com.google.protobuf.g): only what the app's code calls.
package com.google.protobuf;

public class g {
    /** Bytes taken by the tag of field number {@code fieldNumber} (a varint of fieldNumber << 3). */
    public static int d(int fieldNumber) {
        int value = fieldNumber << 3;
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
