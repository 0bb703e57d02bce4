/*
 * Carries a purchase from billing to the game: its product signal, receipt and transaction id.
 */
package unnamed;

/** A purchase handed to the game: its product signal, receipt and transaction id. */
public final class PurchaseEntry extends PurchaseRequest {
    public final StringValue metadata;
    public String receipt;
    /**
     * Not set by the constructor; it stays null until assigned, and PurchaseCallback reads it as
     * the token.
     */
    public String transactionId;
    public final int flags;

    public PurchaseEntry(SignalCollector3 signal, StringValue metadata, String receipt, int flags) {
        // signal is a field inherited from PurchaseRequest and is assigned here.
        this.signal = signal;
        this.metadata = metadata;
        this.receipt = receipt;
        this.flags = flags;
    }
}
