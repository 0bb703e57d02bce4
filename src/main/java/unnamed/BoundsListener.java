/*
 * Callback receiving a TabView together with its new left, top, right and bottom edge coordinates.
 */
package unnamed;

public interface BoundsListener
{
	public void onBoundsChanged(TabView tab, int left, int top, int right, int bottom);
}
