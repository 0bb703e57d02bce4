/*
 * A grab-bag of static helpers hangs off an abstract byte-parsing base, where subclasses supply
 * string decode, encode and compare primitives and isZeroResult builds on compareBytes. Every
 * logging method formats its text through formatLogMessage while holding the shared LOCK. Font
 * cmap parsing turns a font's code point coverage into sorted, merged pairs: parseRanges reads the
 * buffer directly, and parseCmapRanges works through addRange and the big-endian readers.
 * Serializer lookup recurses between serializerOf, serializerOrNull, typeArgumentAdapters and
 * createTypeAdapter. The remaining helpers cover media formats, icons, hex, UTF-8, capacity growth
 * and division, and the static initializer must build each single scope constant before the arrays
 * that hold it.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import com.google.android.gms.tasks.Task;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.UnknownHostException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses provide the four abstract byte and string primitives, and the static helpers below
 * need no instance.
 */
public abstract class MapBase implements ByteParser {
    /**
     * Lowercase digits indexed by nibble value, so toHex emits lowercase output.
     */
    public static final char[] HEX_DIGITS;
    public static final int ZERO_INT = 0;
    public static final AppVersion[] ALL_SCOPES;
    public static final AppVersion APP_SHORTCUTS_SCOPE;
    public static final AppVersion[] SCOPES_SINGLE;
    public static final AppVersion CLIENT_TELEMETRY_SCOPE;
    /**
     * The monitor every log method holds while formatting and writing, so concurrent messages are
     * not interleaved.
     */
    public static final Object LOCK;
    /**
     * Cache for getAndroidIdHash: null until the first call, then the computed string (possibly
     * empty) for the rest of the process.
     */
    public static String deviceIdHash;
    public static final ByteHolder DEFAULT_BYTE_HOLDER;

    /**
     * Implemented by subclasses; isZeroResult depends only on compareBytes returning 0.
     */
    public abstract String decodeString(final int off, final int len, final byte[] bytes) throws InvalidProtocolBufferException;
    
    public abstract String decodeByteBufferString(final ByteBuffer byteBuffer, final int n, final int n2) throws InvalidProtocolBufferException;
    
    public abstract int encodeString(final String s, final byte[] array, final int i, final int n);
    
    public abstract int compareBytes(final int n, final int n2, final byte[] bytes);
    
    /**
     * Each list entry is stored under its index as key, so entry 0 becomes "csd-0", entry 1
     * "csd-1", and so on; an empty list leaves the format untouched.
     */
    public static void setCsdBuffers(final MediaFormat mediaFormat, final List<byte[]> list) {
        for (int i = 0; i < list.size(); ++i) {
            // The capacity is exactly the four characters of "csd-" plus the digits of i.
            final StringBuilder sb = new StringBuilder(String.valueOf(i).length() + 4);
            sb.append("csd-");
            sb.append(i);
            // ByteBuffer.wrap shares the array rather than copying it, so later changes to the
            // byte[] show through in the format's buffer.
            mediaFormat.setByteBuffer(sb.toString(), ByteBuffer.wrap((byte[])list.get(i)));
        }
    }
    
    /**
     * Reads a TrueType/OpenType font's cmap (formats 4 and 12) and returns the covered code points
     * as sorted, merged [first, last] pairs. A font without a readable cmap gives an empty array.
     */
    public static int[] parseRanges(final byte[] font) {
        // Absolute-index reads throughout, so the buffer's position never moves and every offset
        // is from the start of the font.
        final ByteBuffer buf = ByteBuffer.wrap(font);
        final java.util.ArrayList<int[]> ranges = new java.util.ArrayList<>();
        try {
            // The table count is read unsigned from offset 4; table records start at 12 and are 16
            // bytes each.
            final int numTables = buf.getShort(4) & 0xFFFF;
            int cmap = -1;
            for (int t = 0; t < numTables; t++) {
                final int rec = 12 + t * 16;
                // A record whose tag matches sets the cmap offset from its third field; if several
                // match, the last one wins.
                if (buf.getInt(rec) == 0x636D6170) {
                    cmap = buf.getInt(rec + 8);
                }
            }
            if (cmap < 0) {
                return new int[0];
            }
            // The encoding-record count sits 2 bytes into cmap, followed by 8-byte records of
            // platform, encoding and a 32-bit subtable offset.
            final int subtables = buf.getShort(cmap + 2) & 0xFFFF;
            for (int i = 0; i < subtables; i++) {
                final int platform = buf.getShort(cmap + 4 + i * 8) & 0xFFFF;
                final int encoding = buf.getShort(cmap + 6 + i * 8) & 0xFFFF;
                // Unicode tables only: platform 0, or Windows (3) with encoding 1 (BMP) or 10 (full).
                if (platform != 0 && !(platform == 3 && (encoding == 1 || encoding == 10))) {
                    continue;
                }
                // Subtable offsets are relative to the cmap table start, not to the file.
                final int sub = cmap + buf.getInt(cmap + 8 + i * 8);
                final int format = buf.getShort(sub) & 0xFFFF;
                if (format == 4) {
                    // The header stores the segment count doubled, so it is halved here; end codes
                    // begin 14 bytes into the subtable.
                    final int segCount = (buf.getShort(sub + 6) & 0xFFFF) / 2;
                    final int endCodes = sub + 14;
                    // The extra 2 skips the reserved pad between the end-code and start-code
                    // arrays.
                    final int startCodes = endCodes + segCount * 2 + 2;
                    for (int s = 0; s < segCount; s++) {
                        final int end = buf.getShort(endCodes + s * 2) & 0xFFFF;
                        final int start = buf.getShort(startCodes + s * 2) & 0xFFFF;
                        // Segments whose start is 0xFFFF are dropped; glyph mappings are not
                        // checked, so every listed segment counts as covered.
                        if (start <= end && start != 0xFFFF) {
                            ranges.add(new int[] {start, end});
                        }
                    }
                } else if (format == 12) {
                    // The group count is read unsigned and each group takes 12 bytes from offset
                    // 16: start, end, then a glyph id that is ignored.
                    final long groups = buf.getInt(sub + 12) & 0xFFFFFFFFL;
                    for (int g = 0; g < groups; g++) {
                        final int start = buf.getInt(sub + 16 + g * 12);
                        final int end = buf.getInt(sub + 20 + g * 12);
                        if (start <= end) {
                            ranges.add(new int[] {start, end});
                        }
                    }
                }
            }
        } catch (final IndexOutOfBoundsException e) {
            // A truncated table keeps the ranges read so far.
        }
        // Ranges from every Unicode subtable, of both formats, are pooled, so sorting by start is
        // what lets the merge below work in one pass.
        ranges.sort((x, y) -> Integer.compare(x[0], y[0]));
        final java.util.ArrayList<int[]> merged = new java.util.ArrayList<>();
        for (final int[] r : ranges) {
            final int[] last = merged.isEmpty() ? null : merged.get(merged.size() - 1);
            // Overlapping or touching ranges join: [65,90], [91,100] and [200,210] become [65,100]
            // and [200,210].
            if (last != null && r[0] <= last[1] + 1) {
                last[1] = Math.max(last[1], r[1]);
            } else {
                merged.add(new int[] {r[0], r[1]});
            }
        }
        // Flattened as start,end pairs, so the example above returns {65,100,200,210}.
        final int[] result = new int[merged.size() * 2];
        for (int i = 0; i < merged.size(); i++) {
            result[i * 2] = merged.get(i)[0];
            result[i * 2 + 1] = merged.get(i)[1];
        }
        return result;
    }

