// Stand-in for a renamed SDK internal: how a split treats empty parts.
package unnamed;

public enum SplitOptions {
    None,
    RemoveEmptyEntries
}
