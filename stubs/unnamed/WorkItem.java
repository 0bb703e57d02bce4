// Stand-in for a renamed SDK unit of work.
package unnamed;

public interface WorkItem extends Runnable {
}
