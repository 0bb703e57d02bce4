// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ServiceBridge {
    public ServiceBridge eventBus;
    public ServiceBridge service;
    public ServiceTaskQueue taskQueue;

    public void post(Event p0) {}
}
