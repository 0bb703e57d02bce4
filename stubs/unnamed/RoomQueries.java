// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class RoomQueries {

    public static Object performQuery(Object p0, boolean p1, boolean p2, WorkSpecQuery p3) { return null; }
}
