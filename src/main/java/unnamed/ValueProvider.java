package unnamed;

// Method signature: Object value()
public interface ValueProvider {
    Object value();
}
