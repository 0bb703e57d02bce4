/*
 * Lists the three kinds of store product; PurchaseCallback consumes a purchase only when its
 * product is Consumable.
 */
package unnamed;

/** Unity IAP product type of a store product. */
public enum ProductType {
    Consumable,
    NonConsumable,
    Subscription
}
