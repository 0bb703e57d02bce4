package unnamed;

/** Marker for classes that act as read-only Kotlin collections (kotlin.jvm.internal.markers.KMappedMarker). */
public interface CollectionMarker {
}
