/*
 * Runs one purchase step for a BillingPurchaseManager. Kind 0 passes the purchase to
 * handlePurchase, and any other kind removes its token from processedTokens. DeferredAction posts
 * kind 0 to the main handler.
 */
package unnamed;

public final class PurchaseTask implements Runnable {
    public final byte kind;
    public final BillingPurchaseManager manager;
    public final Purchase purchase;

    public PurchaseTask(BillingPurchaseManager manager, Purchase purchase, byte kind) {
        this.kind = kind;
        this.manager = manager;
        this.purchase = purchase;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        Purchase purchase = this.purchase;
        BillingPurchaseManager manager = this.manager;

        switch(b) {
            case 0:
                manager.handlePurchase(purchase);
                break;
            default:
                manager.processedTokens.remove(purchase.getToken());
                break;
        }
    }
}
