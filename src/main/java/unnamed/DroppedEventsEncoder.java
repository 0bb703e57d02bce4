/*
 * Writes a DroppedEventsInfo through an EncoderContext. Its count goes out as a number under the
 * eventsDroppedCount descriptor, tagged 1. Its reason goes out as an object under the reason
 * descriptor, tagged 3. Both descriptors are built once in the static block, and the class keeps
 * no per-call state, so the one INSTANCE serves every call.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class DroppedEventsEncoder implements ValueEncoder {

  public static final DroppedEventsEncoder INSTANCE = new DroppedEventsEncoder();

  public static final ct EVENTS_DROPPED_COUNT_DESCRIPTOR;
  public static final ct REASON_DESCRIPTOR;

  static {
    // Each descriptor's annotation map is copied and then wrapped unmodifiable, so later changes
    // to the local map don't reach it.
    FieldTag tag = new FieldTag(1);
    HashMap map = new HashMap<>();
    map.put(FieldTagType.class, tag);
    EVENTS_DROPPED_COUNT_DESCRIPTOR =
            new ct("eventsDroppedCount", Collections.unmodifiableMap(new HashMap<>(map)));

    tag = new FieldTag(3);
    HashMap reasonMap = new HashMap<>();
    reasonMap.put(FieldTagType.class, tag);
    REASON_DESCRIPTOR =
            new ct("reason", Collections.unmodifiableMap(new HashMap<>(reasonMap)));
  }

  @Override
  public final void encode(Object value, Object context)
      throws IOException {
    DroppedEventsInfo info = (DroppedEventsInfo) value;
    EncoderContext encoderContext = (EncoderContext) context;
    encoderContext.addNumber(EVENTS_DROPPED_COUNT_DESCRIPTOR, info.count);
    encoderContext.addObject(REASON_DESCRIPTOR, info.reason);
  }

}
