/*
 * Copies the given billing object's a field once, at construction.
 */
package unnamed;

public final class PurchaseDetails {
    public final de2 detail;

    public PurchaseDetails(com.android.billingclient.api.d dVar) {
        this.detail = dVar.a;
    }
}
