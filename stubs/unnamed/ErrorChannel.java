// Stand-in for GMA's ad-event channel: a listener set.
package unnamed;

public class ErrorChannel extends ItemSet {
}
