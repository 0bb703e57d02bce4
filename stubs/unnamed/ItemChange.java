// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ItemChange {
    public int fromX;
    public int fromY;
    public androidx.recyclerview.widget.n newHolder;
    public androidx.recyclerview.widget.n oldHolder;
    public int toX;
    public int toY;
}
