/*
 * Holds an ad request, its source data, a size state and an optional error code, and passes tag 20
 * to the base class.
 */
package unnamed;

public final class AdWithSizeResult extends SizedResultBase {
    public final AdRequestParameters adRequest;
    public final AdSourceData adSource;
    public final StateEnum adSize;
    public final Integer errorCode;

    public AdWithSizeResult(AdRequestParameters adRequest, AdSourceData adSource, StateEnum adSize, Integer errorCode) {
        super((byte) 20);
        this.adRequest = adRequest;
        this.adSource = adSource;
        this.adSize = adSize;
        this.errorCode = errorCode;
    }

    @Override
    public final Integer getErrorCode() {
        return errorCode;
    }

    @Override
    public final StateEnum getAdSize() {
        return adSize;
    }

    /**
     * Returns adRequest to fill the ParametersBase return type, so adSource is reachable only
     * through its field.
     */
    @Override
    public final ParametersBase getAdSource() {
        return adRequest;
    }
}
