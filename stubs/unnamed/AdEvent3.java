// Stand-in for GMA's ad error under another renamed name: it is AdData.
package unnamed;

public class AdEvent3 extends AdData {
}
