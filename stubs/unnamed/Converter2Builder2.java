// Stand-in for a renamed SDK internal (Guava ImmutableList builder): only what the app's code uses; it does nothing.
package unnamed;

public class Converter2Builder2 {
}
