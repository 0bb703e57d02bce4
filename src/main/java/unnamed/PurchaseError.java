/*
 * Enum of purchase error reasons, from store availability problems to failed purchases.
 */
package unnamed;

public enum PurchaseError
{
    PurchasingUnavailable, 
    NoProductsAvailable, 
    AppNotKnown,
    /** Purchase failures (Unity's PurchaseFailureReason). */
    UserCancelled,
    ProductUnavailable,
    DuplicateTransaction,
    Unknown;
}
