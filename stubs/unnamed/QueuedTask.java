// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class QueuedTask {
    public int base;
    public int factor;
    public boolean fixed;
    public Object groupKey;
    public Object key;
    public Object lock;
    public int maxScore;
    public int sequence;
    public int weight;
}