    /**
     * The lock also orders this output against the other log methods.
     */
    public static void logDebug(final String s, final String s2) {
        synchronized (MapBase.LOCK) {
            Log.d(s, formatLogMessage(s2, (Throwable)null));
        }
    }

    /**
     * Always rounds toward positive infinity; the switch keeps the other RoundingMode branches,
     * but only CEILING is reached.
     */
    public static int divideRoundingUp(final int dividend, final int divisor) {
        final RoundingMode ceiling = RoundingMode.CEILING;
        ceiling.getClass();
        // A zero divisor is rejected before dividing, with the same message integer division would
        // give.
        if (divisor == 0) {
            throw new ArithmeticException("/ by zero");
        }
        int n = dividend / divisor;
        // Java division truncates toward zero, so a nonzero remainder means the truncated quotient
        // may sit one step too low.
        final int n2 = dividend - divisor * n;
        if (n2 != 0) {
            // +1 or -1, the sign of the exact quotient
            final int signum = (dividend ^ divisor) >> 31 | 1;
            switch (ceiling) {
                case UNNECESSARY:
                    RoundingChecks.checkUnnecessary(false);
                    return n;
                case DOWN:
                    return n;
                case FLOOR:
                    if (signum < 0) {
                        break;
                    }
                    return n;
                case UP:
                    break;
                // Truncation already rounded up for negative quotients, so only a positive exact
                // quotient moves. 7/2 gives n=3, signum=1, result 4; -7/2 gives n=-3, signum=-1,
                // result stays -3.
                case CEILING:
                    if (signum > 0) {
                        break;
                    }
                    return n;
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN: {
                    final int abs = Math.abs(n2);
                    final int cmp = abs - (Math.abs(divisor) - abs);
                    if (cmp == 0) {
                        return n;
                    }
                    if (cmp > 0) {
                        break;
                    }
                    return n;
                }
                default:
                    throw new AssertionError();
            }
            // Steps the truncated quotient one unit away from zero in the direction of the true
            // result.
            n += signum;
        }
        return n;
    }

    /**
     * -1 marks an absent value, so the key is only set for other values.
     */
    public static void setIntegerIfPresent(final MediaFormat mediaFormat, final String s, final int n) {
        if (n != -1) {
            mediaFormat.setInteger(s, n);
        }
    }
    
    /** Logs a warning (the same as logWarning). */
    public static void warn(final String s, final String s2) {
        logWarning(s, s2);
    }

    public static void logInfo(final String s, final String s2) {
        synchronized (MapBase.LOCK) {
            Log.i(s, formatLogMessage(s2, (Throwable)null));
        }
    }
    
    public static void logWarning(final String s, final String s2) {
        synchronized (MapBase.LOCK) {
            Log.w(s, formatLogMessage(s2, (Throwable)null));
        }
    }

    /**
     * The byte-buffer parameter is both read, through a read-only copy so its position is not
     * moved, and written at absolute indices.
     */
    public static void insertEmulationPrevention(final ByteBuffer byteBuffer, final boolean b) {
        // Parsing a read-only view keeps the caller's position and limit unchanged.
        final ArrayList<NalUnit> messages = ChainUtils.parseMessages(byteBuffer.asReadOnlyBuffer());
        while (true) {
            for (int i = 0; i < messages.size(); ++i) {
                final NalUnit nalUnit = messages.get(i);
                // Only units of type 5 are examined; all others pass untouched.
                if (nalUnit.type == 5) {
                    final boolean b2 = nalUnit.type == 5;
                    final ByteBuffer asReadOnlyBuffer;
                    final int b3;
                    try {
                        MeasurementServiceBase.checkArgument(b2);
                        asReadOnlyBuffer = nalUnit.payload.asReadOnlyBuffer();
                        // A payload too short to hold its leading varint throws
                        // BufferUnderflowException, and that unit is skipped.
                        b3 = ChainUtils.readVarint(asReadOnlyBuffer);
                    }
                    catch (BufferUnderflowException ex) {
                        continue;
                    }
                    // Only payloads whose leading varint equals 4 go on to be rewritten.
                    if (b3 != 4) {
                        continue;
                    }
                    // With the flag set, a payload whose remaining bytes match EmulationBytes is
                    // left alone.
                    if (b) {
                        final byte[] pattern = EmulationBytes.PATTERN;
                        if (EmulationBytes.matches(asReadOnlyBuffer, asReadOnlyBuffer.position(), asReadOnlyBuffer.limit())) {
                            continue;
                        }
                    }
                    // The payload's position is used as an absolute index into byteBuffer, so the
                    // parsed units must share its indexing; one byte is overwritten in place and
                    // nothing is inserted.
                    byteBuffer.put(nalUnit.payload.position(), (byte)31);
                }
            }
            return;
        }
    }
    
    /**
     * Same as logWarning but with the throwable's trace, or a short network note, appended by
     * formatLogMessage.
     */
    public static void logWarningWithThrowable(final String s, final String s2, final Throwable t) {
        synchronized (MapBase.LOCK) {
            Log.w(s, formatLogMessage(s2, t));
        }
    }
    
