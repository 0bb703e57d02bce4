// Stand-in for datatransport's SynchronizationGuard.CriticalSection: a unit of work run under the store's lock.
package unnamed;

public interface CriticalSection {
    Object execute();
}
