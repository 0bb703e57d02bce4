package unnamed;

public enum PurchaseError
{
    PurchasingUnavailable, 
    NoProductsAvailable, 
    AppNotKnown;
}
