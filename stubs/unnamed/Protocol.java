// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class Protocol {
    public static Object HTTP_1_0;
    public Object a;
}
