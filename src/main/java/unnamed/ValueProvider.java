package unnamed;

// Method signature: Object get() (its implementers and callers use get)
public interface ValueProvider {
    Object get();
}
