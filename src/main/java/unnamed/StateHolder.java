/*
 * Holds an owner plus a listener, initially null, and a done flag, initially false.
 */
package unnamed;

public final class StateHolder {
    public qj0 listener = null;
    public final KeyProvider owner;
    public boolean done = false;

    public StateHolder(KeyProvider owner) {
        this.owner = owner;
    }
}