    public static void logError(final String s, final String s2) {
        synchronized (MapBase.LOCK) {
            Log.e(s, formatLogMessage(s2, (Throwable)null));
        }
    }
    
    public static void logErrorWithThrowable(final String s, final String s2, final Throwable t) {
        synchronized (MapBase.LOCK) {
            Log.e(s, formatLogMessage(s2, t));
        }
    }
    
    /**
     * A null throwable returns the message unchanged. Otherwise the trace is appended on following
     * lines, each indented by two spaces.
     */
    public static String formatLogMessage(String replace, final Throwable t) {
        String s = null;
        if (t != null) {
            // Taken under LOCK; callers already holding it re-enter, since Java monitors are
            // reentrant.
            synchronized (MapBase.LOCK) {
                Throwable t2;
                // Any UnknownHostException anywhere in the cause chain replaces the whole stack
                // trace with one short line.
                for (t2 = t; t2 != null; t2 = t2.getCause()) {
                    if (t2 instanceof UnknownHostException) {
                        s = "UnknownHostException (no network)";
                        break;
                    }
                }
                if (s == null) {
                    // Tabs become four spaces and outer whitespace is trimmed, so the indentation
                    // added below lines up.
                    s = Log.getStackTraceString(t).trim().replace("\t", "    ");
                }
            }
        }
        // An empty trace string leaves the message as is. For "fail" and trace "A\nB" the result
        // is "fail\n  A\n  B\n".
        if (!TextUtils.isEmpty((CharSequence)s)) {
            final String replace2 = s.replace("\n", "\n  ");
            final StringBuilder sb = new StringBuilder(replace.length() + 3 + String.valueOf(replace2).length() + 1);
            sb.append(replace);
            sb.append("\n  ");
            sb.append(replace2);
            sb.append("\n");
            replace = sb.toString();
        }
        return replace;
    }

    /**
     * Two lowercase hex characters per byte, high nibble first; an empty array gives an empty
     * string.
     */
    public static String toHex(final byte[] array) {
        final char[] chars = new char[array.length << 1];
        for (int i = 0, n = 0; i < array.length; ++i, n += 2) {
            final byte b = array[i];
            final char[] hex_DIGITS = MapBase.HEX_DIGITS;
            // Masking with 0xFF stops sign extension, so byte -81 (0xAF) yields 'a' then 'f'.
            final char c = hex_DIGITS[(b & 0xFF) >>> 4];
            final char c2 = hex_DIGITS[b & 0xF];
            chars[n] = c;
            chars[n + 1] = c2;
        }
        return new String(chars);
    }

    // Collects the inclusive code point ranges mapped by the font's `cmap` table (format 12 or format 4 subtable).
    public static int[] parseCmapRanges(final byte[] array) {
        // Reads big-endian values through readUnsignedShort and readInt; unlike parseRanges,
        // nothing is caught, so a truncated font throws ArrayIndexOutOfBoundsException to the
        // caller.
        final int readUnsignedShort = readUnsignedShort(4, array);
        int readInt = -1;
        for (int i = 0; i < readUnsignedShort; ++i) {
            final int n = i << 4;
            // The four tag bytes of each 16-byte record are compared one at a time; the last
            // matching record supplies the offset.
            if (array[n + 12] == 99 && array[n + 13] == 109 && array[n + 14] == 97 && array[n + 15] == 112) {
                readInt = readInt((n + 12) + 8, array);
            }
        }
        if (readInt < 0) {
            return new int[0];
        }
        final int readUnsignedShort2 = readUnsignedShort(readInt + 2, array);
        int n2 = 0;
        int readInt2 = -1;
        // n2 remembers the chosen format (0 for none yet) and readInt2 the chosen subtable's
        // absolute offset.
        for (int j = 0; j < readUnsignedShort2; ++j) {
            final int n3 = readInt + 4 + (j << 3);
            final int readUnsignedShort3 = readUnsignedShort(n3, array);
            final int readUnsignedShort4 = readUnsignedShort(n3 + 2, array);
            // The offset and format are read before the platform check, so every record's offset
            // must point inside the array, not only the Unicode ones.
            final int n4 = readInt + readInt(n3 + 4, array);
            final int readUnsignedShort5 = readUnsignedShort(n4, array);
            if (readUnsignedShort3 == 0 || readUnsignedShort3 == 3 && (readUnsignedShort4 == 1 || readUnsignedShort4 == 10)) {
                // The first format 12 Unicode subtable wins and later ones are ignored; a format 4
                // is only taken while nothing has been chosen, so a later format 12 still replaces
                // it.
                if (readUnsignedShort5 == 12 && n2 != 12) {
                    n2 = 12;
                }
                else {
                    if (readUnsignedShort5 != 4 || n2 != 0) {
                        continue;
                    }
                    n2 = 4;
                }
                readInt2 = n4;
            }
        }
        // With no usable Unicode subtable, the result is empty.
        if (readInt2 < 0) {
            return new int[0];
        }
        final ArrayList<Integer> list = new ArrayList<>();
        if (n2 == 12) {
            // The group count is read as a signed int; each 12-byte group starts at offset 16 and
            // gives start then end.
            final int readInt3 = readInt(readInt2 + 12, array);
            int k = 0;
            final ArrayList<int[]> groups = new ArrayList<>(readInt3);
            while (k < readInt3) {
                final int[] group = new int[2];
                final int n6 = k * 12;
                group[0] = readInt(readInt2 + 16 + n6, array);
                group[1] = readInt(readInt2 + 16 + n6 + 4, array);
                groups.add(group);
                ++k;
            }
            // addRange only merges with the last pair, so the output is fully merged only as far
            // as this ordering puts groups in ascending start order.
            if (groups.size() > 1) {
                Sorting.sortWith(groups, new EventTimeComparator((byte) 2));
            }
            for (final int[] array2 : groups) {
                addRange(list, array2[0], array2[1]);
            }
        }
        else {
            // The header stores the segment count doubled; each parallel array has that many
            // bytes.
            final int readUnsignedShort6 = readUnsignedShort(readInt2 + 6, array);
            final int n7 = readUnsignedShort6 / 2;
            final int n8 = readInt2 + 14;
            // Skips the 2-byte reserved pad, so the four arrays are end codes, start codes, deltas
            // and range offsets, in that order.
            final int n9 = n8 + readUnsignedShort6;
            final int n10 = n9 + 2;
            final int n11 = n10 + readUnsignedShort6;
            final int n12 = n11 + readUnsignedShort6;
            final ArrayList<int[]> segments = new ArrayList<>();
            for (int l = 0; l < n7; ++l) {
                final int n13 = l << 1;
                final int readUnsignedShort7 = readUnsignedShort(n8 + n13, array);
                final int readUnsignedShort8 = readUnsignedShort(n10 + n13, array);
                // The 0xFFFF sentinel segment is skipped.
                if (readUnsignedShort8 == 65535) {
                    continue;
                }
                final int readUnsignedShort9 = readUnsignedShort(n12 + n13, array);
                // A zero range offset adds the whole segment without inspecting individual code
                // points.
                if (readUnsignedShort9 == 0) {
                    segments.add(new int[] { readUnsignedShort8, readUnsignedShort7 });
                }
                else {
                    // The delta is read only here, because the glyph check below needs it.
                    final int readUnsignedShort10 = readUnsignedShort(n11 + n13, array);
                    int n14 = -1;
                    if (readUnsignedShort8 <= readUnsignedShort7) {
                        int n16 = readUnsignedShort8;
                        while (true) {
                            // Standard range-offset addressing from this segment's own
                            // range-offset slot; since shift binds looser than minus, this is
                            // (code - start) * 2.
                            final int n17 = n12 + n13 + readUnsignedShort9 + (n16 - readUnsignedShort8 << 1);
                            int n18 = 0;
                            // Addresses past the array end count as glyph 0, so they end a run
                            // instead of throwing.
                            if (n17 + 1 < array.length) {
                                n18 = readUnsignedShort(n17, array);
                            }
                            // A code point counts as mapped when both the raw glyph and glyph plus
                            // delta, taken mod 65536, are nonzero.
                            final boolean mapped = n18 != 0 && (n18 + readUnsignedShort10 & 0xFFFF) != 0;
                            if (mapped && n14 < 0) {
                                n14 = n16;
                            }
                            if (!mapped && n14 >= 0) {
                                segments.add(new int[] { n14, n16 - 1 });
                                n14 = -1;
                            }
                            // Checking for the end before incrementing keeps an end code of 0xFFFF
                            // from looping past the segment.
                            if (n16 == readUnsignedShort7) {
                                break;
                            }
                            ++n16;
                        }
                    }
                    // A run still open at the segment end is closed at the end code. Start 0x41,
                    // end 0x43 with glyphs 5, 0, 7 and delta 0 gives [0x41,0x41] and [0x43,0x43].
                    if (n14 < 0) {
                        continue;
                    }
                    segments.add(new int[] { n14, readUnsignedShort7 });
                }
            }
            // Sorted for the same reason as the groups above, since addRange only looks at the
            // last pair.
            if (segments.size() > 1) {
                Sorting.sortWith(segments, new EventTimeComparator((byte) 3));
            }
            for (final int[] array3 : segments) {
                addRange(list, array3[0], array3[1]);
            }
        }
        // The flat list of start,end pairs becomes the returned int array.
        return CollectionUtils2.toIntArray((Collection<Integer>) list);
    }

