// Stand-in for GMA's content fetcher (zzbam): its limits and snapshot store; scanning finds nothing.
package unnamed;

import android.view.View;

public class ContentFetcher {
    public String fetchTag;
    public int maxEntries;
    public int maxWords;
    public int maxDepth;
    public int minScore;
    public int wordWeight;
    public int viewWeight;
    public int textWeight;
    public boolean maxLength;
    public ItemStore store = new ItemStore();

    public ContentCounts scan(View view, ContentSnapshot snapshot) {
        return new ContentCounts();
    }
}
