/*
 * Runs on the game loop once billing reports a purchase. It passes the product and the entry's
 * token to the store control, grants the product, and for consumables asks the manager to consume
 * the purchase.
 */
package unnamed;

import dranonor.game.InAppPurchaseControl;

/**
 * Game-loop callback for a purchase that billing reported: the store control is told the token
 * and grants what the product sells; a consumable is then consumed, and its token released from the processed set.
 */
public final class PurchaseCallback implements Thunk {
    public final InAppPurchaseControl control;
    public final PurchaseEntry entry;
    public final BillingPurchaseManager manager;
    public final Purchase purchase;
    public final String productId;

    public PurchaseCallback(InAppPurchaseControl control, PurchaseEntry entry, BillingPurchaseManager manager, Purchase purchase, String productId) {
        this.control = control;
        this.entry = entry;
        this.manager = manager;
        this.purchase = purchase;
        this.productId = productId;
    }

    @Override
    public final Object invoke() {
        // A null control skips everything, including the consume step.
        if (control != null) {
            control.lastPurchaseSku = productId;
            // The token comes from entry.transactionId, not from the Purchase object, so that
            // field must be set before this runs.
            control.setPurchaseToken(entry.transactionId);
            control.grantPurchase(productId);
            // The grant happens before consumption, so a consumable is granted even if consuming
            // it later fails.
            if (manager.findPurchaseType(productId) == ProductType.Consumable) manager.consumePurchase(purchase);
        }
        return Unit.INSTANCE;
    }
}