    /**
     * Keeps the list as flat start,end pairs and appends either a new pair or an extension of the
     * last one.
     */
    public static final void addRange(final ArrayList<Integer> list, final int start, final int end) {
        final int size = list.size();
        boolean b = true;
        // Merges only when the new start touches or overlaps the last end: [10,20] plus (21,30)
        // gives [10,30], while adding (40,50) then gives [10,30,40,50].
        if (size < 2 || (int) list.get(list.size() - 1) + 1 < start) {
            b = false;
        }
        if (b) {
            list.set(list.size() - 1, Math.max(list.get(list.size() - 1), end));
        }
        else {
            list.add(start);
            list.add(end);
        }
    }

    /**
     * Big-endian unsigned 16-bit read in the range 0 to 65535; the caller must leave n+1 inside
     * the array.
     */
    public static final int readUnsignedShort(final int n, final byte[] array) {
        return (array[n] & 0xFF) << 8 | (array[n + 1] & 0xFF);
    }

    /**
     * Big-endian 32-bit read: bytes 00 01 00 02 give 65538, and values of 2^31 or more come out
     * negative after the cast.
     */
    public static final int readInt(final int n, final byte[] array) {
        return (int) ((long) readUnsignedShort(n, array) << 16 | (long) readUnsignedShort(n + 2, array));
    }


    /**
     * Decodes n2 bytes from absolute index n without moving the buffer's position.
     */
    public static String decodeUtf8(final ByteBuffer byteBuffer, final int n, final int n2) throws InvalidProtocolBufferException {
        // The OR is negative if n, n2 or the bytes left after the slice is negative, so a single
        // sign check covers every bound.
        if ((n | n2 | byteBuffer.limit() - n - n2) >= 0) {
            final int n3 = n + n2;
            // n2 chars are always enough: each sequence yields at most one char per byte, and four
            // bytes yield two.
            final char[] value = new char[n2];
            int i = n;
            int n6 = 0;
            // ASCII prefix
            while (i < n3) {
                final byte value2 = byteBuffer.get(i);
                if (value2 < 0) {
                    break;
                }
                ++i;
                value[n6] = (char) value2;
                ++n6;
            }
            // The general loop re-enters an ASCII run as soon as it meets a nonnegative byte,
            // keeping the common case tight.
            while (i < n3) {
                final int n7 = i + 1;
                final byte value3 = byteBuffer.get(i);
                if (value3 >= 0) {
                    value[n6] = (char) value3;
                    ++n6;
                    int n8 = n7;
                    while (n8 < n3) {
                        final byte value4 = byteBuffer.get(n8);
                        if (value4 < 0) {
                            break;
                        }
                        ++n8;
                        value[n6] = (char) value4;
                        ++n6;
                    }
                    i = n8;
                }
                else {
                    // As signed bytes, values below -32 take the two-byte path, below -16 the
                    // three-byte path, and the rest the four-byte path.
                    if (value3 < -32) {
                        if (n7 >= n3) {
                            throw InvalidProtocolBufferException.invalidUtf8();
                        }
                        i += 2;
                        StreamCloser.decodeTwoBytes(value3, byteBuffer.get(n7), value, n6);
                        ++n6;
                    }
                    else if (value3 < -16) {
                        // Each multi-byte branch first checks that its continuation bytes lie
                        // inside the slice and raises invalidUtf8 if they do not.
                        if (n7 >= n3 - 1) {
                            throw InvalidProtocolBufferException.invalidUtf8();
                        }
                        final int n9 = i + 2;
                        final byte value5 = byteBuffer.get(n7);
                        i += 3;
                        StreamCloser.decodeThreeBytes(value3, value5, byteBuffer.get(n9), value, n6);
                        ++n6;
                    }
                    else {
                        if (n7 >= n3 - 2) {
                            throw InvalidProtocolBufferException.invalidUtf8();
                        }
                        final byte value6 = byteBuffer.get(n7);
                        final int n10 = i + 3;
                        final byte value7 = byteBuffer.get(i + 2);
                        i += 4;
                        StreamCloser.decodeFourBytes(value3, value6, value7, byteBuffer.get(n10), value, n6);
                        // Four-byte sequences produce two chars, so the output index moves by two.
                        n6 += 2;
                    }
                }
            }
            return new String(value, 0, n6);
        }
        throw new ArrayIndexOutOfBoundsException(String.format("buffer limit=%d, index=%d, limit=%d", byteBuffer.limit(), n, n2));
    }

