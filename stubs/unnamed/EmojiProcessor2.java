// Stand-in for a renamed SDK internal (OMID ad session): only what the app's code uses; it does nothing.
package unnamed;

public class EmojiProcessor2 {
}
