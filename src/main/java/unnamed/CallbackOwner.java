package unnamed;

/** The object that owns a consent/ads callback (UiFieldAccessor kind 22 is built from one). */
public interface CallbackOwner {
}
