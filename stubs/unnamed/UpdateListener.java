// Stand-in for a renamed GMA listener told of an ad-request update.
package unnamed;

public interface UpdateListener {
    void onUpdate(AdRequest5Holder holder);
}
