// Stand-in for okhttp's Protocol.
package unnamed;

/**
 * Holds only two of okhttp Protocol's values, which also include HTTP_2.
 */
public enum HttpProtocol {
    HTTP_1_0,
    HTTP_1_1
}
