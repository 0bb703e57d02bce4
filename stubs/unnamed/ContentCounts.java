// Stand-in for GMA's content-fetch scan result: how many text and image views were seen.
package unnamed;

public final class ContentCounts {
    public int textViews;
    public int imageViews;
}
