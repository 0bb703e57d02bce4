// Stand-in for datatransport's Clock (with the system clock): reports the wall-clock time.
package unnamed;

public class Clocks {
    public static final Clocks system = new Clocks();

    public long getTime() {
        return System.currentTimeMillis();
    }
}