    /**
     * Never returns normally: if the reporting calls return, throw null raises a
     * NullPointerException.
     */
    public static final void throwUnsupportedType(final TypeContext typeContext, final Encoder encoder, final Object o) {
        encoder.getClass();
        o.getClass();
        final ApiClientFactory factory = encoder.getFactory();
        final ClassRef baseClass = typeContext.baseClass;
        factory.getClass();
        // When the value is already an instance of the base class, TypeFailures.fail(1, null) runs
        // before the report.
        if (ReflectionUtils.toObjectClass(baseClass).isInstance(o)) {
            TypeFailures.fail(1, null);
        }
        final ClassRef h = ClassRefs.get(o.getClass());
        final String typeName = h.getSimpleName();
        // Falls back to the class reference's string form when it has no simple name.
        CameraAccess.reportUnregisteredSubtype(baseClass, typeName == null ? String.valueOf(h) : typeName);
        throw null;
    }

    /**
     * Walks the values reachable from key s, following each value as a key in turn, and returns
     * each distinct one once, in the order first reached.
     */
    public static final List collectTransitiveValues(final MultiMapSource multiMapSource, final String s) {
        multiMapSource.getClass();
        s.getClass();
        // Insertion-ordered set: it sets the result order and stops revisits, so cycles in the
        // multimap end instead of looping.
        final Set<String> set = new LinkedHashSet<>();
        final Collection<String> values = (Collection<String>) multiMapSource.get(s);
        values.getClass();
        final ArrayList<String> tail = new ArrayList<>(values);
        while (!tail.isEmpty()) {
            // tail is a work list; an element taken from it is expanded only the first time it is
            // seen.
            final String next = (String) ListUtils.removeLast(tail);
            // s itself appears only if some chain of values leads back to it, and get must return
            // a non-null collection for every key reached.
            if (set.add(next)) {
                tail.addAll((Collection<String>) multiMapSource.get(next));
            }
        }
        return CollectionUtils2.toList(set);
    }

    /**
     * The hashes array is sorted and parallel to values. It returns the index of o, or the bitwise
     * complement of an insertion point when absent.
     */
    public static final int indexOfSorted(final SortedSetStorage sortedSetStorage, final Object o, final int n) {
        final int c = sortedSetStorage.size;
        // An empty store gives -1, the complement of insertion point 0.
        if (c == 0) {
            return -1;
        }
        int n2;
        try {
            n2 = DataSaverFiles.binarySearch(sortedSetStorage.hashes, c, n);
        }
        catch (IndexOutOfBoundsException ex) {
            // An index fault here means the arrays no longer match the recorded size, which is
            // reported as concurrent modification.
            throw new ConcurrentModificationException();
        }
        // A hash hit with a different value may still have o among the neighbouring equal hashes,
        // so both directions are searched.
        if (n2 >= 0 && !CameraAccess.areEqual(o, sortedSetStorage.values[n2])) {
            int n3;
            for (n3 = n2 + 1; n3 < c && sortedSetStorage.hashes[n3] == n; ++n3) {
                if (CameraAccess.areEqual(o, sortedSetStorage.values[n3])) {
                    return n3;
                }
            }
            for (int n4 = n2 - 1; n4 >= 0 && sortedSetStorage.hashes[n4] == n; --n4) {
                if (CameraAccess.areEqual(o, sortedSetStorage.values[n4])) {
                    return n4;
                }
            }
            // Not found: hashes [3,5,5,5,9] searched for hash 5 hit index 2, the forward scan
            // stops at 4, and the result is ~4 = -5, just past the equal run.
            return ~n3;
        }
        return n2;
    }

