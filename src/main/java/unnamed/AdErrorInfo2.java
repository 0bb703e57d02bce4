/*
 * Adds no fields; AdErrorMessage casts to it before calling handleAdFailure.
 */
package unnamed;

/** The ad error info under the name MaxAdsManager and the game's handlers use. */
public final class AdErrorInfo2 extends AdErrorInfo {
    public AdErrorInfo2(int code, String message) {
        super(code, message);
    }
}
