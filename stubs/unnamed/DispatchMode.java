// Stand-in for a renamed SDK internal: how a dispatcher runs its body (direct, parallel, sequential).
package unnamed;

public enum DispatchMode {
    DIRECT,
    PARALLEL,
    SEQUENTIAL
}