    /**
     * list holds one argument serializer per type argument, in order; known collection, map, pair
     * and array classes get a built-in adapter, and anything else goes to lookupSerializer.
     */
    public static final ProtoSerializer createTypeAdapter(final ClassRef k, final List typeArguments, final ArrayList list) {
        ProtoSerializer protoSerializer;
        if (k.equals(ClassRefs.get(Collection.class)) || k.equals(ClassRefs.get(List.class))
                || k.equals(ClassRefs.get(List.class)) || k.equals(ClassRefs.get(ArrayList.class))) {
            // Collection, List and ArrayList share one adapter with mode 0; HashSet and the Set
            // types get modes 1 and 2.
            protoSerializer = new CollectionAdapter((ProtoSerializer) list.get(0), (byte) 0);
        } else if (k.equals(ClassRefs.get(HashSet.class))) {
            protoSerializer = new CollectionAdapter((ProtoSerializer) list.get(0), (byte) 1);
        } else if (k.equals(ClassRefs.get(Set.class)) || k.equals(ClassRefs.get(Set.class))
                || k.equals(ClassRefs.get(LinkedHashSet.class))) {
            protoSerializer = new CollectionAdapter((ProtoSerializer) list.get(0), (byte) 2);
        } else if (k.equals(ClassRefs.get(HashMap.class))) {
            // Maps take list[0] for keys and list[1] for values; HashMap uses mode 0, and Map and
            // LinkedHashMap use mode 1.
            protoSerializer = new MapAdapter((ProtoSerializer) list.get(0), (ProtoSerializer) list.get(1), (byte) 0);
        } else if (k.equals(ClassRefs.get(Map.class)) || k.equals(ClassRefs.get(Map.class))
                || k.equals(ClassRefs.get(LinkedHashMap.class))) {
            protoSerializer = new MapAdapter((ProtoSerializer) list.get(0), (ProtoSerializer) list.get(1), (byte) 1);
        } else if (k.equals(ClassRefs.get(Map.Entry.class))) {
            final ProtoSerializer protoSerializer4 = (ProtoSerializer) list.get(0);
            final ProtoSerializer protoSerializer5 = (ProtoSerializer) list.get(1);
            protoSerializer4.getClass();
            protoSerializer5.getClass();
            protoSerializer = new PairAdapter(protoSerializer4, protoSerializer5, (byte) 0);
        } else if (k.equals(ClassRefs.get(ObjectPair.class))) {
            final ProtoSerializer protoSerializer6 = (ProtoSerializer) list.get(0);
            final ProtoSerializer protoSerializer7 = (ProtoSerializer) list.get(1);
            protoSerializer6.getClass();
            protoSerializer7.getClass();
            protoSerializer = new PairAdapter(protoSerializer6, protoSerializer7, (byte) 1);
        } else if (k.equals(ClassRefs.get(yx0.class))) {
            // yx0 takes three argument serializers, each null-checked before the adapter is built.
            final ProtoSerializer protoSerializer8 = (ProtoSerializer) list.get(0);
            final ProtoSerializer protoSerializer9 = (ProtoSerializer) list.get(1);
            final ProtoSerializer protoSerializer10 = (ProtoSerializer) list.get(2);
            protoSerializer8.getClass();
            protoSerializer9.getClass();
            protoSerializer10.getClass();
            protoSerializer = new TripleAdapter(protoSerializer8, protoSerializer9, protoSerializer10);
        } else if (ReflectionUtils.toJavaClass(k).isArray()) {
            // Array types build their adapter from the first type argument's classifier.
            final ClassRef ref = ((TypeRef) typeArguments.get(0)).classifier;
            final ProtoSerializer protoSerializer11 = (ProtoSerializer) list.get(0);
            protoSerializer11.getClass();
            protoSerializer = new ArrayAdapter(ref, protoSerializer11);
        } else {
            protoSerializer = null;
        }
        if (protoSerializer == null) {
            final Object[] array = list.toArray(new ProtoSerializer[0]);
            array.getClass();
            final ProtoSerializer[] serializers = (ProtoSerializer[]) array;
            // The serializer array is copied before lookupSerializer receives it.
            return ChainUtils.lookupSerializer(k, Arrays.copyOf(serializers, serializers.length));
        }
        return protoSerializer;
    }

    /**
     * Creates a serializer for the given apiClientFactory and serializableItem. Might throw an
     * error (e.g. if there are star projections in type arguments).
     */
    public static final ProtoSerializer serializerOf(ApiClientFactory f, SerializableItem item) {
        // Both arguments are null-checked up front.
        f.getClass();
        item.getClass();
        // Uses the flag-set lookup path, so failures surface here instead of as nulls deeper in
        // the lookup.
        ProtoSerializer e = serializerOrNull(f, item, true);
        if (e == null) {
            // If serializerNotFound returns, throw null still ends the call with a
            // NullPointerException.
            WireUtils.serializerNotFound(((TypeRef) item).classifier);
            throw null;
        }
        return e;
    }

    /**
     * Creates a serializer for the given apiClientFactory and serializableItem. Might return
     * null, so check carefully.
     */
    public static final ProtoSerializer serializerOrNull(ApiClientFactory f, SerializableItem item, boolean inCollection) {
        // Checks the caches first and builds from argument serializers only on a miss.
        TypeRef typeRef = (TypeRef) item;
        ClassRef a = typeRef.classifier;
        // Bit 0 of the flags marks a nullable type and picks the nullable caches and final
        // wrapping.
        boolean isNullable = (typeRef.flags & 1) != 0;
        Iterable iterable = (Iterable) typeRef.arguments;
        ArrayList destination = new ArrayList<>(eg.R(iterable, 10));
        for (TypeProjection projection : (Iterable<TypeProjection>) iterable) {
            TypeRef argument = projection.type;
            // A projection without a type is a star projection, which is refused.
            if (argument != null) {
                destination.add(argument);
                continue;
            }
            // If the failure call returns, the lookup yields null.
            Logger3.failWithSubject(item, "Star projections in type arguments are not allowed, but had ");
            return null;
        }
        ProtoSerializer result;
        // Types without arguments are looked up by class alone.
        if (destination.isEmpty()) {
            result = !isNullable ? TypeRegistry.nonNullSerializers.get(a) : TypeRegistry.nullableSerializers.get(a);
        } else {
            Object found;
            if (!isNullable) {
                found = TypeRegistry.parametrizedNonNullSerializers.getWithArguments(a, destination);
            } else {
                found = TypeRegistry.parametrizedNullableSerializers.getWithArguments(a, destination);
            }
            // With the flag set, an ErrorType result counts as a miss; without it, a cached
            // exception makes the whole lookup return null.
            if (inCollection) {
                result = (ProtoSerializer) ((found instanceof ErrorType) ? null : found);
            } else {
                if (TypeCheckUtils.exceptionOf(found) != null) {
                    return null;
                }
                result = (ProtoSerializer) found;
            }
        }
        // A cache hit is returned as is, since the nullable cache already holds the nullable form.
        if (result != null) {
            return result;
        }
        // A cache miss with no type arguments leaves nothing to build, so the result is null.
        if (destination.isEmpty()) {
            f.getClass();
            result = null;
        } else {
            // A null list means some argument has no serializer, so the lookup fails as a whole.
            ArrayList adapters = typeArgumentAdapters(f, destination, inCollection);
            if (adapters == null) {
                return null;
            }
            result = createTypeAdapter(a, destination, adapters);
        }
        if (result != null) {
            // Built adapters get the nullable wrapper only when flag bit 0 is set.
            return !isNullable ? result : NullableTypes.nullable(result);
        }
        return null;
    }

