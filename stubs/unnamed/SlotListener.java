// Stand-in for a renamed SDK internal (GMA ad slot listener): only what the app's code uses; it does nothing.
package unnamed;

public interface SlotListener {
    void onSlot(AdSlot slot);
}
