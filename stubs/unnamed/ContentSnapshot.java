// Stand-in for GMA's content-fetch snapshot (zzbat): the limits it was made with and its score.
package unnamed;

public final class ContentSnapshot {
    public final int maxEntries;
    public final int maxWords;
    public final int maxDepth;
    public int score;

    public ContentSnapshot(int maxEntries, int maxWords, int maxDepth, int minScore, int wordWeight, int viewWeight, int textWeight, boolean maxLength) {
        this.maxEntries = maxEntries;
        this.maxWords = maxWords;
        this.maxDepth = maxDepth;
    }

    public void finish() {
    }
}
