// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class SlotManager {
    public SlotManager listener;

    public void onSlot(AdSlot p0) {}
}
