/*
 * Keeps an absent flag and a PresenceTracker built for a non-null field descriptor, whose
 * predicate is bound back to this reader.
 */
package unnamed;

public final class OptionalFieldReader {
    public boolean absent;
    public final PresenceTracker reader;

    public OptionalFieldReader(FieldDescriptor fieldDescriptor) {
        fieldDescriptor.getClass();
        this.reader = new PresenceTracker(fieldDescriptor, new VisibilityPredicate(2, this, OptionalFieldReader.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0));
    }
}
