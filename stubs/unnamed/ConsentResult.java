// Stand-in for the outcome of AppLovin's consent flow (CMP) as handed to the game: null means it
// ended without error.
package unnamed;

public final class ConsentResult {
    public int code;
    public String message;
}
