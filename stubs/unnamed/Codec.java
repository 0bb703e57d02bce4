// Stand-in for a renamed codec interface.
package unnamed;

public interface Codec {
}
