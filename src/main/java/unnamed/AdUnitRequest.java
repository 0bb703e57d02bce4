/*
 * Holds an ad unit id and a DataBundle; the constructor throws NullPointerException when the
 * bundle is null.
 */
package unnamed;

public final class AdUnitRequest {
    public final String adUnitId;
    public final DataBundle adType;

    public AdUnitRequest(String adUnitId, DataBundle adType) {
        adType.getClass();
        this.adUnitId = adUnitId;
        this.adType = adType;
    }
}
