/*
 * Three states of an ad load: requested, loaded, and load failed.
 */
package unnamed;

public enum AdLoadState {
    AD_REQUESTED,
    AD_LOADED,
    AD_LOAD_FAILED;

    private AdLoadState() {
    }
}
