// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class GamesTask {

    public GamesTask() {
    }

    public GamesTask(GamesRequest p0, GamesOptions p1) {
    }
}