    /**
     * Returns the serializers for the given type arguments, using [serializerOf] when [inCollection]
     * is set and [serializerOrNull] otherwise; null if any of them is missing.
     */
    public static final ArrayList typeArgumentAdapters(final ApiClientFactory apiClientFactory, final List list, final boolean inCollection) {
        // The output list keeps the order of the input type arguments.
        apiClientFactory.getClass();
        ArrayList<ProtoSerializer> list3;
        // With the flag set, a missing serializer is raised by serializerOf rather than returned,
        // so only the other branch can return null.
        if (inCollection) {
            final Iterable<SerializableItem> iterable = list;
            final ArrayList<ProtoSerializer> list2 = new ArrayList<>(eg.R(iterable, 10));
            for (final SerializableItem serializableItem : iterable) {
                list2.add(serializerOf(apiClientFactory, serializableItem));
            }
            list3 = list2;
        }
        else {
            final Iterable<SerializableItem> iterable2 = list;
            final ArrayList<ProtoSerializer> list4 = new ArrayList<>(eg.R(iterable2, 10));
            for (final SerializableItem serializableItem : iterable2) {
                serializableItem.getClass();
                final ProtoSerializer protoSerializer = serializerOrNull(apiClientFactory, serializableItem, false);
                // The first argument without a serializer makes the whole result null.
                if (protoSerializer == null) {
                    return null;
                }
                list4.add(protoSerializer);
            }
            list3 = list4;
        }
        return list3;
    }

    /**
     * Each character pair is read as base 16 in either case: "0aff" gives {10, -1}. A non-hex pair
     * throws NumberFormatException.
     */
    public static byte[] hexToBytes(String s) {
        int length = s.length();
        if (length % 2 == 0) {
            byte[] bArr = new byte[(length / 2)];
            for (int i = 0; i < length; i += 2) {
                int i2 = i / 2;
                bArr[i2] = (byte) Integer.parseInt(s.substring(i, i + 2), 16);
            }
            return bArr;
        }
        // Odd length is reported through Logger3.fail, and null is returned if that call returns.
        Logger3.fail("Hex string has odd number of characters");
        return null;
    }

    /**
     * Type -1 returns the wrapped platform icon as is. Types 1 to 6 build a new icon, then apply
     * the tint list and tint mode.
     */
    public static Icon toPlatformIcon(IconCompat iconCompat, Context context) {
        int i = iconCompat.mType;
        Icon createWithBitmap;
        String packageName = null;
        // The types handled are 1 bitmap, 2 resource, 3 byte data, 4 URI string, 5 adaptive bitmap
        // and 6 adaptive bitmap loaded from a URI.
        if (i != -1) {
            switch (i) {
                case 1:
                    createWithBitmap = Icon.createWithBitmap((Bitmap) iconCompat.mObj1);
                    break;
                case 2:
                    if (i == -1) {
                        Object obj = iconCompat.mObj1;
                        if (Build.VERSION.SDK_INT >= 28) {
                            packageName = IconPackageApi28.getResPackage(obj);
                        } else {
                            try {
                                packageName = (String) obj.getClass().getMethod("getResPackage", (Class<?>[]) null).invoke(obj, (Object[]) null);
                            } catch (IllegalAccessException e) {
                                Log.e("IconCompat", "Unable to get icon package", e);
                            } catch (InvocationTargetException e) {
                                Log.e("IconCompat", "Unable to get icon package", e);
                            } catch (NoSuchMethodException e) {
                                Log.e("IconCompat", "Unable to get icon package", e);
                            }
                        }
                    } else {
                        if (i != 2) {
                            IconLogHelper.failForIcon(iconCompat, "called getResPackage() on ");
                            return null;
                        }
                        String resPackage = iconCompat.mString1;
                        // An empty or null mString1 falls back to the text before the first ':' in
                        // mObj1, so "pkg:drawable/x" gives "pkg".
                        packageName = resPackage != null && !TextUtils.isEmpty(resPackage)
                                ? iconCompat.mString1
                                : ((String) iconCompat.mObj1).split(":", -1)[0];
                    }
                    // The resource id comes from mInt1; for byte data, mInt1 and mInt2 are the
                    // offset and length.
                    createWithBitmap = Icon.createWithResource(packageName, iconCompat.mInt1);
                    break;
                case 3:
                    createWithBitmap = Icon.createWithData((byte[]) iconCompat.mObj1, iconCompat.mInt1, iconCompat.mInt2);
                    break;
                case 4:
                    createWithBitmap = Icon.createWithContentUri((String) iconCompat.mObj1);
                    break;
                case 5:
                    // Below API 26, adaptive bitmaps are flattened into a plain bitmap icon.
                    if (Build.VERSION.SDK_INT < 26) {
                        createWithBitmap = Icon.createWithBitmap(IconCompat.createLegacyIconFromAdaptiveIcon((Bitmap) iconCompat.mObj1, false));
                        break;
                    } else {
                        createWithBitmap = IconBitmapHelper.createWithAdaptiveBitmap((Bitmap) iconCompat.mObj1);
                        break;
                    }
                case 6:
                    // From API 30 the platform loads the URI itself; earlier versions need a
                    // context to open a stream.
                    if (Build.VERSION.SDK_INT >= 30) {
                        createWithBitmap = IconUriHelper.createWithAdaptiveBitmapContentUri(iconCompat.getUri());
                        break;
                    } else if (context != null) {
                        InputStream inputStream = null;
                        Uri uri = iconCompat.getUri();
                        String scheme = uri.getScheme();
                        // content and file URIs go through the ContentResolver; other schemes
                        // treat mObj1 as a file path.
                        if ("content".equals(scheme) || "file".equals(scheme)) {
                            try {
                                inputStream = context.getContentResolver().openInputStream(uri);
                            } catch (Exception e) {
                                Log.w("IconCompat", "Unable to load image from URI: " + uri, e);
                            }
                        } else {
                            try {
                                inputStream = new FileInputStream(new File((String) iconCompat.mObj1));
                            } catch (FileNotFoundException e) {
                                Log.w("IconCompat", "Unable to load image from path: " + uri, e);
                            }
                        }
                        // A stream that could not be opened, after its failure was logged, ends in
                        // failForUri and a null result.
                        if (inputStream != null) {
                            if (Build.VERSION.SDK_INT >= 26) {
                                createWithBitmap = IconBitmapHelper.createWithAdaptiveBitmap(BitmapFactory.decodeStream(inputStream));
                                break;
                            } else {
                                createWithBitmap = Icon.createWithBitmap(IconCompat.createLegacyIconFromAdaptiveIcon(BitmapFactory.decodeStream(inputStream), false));
                                break;
                            }
                        } else {
                            IconLogHelper.failForUri(iconCompat.getUri(), "Cannot load adaptive icon from uri: ");
                            return null;
                        }
                    } else {
                        IconContextHelper.failMissingContext(iconCompat.getUri(), "Context is required to resolve the file uri of the icon: ");
                        return null;
                    }
                default:
                    Logger3.fail("Unknown type");
                    return null;
            }
        } else {
            // Returns early, so the tint settings below are not applied to a wrapped icon.
            return (Icon) iconCompat.mObj1;
        }
        // Tint is set only when present, and the mode only when it differs from IconCompat's
        // default.
        ColorStateList colorStateList2 = iconCompat.mTintList;
        if (colorStateList2 != null) {
            createWithBitmap.setTintList(colorStateList2);
        }
        PorterDuff.Mode tintMode = iconCompat.mTintMode;
        if (tintMode != IconCompat.DEFAULT_TINT_MODE) {
            createWithBitmap.setTintMode(tintMode);
        }
        return createWithBitmap;
    }

