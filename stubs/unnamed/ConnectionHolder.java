// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ConnectionHolder {
    public Object binderFactory;
    public boolean binding;
    public Object connection;
    public Object context;
    public Object deathRecipient;
    public Object intent;
    public Object listeners;
    public Object pendingTasks;
    public Object service;
}
