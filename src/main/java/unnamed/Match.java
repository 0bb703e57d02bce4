/*
 * Index 0 returns the whole match, and higher indexes return the capture groups.
 */
package unnamed;

/**
 * The groups of a regex match (C# Match.Groups): group 0 is the whole match.
 */
public interface Match {
    GroupValue group(int index);
}
