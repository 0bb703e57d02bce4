/*
 * Fields default to empty strings and zero revenue until filled.
 */
package unnamed;

/** What the game is told about a loaded or shown ad (MaxSdkBase.AdInfo). */
public final class AdInfo {
    public String adUnitId = "";
    public String networkName = "";
    public double revenue;
}
