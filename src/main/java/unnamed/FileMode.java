/*
 * ordinal() follows the declaration order, CreateNew 0 through Append 5.
 */
package unnamed;

/** How a file is opened (C#'s FileMode). */
public enum FileMode {
    CreateNew, Create, Open, OpenOrCreate, Truncate, Append
}
