/*
 * Encodes a TimeRange into an EncoderContext as two tagged fields, startMs then endMs. The field
 * descriptors are built once when the class loads, and INSTANCE is a shared encoder with no
 * per-call state.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class TimeRangeEncoder implements ValueEncoder {
    public static final FieldInfo START_MS_DESCRIPTOR;
    public static final FieldInfo END_MS_DESCRIPTOR;
    public static final TimeRangeEncoder INSTANCE = new TimeRangeEncoder();

    static {
        // Each descriptor carries an unmodifiable annotation map that ties ProtoField to a
        // ProtoFieldTag, numbered 1 for startMs and 2 for endMs.
        ProtoFieldTag startTag = new ProtoFieldTag(1);
        HashMap startAnnotations = new HashMap<>();
        startAnnotations.put(ProtoField.class, startTag);
        START_MS_DESCRIPTOR = new FieldInfo("startMs", Collections.unmodifiableMap(new HashMap<>(startAnnotations)));
        ProtoFieldTag endTag = new ProtoFieldTag(2);
        HashMap endAnnotations = new HashMap<>();
        endAnnotations.put(ProtoField.class, endTag);
        END_MS_DESCRIPTOR = new FieldInfo("endMs", Collections.unmodifiableMap(new HashMap<>(endAnnotations)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments arrive as Object; anything other than a TimeRange and an EncoderContext
        // fails the cast.
        TimeRange range = (TimeRange) obj;
        EncoderContext context = (EncoderContext) obj2;
        context.add(START_MS_DESCRIPTOR, range.startMs);
        context.add(END_MS_DESCRIPTOR, range.endMs);
    }
}