    /**
     * Shifts 0 to 5 up by two, giving 2 to 7; any other value maps to 0.
     */
    public static int mapIconTypeToSdk(int iconType) {
        switch(iconType) {
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                return 7;
            default:
                return 0;
        }
    }

    /**
     * Returns a capacity of at least minCapacity. A negative minCapacity means the request
     * overflowed int.
     */
    public static int newCapacity(int oldCapacity, int minCapacity){
        // Reported through Logger3.fail, with 0 returned if that call returns.
        if(minCapacity < 0) {
            Logger3.fail("cannot store more than Integer.MAX_VALUE elements");
            return 0;
        } else if(minCapacity <= oldCapacity) {
            return oldCapacity;
        } else {
            // Grows by half plus one: 10 becomes 16.
            int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
            if(newCapacity < minCapacity) {
                // If 1.5x is still too small, the smallest power of two at or above minCapacity is
                // used: old 10 and min 40 give highestOneBit(39)<<1 = 64.
                newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
            }
            // Growth that overflowed into a negative value is clamped to Integer.MAX_VALUE.
            return newCapacity < 0?Integer.MAX_VALUE:newCapacity;
        }
    }

    /**
     * Static synchronized, so concurrent first calls serialize on the class and compute the hash
     * only once.
     */
    public static synchronized String getAndroidIdHash(Context c) {
        if(deviceIdHash == null) {
            String id = null;
            ContentResolver resolver = c.getContentResolver();
            if(resolver != null){
                id = Settings.Secure.getString(resolver, "android_id");
            }
            // A missing id and an emulator both hash the fixed text "emulator".
            if(id == null || ReflectionUtils.isEmulator()) {
                id = "emulator";
            }

            String hash = "";
            // Up to three attempts when the digest algorithm is unavailable; if all fail, hash
            // stays empty.
            for(int i = 0; i < 3; ++i) {
                try {
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    digest.update(id.getBytes());
                    BigInteger bigInt = new BigInteger(1, digest.digest());
                    // Uppercase hex zero-padded to 32 characters, so leading zero bytes of the
                    // digest are kept.
                    hash = String.format("%032X", new Object[]{bigInt});
                    break;
                } catch (NoSuchAlgorithmException ignored) {
                    // retry
                } catch (ArithmeticException ignored) {
                    break;
                }
            }

            // Whatever came out, the empty string included, is cached, so later calls never
            // recompute it.
            deviceIdHash = hash;
        }

        return deviceIdHash;
    }

    /**
     * A SerializableWrapper or hx3 comes back unchanged. Other Serializable functions are wrapped
     * in hx3, and the rest in SerializableWrapper.
     */
    public static Supplier2 toSerializable(Supplier2 function) {
        return (Supplier2)(!(function instanceof SerializableWrapper)?(function instanceof hx3?function:(function instanceof Serializable?new hx3(function):new SerializableWrapper(function))):function);
    }

    /**
     * The returned TaskCompletion keeps a reference to the task and is completed by a listener
     * when the task finishes.
     */
    public static TaskCompletion toTaskCompletion(Task task) {
        TaskCompletion completionSource = new TaskCompletion();
        completionSource.task = task;
        // The listener runs on MainThreadExecutor.INSTANCE, with mode byte 8 passed to
        // TaskListener.
        task.addOnCompleteListener(MainThreadExecutor.INSTANCE, new TaskListener(completionSource, (byte) 8));
        return completionSource;
    }

    /**
     * True exactly when the subclass comparison reports 0 for the given range.
     */
    public final boolean isZeroResult(final int n, final int n2, final byte[] array) {
        return this.compareBytes(n, n2, array) == 0;
    }

    static {
        // Order matters: each single constant must exist before the array holding it is built, or
        // the array would store null.
        HEX_DIGITS = new char[] {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };
        // SCOPES_SINGLE wraps this instance, so it has to be created first.
        CLIENT_TELEMETRY_SCOPE = new AppVersion("CLIENT_TELEMETRY");
        SCOPES_SINGLE = new AppVersion[] { MapBase.CLIENT_TELEMETRY_SCOPE };
        APP_SHORTCUTS_SCOPE = new AppVersion(-1, 1L, "games_app_shortcuts", true);
        // ALL_SCOPES holds the same APP_SHORTCUTS_SCOPE object, not a copy, so the two compare
        // identical.
        ALL_SCOPES = new AppVersion[] {
                new AppVersion(-1, 1L, "games_get_account_selection_intent", true), new AppVersion(-1, 1L, "games_get_privacy_settings_intent", true),
                new AppVersion(-1, 1L, "games_load_player_force_reload", true), new AppVersion(-1, 2L, "games_load_profile_capabilities", true),
                new AppVersion(-1, 1L, "games_recall", true), new AppVersion(-1, 1L, "games_report_player", true), MapBase.APP_SHORTCUTS_SCOPE,
                new AppVersion(-1, 1L, "games_game_streaks", true), new AppVersion(-1, 1L, "games_public_gamer_profile", true),
                new AppVersion(-1, 1L, "games_player_game_events", true), new AppVersion(-1, 1L, "games_player_game_events_immediate", true),
                new AppVersion(-1, 1L, "games_rewards_internal", false)
        };
        // Created before any log call can run, because static initialization finishes before the
        // class's static methods are used.
        LOCK = new Object();
        DEFAULT_BYTE_HOLDER = new ByteHolder((byte)19);
    }
}
